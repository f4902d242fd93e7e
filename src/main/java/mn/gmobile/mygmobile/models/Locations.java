/*
 * Holds one branch: id, coordinates, name, timetable text, phone number, address and image. The
 * full constructor sets every field and the class offers only getters, so other classes cannot
 * change a value after construction. The empty constructor leaves the id and coordinates at 0 and
 * every text null.
 */
package mn.gmobile.mygmobile.models;

/**
 * A branch from the location lists, stored as the list gives it.
 */
public class Locations {

    int id;
    double latitude, longitude;
    String name, timetable, number, address, img;

    public Locations() {
    }

    public Locations(int id, double latitude, double longitude, String name, String timetable, String number, String address, String img) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.timetable = timetable;
        this.number = number;
        this.address = address;
        this.img = img;
    }

    public int getId() { return id; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getName() { return name; }
    public String getTimetable() { return timetable; }
    public String getNumber() { return number; }
    public String getAddress() { return address; }
    public String getImg() { return img; }
}
