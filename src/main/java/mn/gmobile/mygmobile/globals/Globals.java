/*
 * Keeps app-wide values in static fields, so any class can store and read them through paired
 * static setters and getters without an instance. Every caller shares one copy for the life of the
 * process, and a later set replaces the value for all readers.
 */
package mn.gmobile.mygmobile.globals;

public class Globals {

    private static String FirebaseToken;
    /**
     * Boolean flags start as false, so their getters return false, not null, before any set;
     * passing null to a setter makes its getter return null.
     */
    private static Boolean isChooseBank=false;
    private static Boolean changeOrder=false;
    /**
     * String values start as null, so each getter returns null until its setter has run.
     */
    private static String url=null;
    private static String type=null;
    private static String order=null;
    private static String price=null;
    private static String refreshToken=null;
    private static String accessToken=null;
    private static String username=null;
    public static void setFirebaseToken(String FirebaseTokens){
        FirebaseToken= FirebaseTokens;
    }
    public static void setChangeOrder(Boolean changeOrders){
        changeOrder = changeOrders;
    }
    public static Boolean getChangeOrder(){
        return changeOrder;
    }
    public static void setIsChooseBank(Boolean isChooseBanks){
        isChooseBank = isChooseBanks;
    }
    public static Boolean getIsChooseBank(){
        return isChooseBank;
    }
    public static void setUrl(String urls){
        url = urls;
    }
    public static String getUrl(){
        return url;
    }
    public static void setType(String types){
        type = types;
    }
    public static String getType(){
        return type;
    }
    public static void setOrder(String orders){
        order = orders;
    }
    public static String getOrder(){
        return order;
    }
    public static void setPrice(String prices){
        price = prices;
    }
    public static String getPrice(){
        return price;
    }
    public static void setAccessToken(String accessTokens){
        accessToken = accessTokens;
    }
    /**
     * Writes the username field that getUsernames reads back.
     */
    public static void setUsernames(String usernamess){
        username = usernamess;
    }

    public static String getAccessToken(){
        return accessToken;
    }
    public static String getUsernames(){
        return username;
    }


}
