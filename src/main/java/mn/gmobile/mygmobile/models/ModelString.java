package mn.gmobile.mygmobile.models;

/**
 * A pair of texts (e.g. a price plan name and its expiry date).
 */
public class ModelString {

    String a, b;

    public ModelString(String a, String b) {
        this.a = a;
        this.b = b;
    }

    public String getA() { return a; }
    public String getB() { return b; }
}
