/*
 * Holds one inbox message: id, title, text, date and read flag. The constructor sets them once and
 * getters read them, with no setters, so the read state shown comes from when the row was built.
 */
package mn.gmobile.mygmobile.models;

/**
 * An inbox message as DBHelper reads it back.
 */
public class ModelZahia {

    int id;
    String title, txt, date;
    boolean read;

    public ModelZahia(int id, String title, String txt, String date, boolean read) {
        this.id = id;
        this.title = title;
        this.txt = txt;
        this.date = date;
        this.read = read;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getTxt() { return txt; }
    public String getDate() { return date; }
    public boolean isRead() { return read; }
}
