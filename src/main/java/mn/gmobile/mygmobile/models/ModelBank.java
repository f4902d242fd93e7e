package mn.gmobile.mygmobile.models;

/**
 * A payment option in the bank picker. isQPay marks the locally added QPay row.
 */
public class ModelBank {

    String name, img, url;
    boolean status;
    int orderId;
    public boolean isQPay;

    public ModelBank(String name, String img, String url, boolean status, int orderId) {
        this.name = name;
        this.img = img;
        this.url = url;
        this.status = status;
        this.orderId = orderId;
    }

    /** The order id the bank list gave this row. */
    public int get() { return orderId; }
    public String getName() { return name; }
    public String getImg() { return img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isStatus() { return status; }
}
