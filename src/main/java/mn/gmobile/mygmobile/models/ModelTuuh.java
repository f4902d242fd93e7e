/*
 * Represents one row of the list in Fuser_tulbur_tuuh, either a header row or an item row. Both
 * four-argument constructors first run the full constructor with defaults of 0, false and empty
 * strings, then overwrite only their own fields. A header row therefore has empty dugaar, une and
 * product, and an item row has p false and empty order and total. Rows of one group share id, and
 * the fragment's click listener toggles selected and copies it across the group.
 */
package mn.gmobile.mygmobile.models;

public class ModelTuuh {
    int id;
    boolean p;
    String order;
    String total;
    boolean selected;
    String dugaar;
    String une;
    String product;

    public ModelTuuh(int id, boolean p, String order, String total, boolean selected, String dugaar, String une, String product) {
        this.id = id;
        this.p = p;
        this.order = order;
        this.total = total;
        this.selected = selected;
        this.dugaar = dugaar;
        this.une = une;
        this.product = product;
    }

    public ModelTuuh(int id, boolean p, String order, String total) {
        // Delegating first means no String field is left null for either kind of row, and selected
        // starts false.
        this(0, false, "", "", false, "", "", "");
        this.id = id;
        this.p = p;
        this.order = order;
        this.total = total;
    }

    /**
     * This has the same parameter count as the header constructor; a String second argument,
     * rather than a boolean, is what selects this one.
     */
    public ModelTuuh(int id, String dugaar, String une, String product) {
        this(0, false, "", "", false, "", "", "");
        this.id = id;
        this.dugaar = dugaar;
        this.une = une;
        this.product = product;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isP() {
        return p;
    }

    public void setP(boolean p) {
        this.p = p;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDugaar() {
        return dugaar;
    }

    public void setDugaar(String dugaar) {
        this.dugaar = dugaar;
    }

    public String getUne() {
        return une;
    }

    public void setUne(String une) {
        this.une = une;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
