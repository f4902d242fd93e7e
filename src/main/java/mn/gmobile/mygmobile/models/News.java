/*
 * Holds one news item: id, title, text, image address and date. The constructor sets them all and
 * getters read them; the class has no setters.
 */
package mn.gmobile.mygmobile.models;

/**
 * A news item: title, HTML text, image address and date.
 */
public class News {

    int id;
    String title, text, img, date;

    public News(int id, String title, String text, String img, String date) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.img = img;
        this.date = date;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getImg() { return img; }
    public String getDate() { return date; }
}
