package mn.gmobile.mygmobile.models;

/**
 * A question, its answer and whether the row is expanded.
 */
public class ModelFaq {

    String q, a;
    boolean b;

    public String getQ() { return q; }
    public String getA() { return a; }
    public boolean isB() { return b; }
}
