package mn.gmobile.mygmobile.models;

/**
 * A tutorial page: a drawable and its caption.
 */
public class Mtut {

    int img;
    String txt;

    public Mtut(int img, String txt) {
        this.img = img;
        this.txt = txt;
    }

    public int getImg() { return img; }
    public String getTxt() { return txt; }
}
