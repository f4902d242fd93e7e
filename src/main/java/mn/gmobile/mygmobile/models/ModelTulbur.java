/*
 * Holds six string values with getters and setters and no checks; the no-argument constructor
 * leaves all six null until they are set. The fields match the first six of MmodelTulburBonus,
 * which adds bonus and display fields.
 */
package mn.gmobile.mygmobile.models;

public class ModelTulbur {

    String id;
    String negj;
    String honog;
    String bagts;
    String dun;
    String type;
    public ModelTulbur(){

    }

    /**
     * Arguments are stored in the order given: id, negj, honog, bagts, dun, type. All six are
     * String, so a swapped pair still compiles.
     */
    public ModelTulbur(String id, String negj, String honog, String bagts, String dun, String type) {
        this.id = id;
        this.negj = negj;
        this.honog = honog;
        this.bagts = bagts;
        this.dun = dun;
        this.type = type;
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
}
