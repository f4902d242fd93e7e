/*
 * Lets the user pick a payment path and, on the prepaid route, choose a top-up card and a bank to
 * pay with. The `onResume` method reads the stored selection `"3_2_2"` and either opens another
 * fragment or, for case 1, runs `miniih`. `miniih` then branches on the page string kept in
 * `Gmob`: it shows a two-item menu, or it loads the card list through `getNegj`. Tapping a card
 * saves its details in `SPSecure` and opens `dialogBanks`. Choosing a bank there saves its URL and
 * opens `Fbanks`. The page string, the `SPSecure` preferences and the `bonuses` list are the state
 * these steps share, so the order of page changes matters.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import mn.gmobile.mygmobile.adapters.AdapterTulburBonus;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.MmodelTulburBonus;
import mn.gmobile.mygmobile.models.ModelBank;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fuser_tulbur extends Fragment {
    View view;
    Encryption encryption;
    AdapterTulburBonus adapter;
    Amain main;
    ListView list;
    String pre;
    /**
     * Backing list for `adapter`. `getNegj` clears and refills it, and the card click handler
     * indexes into it by list position.
     */
    List<MmodelTulburBonus> bonuses = new ArrayList<>();
    int page = 1;
    SPSecure pref;
    SPSecure.Editor edit;
    Gmob gmob;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        main = (Amain) getActivity();
        pre = getString(R.string.pre);
        list = view.findViewById(R.id.list);
        // A fresh list is made before the adapter is built, so the adapter and `getNegj` share
        // this same instance for the life of the view.
        bonuses = new ArrayList<>();
        adapter = new AdapterTulburBonus(getActivity(), bonuses, 1);
        list.setAdapter(adapter);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked before any branch, because every branch either sends a request
        // or opens a screen that may do so.
        if (isOnline()) {
            // A missing key reads as 0, which falls to the default branch and opens
            // `Fuser_negj_tulbur`.
            switch (pref.getInt("3_2_2", 0)) {
                case 1:
                    miniih();
                    break;
                case 2:
                    busdiinh();
                    break;
                case 4:
                    tuuh();
                    break;
                default:
                    setFragment(new Fuser_negj_tulbur());
                    break;
            }
        } else {
            // The toast is only shown while the fragment is visible, but the back press runs
            // either way, so offline users leave this screen.
            if (isVisible())
                Toast.makeText(getActivity(), "Та интернет холболтоо шалгана уу", Toast.LENGTH_LONG).show();
            getActivity().onBackPressed();
        }
    }

    private void miniih() {
        // The current number is stored before the postpaid check, so both the postpaid screen and
        // the prepaid card flow can read `"bank_dugaar"`.
        edit.putString("bank_dugaar", gmob.getNumber()).commit();
        if (gmob.isPostpaid()) {
            // Postpaid users skip the card menu entirely and go to `Fuser_tulbur_daraa`, with
            // `"Tulbur_dugaar"` set to 1 first.
            edit.putInt("Tulbur_dugaar", 1).commit();
            setFragment(new Fuser_tulbur_daraa());
        } else {
            try {
                if (gmob.getPage().equals("1001")) {
                    // Moving the page to `"3_2_2_1"` lets a later resume take the next branch,
                    // which rebuilds the same menu without resetting the title.
                    gmob.setPage("3_2_2_1");
                    main.txtTitle.setText("МИНИЙХ");
                    final List<String> list = new ArrayList<>();
                    list.add("Цэнэглэгч карт авах");
                    list.add("Дата багц авах");
                    AdapterList list1 = new AdapterList(getActivity(), list);
                    // The card adapter is swapped out for a plain two-entry string menu, so in
                    // this state the list does not show `bonuses`.
                    this.list.setAdapter(list1);
                    this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            switch (i) {
                                case 0:
                                    gmob.setPage("3_2_2_avah");
                                    // A new instance of this same fragment is opened. This code
                                    // leaves the stored `"3_2_2"` value unchanged, so that
                                    // instance resumes into `miniih` again, now with page
                                    // `"3_2_2_avah"`, and loads the card list.
                                    setFragment(new Fuser_tulbur());
                                    break;
                                case 1:
                                    gmob.setPage("3_2_2_data");
                                    main.txtTitle.setText("ДАТА БАГЦ АВАХ");
                                    setFragment(new FuserDataChoice());
                                    break;
                            }
                        }
                    });
                } else if (gmob.getPage().equals("3_2_2_1")) {
                    final List<String> list = new ArrayList<>();
                    list.add("Цэнэглэгч карт авах");
                    list.add("Дата багц авах");
                    AdapterList list1 = new AdapterList(getActivity(), list);
                    this.list.setAdapter(list1);
                    this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            switch (i) {
                                case 0:
                                    gmob.setPage("3_2_2_avah");
                                    setFragment(new Fuser_tulbur());
                                    break;
                                case 1:
                                    gmob.setPage("3_2_2_data");
                                    main.txtTitle.setText("ДАТА БАГЦ АВАХ");
                                    setFragment(new FuserDataChoice());
                                    break;
                            }
                        }
                    });
                } else if (gmob.getPage().equals("3_2_2_avah")) {
                    main.txtTitle.setText("ЦЭНЭГЛЭГЧ КАРТ АВАХ");
                    // The request JSON from `list("CARD_LIST")` is encrypted with `main.code()`
                    // and appended to the URL as the `req` parameter exactly as returned.
                    getNegj(pre + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(main.code(), list("CARD_LIST")));
                    // The handler is attached before the response arrives. Positions map directly
                    // onto `bonuses`, which `getNegj` fills in response order.
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                            edit.putString("avahDugaar", gmob.getNumber()).commit();
                            // The regular price from `getDun` is stored even for cards marked as
                            // on sale; the sale price is not saved here.
                            edit.putString("avahUne", bonuses.get(i).getDun()).commit();
                            edit.putString("avahID", "" + bonuses.get(i).getId()).commit();
                            edit.putString("card_type", bonuses.get(i).getType()).commit();

                            // The stored card values must be written before this call, since the
                            // bank choice leads on to `Fbanks`, which runs after these commits.
                            dialogBanks();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void busdiinh() {
        // The page is set before switching so the next screen sees `"3_2_busdiinh"`.
        gmob.setPage("3_2_busdiinh");
        setFragment(new Fuser_tulbur_busdiinh());
    }

    private void tuuh() {
        setFragment(new Fuser_tulbur_tuuh());
    }


    /**
     * Replaces whatever is in the `R.id.main` container. A null fragment is ignored, and `commit`
     * schedules the change rather than applying it at once.
     */
    private void setFragment(Fragment var_fragment) {
        if (var_fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main, var_fragment);
            ft.commit();
        }
    }


    /**
     * Builds the plain request JSON by concatenation, for example type `CARD_LIST` gives
     * `{"request_id": "android_mobile_<device id>", "type": "CARD_LIST", "date": "<now>"}`. The
     * time part uses hyphens instead of colons.
     */
    private String list(String type) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        // The request id is built from the device's `ANDROID_ID`, so every request from one device
        // carries the same id.
        String aid = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String rezpon = "";
        try {
            rezpon = "{  \"request_id\": \"android_mobile_" + aid + "\",  \"type\": \"" +
                    type + "\", \"date\": \"" + time + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rezpon;
    }

    /**
     * Цэнэглэгч картын жагсаалтыг татаж харуулна
     **/
    private void getNegj(final String url) {
        // The refresh button is hidden up front, so it only reappears after a failure of this
        // request.
        view.findViewById(R.id.refresh).setVisibility(View.GONE);
        // The progress dialog shown here is dismissed first in both the success and the error
        // listener.
        main.mDialog.show();
        StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        main.mDialog.dismiss();
                        // Responses shorter than two characters only close the dialog.
                        if (response != null && response.length() > 1) {
                            try {
                                // Clearing before parsing keeps a retry from duplicating entries.
                                // A parse error part-way leaves only the cards read so far.
                                bonuses.clear();
                                // The response is decrypted with the same `main.code()` key used
                                // to encrypt the request.
                                JSONArray js = new JSONArray(encryption.Decrypt(main.code(), response));
                                for (int i = 0; i < js.length(); i++) {
                                    MmodelTulburBonus tuuh = new MmodelTulburBonus();
                                    JSONObject jso = js.getJSONObject(i);
                                    tuuh.setId(jso.getString("product_id"));
                                    tuuh.setNegj(jso.getString("charge_unit"));
                                    tuuh.setBagts(jso.getString("name"));
                                    // Card entries carry no values for these two fields, so they
                                    // are set to empty strings.
                                    tuuh.setHonog("");
                                    tuuh.setDun(jso.getString("price"));
                                    tuuh.setType(jso.getString("card_type"));
                                    tuuh.setNewBagts("");
                                    // A missing `sale_on` or any value other than 1 means no
                                    // bonus, and `sale_price` is only read when `sale_on` is 1.
                                    if (jso.has("sale_on")) {
                                        if (jso.getInt("sale_on") == 1) {
                                            tuuh.setBonus(true);
                                            tuuh.setNewUne(jso.getString("sale_price"));
                                        } else
                                            tuuh.setBonus(false);
                                    } else tuuh.setBonus(false);
                                    bonuses.add(tuuh);
                                    // The adapter is notified after each added item rather than
                                    // once at the end.
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A decrypt or parse failure offers a retry. Each retry calls
                                // `list` again, so it sends a new timestamp.
                                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            getNegj(pre + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(main.code(), list("CARD_LIST")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        // Network errors show the same retry button, which repeats the card-list
                        // request.
                        view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    getNegj(pre + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(main.code(), list("CARD_LIST")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }) {
        };
        // Requests go onto the application-wide Volley queue held by `Gmob`.
        Gmob.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * Fetches the bank list, shows it in a dialog, and on a pick stores the bank URL and opens
     * `Fbanks`. The request is encrypted with `gmob.getEnc()`, while the response is decrypted
     * with `main.code()`.
     */
    private void dialogBanks() {
        final List<ModelBank> banks = new ArrayList<>();
        String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String aid = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String rezpon = "{ \"request_id\": \"android_mobile_" + aid + "\",\n" +
                "    \"type\": \"BANK_LIST\", \"date\": \"" + time + "\" }";
        try {
            // If encryption throws, `rezpon` keeps the plain JSON text and that text is sent
            // instead.
            rezpon = encryption.Encrypt(gmob.getEnc(), rezpon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        main.mDialog.show();
        String dir = getString(R.string.pre) + "service.php/order/process.json?req=" + rezpon;
        StringRequest strRequest = new StringRequest(Request.Method.GET, dir,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        main.mDialog.dismiss();
                        // An empty or one-character reply only closes the progress dialog, with no
                        // message to the user.
                        if (response != null && response.length() > 1) {
                            try {
                                JSONArray js = new JSONArray(encryption.Decrypt(main.code(), response));
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject jso = js.getJSONObject(i);
                                    // The bank is marked active only when `status` is exactly
                                    // `"active"`. A non-numeric `order_id` makes `getInt` throw,
                                    // which ends in the error toast below.
                                    ModelBank bank = new ModelBank(jso.getString("title"), jso.getString("logo_image"),
                                            jso.getString("url"), (jso.getString("status")).equals("active"), jso.getInt("order_id"));
                                    banks.add(bank);
                                }
                                // The dialog is built only after every entry has parsed, so a
                                // partial bank list is never shown.
                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.d_banks);
                                ListView list = dialog.findViewById(R.id.list);
                                AdapBanks adapter = new AdapBanks(getContext(), banks);
                                list.setAdapter(adapter);
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        dialog.dismiss();
                                        // `"banks"` is set to `"1001"` and the chosen bank's URL
                                        // is saved before `Fbanks` opens.
                                        edit.putString("banks", "1001").commit();
                                        edit.putString("bUrl", banks.get(position).getUrl()).commit();
                                        setFragment(new Fbanks());
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Failures in decrypting, parsing or building the dialog are
                                // reported by toast only while the fragment is visible.
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        // Network errors close the progress dialog and show the same toast as
                        // parse failures.
                        if (error != null)
                            if (isVisible())
                                Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                }) {
        };
        Gmob.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * Returns true for a network that is still connecting as well as one already connected, and
     * false when there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }
}
