/*
 * Takes a payment amount, and in some cases a target number, checks it with an encrypted request
 * to the server, then fetches the active bank list and opens a picker dialog. The click on the OK
 * button calls postPaid(), whose success callback validates the input and calls dialogBanks().
 * Choosing a bank switches to the Fbanks fragment. The steps pass data only through SPSecure keys:
 * avahID, card_type, avahDugaar, avahUne, banks and bUrl. Both requests encrypt their JSON payload
 * with gmob.getEnc() and decrypt the reply with the same key, so a key change must apply to both
 * sides.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapBanks;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelBank;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the main, setFragment and hideKeyboard members it inherits from Fmodel to reach the host
 * activity's title, its shared progress dialog and fragment navigation.
 */
public class Fuser_tulbur_daraa extends Fmodel {
    EditText txt;
    View view;
    Button btn;
    EditText txtDugaar;
    Encryption encryption;
    SPSecure pref;
    /**
     * One editor from pref is reused for every write, and each put is followed by commit(), so
     * values are saved before the next screen reads them.
     */
    SPSecure.Editor edit;
    Gmob gmob;


    public Fuser_tulbur_daraa() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        // Registers this screen's page code with the application object before the layout is
        // inflated.
        gmob.setPage("3_2_2_1_2");
        //set title
        main.txtTitle.setText("ТӨЛБӨР ТӨЛӨХ");
        view = inflater.inflate(R.layout.f_user_tulbur_daraa, container, false);
        encryption = new Encryption();
        txt = (EditText)view.findViewById(R.id.txtMungu);
        btn = (Button)view.findViewById(R.id.btnOK);
        txtDugaar = (EditText)view.findViewById(R.id.txtDugaar);

        // A Tulbur_dugaar value of 1 hides the number field, and the account's own number from
        // gmob is used later. Any other value, including a missing key that reads as 0, shows the
        // field.
        if (pref.getInt("Tulbur_dugaar", 0) == 1){
            txtDugaar.setVisibility(View.GONE);

        } else {
            txtDugaar.setVisibility(View.VISIBLE);

        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                postPaid();
            }
        });

        return view;
    }

    /**
     * Sends the POST_PRODUCT request, and only after a non-empty decrypted reply checks the typed
     * amount and number and moves on to the bank list.
     */
    private void postPaid(){
        main.mDialog.show();
        // Disables the button until either callback runs, so a second tap cannot queue a duplicate
        // request while the first one is pending.
        btn.setEnabled(false);
        // The time uses hyphens between hours, minutes and seconds, and dialogBanks() builds the
        // same format.
        SimpleDateFormat dateformat = new SimpleDateFormat ( "yyyy-MM-dd HH-mm-ss" );
        String datetime = dateformat.format(new Date() );

        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String url = "";
        try {
            // The JSON string is built by concatenation, so the amount text goes in unescaped. The
            // whole encrypted payload travels as the req query parameter of a GET request.
            url = getString(R.string.pre) + "service.php/modmdata/package/data.json?req=" +  encryption.Encrypt(gmob.getEnc(), "{ \"request_id\": \"android_mobile_" + android_id + "\", \"type\": \"POST_PRODUCT\", \"user_id\": \"" + gmob.getId() + "\"," +
                    "\"post_amount\": \"" + txt.getText().toString() +"\", \"date\": \"" + datetime + "\" }");

            StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Both callbacks hide the spinner and turn the button back on first,
                            // so the screen recovers even if parsing fails below.
                            main.mDialog.dismiss();
                            btn.setEnabled(true);
                            try {
                                // A decrypted reply of two characters or fewer, such as an empty
                                // "[]", counts as a failure and only shows the error toast.
                                if (encryption.Decrypt(gmob.getEnc(), response).length() > 2) {
                                    JSONArray jsonArray = new JSONArray(encryption.Decrypt(gmob.getEnc(), response));

                                    // Each element overwrites the same two keys, so with several
                                    // elements only the last element's product_id and card_type
                                    // remain.
                                    for (int u = 0; u < jsonArray.length(); u++) {
                                        JSONObject oj = jsonArray.getJSONObject(u);
                                        edit.putString("avahID", oj.getString("product_id")).commit();
                                        edit.putString("card_type", oj.getString("card_type")).commit();
                                    }

                                    if (pref.getInt("Tulbur_dugaar", 0) == 1) {
                                        // The amount must be at least two characters long and
                                        // parse to more than 1. "5" fails on length, "01" parses
                                        // to 1 and fails, and "50" passes. Text that is not
                                        // numeric throws NumberFormatException, which the catch
                                        // turns into the error toast.
                                        if(txt.getText().length() > 1 && Integer.parseInt(txt.getText().toString()) > 1) {
                                            edit.putString("avahDugaar", gmob.getNumber()).commit();
                                            edit.putString("avahUne", txt.getText().toString()).commit();
                                            dialogBanks();
                                        } else if (isVisible()) {
                                            Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // When the number field is shown, it also needs at least 8
                                        // characters before its text is stored as avahDugaar.
                                        if(txt.getText().length() > 1 && Integer.parseInt(txt.getText().toString()) > 1 && txtDugaar.getText().length() > 7) {
                                            edit.putString("avahDugaar", txtDugaar.getText().toString()).commit();
                                            edit.putString("avahUne", txt.getText().toString()).commit();
                                            dialogBanks();
                                        } else if (isVisible()) {
                                            Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } else {
                                    if (isVisible()) Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                // The catch covers decryption, JSON and number parsing failures.
                                // The isVisible() guard keeps the toast from showing after the
                                // fragment has left the screen.
                                e.printStackTrace();
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            main.mDialog.dismiss();
                            btn.setEnabled(true);
                            if (isVisible())
                                Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                        }
                    });

            // Adding request to request queue
            Gmob.getInstance().addToRequestQueue(strRequest);

        } catch (Exception e){
            // If encryption throws here, no request is queued. The spinner shown above stays up
            // and the button stays disabled.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the bank list with a BANK_LIST request and shows the active entries in a dialog. It
     * runs only from postPaid()'s success path.
     */
    private void dialogBanks(){
        // The list is final so the item click listener can read the bank at the clicked position.
        final List<ModelBank> bank = new ArrayList();

        SimpleDateFormat dateformat = new SimpleDateFormat ( "yyyy-MM-dd HH-mm-ss" );
        String datetime = dateformat.format(new Date() );

        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String message = "{ \"request_id\": \"android_mobile_" + android_id + "\",\n" +
                "    \"type\": \"BANK_LIST\", \"date\": \"" + datetime + "\" }";
        try {
            // If encryption throws, the stack trace is printed and the plain JSON text is sent in
            // the URL unchanged.
            message = encryption.Encrypt(gmob.getEnc(), message);
        } catch (Exception e){
            e.printStackTrace();
        }

        main.mDialog.show();

        String url = getString(R.string.pre) + "service.php/order/process.json?req=" + message;

        final StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null reply or one of length 0 or 1 skips parsing, hides the spinner
                        // and shows the bank error toast.
                        if (response != null && response.length() > 1) {
                            try {
                                main.mDialog.dismiss();
                                // The spinner is hidden before parsing, so a decryption or JSON
                                // failure does not leave it on screen.
                                JSONArray jsonArray = new JSONArray(encryption.Decrypt(gmob.getEnc(), response));

                                for (int u = 0; u < jsonArray.length(); u++) {
                                    JSONObject oj = jsonArray.getJSONObject(u);
                                    ModelBank item = new ModelBank(oj.getString("title"), oj.getString("logo_image"),
                                            oj.getString("url"), oj.getString("status").equals("active"), oj.getInt("order_id"));

                                    // Entries whose status is anything other than "active" are
                                    // parsed but left out, so an all-inactive reply opens an empty
                                    // dialog.
                                    if (item.isStatus()) {
                                        bank.add(item);
                                    }
                                }

                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.d_banks);

                                final ListView list = (ListView) dialog.findViewById(R.id.list);
                                // The adapter and the click handler use the same filtered list, so
                                // a clicked position maps straight to bank.get(position).
                                list.setAdapter(new AdapBanks(getContext(), bank));
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                                            int position, long arg3) {
                                        dialog.dismiss();
                                        // Stores the chosen bank's url as bUrl together with a
                                        // fixed banks flag before navigation, so both values are
                                        // committed by the time Fbanks starts.
                                        edit.putString("banks", "1001").commit();
                                        edit.putString("bUrl", bank.get(position).getUrl()).commit();
                                        setFragment(new Fbanks());
                                    }
                                });

                                dialog.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            main.mDialog.dismiss();
                            if (isVisible())
                                Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        // Shows the toast only when Volley passes a non-null error and the
                        // fragment is visible. The spinner is hidden either way.
                        if (error != null && isVisible())
                            Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                }) {

        };
        // The request goes on the shared Volley queue held by the Gmob singleton, and its
        // callbacks run after this method has already returned.
        Gmob.getInstance().addToRequestQueue(request);
    }
}
