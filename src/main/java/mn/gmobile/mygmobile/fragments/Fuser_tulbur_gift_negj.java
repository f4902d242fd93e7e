/*
 * Lets the user pick a gift unit package and start paying for it. onCreateView builds two dialogs,
 * a package list and a number form, then data() sends an encrypted CARD_LIST request whose
 * decrypted reply fills belegnegj with the entries flagged as gifts and opens the list. Picking a
 * package opens the form; confirming it stores price, number, id and card type in the secure
 * preferences, and dialogBanks() then fetches the active banks plus a fixed QPay entry. Choosing a
 * bank stores its URL and replaces this fragment with Fbanks. belegnegj lives as long as the
 * fragment, so a later load reuses it instead of requesting again.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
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

public class Fuser_tulbur_gift_negj extends Fragment {
    private DecimalFormat df;
    private boolean hasFractionalPart;
    View view;
    List<MmodelTulburBonus> d;
    /**
     * Editor of the secure preferences; every value the purchase flow hands on is written through
     * it and committed right away.
     */
    SPSecure.Editor edit;
    SPSecure pref;
    ListView list;
    Gmob gmob;
    String pre;
    Encryption encryption;
    AdapterTulburBonus adapter;
    /**
     * Number entry form, reused for every package selection; its views are looked up once in
     * onCreateView.
     */
    Dialog dialogTulbur;
    /**
     * Package list dialog; its ListView is listBelegNegj.
     */
    Dialog dialogList;
    Dialog dilaogList;
    ImageView imgX;
    EditText txtNumber, txtTulbur, txtGift;
    TextView txtSale;
    ListView listBelegNegj;
    AdapterTulburBonus adapterBelegNegj;
    ImageView txtX;
    Button btnOK;
    Amain main;
    boolean sale = false;
    int salesPercent = 0;
    /**
     * Starts empty rather than null, and getBelegNegj treats an empty list as not loaded, so a
     * reply with no gift entries makes the next load request again.
     */
    List<MmodelTulburBonus> belegnegj = new ArrayList<>();
    public Fuser_tulbur_gift_negj() {
        // Required empty public constructor
    }

    List<String> dd = new ArrayList<>();
    String current = "";
    private DecimalFormat dfnd;
    int deviceFee = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every field that data() and its callbacks use is assigned before data() runs at the end
        // of this method, because the callbacks reach the dialogs, the editor and main directly.
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("3_2_2_1");

        main = (Amain) getActivity();
        main.txtTitle.setText("БЭЛГИЙН НЭГЖ АВАХ");
        view = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        pre = getString(R.string.pre);

        dialogTulbur = new Dialog(getActivity());
        list = view.findViewById(R.id.list);
        dialogTulbur = new Dialog(getActivity());
        dialogList = new Dialog(getActivity());

        dialogTulbur.setContentView(R.layout.d_tulbur);
        dialogList.setContentView(R.layout.d_tulbur_list);

        listBelegNegj = dialogList.findViewById(R.id.list);
        // Copies each dialog's current window attributes and widens them to the full screen width,
        // keeping the height to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogTulbur.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogTulbur.getWindow().setAttributes(lp);


        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.copyFrom(dialogList.getWindow().getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialogList.getWindow().setAttributes(lp1);
        // These views come from the dialogs' layouts, not from the fragment view, so they exist as
        // soon as setContentView has run.
        txtNumber = dialogTulbur.findViewById(R.id.txtNumber);
        txtTulbur = dialogTulbur.findViewById(R.id.txtTulbur);
        txtGift = dialogTulbur.findViewById(R.id.txtGift);
        txtSale = dialogTulbur.findViewById(R.id.txtBonus);
        btnOK = dialogTulbur.findViewById(R.id.btnOK);
        txtX = dialogTulbur.findViewById(R.id.x);
        imgX = dialogList.findViewById(R.id.imgX);
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialogList.dismiss();
            }
        });
        // The clear button empties only the number field; the gift text is reset separately on
        // each package selection.
        txtX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtNumber.setText("");
            }
        });

        data();

        return view;
    }

    /**
     * The CARD_LIST request JSON is encrypted with main.code() and appended as the req value; if
     * encryption throws, only the stack trace is printed and no request or loading dialog follows.
     */
    private void data() {
        try {
            getBelegNegj(pre + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(main.code(),
                    list("CARD_LIST")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one of two branches: when belegnegj is empty it fetches and parses the package list;
     * otherwise it rebinds the cached list and shows it at once.
     */
    private void getBelegNegj(String url) {
        if(belegnegj == null || belegnegj.size() <= 0) {
            // The loading dialog is shown only in the network branch, and both callbacks dismiss
            // it before anything else.
            main.mDialog.show();
            StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            main.mDialog.dismiss();

                            // Only responses longer than one character are parsed; anything
                            // shorter only closes the loading dialog.
                            if (response != null && response.length() > 1) {
                                try {
                                    // If parsing throws partway through, the entries added so far
                                    // stay in belegnegj, so the next load takes the cached branch
                                    // with that partial list.
                                    belegnegj.clear();
                                    Log.d("hahaqwe", encryption.Decrypt(main.code(), response));
                                    // The reply is decrypted with the same key as the request,
                                    // once for the log and again for parsing.
                                    JSONArray object = new JSONArray(encryption.Decrypt(main.code(), response));
                                    for (int i = 0; i < object.length(); i++) {
                                        MmodelTulburBonus model = new MmodelTulburBonus();
                                        JSONObject o = object.getJSONObject(i);
                                        // Only entries with gift equal to 1 become models; getInt
                                        // throws when the field is missing or not numeric, which
                                        // ends the whole loop in the catch below.
                                        if(o.getInt("gift") == 1) {
                                            model.setId(o.getString("product_id"));
                                            model.setNegj(o.getString("charge_unit"));
                                            model.setBagts(o.getString("name"));
                                            model.setHonog("");
                                            model.setDun(o.getString("price"));
                                            model.setType(o.getString("card_type"));
                                            model.setNewBagts("");
                                            // sale_on is compared as the text "1", unlike gift and
                                            // bonus_have, which are read as ints; for price
                                            // "5000", sale_price "4000" and sale_on "1", the model
                                            // is flagged and keeps 4000 as its new price.
                                            if (o.getString("sale_on").equals("1")) {
                                                model.setBonus(true);
                                                model.setNewUne(o.getString("sale_price"));
                                            } else {
                                                model.setBonus(false);
                                            }
                                            model.setDescription(o.getString("description"));
                                            // bonus_have is stored through setGift, not setBonus;
                                            // setBonus holds the sale flag above.
                                            if(o.getInt("bonus_have") == 1) {
                                                model.setGift(true);
                                            } else {
                                                model.setGift(false);
                                            }
                                            belegnegj.add(model);
                                        }
                                    }
                                    // The adapter and click listener are rebuilt on each
                                    // successful load, so they always reflect the current
                                    // belegnegj.
                                    adapterBelegNegj = new AdapterTulburBonus(getActivity(), belegnegj, 1);
                                    listBelegNegj.setAdapter(adapterBelegNegj);

                                    listBelegNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The clicked position is kept in preferences under
                                            // daragdsan before the form opens.
                                            edit.putInt("daragdsan", position).commit();
                                            dialogList.dismiss();
                                            dialogTulbur.show();
                                            txtTulbur.setVisibility(View.GONE);
                                            txtGift.setVisibility(View.VISIBLE);

                                            txtNumber.setVisibility(View.VISIBLE);

                                            txtGift.setText("");
                                            // Postpaid users start with an empty number field;
                                            // prepaid users get their own number filled in.
                                            if(gmob.isPostpaid()) {
                                                txtNumber.setText("");
                                            } else {
                                                txtNumber.setText(gmob.getNumber());
                                            }
                                            // The sale line is hidden first so text from an
                                            // earlier selection does not stay when the new package
                                            // is not isBeleg.
                                            txtSale.setVisibility(View.GONE);
                                            if(belegnegj.get(position).isBeleg()) {
                                                txtSale.setText(belegnegj.get(position).getDescription());
                                                txtSale.setVisibility(View.VISIBLE);
                                            }
                                            // The OK listener is replaced on every selection, so
                                            // it always reads the package at the latest clicked
                                            // position.
                                            btnOK.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Only the number length is checked: "9911223" (7
                                                    // characters) shows the toast, "99112233" passes;
                                                    // the gift text may be empty.
                                                    if (txtNumber.getText().toString().length() >= 8) {
                                                            edit.putString("Henees", txtGift.getText().toString()).commit();
                                                            if (belegnegj.get(position).isBonus()) {
                                                                // avahUne holds the sale price for discounted
                                                                // packages and the regular price otherwise.
                                                                edit.putString("avahUne", belegnegj.get(position).getNewUne()).commit();
                                                            } else {
                                                                edit.putString("avahUne", belegnegj.get(position).getDun()).commit();
                                                            }
                                                            edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                                            edit.putString("avahID", "" + belegnegj.get(position).getId()).commit();
                                                            edit.putString("card_type", belegnegj.get(position).getType()).commit();
                                                            // The bank request starts before the form closes;
                                                            // the bank dialog appears only when its reply
                                                            // arrives.
                                                            dialogBanks();
                                                            dialogTulbur.dismiss();
                                                    } else {
                                                        Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                                                    }

                                                }
                                            });

                                        }
                                    });
                                    // The reply can arrive after the user has left the screen, so
                                    // the list opens only while it is visible.
                                    if(isVisible()) dialogList.show();
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                    // A parse or decryption failure shows a retry message through
                                    // main instead of the list.
                                    main.dialogMSG("Алдаа гарлаа дахин оролдоно уу.");
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error only a toast is shown, while the screen is
                            // visible, and the list stays empty, so the next call to data()
                            // requests it again.
                            main.mDialog.dismiss();
                            if(isVisible()) Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу.", Toast.LENGTH_LONG).show();
                        }
                    }) {
            };
            // Queued on the shared queue from Gmob.getInstance(); the reply is handled on the main
            // thread by Volley's listeners.
            Gmob.getInstance().addToRequestQueue(postRequest);
        } else {
            // The list is already loaded, show it without a new request
            adapterBelegNegj = new AdapterTulburBonus(getActivity(), belegnegj, 1);
            listBelegNegj.setAdapter(adapterBelegNegj);

            // Mirrors the click handler of the network branch, except that the clicked position is
            // not saved under daragdsan.
            listBelegNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialogList.dismiss();
                    dialogTulbur.show();
                    txtTulbur.setVisibility(View.GONE);
                    txtGift.setVisibility(View.VISIBLE);

                    txtNumber.setVisibility(View.VISIBLE);

                    txtGift.setText("");
                    if(gmob.isPostpaid()) {
                        txtNumber.setText("");
                    } else {
                        txtNumber.setText(gmob.getNumber());
                    }
                    txtSale.setVisibility(View.GONE);
                    if(belegnegj.get(position).isBeleg()) {
                        txtSale.setText(belegnegj.get(position).getDescription());
                        txtSale.setVisibility(View.VISIBLE);
                    }
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (txtNumber.getText().toString().length() >= 8) {
                                    edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                    edit.putString("Henees", txtGift.getText().toString()).commit();
                                    if (belegnegj.get(position).isBonus()) {
                                        edit.putString("avahUne", belegnegj.get(position).getNewUne()).commit();
                                    } else {
                                        edit.putString("avahUne", belegnegj.get(position).getDun()).commit();
                                    }
                                    edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                    edit.putString("avahID", "" + belegnegj.get(position).getId()).commit();
                                    edit.putString("card_type", belegnegj.get(position).getType()).commit();
                                    dialogBanks();
                                    dialogTulbur.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                            }

                        }
                    });

                }
            });
            // Shown without a visibility check, since this branch runs synchronously from data()
            // inside onCreateView.
            dialogList.show();
        }
    }
    /**
     * Builds the request JSON by plain concatenation: request id from the device ANDROID_ID, the
     * given type and a timestamp with hyphens in the time part; values are not escaped, so cmnd
     * must not contain quotes.
     */
    private String list(String cmnd){
        String d= new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String list="{" +
                "  \"request_id\": \"android_mobile_"+ Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID)+"\"," +
                "  \"type\": \""+cmnd+"\"," +
                " \"date\": \""+d+"\"" +
                "}";


        return list;
    }

    /**
     * Fetches the bank list, keeps the active banks, appends QPay and shows them in a new dialog;
     * the chosen bank is handed on through preferences before this fragment is replaced.
     */
    private void dialogBanks() {
        List<ModelBank> list = new ArrayList<>();
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        // Unlike list(), the request id here comes from main.android_id, and the request is
        // encrypted with gmob.getEnc() rather than main.code().
        String str = "{ \"request_id\": \"android_mobile_" + main.android_id + "\",\n" +
                "    \"type\": \"BANK_LIST\", \"date\": \"" + date + "\" }";
        try {
            str = encryption.Encrypt(gmob.getEnc(), str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        main.mDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.GET, getString(R.string.pre) + "service.php/new_order/mygmobile_app/process.json?req=" + str,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        main.mDialog.dismiss();

                        // As with the package list, replies of one character or less only close
                        // the loading dialog.
                        if (response != null && response.length() > 1) {
                            try {
                                JSONArray obj = new JSONArray(encryption.Decrypt(main.code(), response));
                                for (int i = 0; i < obj.length(); i++) {
                                    JSONObject o = obj.getJSONObject(i);
                                    // Only banks whose status is exactly "active" are listed; the
                                    // comparison is case-sensitive.
                                    ModelBank model = new ModelBank(o.getString("title"), o.getString("logo_image"), o.getString("url"), o.getString("status").equals("active"), o.getInt("order_id"));
                                    if (model.isStatus()) {
                                        list.add(model);
                                    }
                                }
                                // QPay is added after the loop, so it is always listed last and is
                                // not dropped by the status filter despite its false status; with
                                // no active banks it is the only choice.
                                ModelBank model = new ModelBank("QPay", null, null, false, -1);
                                model.isQPay = true;
                                model.setUrl("https://api.carrier.example/service.php/api_services/android/qpay/getinvoice/response?req=");
                                list.add(model);
                                // A new dialog is built for each reply, so each OK press that gets
                                // a successful reply shows its own bank chooser.
                                Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.d_banks);
                                ListView listView = dialog.findViewById(R.id.list);
                                listView.setAdapter(new AdapBanks(getContext(), list));
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        dialog.dismiss();
                                        // banks is always set to "1001", whichever row is chosen;
                                        // the row itself is told apart only by isQPay and bUrl.
                                        edit.putString("banks", "1001").commit();
                                        edit.putBoolean("isQPay", list.get(position).isQPay);
                                        edit.putString("bUrl", list.get(position).getUrl()).commit();
                                        // Fbanks is created without arguments, so the preferences
                                        // written above are the only data passed to it from here.
                                        setFragment(new Fbanks());
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The toast is shown only while the fragment is visible, since the
                                // reply may come after the user has left.
                                if(isVisible()) {
                                    Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        // Volley passes the error object here; the toast appears only when it is
                        // present and the fragment is still visible.
                        if(error != null && isVisible()) {
                            Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу",
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }) {
        };
        Gmob.getInstance().addToRequestQueue(postRequest);

    }
    /**
     * Swaps the given fragment into the activity's main container with a plain commit; a null
     * fragment is ignored.
     */
    private void setFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();

        }
    }
}
