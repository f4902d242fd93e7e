/*
 * Holds one record as plain strings and flags, which other code reads and writes through getters
 * and setters; nothing is parsed or checked. The nine-argument constructor fills the first six
 * strings, bonus, newUne and newBagts, and sets description to an empty string. The no-argument
 * constructor leaves every string null and every flag false. gift, beleg, double_bonus,
 * background_image, text_style and corner_image are set only through setters.
 */
package mn.gmobile.mygmobile.models;

public class MmodelTulburBonus {

    String id;
    String negj;
    String honog;
    String bagts;
    String dun;
    String type;
    String newUne, newBagts;
    /**
     * All three start false; only bonus is set by a constructor, and gift and beleg change only
     * through their setters.
     */
    boolean bonus, gift, beleg;
    /**
     * Read and written through getDouble and setDouble, whose names differ from the field's.
     */
    String double_bonus;
    String background_image;
    String text_style,corner_image;
    String description;
    public MmodelTulburBonus(){

    }

    public MmodelTulburBonus(String id, String negj, String honog, String bagts, String dun, String type, boolean bonus, String newUne, String newBagts) {
        this.id = id;
        this.negj = negj;
        this.honog = honog;
        this.bagts = bagts;
        this.dun = dun;
        this.type = type;
        this.bonus = bonus;
        this.newUne = newUne;
        this.newBagts = newBagts;
        // Only this constructor fills description, so an object made with the no-argument
        // constructor returns null from getDescription until setDescription is called.
        this.description = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNegj() {
        return negj;
    }

    public void setNegj(String negj) {
        this.negj = negj;
    }

    public String getHonog() {
        return honog;
    }

    public void setHonog(String honog) {
        this.honog = honog;
    }

    public String getBagts() {
        return bagts;
    }

    public void setBagts(String bagts) {
        this.bagts = bagts;
    }

    public String getDun() {
        return dun;
    }

    public void setDun(String dun) {
        this.dun = dun;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isBonus() {
        return bonus;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public String getNewUne() {
        return newUne;
    }

    public void setNewUne(String newUne) {
        this.newUne = newUne;
    }

    public String getNewBagts() {
        return newBagts;
    }

    public void setNewBagts(String newBagts) {
        this.newBagts = newBagts;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setText_style(String text_style) {
        this.text_style = text_style;
    }

    public String getText_style() {
        return text_style;
    }

    /**
     * Stores into double_bonus; no numeric conversion happens despite the method name.
     */
    public void setDouble(String double_bonus) {
        this.double_bonus = double_bonus;
    }

    public String getDouble() {
        return double_bonus;
    }

    public boolean isBeleg() {
        return beleg;
    }

    public void setBeleg(boolean beleg) {
        this.beleg = beleg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCorner_image() {
        return corner_image;
    }

    public void setCorner_image(String corner_image) {
        this.corner_image = corner_image;
    }
}
