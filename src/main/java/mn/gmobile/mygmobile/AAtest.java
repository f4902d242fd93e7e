/*
 * Shows a list of priced packages in a ListView backed by AdapterTulburBonus, starting with two
 * fixed rows. getNegj and getDatas fetch an encrypted response with Volley, decrypt it with the
 * key held in Gmob and turn each JSON object into a MmodelTulburBonus. Each response replaces the
 * contents of bonusList, and the adapter is told to redraw. data() builds the request for
 * getDatas: list() makes a JSON payload, which is encrypted and appended to the URL as the req
 * parameter. onCreate must run first, because the callbacks use the adapter and the encryption
 * objects it creates.
 */
package mn.gmobile.mygmobile;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.gmobile.mygmobile.adapters.AdapterTulburBonus;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.MmodelTulburBonus;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

public class AAtest extends Activity {

    Gmob gmob;
    Encryption encryption;
    SPSecure pref;
    SPSecure.Editor edit;
    WebView web;
    /**
     * The adapter reads this same list object, so both response handlers change the screen by
     * clearing and refilling it rather than by replacing it.
     */
    List<MmodelTulburBonus> bonusList = new ArrayList<>();
    AdapterTulburBonus adapter;
    ListView list;
    int page = 1;
    /**
     * data() appends a path to this base without adding a separator, so the base must keep its
     * trailing slash.
     */
    String serverUrl = "http://192.168.6.247:8080/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_list);

        // The cast needs the application class to be Gmob; getEnc() on it returns the key that
        // ASplash stores with setEnc at startup.
        gmob = (Gmob) getApplicationContext();
        encryption = new Encryption();
        pref = new SPSecure(AAtest.this);
        edit = pref.edit();

        list = (ListView)findViewById(R.id.list);


        // Two fixed entries seed the list, so the screen has rows before any network call runs.
        bonusList.add(new MmodelTulburBonus("1","3000","10","50/50 60 хоногтой","6000","negj",true,"5500",""));
        bonusList.add(new MmodelTulburBonus("1","10000","10","10000 нэгжийн карт","10000","negj",true,"","12000"));


        // The adapter keeps a reference to bonusList, so later clear and add calls followed by
        // notifyDataSetChanged update this same ListView.
        adapter = new AdapterTulburBonus(AAtest.this,bonusList,2);
        list.setAdapter(adapter);

    }


    /**
     * Sends a GET to the given url and expects an encrypted string that decrypts to a JSON array
     * of products. Volley delivers the listener on the main thread, so the list and the adapter
     * are changed there.
     */
    private void getNegj(String url){
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // Empty or one-character responses are ignored, and the current rows stay
                        // as they are.
                        if(response!=null && response.length()>1) {

                            try {

                                // Clearing first makes the response replace the rows instead of
                                // adding to them.
                                bonusList.clear();

                                // The response is decrypted twice: once for this log line and
                                // again for parsing.
                                Log.d("haha",encryption.Decrypt(gmob.getEnc(),response));
                                JSONArray array = new JSONArray(encryption.Decrypt(gmob.getEnc(),response));

                                for (int i = 0; i < array.length(); i++) {

                                    MmodelTulburBonus mmodelTulburBonus = new MmodelTulburBonus();
                                    JSONObject object = array.getJSONObject(i);

                                    // getString throws if a key is missing; this ends the loop in
                                    // the catch below, and only the objects handled before it stay
                                    // in the list.
                                    mmodelTulburBonus.setId(object.getString("product_id"));
                                    mmodelTulburBonus.setNegj(object.getString("charge_unit"));
                                    mmodelTulburBonus.setBagts(object.getString("name"));
                                    mmodelTulburBonus.setHonog("");
                                    mmodelTulburBonus.setDun(object.getString("price"));
                                    mmodelTulburBonus.setType(object.getString("card_type"));
                                    mmodelTulburBonus.setNewBagts("");

                                    // sale_price is read only when sale_on is 1. For example, an
                                    // object with sale_on 0 gets bonus false and no new price,
                                    // even if it has a sale_price.
                                    if(object.getInt("sale_on")==1){

                                        mmodelTulburBonus.setBonus(true);
                                        mmodelTulburBonus.setNewUne(object.getString("sale_price"));

                                    }else{

                                        mmodelTulburBonus.setBonus(false);

                                    }

                                    bonusList.add(mmodelTulburBonus);
                                    // Notifying after each item redraws the list once per product.
                                    // Items added before a parse failure are therefore already
                                    // shown.
                                    adapter.notifyDataSetChanged();

                                }


                            }catch(Exception e){
                                // Decryption and JSON errors are printed and otherwise ignored.
                                e.printStackTrace();
                            }


                        }

                    }


                }, new Response.ErrorListener() {

            // Network errors are ignored, so a failed request leaves the list unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {


        };


        // The request runs asynchronously on the shared queue, so the method returns before any
        // rows change.
        Gmob.getInstance().addToRequestQueue(jsonObjectRequest);


    }



    /**
     * Builds a DATA_PACKAGE_LIST request, encrypts it with the app key and passes the resulting
     * URL to getDatas. Any encryption failure is caught, and then no request is sent.
     */
    private void data(){
        try {
            // The encrypted text is concatenated into the query string as is, without URL
            // encoding.
            getDatas(serverUrl + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(gmob.getEnc(), list("DATA_PACKAGE_LIST")));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the request JSON by string concatenation, so type is inserted without escaping and
     * must not contain quotes. For type DATA_PACKAGE_LIST the result has the shape {"request_id":
     * "android_mobile_<device id>", "type": "DATA_PACKAGE_LIST", "date": "<now>"}.
     */
    private String list(String type) {


        // The time part uses hyphens, not colons, and is formatted in the device's default time
        // zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());

            String returnStr = "{" +
                    "  \"request_id\": " + "\"android_mobile_" + Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) + "\"," +
                    "  \"type\": \"" + type + "\", \"date\": \"" + date + "\"}";
            return returnStr;


    }




    /**
     * Works the same way as getNegj and uses the same list and adapter. The differences are that
     * the negj field comes from card_type instead of charge_unit, and the parsed array is logged
     * rather than the raw decrypted text.
     */
    private void getDatas(String url){
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if(response!=null && response.length()>1) {

                            try {

                                bonusList.clear();

                                JSONArray array = new JSONArray(encryption.Decrypt(gmob.getEnc(),response));

                                Log.d("uziidaa",array.toString());

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject object = array.getJSONObject(i);

                                    MmodelTulburBonus mmodelTulburBonus = new MmodelTulburBonus();

                                    mmodelTulburBonus.setId(object.getString("product_id"));
                                    // card_type fills both negj and type here.
                                    mmodelTulburBonus.setNegj(object.getString("card_type"));
                                    mmodelTulburBonus.setBagts(object.getString("name"));
                                    mmodelTulburBonus.setHonog("");
                                    mmodelTulburBonus.setDun(object.getString("price"));
                                    mmodelTulburBonus.setType(object.getString("card_type"));
                                    mmodelTulburBonus.setNewBagts("");

                                    if(object.getInt("sale_on")==1){

                                        mmodelTulburBonus.setBonus(true);
                                        mmodelTulburBonus.setNewUne(object.getString("sale_price"));

                                    }else{

                                        mmodelTulburBonus.setBonus(false);

                                    }

                                    // Items are appended in array order, so the server's order is
                                    // the display order.
                                    bonusList.add(mmodelTulburBonus);
                                    adapter.notifyDataSetChanged();

                                }


                            }catch(Exception e){
                                e.printStackTrace();
                            }


                        }

                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {


        };


        Gmob.getInstance().addToRequestQueue(jsonObjectRequest);


    }

}
