/*
 * Lists social data packages fetched from the server and lets the user buy one, either paid from
 * the phone balance or through a bank or QPay screen. onCreateView builds a reusable number-entry
 * dialog, then init fills the list through getFB. A tap on a row opens that dialog. On confirm,
 * the chosen number, price, id and card type are written into SPSecure, and the "negjeer"
 * preference picks the next path. The balance path runs dData then negjData. The bank path runs
 * dialogBanks, which opens Fbanks. Each request is a JSON string encrypted into the req query
 * parameter, and each reply is decrypted and parsed before use.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

/**
 * Fragment state is split between fields and SPSecure, and the purchase screens opened afterwards
 * read the avah*, card_type and bank keys written here.
 */
public class FuserFBPack extends Fmodel {
    Button btnOK;
    ImageView imgX, txtX;
    EditText txtNumber, txtTulbur, txtGift;
    AdapterTulburBonus adapter;
    List<MmodelTulburBonus> products;
    ListView list;
    View view;
    Gmob gmob;
    String pre;
    /**
     * A single dialog is built once per view, and every list tap reuses it. Because of that, each
     * tap replaces btnOK's click listener so it points at the latest row.
     */
    Dialog dialogTulbur;
    Amain main;
    Encryption encryption;
    SPSecure pref;
    SPSecure.Editor edit;

    /**
     * The fields must be set here before init runs, because init and the list callbacks use pref,
     * edit, gmob, main, encryption and the dialog views.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("3_2_2_1");
        main = (Amain) getActivity();
        main.txtTitle.setText("ДАТА БАГЦ АВАХ");
        view = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        pre = getString(R.string.pre);
        dialogTulbur = new Dialog(getActivity());
        dialogTulbur.setContentView(R.layout.d_tulbur);
        // The dialog's current window attributes are copied and only the width and height changed,
        // so it spans the screen width but is only as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogTulbur.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogTulbur.getWindow().setAttributes(layoutParams);
        txtNumber = dialogTulbur.findViewById(R.id.txtNumber);
        txtTulbur = dialogTulbur.findViewById(R.id.txtTulbur);
        txtGift = dialogTulbur.findViewById(R.id.txtGift);
        btnOK = dialogTulbur.findViewById(R.id.btnOK);
        txtX = dialogTulbur.findViewById(R.id.x);
        imgX = dialogTulbur.findViewById(R.id.imgX);
        imgX.setOnClickListener(view -> dialogTulbur.dismiss());
        // The x view clears the number field rather than closing the dialog; only imgX dismisses
        // it.
        txtX.setOnClickListener(view -> txtNumber.setText(""));

        init();
        return view;
    }

    /**
     * The adapter starts empty here and the title depends on the stored "negjeer" flag. getFB
     * later fills products asynchronously and swaps in a new adapter.
     */
    private void init() {
        list = view.findViewById(R.id.list);
        products = new ArrayList<>();
        if (pref.getBoolean("negjeer", false))
            main.txtTitle.setText("НЭГЖЭЭР FB БАГЦ АВАХ");
        else
            main.txtTitle.setText("ДАНСААР FB БАГЦ АВАХ");
        adapter = new AdapterTulburBonus(getActivity(), products, 2);
        Log.d("FuserFBPack", "Success");
        list.setAdapter(adapter);

        // getFB is asynchronous, so the list stays empty until its response arrives. A tap before
        // then has no row to select.
        getFB();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialogTulbur.show();
            txtTulbur.setVisibility(View.GONE);
            txtGift.setVisibility(View.GONE);
            // Postpaid users start with an empty field and must type a number. Other users get
            // their own number filled in.
            if (gmob.isPostpaid())
                txtNumber.setText("");
            else
                txtNumber.setText(gmob.getNumber());
            // The listener captures this tap's position, so products.get(position) below reads the
            // row that opened the dialog.
            btnOK.setOnClickListener(view1 -> {
                dialogTulbur.dismiss();
                // Any entry of at least 8 characters is accepted. For example, 7 characters shows
                // the toast and stops, while 8 characters proceeds; the content itself is not
                // checked.
                if (txtNumber.getText().toString().length() >= 8) {
                    edit.putBoolean("isGift", false).commit();
                    edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                    // The stored price comes from getNewUne for bonus rows and from getDun
                    // otherwise. Rows built in getFB get their values from the constructor
                    // arguments shown there.
                    if (products.get(position).isBonus())
                        edit.putString("avahUne", products.get(position).getNewUne()).commit();
                    else
                        edit.putString("avahUne", products.get(position).getDun()).commit();
                    edit.putString("avahID", products.get(position).getId() + "").commit();
                    edit.putString("card_type", products.get(position).getType()).commit();
                    // The same "negjeer" flag that chose the title also chooses the payment path:
                    // a balance confirmation, or the bank picker.
                    if (pref.getBoolean("negjeer", false))
                        dData(position);
                    else
                        dialogBanks();
                } else
                    Toast.makeText(getActivity(), "Та дата багц авах утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
            });
        });
    }


    /**
     * Builds the request JSON by string concatenation. request_id is "android_mobile_" followed by
     * the device ANDROID_ID, and date uses dashes between hours, minutes and seconds. Values are
     * inserted without escaping, so type must not contain quotes.
     */
    private String list(String type) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        return "{" +
                "  \"request_id\": \"android_mobile_" + Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) + "\"," +
                "  \"type\": \"" + type + "\", " +
                "\"date\": \"" + date + "\"" +
                "}";
    }


    private void getFB() {
        main.mDialog.show();
        String data = list("SOCIAL_DATA");
        // If Encrypt throws, url stays null and the request below is still built with it.
        String url = null;
        try {
            url = getString(R.string.pre) +
                    "service.php/api_services/android/product/index/response?req=" +
                    encryption.Encrypt(gmob.getEnc(), data);
            Log.i("getFB", url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("uziid", "data : " + url + " data: " + data);

        // The progress dialog opened above is dismissed in both callbacks. A failed request only
        // closes it and shows no message.
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    main.mDialog.dismiss();
                    JSONObject jsonObjecEn = null;
                    try {
                        Log.d("uziid", encryption.Decrypt(gmob.getEnc(), response));
                        jsonObjecEn = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                        // Rows are only added when the decrypted status matches exactly. Any other
                        // status shows a message, and a parse or decrypt error is only logged.
                        if (jsonObjecEn.getString("status").equals("successfull")) {
                            JSONArray jsonArray = jsonObjecEn.getJSONArray("product_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // card_type fills two constructor slots, and the bonus flag is
                                // always false for these rows.
                                MmodelTulburBonus mmodelTulbur = new MmodelTulburBonus(
                                        object.getString("product_id"),
                                        object.getString("card_type"),
                                        "",
                                        object.getString("name"),
                                        object.getString("sale_price"),
                                        object.getString("card_type"),
                                        false,
                                        "",
                                        ""
                                );
                                products.add(mmodelTulbur);
                            }
                            // Replacing the adapter on the same products list makes the newly
                            // added rows visible.
                            adapter = new AdapterTulburBonus(getActivity(), products, 1);
                            list.setAdapter(adapter);
                        } else
                            main.dialogMSG("Хүсэлт амжилтгүй боллоо. Та дараа дахин оролдоно уу.");
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                },
                error -> {
                    main.mDialog.dismiss();
                }) {
        };
        Gmob.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Lets the user choose between paying by balance (dData) and by bank (dialogBanks) for a given
     * row.
     */
    private void dialogChoose(int position) {
        final int p = position;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_data_options);
        TextView txt = dialog.findViewById(R.id.txt);
        txt.setText("Таны " + products.get(position).getNegj() + " дата багцаар цэнэглэх сонголт.\n(Үнэ " + products.get(position).getDun() + " нэгж)");
        LinearLayout negjeer = dialog.findViewById(R.id.negjeer);
        LinearLayout munguur = dialog.findViewById(R.id.munguur);
        negjeer.setOnClickListener(view -> {
            dialog.dismiss();
            dData(p);
        });
        munguur.setOnClickListener(view -> {
            dialog.dismiss();
            dialogBanks();
        });
        dialog.show();

    }

    /**
     * Asks for a yes/no confirmation. Only "Тийм" continues to negjData with the same position;
     * "Үгүй" just closes the dialog.
     */
    private void dData(int position) {
        final int p = position;
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_notification);
        TextView txt = dialog.findViewById(R.id.txt);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        btnCancel.setText("Үгүй");
        btnOK.setText("Тийм");
        txt.setText("Та " + products.get(position).getBagts() + " багцыг " + products.get(position).getDun() + " нэгжээр худалдан авахдаа итгэлтэй байна уу?");
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        btnOK.setOnClickListener(view -> {
            dialog.dismiss();
            negjData(p);
        });
        dialog.show();
    }

    /**
     * Sends the balance purchase for row p, using the logged-in number from gmob rather than the
     * number typed into the dialog. The value sent is the row's getNegj.
     */
    private void negjData(int position) {
        final int p = position;
        String type = "ADD_DATA_FROM_BALANCE";
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String try_android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        main.mDialog.show();
        // The JSON is hand-assembled with embedded newlines. Only the number, value and date
        // change between calls.
        String data = "{" +
                " \"request_id\": \"android_mobile_" + try_android_id + "\", \"type\":" +
                "\n" + "\"" + type + "\"" + ", " + "\"number\":\"" + gmob.getNumber() + "\"" + ", " + "\"value\":\"" + products.get(p).getNegj() + "\"" + ", " + "\"date\":" +
                "\n" +
                "\"" + date + "\" }";
        Log.i("HHH", data);
        try {

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    getString(R.string.pre) + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(gmob.getEnc(), data),
                    response -> {
                        // The dismiss listener set below would cancel every queued request.
                        // Clearing it before dismissing means a completed reply closes the
                        // progress dialog without cancelling other traffic.
                        main.mDialog.setOnDismissListener(null);
                        main.mDialog.dismiss();

                        // A null reply or one of a single character closes the progress dialog and
                        // shows nothing.
                        if (response != null && response.length() > 1) {
                            try {
                                JSONObject jsonObjecEn;
                                Log.d("haha undsen dataNegj", encryption.Decrypt(gmob.getEnc(), response));
                                jsonObjecEn = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                                // Any status other than "successful" shows the same failure
                                // message.
                                if (jsonObjecEn.getString("status").equals("successful")) {
                                    main.dialogMSG("Амжилттай боллоо.");
                                } else {
                                    main.dialogMSG("Хүсэлт амжилтгүй. Таны дансны үлдэгдэл хүрэлцэхгүй байна.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    error -> {
                        main.mDialog.setOnDismissListener(null);
                        main.mDialog.dismiss();
                        main.dialogMSG("Хүсэлт амжилтгүй. Та интернет холболтоо шалгана уу.");
                    });
            Gmob.getInstance().addToRequestQueue(stringRequest);
            // Closing the progress dialog cancels every pending request
            main.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    Gmob.getInstance().getRequestQueue().cancelAll(
                            new RequestQueue.RequestFilter() {
                                @Override
                                public boolean apply(Request<?> request) {
                                    return true;
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment list shown to the user. The QPay entry is added first, then only the
     * server's entries whose status is "active", in the order received. The order_id values are
     * read but not used for sorting here.
     */
    private void dialogBanks() {
        List<ModelBank> bankList = new ArrayList<>();
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String data = "{ \"request_id\": \"android_mobile_" + main.android_id + "\"," +
                "\n    \"type\": \"BANK_LIST\", \"date\": \"" + date + "\" }";
        try {
            // If encryption fails, the plain JSON is sent as the req parameter instead.
            data = encryption.Encrypt(gmob.getEnc(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        main.mDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                getString(R.string.pre) + "service.php/new_order/mygmobile_app/process.json?req=" + data,
                response -> {
                    main.mDialog.dismiss();
                    // A response of one character or less only closes the progress dialog.
                    if (response != null && response.length() > 1) {
                        try {
                            // QPay is always listed first, ahead of the banks from the server
                            ModelBank modelBankQPay = new ModelBank("QPay", null, null, false, -1);
                            modelBankQPay.isQPay = true;
                            modelBankQPay.setUrl("https://app4.operator.example/service.php/api_services/android/qpay/getinvoice/response?req=");
                            bankList.add(modelBankQPay);

                            // This reply is decrypted with main.code(), while the other replies in
                            // this class use gmob.getEnc().
                            JSONArray jsonArray = new JSONArray(encryption.Decrypt(main.code(), response));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ModelBank modelBank = new ModelBank(
                                        jsonObject.getString("title"),
                                        jsonObject.getString("logo_image"),
                                        jsonObject.getString("url"),
                                        jsonObject.getString("status").equals("active"),
                                        jsonObject.getInt("order_id")
                                );
                                // Inactive banks are parsed but dropped, so an all-inactive reply
                                // leaves only QPay in the picker.
                                if (modelBank.isStatus())
                                    bankList.add(modelBank);
                            }
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.d_banks);
                            ListView list = (ListView) dialog.findViewById(R.id.list);
                            list.setAdapter(new AdapBanks(getContext(), bankList));
                            // The position indexes bankList directly, with QPay at index 0. The
                            // choice is passed to Fbanks only through the stored "banks", "isQPay"
                            // and "bUrl" keys.
                            list.setOnItemClickListener((parent, view1, position, id) -> {
                                dialog.dismiss();
                                edit.putString("banks", "1001").commit();
                                edit.putBoolean("isQPay", bankList.get(position).isQPay);
                                edit.putString("bUrl", bankList.get(position).getUrl()).commit();
                                // Navigation happens after the preferences are committed, so
                                // Fbanks can read the chosen bank's URL.
                                setFragment(new Fbanks());
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parsing errors show the toast only while the fragment is visible, so
                            // a late reply after leaving the screen stays silent.
                            if (isVisible())
                                Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                error -> {
                    main.mDialog.dismiss();
                    // The toast is skipped when the fragment is no longer visible.
                    if (error != null) {
                        if (isVisible())
                            Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                }) {
        };
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }
}
