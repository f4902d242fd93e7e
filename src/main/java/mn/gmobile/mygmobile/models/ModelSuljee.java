/*
 * Groups a string, a list of strings, a boolean and an int into one value, set through the
 * four-argument constructor or the setters.
 */
package mn.gmobile.mygmobile.models;

import java.util.List;

public class ModelSuljee {

    String aimag;
    List<String> sum;
    boolean b;
    int img;

    public ModelSuljee(String aimag, List<String> sum, boolean b, int img) {
        this.aimag = aimag;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through getSum.
        this.sum = sum;
        this.b = b;
        this.img = img;
    }

    public ModelSuljee() {
    }

    public String getAimag() {
        return aimag;
    }

    public void setAimag(String aimag) {
        this.aimag = aimag;
    }

    public List<String> getSum() {
        return sum;
    }

    public void setSum(List<String> sum) {
        this.sum = sum;
    }

    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
