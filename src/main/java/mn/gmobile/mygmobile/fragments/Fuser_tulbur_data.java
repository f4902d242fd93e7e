/*
 * Shows a list of data packages loaded from the server and walks the user through buying one.
 * onCreateView builds a reusable number-entry dialog, and init fills the list through data and
 * getDatas. Tapping a row records the choice in SPSecure preferences. Then, depending on the
 * "negjeer" preference, it either asks for confirmation and sends a balance purchase (dData, then
 * negjData) or loads a bank list and moves to Fbanks. Every request is a JSON string that is
 * encrypted and sent as the req query parameter, and every reply is decrypted the same way. The
 * methods share the bonuses list, whose row positions index every later step, and the activity's
 * loading dialog mDialog.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import mn.gmobile.mygmobile.adapters.AdapterTulburBonus;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.MmodelTulburBonus;
import mn.gmobile.mygmobile.models.ModelBank;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fuser_tulbur_data extends Fragment {
    /**
     * Backing list of the adapter and the source that every click position indexes into. getDatas
     * clears and refills it, so its order must stay the same as the rows on screen.
     */
    List<MmodelTulburBonus> bonuses;
    AdapterTulburBonus adapter;
    ImageView imgX;
    Amain main;
    /**
     * Built once in onCreateView and shown again on each row tap, so its fields keep their
     * previous state unless a handler resets them.
     */
    Dialog dialogTulbur;
    EditText txtNumber,txtTulbur,txtGift;
    Button btnOK;
    ListView list;
    Gmob gmob;
    ImageView txtX;
    SPSecure pref;
    SPSecure.Editor edit;
    View view;
    Encryption encryption;
    /**
     * Prefix from a string resource that is put in front of each service path to form request
     * URLs.
     */
    String pre;
    Boolean isBeleg=false;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isBeleg=false;
        pref = new SPSecure(this.getActivity());
        edit=pref.edit();
        gmob=(Gmob)getActivity().getApplicationContext();
        gmob.setPage("3_2_2_1");
        main = (Amain) getActivity();
        // Provisional title only; init overwrites it at once according to the "negjeer"
        // preference.
        main.txtTitle.setText("ДАТА БАГЦ АВАХ");
        view = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        pre = getString(R.string.pre);
        dialogTulbur = new Dialog(getActivity());
        dialogTulbur.setContentView(R.layout.d_tulbur);
        // The window's current attributes are copied first so only width and height change; the
        // dialog then fills the screen width and wraps its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogTulbur.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogTulbur.getWindow().setAttributes(lp);
        txtNumber = (EditText) dialogTulbur.findViewById(R.id.txtNumber);
        txtTulbur = (EditText) dialogTulbur.findViewById(R.id.txtTulbur);
        txtGift = (EditText) dialogTulbur.findViewById(R.id.txtGift);
        btnOK = (Button) dialogTulbur.findViewById(R.id.btnOK);
        txtX = (ImageView) dialogTulbur.findViewById(R.id.x);
        imgX = (ImageView) dialogTulbur.findViewById(R.id.imgX);
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTulbur.dismiss();
            }
        });
        txtGift.setText("");
        // The small icon next to the number field clears it, for example before entering a
        // different number.
        txtX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtNumber.setText("");
            }
        });
        // Runs after the dialog views are looked up, because the row click listener set up in init
        // uses txtNumber and btnOK.
        init();
        return view;
    }

    private void init() {
        list = (ListView) view.findViewById(R.id.list);
        bonuses = new ArrayList<MmodelTulburBonus>();
        // The same preference later picks the purchase path in the OK handler: true goes to the
        // balance confirmation, false goes to the bank list.
        if(pref.getBoolean("negjeer",false)){
            main.txtTitle.setText("НЭГЖЭЭР ДАТА БАГЦ АВАХ");
        }else{
            main.txtTitle.setText("ДАНСААР ДАТА БАГЦ АВАХ");
        }
        // The adapter holds this same list instance, so changes to bonuses followed by
        // notifyDataSetChanged show up in the ListView.
        adapter = new AdapterTulburBonus(getActivity(), bonuses, 2);
        list.setAdapter(adapter);
        data();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                dialogTulbur.show();
                // The shared dialog's price and gift fields are hidden so only the phone number is
                // asked for.
                txtTulbur.setVisibility(View.GONE);
                txtGift.setVisibility(View.GONE);
                // Postpaid users start with an empty number; everyone else gets their own number
                // from gmob filled in.
                if(gmob.isPostpaid()){
                    txtNumber.setText("");
                }else{
                    txtNumber.setText(gmob.getNumber());
                }
                // The OK listener is replaced on every row tap, so it always captures the position
                // i of the row tapped last.
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogTulbur.dismiss();
                        // Only the length is checked: "9911" (4 characters) gets the toast, while
                        // any text of 8 or more characters passes, digits or not.
                        if (txtNumber.getText().toString().length() >= 8) {
                            // Each choice is committed separately under fixed keys so the
                            // following screens can read the selected number, price, id and card
                            // type.
                            edit.putBoolean("isGift", false).commit();
                            edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                            // The stored price is the sale price for discounted rows; for example
                            // price "5000" with sale_on "1" and sale_price "4000" stores "4000".
                            if(bonuses.get(i).isBonus()){
                                edit.putString("avahUne", bonuses.get(i).getNewUne()).commit();
                             }else{
                                edit.putString("avahUne", bonuses.get(i).getDun()).commit();
                            }
                            // The id is turned into a String by concatenation before storing.
                            edit.putString("avahID", bonuses.get(i).getId() + "").commit();
                            edit.putString("card_type", bonuses.get(i).getType()).commit();
                            if (pref.getBoolean("negjeer", false)) {
                                dData(i);
                            } else {
                                dialogBanks();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Та дата багц авах утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the package-list request and sends it. If encryption throws, the error is only
     * printed: no request is made and the loading dialog is never shown.
     */
    private void data() {
        try {
            // The list request is encrypted with main.code(), the same key getDatas uses to
            // decrypt the reply; the encrypted text goes into the query string as is.
            getDatas(pre + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(main.code(), list("DATA_PACKAGE_LIST")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the loading dialog and shows the refresh button, which asks for the package list again. */
    private void offerRetry() {
        main.mDialog.dismiss();
        view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data();
            }
        });
    }

    /**
     * Builds the request JSON by concatenation from the device ANDROID_ID, the given type and a
     * local timestamp. The time part uses hyphens (HH-mm-ss), not colons, and no value is escaped.
     */
    private String list(String type) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return "{" +
                "  \"request_id\": \"android_mobile_" + android_id + "\"," +
                "  \"type\": \"" + type + "\"," +
                " \"date\": \"" + date + "\"" +
                "}";
    }

    /**
     * Shows the loading dialog, hides the refresh button and sends a GET on the app-wide queue.
     * Volley delivers the reply later on the main thread, where it is parsed into bonuses.
     */
    private void getDatas(String url) {
        main.mDialog.show();
        view.findViewById(R.id.refresh).setVisibility(View.GONE);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Replies of length 0 or 1 only dismiss the loading dialog and show the refresh
                // button.
                if (s != null && s.length() > 1) {
                        main.mDialog.dismiss();
                        view.findViewById(R.id.refresh).setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    try {
                        // Cleared first so a retry replaces the rows rather than appending. If
                        // parsing fails partway, the rows added before the failure stay visible.
                        bonuses.clear();
                        Log.d("uziid", encryption.Decrypt(gmob.getEnc(),s));
                        JSONArray array = new JSONArray(encryption.Decrypt(main.code(),s));
                        // Each object must have product_id, card_type, name and price; a missing
                        // key throws, which leads to the retry button and the toast.
                        for (int a = 0; array.length() > a; a++) {
                            JSONObject object = array.getJSONObject(a);
                            MmodelTulburBonus poJO = new MmodelTulburBonus();
                            poJO.setId(object.getString("product_id"));
                            // card_type is stored both as negj and as type. negj is the text shown
                            // in the dialogs and sent as the value of a balance purchase.
                            poJO.setNegj(object.getString("card_type"));
                            poJO.setBagts(object.getString("name"));
                            poJO.setHonog("");
                            poJO.setDun(object.getString("price"));
                            poJO.setType(object.getString("card_type"));
                            poJO.setNewBagts("");
                            // In "negjeer" mode a row is never marked as discounted, whatever the
                            // server sends.
                            if(pref.getBoolean("negjeer",false)){
                                poJO.setBonus(false);
                            }else{
                                if(!object.has("sale_on")||object.getString("sale_on")=="null"){
                                    poJO.setBonus(false);
                                }else if(object.getString("sale_on").equals("1")){
                                    poJO.setBonus(true);
                                    poJO.setNewUne(object.getString("sale_price"));
                                }else{
                                    poJO.setBonus(false);
                                }
                            }
                            bonuses.add(poJO);
                            // Called once per parsed item inside the loop; the list ends up the
                            // same as with one call after it.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        offerRetry();
                        // The toast is only shown while the fragment is visible, so a reply that
                        // arrives after leaving the screen does not pop a message.
                        if(isVisible()) Toast.makeText(getActivity(), "Дахин оролдоно уу", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    offerRetry();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                offerRetry();
                if(isVisible()) Toast.makeText(getActivity(), "Дахин оролдоно уу", Toast.LENGTH_LONG).show();

            }
        }) {
        };
        // Queued on the shared application queue, which negjData's dismiss listener may cancel as
        // a whole.
        Gmob.getInstance().addToRequestQueue(request);
    }

    /**
     * Offers both payment ways for row b: the first option goes to the balance confirmation
     * (dData), the second to the bank list (dialogBanks).
     */
    private void dialogChoose(final int b) {
        final Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature((int) Window.FEATURE_NO_TITLE);

        builder.setContentView(R.layout.d_data_options);

        TextView title = (TextView) builder.findViewById(R.id.txt);
        // The title shows the row's card type and its full price, taken from bonuses at position
        // b.
        title.setText("Таны " + bonuses.get(b).getNegj() + " дата багцаар цэнэглэх сонголт.\n(Үнэ " + bonuses.get(b).getDun() + " нэгж)");
        LinearLayout negjeer = (LinearLayout) builder.findViewById(R.id.negjeer);
        LinearLayout munguur = (LinearLayout) builder.findViewById(R.id.munguur);
        negjeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                dData(b);
            }
        });
        munguur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                dialogBanks();
            }
        });
        builder.show();
    }

    /**
     * Confirmation step before a balance purchase. Cancel just closes the dialog; only the OK
     * button calls negjData, so nothing is sent without it.
     */
    private void dData(final int b) {
        final Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.d_notification);
        TextView title = (TextView) builder.findViewById(R.id.txt);
        Button btnCancel = (Button) builder.findViewById(R.id.btnCancel);
        Button btnOK = (Button) builder.findViewById(R.id.btnOK);
        btnCancel.setText("Үгүй");
        btnOK.setText("Тийм");
        title.setText("Та " + bonuses.get(b).getNegj() + " датаг " + bonuses.get(b).getDun() + " нэгжээр худалдан авахдаа итгэлтэй байна уу?");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                negjData(b);
            }
        });
        builder.show();
    }

    /**
     * Sends an ADD_DATA_FROM_BALANCE request whose value is the row's card type. The loading
     * dialog is shown before the request is built.
     */
    private void negjData(int b) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        main.mDialog.show();
        String json = "{ \"request_id\": \"android_mobile_" + android_id + "\"," +
                " \"type\":\n\"ADD_DATA_FROM_BALANCE\"," +
                " \"number\":\"" + gmob.getNumber() + "\", \"value\":\""+bonuses.get(b).getNegj()+"\", \"date\":\n\"" + date + "\" }";
        try {
            // Encrypted with gmob.getEnc(), and the reply is decrypted with the same key.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getString(R.string.pre) + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(gmob.getEnc(), json),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The cancel-all dismiss listener is removed before dismissing, so a
                            // finished purchase does not cancel other queued requests.
                            main.mDialog.setOnDismissListener(null);
                            main.mDialog.dismiss();
                            // A reply of length 0 or 1 only closes the loading dialog, with no
                            // message to the user.
                            if (response != null && response.length() > 1) {
                                try {
                                    Log.d("haha undsen dataNegj",encryption.Decrypt(gmob.getEnc(),response));
                                    JSONObject jsonObject = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                                    // Any status other than "successful" shows the
                                    // insufficient-balance message, whatever the actual reason.
                                    if (jsonObject.getString("status").equals("successful")) {
                                        main.dialogMSG("Амжилттай боллоо.");
                                    } else {
                                        main.dialogMSG("Хүсэлт амжилтгүй. Таны дансны үлдэгдэл хүрэлцэхгүй байна.");
                                    }
                                } catch (Exception e) {
                                    // A reply that cannot be decrypted or parsed is only printed;
                                    // the user sees no message.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    main.mDialog.setOnDismissListener(null);
                    main.mDialog.dismiss();
                    main.dialogMSG("Хүсэлт амжилтгүй. Та интернет холболтоо шалгана уу.");
                }
            });
            Gmob.getInstance().addToRequestQueue(stringRequest);
            // Once this purchase is queued, dismissing the shared loading dialog cancels every
            // request in the app-wide queue, because the filter accepts all of them. The reply
            // clears the listener before it dismisses the dialog.
            main.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Gmob.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                        public boolean apply(com.android.volley.Request<?> request) {
                            return true;
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the bank list with a BANK_LIST request and shows it in a dialog. Choosing an entry
     * stores it and opens Fbanks.
     */
    private void dialogBanks() {
        final List<ModelBank> bank = new ArrayList<>();
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String json = "{ \"request_id\": \"android_mobile_"+main.android_id+"\",\n" +
                "    \"type\": \"BANK_LIST\", \"date\": \"" + date + "\" }";
        try {
            json=encryption.Encrypt(gmob.getEnc(),json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading dialog is closed in both the reply and the error callback.
        main.mDialog.show();
        StringRequest stringRequest =new StringRequest(Request.Method.GET, getString(R.string.pre) + "service.php/new_order/mygmobile_app/process.json?req=" + json,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        main.mDialog.dismiss();
                        // A reply of length 0 or 1 closes the loading dialog and shows nothing.
                        if (s != null && s.length() > 1) {
                            try {
                                // QPay is always added first, before the reply is parsed, with an
                                // order id of -1 and its own invoice URL.
                                ModelBank poJO = new ModelBank("QPay", null, null, false,-1);
                                poJO.isQPay=true;
                                poJO.setUrl("https://app4.carrier.example/service.php/api_services/android/qpay/getinvoice/response?req=");
                                bank.add(poJO);
                                JSONArray array = new JSONArray(encryption.Decrypt(main.code(),s));
                                for (int a = 0; a < array.length(); a++) {
                                    JSONObject obj = array.getJSONObject(a);
                                    poJO = new ModelBank(obj.getString("title"), obj.getString("logo_image"), obj.getString("url"), obj.getString("status").equals("active"),obj.getInt("order_id"));
                                    // Only banks whose status is "active" are listed, in reply
                                    // order; for example three banks with one inactive give QPay
                                    // plus two rows.
                                    if(poJO.isStatus()){
                                        bank.add(poJO);
                                    }
                                }
                                // The dialog is created inside the callback, so it needs the
                                // fragment to be attached to an activity when the reply arrives.
                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.d_banks);
                                ListView list = (ListView) dialog.findViewById(R.id.list);
                                // The adapter is given the same bank list, so a row position i
                                // maps straight to bank.get(i).
                                AdapBanks adapter = new AdapBanks(getContext(), bank);
                                list.setAdapter(adapter);
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        dialog.dismiss();
                                        // The chosen bank's QPay flag and URL are stored under
                                        // fixed keys before the fragment switch, so Fbanks can
                                        // read them.
                                        edit.putString("banks", "1001").commit();
                                        edit.putBoolean("isQPay", bank.get(i).isQPay);
                                        edit.putString("bUrl", bank.get(i).getUrl()).commit();
                                        setFragment(new Fbanks());
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If parsing fails after QPay was added, no dialog appears; only
                                // the toast is shown, and only while the fragment is visible.
                                if(isVisible()) Toast.makeText(getActivity(),"Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                main.mDialog.dismiss();
                if(volleyError!=null && isVisible())Toast.makeText(getActivity(),"Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу",Toast.LENGTH_LONG).show();
            }
        }){};
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Replaces the content of the R.id.main container. The transaction is not added to the back
     * stack, so Back does not return here; null is ignored.
     */
    private void setFragment(Fragment f) {
        if(f!=null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.main, f);
            ft.commit();
        }
    }

}
