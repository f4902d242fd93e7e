/*
 * Shows one of three screens in the same list layout, chosen in onCreateView by the page key read
 * from gmob.getPage(): a three-entry menu (songoh), a card list fetched from the server
 * (daraa_urid), or a data package list (data_uguh). Menu taps change the page key and replace this
 * fragment with a fresh instance, so the new instance's onCreateView takes the other branch.
 * Tapping a fetched item stores its price, id and card type in SPSecure, asks for a phone number,
 * then loads a bank list and opens Fbanks with the chosen bank URL. Every request is a Volley GET
 * with an encrypted JSON payload in the req parameter, and each reply is decrypted into a JSON
 * array. The response callbacks fill tulburList, which the current adapter wraps, and main.mDialog
 * stays shown while a request is pending.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapBanks;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.adapters.AdapterTulbur;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelBank;
import mn.gmobile.mygmobile.models.ModelTulbur;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fuser_tulbur_busdiinh extends Fragment {
    Encryption encryption;
    View view;
    ListView list;
    /**
     * Rows shared by the adapter and the item click handlers. daraa_urid and data_uguh replace it
     * before each request, so the callbacks that clear and refill it change the list the adapter
     * already holds.
     */
    List<ModelTulbur> tulburList;
    AdapterTulbur adapter;
    SPSecure pref;
    /**
     * Each write below calls commit() at once, so a fragment that replaces this one reads the new
     * values straight away.
     */
    SPSecure.Editor edit;
    Gmob gmob;
    Amain main;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These fields are set before the switch because every branch uses list, main, encryption
        // and edit. A page key matching no case leaves the list empty with only the title set.
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        main = (Amain)getActivity();
        list = view.findViewById(R.id.list);
        main.txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");

        switch (gmob.getPage()){
            case "3_2_busdiinh":
                songoh();
                break;
            case "3_2_busad":
                daraa_urid();
                break;
            case "3_2_busad_data":
                data_uguh();
                break;
        }
        return view;
    }

    /**
     * Item positions 0, 1 and 2 follow the order of the three strings added to icon, so reordering
     * the adds changes what each tap does.
     */
    private void songoh(){
        List<String> icon = new ArrayList<>();
        icon.add("Цэнэглэгч карт авах");
        icon.add("Төлбөр төлөх");
        icon.add("Дата багц авах");
        AdapterList adap = new AdapterList(getActivity(), icon);
        list.setAdapter(adap);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
                switch (i){
                    case 0:
                        // The page key must be set before the new instance is created, because
                        // that instance's onCreateView reads it to choose the card list branch.
                        gmob.setPage("3_2_busad");
                        setFragment(new Fuser_tulbur_busdiinh());
                        break;

                    case 1:
                        // Stores 2 under Tulbur_dugaar before switching to Fuser_tulbur_daraa
                        // instead of to another instance of this class.
                        edit.putInt("Tulbur_dugaar", 2).commit();
                        setFragment(new Fuser_tulbur_daraa());
                        break;

                    case 2:
                        gmob.setPage("3_2_busad_data");
                        setFragment(new Fuser_tulbur_busdiinh());
                        break;
                }
            }
        });
    }

    /**
     * Creates an empty list and a mode-1 adapter before sending the request, so the reply fills
     * rows the adapter already shows. If Encrypt throws, the catch leaves the empty list in place
     * and no request is sent.
     */
    private void daraa_urid(){
        try{
            tulburList = new ArrayList<>();
            adapter = new AdapterTulbur(getActivity(), tulburList, 1);
            list.setAdapter(adapter);
            main.txtTitle.setText("ЦЭНЭГЛЭГЧ КАРТ АВАХ");
            getNegj(getString(R.string.pre)+"service.php/modmdata/package/data.json?req="+encryption.Encrypt(main.code(), list("CARD_LIST")));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
                    // Position i indexes tulburList directly, which matches the adapter rows
                    // because the adapter wraps this same list. The three stored values are read
                    // back after the purchase steps that follow.
                    edit.putString("avahUne", tulburList.get(i).getDun()).commit();
                    edit.putString("avahID", ""+tulburList.get(i).getId()).commit();
                    edit.putString("card_type", tulburList.get(i).getType()).commit();
                    dialogDugaar(tulburList.get(i).getId());

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same flow as daraa_urid, but it uses a mode-2 adapter, asks for DATA_PACKAGE_LIST and hands
     * the reply to getDatas.
     */
    private void data_uguh(){
        try{
            tulburList = new ArrayList<>();
            adapter = new AdapterTulbur(getActivity(), tulburList, 2);
            list.setAdapter(adapter);
            main.txtTitle.setText("ДАТА БАГЦ АВАХ");
            getDatas(getString(R.string.pre)+"service.php/modmdata/package/data.json?req="+encryption.Encrypt(main.code(), list("DATA_PACKAGE_LIST")));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
                    edit.putString("avahUne", tulburList.get(i).getDun()).commit();
                    edit.putString("avahID", ""+tulburList.get(i).getId()).commit();
                    edit.putString("card_type", tulburList.get(i).getType()).commit();
                    dialogDugaar(tulburList.get(i).getId());

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces whatever sits in R.id.main without calling addToBackStack, so the Back button does
     * not return to this screen.
     */
    private void setFragment(Fragment fragment){
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds the plain request body by string concatenation: request_id is "android_mobile_" plus
     * the device ANDROID_ID, followed by the given type and a timestamp. Type is inserted
     * unescaped; the callers here pass only CARD_LIST and DATA_PACKAGE_LIST.
     */
    private String list(String type){
        String requestJson = "";


        // The pattern separates the time with hyphens instead of colons, so seconds past noon come
        // out as 12-00-05, for example.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            requestJson = "{  \"request_id\": \"android_mobile_"+android_id+"\",  \"type\": \""+type+"\", \"date\": \""+timeStamp+"\"}";

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return requestJson;

    }

    /**
     * Hides the refresh button and shows the progress dialog before queueing the GET. A parse
     * failure or a network error shows the button again, and a tap on it rebuilds the CARD_LIST
     * payload with a fresh timestamp and calls this method again.
     */
    private void getNegj(String mURL){
        view.findViewById(R.id.refresh).setVisibility(view.GONE);
        main.mDialog.show();
        StringRequest ijilsen = new StringRequest(Request.Method.GET, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                main.mDialog.dismiss();
                if (response != null) {
                    // A reply of length 0 or 1 only hides the progress dialog; no refresh button
                    // is shown.
                    if (response.length() > 1) {
                        try{
                            // The list is cleared before parsing so a retry does not append
                            // duplicate rows. If parsing fails partway, the rows added before the
                            // failing element stay in the list.
                            tulburList.clear();
                            // The reply is decrypted with main.code(), the same key used to
                            // encrypt the request. A missing key in any element throws and sends
                            // control to the catch below.
                            JSONArray jsonArray = new JSONArray(encryption.Decrypt(main.code(), response));
                            for (int i=0; i<jsonArray.length();i++) {
                                ModelTulbur spinDev= new ModelTulbur();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                spinDev.setId(obj.getString("product_id"));
                                spinDev.setNegj(obj.getString("charge_unit"));
                                spinDev.setBagts(obj.getString("name"));
                                // setHonog always gets an empty string, because no matching field
                                // is read from this reply.
                                spinDev.setHonog("");
                                spinDev.setDun(obj.getString("price"));
                                spinDev.setType(obj.getString("card_type"));
                                tulburList.add(spinDev);
                                // Called once per parsed element, so the list redraws as each row
                                // is added.
                                adapter.notifyDataSetChanged();

                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            // The refresh button is the only way to retry after bad data, because
                            // the progress dialog has already been dismissed.
                            view.findViewById(R.id.refresh).setVisibility(view.VISIBLE);
                            view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try{
                                        getNegj(getString(R.string.pre)+"service.php/modmdata/package/data.json?req="+encryption.Encrypt(main.code(), list("CARD_LIST")));
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first so it does not stay on screen after a failed
                // request.
                main.mDialog.dismiss();
                view.findViewById(R.id.refresh).setVisibility(view.VISIBLE);
                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            getNegj(getString(R.string.pre)+"service.php/modmdata/package/data.json?req="+encryption.Encrypt(main.code(), list("CARD_LIST")));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        })

        {
        };
        Gmob.getInstance().addToRequestQueue(ijilsen);
    }


    /**
     * Reuses the f_user_tulbur_daraa layout as a phone number prompt: the txtMungu view is hidden
     * and the txtDugaar field is shown with a hint.
     */
    private void dialogDugaar(final String id){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.f_user_tulbur_daraa);
        View txtMsg = dialog.findViewById(R.id.txtMungu);
        txtMsg.setVisibility(View.GONE);
        final EditText txt = dialog.findViewById(R.id.txtDugaar);
        txt.setVisibility(View.VISIBLE);
        txt.setHint("Утасны дугаар");
        Button btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setText("Худалдан авах");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, and it must be more than 7. For example, "1234567"
                // has 7 characters and gets the toast, while "12345678" passes. Any characters are
                // accepted.
                if(txt.getText().length() > 7){
                    dialog.dismiss();
                    // The number is saved before dialogBanks runs, and this dialog is dismissed
                    // first so the bank dialog does not open on top of it.
                    edit.putString("avahDugaar", txt.getText().toString()).commit();
                    dialogBanks();

                }
                else{
                    // The isVisible() check keeps the toast from showing when the fragment is no
                    // longer on screen.
                    if(isVisible())
                        Toast.makeText(getActivity(),"Та дугаараа үнэн зөв оруулна уу", Toast.LENGTH_LONG).show();
                }

            }
        });
        dialog.show();
    }

    /**
     * Builds its own BANK_LIST body with the same fields as list(), then encrypts it with
     * gmob.getEnc(), while the reply is decrypted with main.code(). If Encrypt throws, requestJson
     * keeps its unencrypted value and is sent as it is.
     */
    private void dialogBanks(){
        final List<ModelBank> bank = new ArrayList<>();
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String requestJson = "{ \"request_id\": \"android_mobile_"+android_id+"\",\n" +
                "    \"type\": \"BANK_LIST\", \"date\": \""+timeStamp+"\" }";
        try {
            requestJson = encryption.Encrypt(gmob.getEnc(), requestJson);
        } catch (Exception e){ e.printStackTrace(); }


        main.mDialog.show();

        // Unlike the list requests, this goes to order/process.json, and its failures show a toast
        // instead of a refresh button.
        StringRequest ijilsen = new StringRequest(Request.Method.GET,
                getString(R.string.pre)+"service.php/order/process.json?req="+requestJson, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                main.mDialog.dismiss();
                if (response != null) {
                    if (response.length() > 1) {
                        try{
                            JSONArray jsonArray = new JSONArray(encryption.Decrypt(main.code(), response));
                            for (int i=0; i<jsonArray.length();i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // The status string becomes a boolean that is true only for
                                // "active", and order_id must be an integer. A missing or mistyped
                                // key throws, which shows the toast, and no bank dialog appears.
                                ModelBank modelBank = new ModelBank(obj.getString("title"),
                                        obj.getString("logo_image"),
                                        obj.getString("url"),
                                        obj.getString("status").equals("active"),
                                        obj.getInt("order_id"));
                                bank.add(modelBank);
                            }

                            // The dialog is built only after every element has parsed, so a
                            // partial bank list is never shown.
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.d_banks);

                            ListView list = dialog.findViewById(R.id.list);
                            AdapBanks adapter = new AdapBanks(getContext(), bank);
                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
                                    dialog.dismiss();
                                    // Writes the fixed value "1001" under banks, plus the tapped
                                    // bank's URL, before Fbanks replaces this fragment and reads
                                    // them.
                                    edit.putString("banks", "1001").commit();
                                    edit.putString("bUrl", bank.get(i).getUrl()).commit();
                                    setFragment(new Fbanks());
                                }
                            });
                            dialog.show();

                        } catch (Exception e){
                            e.printStackTrace();
                            if(isVisible())
                                Toast.makeText(getActivity(),"Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу",
                                        Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main.mDialog.dismiss();
                // The toast needs a non-null error and a visible fragment. The progress dialog is
                // dismissed in every case.
                if(error != null)
                    if(isVisible()) Toast.makeText(getActivity(),"Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу",
                            Toast.LENGTH_LONG).show();

            }
        })

        {
        };
        Gmob.getInstance().addToRequestQueue(ijilsen);
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo() then returns
     * null. It also returns true while a connection is still being set up, not only once it is
     * connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Follows the same steps as getNegj but also hides the refresh button and shows the list on a
     * good reply, and shows a toast on failure. A tap on refresh calls this method again with a
     * fresh DATA_PACKAGE_LIST payload.
     */
    private void getDatas(String mURL){
        main.mDialog.show();
        view.findViewById(R.id.refresh).setVisibility(view.GONE);
        StringRequest ijilsen = new StringRequest(Request.Method.GET, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                main.mDialog.dismiss();
                if (response != null) {
                    if (response.length() > 1) {
                        view.findViewById(R.id.refresh).setVisibility(view.GONE);
                        list.setVisibility(view.VISIBLE);
                        try{
                            tulburList.clear();
                            JSONArray jsonArray = new JSONArray(encryption.Decrypt(main.code(), response));
                            for (int i=0; i<jsonArray.length();i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Each row is built with the constructor: card_type is passed both
                                // second and last, two empty strings fill the third and fourth
                                // arguments, and price is passed fifth.
                                tulburList.add(new ModelTulbur(obj.getString("product_id"),
                                        obj.getString("card_type"),
                                        "",
                                        "",
                                        obj.getString("price"),
                                        obj.getString("card_type")));
                                adapter.notifyDataSetChanged();
                            }
                        }
                        catch (Exception e){
                            // Reached when the reply is well formed at the HTTP level but does not
                            // decrypt or parse. It shows the refresh button and a toast, just as
                            // the network error path below does.
                            main.mDialog.dismiss();
                            view.findViewById(R.id.refresh).setVisibility(view.VISIBLE);
                            view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try{
                                        getDatas(getString(R.string.pre)+"service.php/modmdata/package/data.json?req="+encryption.Encrypt(main.code(), list("DATA_PACKAGE_LIST")));
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            if(isVisible())
                                Toast.makeText(getActivity(),"Дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The refresh listener is attached again on every error, and each new listener
                // replaces the last one. Only one retry is queued per tap.
                main.mDialog.dismiss();
                view.findViewById(R.id.refresh).setVisibility(view.VISIBLE);
                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            getDatas(getString(R.string.pre)+"service.php/modmdata/package/data.json?req="+encryption.Encrypt(main.code(), list("DATA_PACKAGE_LIST")));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                if(isVisible())
                    Toast.makeText(getActivity(),"Дахин оролдоно уу", Toast.LENGTH_LONG).show();

            }
        })

        {
        };
        Gmob.getInstance().addToRequestQueue(ijilsen);
    }
}
