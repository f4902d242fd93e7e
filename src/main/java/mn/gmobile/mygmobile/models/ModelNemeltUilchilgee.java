package mn.gmobile.mygmobile.models;

/**
 * An add-on service row: title, description, whether it links to the Doremi app, and on/off.
 */
public class ModelNemeltUilchilgee {

    int id;
    String title, name;
    boolean doremi, active;

    public ModelNemeltUilchilgee(int id, String title, String name, boolean doremi, boolean active) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.doremi = doremi;
        this.active = active;
    }

    public String getTitle() { return title; }
    public String getName() { return name; }
    public boolean isDoremi() { return doremi; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
