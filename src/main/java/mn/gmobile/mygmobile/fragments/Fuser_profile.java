/*
 * Fills a subscriber profile screen with the customer name, payment type, balance, data and
 * voice/SMS allowances, all read from a remote service. After the view is inflated, init sends two
 * independent Volley GET requests: a PROFILE query through getInfoServiec and a MY_PROFILE query
 * through newService. Each request carries a JSON string encrypted into the URL. Each reply is
 * decrypted, parsed with org.json and written into widgets of the inflated view. check queues a
 * BALANCE query through getBalance and, for some package types, a DATA query through getData,
 * while aldaa wires retry buttons after failures. All requests share the host activity's progress
 * dialog, and the fields view, dataLimit and tries carry state from one callback to another.
 */
package mn.gmobile.mygmobile.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitHelper;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelString;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widget references are looked up once in init and reused by every network callback, so the
 * callbacks assume onCreateView has already run and that view still refers to the inflated layout.
 */
public class Fuser_profile extends Fragment {
    SPSecure pref;
    SPSecure.Editor edit;
    TextView txtUldegdel, txtHugatsaa, txtYaria, txtMsg, txtData, txtNumber, txtNuhtsul, txtType;
    TextView txtUldegdel1, txtHugatsaa1, txtYaria1, txtMsg1, txtData1;
    Encryption encryption;
    Amain main;
    /**
     * Set to true when a profile reply reports postpaid and to false for prepaid; checkTexts does
     * not read it and decides from gmob.isPostpaid() instead.
     */
    boolean post;
    Gmob gmob;
    /**
     * Retries left for newService after a network error. The field starts at 4 and is only ever
     * decremented, so the count is shared by the first load and every later swipe refresh on this
     * fragment instance.
     */
    int tries = 4;
    /**
     * dataLimit holds the data_limit text from a huuchin_togoldor reply with spaces and "MB"
     * removed, and getData reads it later; bagts holds the package label chosen in that same
     * branch.
     */
    String dataLimit = "", bagts = "";
    View view;
    TextView Unlimited,unlimited_name; LinearLayout unlimited; SwipeRefreshLayout swish, swish1; DecimalFormat formatter;

    /**
     * Builds the screen and starts loading. The cast of getActivity() to Amain means this fragment
     * works only inside that activity, since the title, progress dialog, key, date and device
     * helpers are all taken from it. view and formatter are assigned before init() because init
     * and the responses it triggers read both.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        // The application object supplies the subscriber number, the postpaid flag, a second
        // encryption key and the shared request queue.
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("3_2_1");
        main = (Amain) getActivity();
        main.txtTitle.setText("МИНИЙ БУЛАН");
        view = inflater.inflate(R.layout.f_user_minii_bulan, container, false);
        encryption = new Encryption();
        post = false;
        // Dismissed here so that a dialog left open by the previous screen does not stay over this
        // one; every request below shows it again.
        main.mDialog.dismiss();
        // Groups thousands for the monthly fee, e.g. 15000 becomes "15,000", with the grouping
        // character taken from the device locale.
        formatter = new DecimalFormat("#,###,###");
        init();
        return view;
    }

    /**
     * Looks up the widgets, attaches swipe-to-refresh handlers and starts the first load when a
     * network is available.
     */
    private void init() {
        Log.e("Fuser_profile","INIT");
        swish = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swish1 = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh1);
        txtUldegdel = view.findViewById(R.id.txtUldegdel);
        txtHugatsaa = view.findViewById(R.id.txtHugatsaa);
        txtYaria = view.findViewById(R.id.txtYaria);
        txtMsg = view.findViewById(R.id.txtMsg);
        txtData = view.findViewById(R.id.txtData);
        txtData = view.findViewById(R.id.txtData);
        unlimited=view.findViewById(R.id.unlimeted);
        Unlimited=view.findViewById(R.id.txtUnlimitedData);
        unlimited_name=view.findViewById(R.id.unlimited_name);
        txtUldegdel1 = view.findViewById(R.id.txtUldegdel1);
        txtHugatsaa1 = view.findViewById(R.id.txtHugatsaa1);
        txtYaria1 = view.findViewById(R.id.txtYaria1);
        txtMsg1 = view.findViewById(R.id.txtMsg1);
        txtData1 = view.findViewById(R.id.txtData1);
        txtNumber = view.findViewById(R.id.txtNumber);
        txtNuhtsul = view.findViewById(R.id.txtNuhtsul);
        txtType = view.findViewById(R.id.txtType);

        // Both refresh layouts only re-run newService, not the PROFILE query, so the name and
        // payment-type labels are not refreshed by a swipe.
        swish.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swish.setEnabled(false);
                newService();
                // newService only queues an asynchronous request, so the swipe spinner stops at
                // once; progress is shown by the activity dialog until the reply or error arrives.
                swish.setRefreshing(false);
                swish.setEnabled(true);
            }
        });
        swish1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swish1.setEnabled(false);
                newService();
                swish1.setRefreshing(false);
                swish1.setEnabled(true);
            }
        });
        // Offline, only a toast is shown and no request is queued, so the screen stays empty until
        // the user refreshes.
        if (isOnline()) {
            try {
                // The PROFILE request is encrypted with main.code(), whereas newService uses
                // gmob.getEnc(). If encryption throws here, the exception is caught and newService
                // still runs.
                getInfoServiec(getString(R.string.pre) + "service.php/modmdata/check/data.json?req=" +  encryption.Encrypt(main.code(), huselt(gmob.getNumber(), "PROFILE")));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs at the same time as the PROFILE request. Both show and dismiss the same dialog,
            // so whichever reply arrives first hides it while the other may still be pending.
            newService();

        } else {
            Toast.makeText(getActivity(), " Та интернет холболтоо шалгана уу", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when the system reports an active network that is connected or connecting.
     * getActiveNetworkInfo returns null with no network at all, which yields false.
     */
    public boolean isOnline() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the JSON request body as plain text. request_id is "android_mobile_" followed by the
     * device's ANDROID_ID, and the date comes from the activity's date() helper. The number and
     * type are inserted without escaping, so they must not contain quotes.
     */
    private String huselt(String number, String type) {
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        Date resultdate = new Date();
        String dt = date_format.format(resultdate);

        // Example: number "12345678" with type "BALANCE" yields {"request_id":
        // "android_mobile_<id>", "type": "BALANCE", "number": "12345678", "date":
        // "<main.date()>"}, with extra spaces inside the braces.
        return "{" +
                "  \"request_id\": \"android_mobile_" + Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) + "\"," +
                "  \"type\": \"" + type + "\"," +
                "  \"number\": \"" + number + "\"," +
                "  \"date\": \"" + main.date() + "\"" +
                "}";
    }


    /**
     * Requests profile data and fills the postpaid layout. Before it even decrypts its own reply,
     * it queues a USAGE_PARAM request through check, so check runs whether or not this reply
     * parses.
     */
    private void getInfo(final String url) {

        main.mDialog.show();
        StringRequest mRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The USAGE_PARAM request uses gmob.getEnc() as the key and
                            // main.imei() as request_id, unlike huselt, which uses main.code() and
                            // the ANDROID_ID.
                            String link = getString(R.string.pre) + "service.php/service/action.json?req=" + encryption.Encrypt(gmob.getEnc(), "" +
                                    "{ " +
                                    "\"request_id\": \"" + main.imei() + "\"," +
                                    " \"type\": \"USAGE_PARAM\"," +
                                    " \"number\": \"" + gmob.getNumber() + "\"," +
                                    " \"date\": \"" + main.date() + "\" }");
                            check(link);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Starting from an empty string means a failed decryption falls through to
                        // aldaa(1), just like an empty or null result.
                        String decrypt = "";
                        try {
                            decrypt = encryption.Decrypt(main.code(), response);
                            Log.d("profile", decrypt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is touched only while the activity is alive, because this
                        // callback can arrive after the user has left the screen.
                        if (!main.isFinishing() && main.mDialog != null)
                            main.mDialog.dismiss();
                        if (decrypt != null && decrypt.length() > 1) {
                            try {
                                JSONObject object = new JSONObject(decrypt);
                                ((TextView) view.findViewById(R.id.txtNumberTuguldur)).setText(object.getString("customer_name"));
                                post = true;
                                ((TextView) view.findViewById(R.id.txtNuhtsulTuguldur)).setText("Дараа төлбөрт");
                                ((TextView) view.findViewById(R.id.txtUldegdel)).setText("Төлбөрийн үлдэгдэл");
                                ((TextView) view.findViewById(R.id.txtTypeTuguldur)).setText(gmob.getNumber());
                                // Switches from the prepaid info block to the postpaid block, in
                                // the same way as newService and check do for postpaid replies.
                                view.findViewById(R.id.info).setVisibility(View.GONE);
                                view.findViewById(R.id.tuguldur).setVisibility(View.VISIBLE);
                                // Each priceplan_list entry becomes a pair of PricePlanName and
                                // ExpDate, in server order, which checkTexts then scans.
                                JSONArray jsonArray = object.getJSONArray("priceplan_list");
                                List<ModelString> hmm = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    hmm.add(new ModelString(obj.getString("PricePlanName"), obj.getString("ExpDate")));
                                }
                                checkTexts(hmm);
                                // Keeps only the first ten characters of the expiry text set by
                                // checkTexts. A text of four to nine characters makes substring
                                // throw, which the surrounding catch swallows, leaving the text
                                // unchanged.
                                if (txtHugatsaa1.getText().length() > 3) {
                                    String chih = txtHugatsaa1.getText().toString().substring(0, 10);
                                    txtHugatsaa1.setText(chih);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            // Code 1 only shows a toast, and only while the fragment is visible.
                            aldaa(1);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is dismissed before aldaa(1), which dismisses it again;
                        // calling dismiss twice has no further effect.
                        main.mDialog.dismiss();
                        aldaa(1);
                        if (isVisible())
                            Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                });
        Gmob.getInstance().addToRequestQueue(mRequest);
    }

    /**
     * Requests the BALANCE figure and writes its label and amount. The amount arrives as a string
     * of minor units, and the callback places a decimal point before the last two digits.
     */
    private void getBalance(final String url) {
        main.mDialog.show();
        StringRequest mRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        main.mDialog.dismiss();
                        String de = "";
                        try {
                            // Decrypted with main.code(), the key the BALANCE request was
                            // encrypted with in huselt.
                            de = encryption.Decrypt(main.code(), response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty or failed decryption calls aldaa(2), which makes the
                        // refreshUldegdel button repeat this request.
                        if (de != null && de.length() > 1) {
                            try {

                                JSONObject object = new JSONObject(de);
                                String bal = object.getString("balance");
                                if (bal != null && bal.length() > 0) {
                                    // Postpaid: a leading minus means overpayment and picks that
                                    // label; otherwise the outstanding-payment label is used. The
                                    // sign is stripped in both postpaid and prepaid cases, so the
                                    // amount is shown without it.
                                    if (gmob.isPostpaid()) {
                                        if (bal.charAt(0) == '-') {
                                            ((TextView) view.findViewById(R.id.tTulbur)).setText("Илүү төлөлт");
                                            bal = bal.substring(1);
                                        } else
                                            ((TextView) view.findViewById(R.id.tTulbur)).setText("Төлбөрийн үлдэгдэл");
                                    } else {
                                        ((TextView) view.findViewById(R.id.tTulbur)).setText("Дансны үлдэгдэл");
                                        // Prepaid accounts get the account-balance label whatever
                                        // the sign, so a negative prepaid balance is shown as
                                        // positive.
                                        if (bal.charAt(0) == '-') {
                                            bal = bal.substring(1);

                                        }

                                    }
                                    // the last two digits are the fractional part
                                    if (bal.length() == 1)
                                        bal = "0" + bal;
                                    if (bal.length() == 2) {
                                        // "05" becomes "0.05". A single character such as "5"
                                        // is padded to "05" first.
                                        bal = "0." + bal;
                                    } else if (bal.length() >= 3) {
                                        // Example: "12345" becomes "123" + "." + "45", giving
                                        // "123.45 MNT"; "100" becomes "1.00".
                                        bal = bal.substring(0, bal.length() - 2) + "." + bal.substring(bal.length() - 2, bal.length());

                                    }

                                    ((TextView) view.findViewById(R.id.tTulbur1)).setText(bal + " MNT");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            aldaa(2);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        aldaa(2);
                        if (isVisible())
                            Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                });
        Gmob.getInstance().addToRequestQueue(mRequest);
    }

    /**
     * Requests the DATA balance and writes it in GB. The DATA request is queued by check for
     * package type "Unknown", by the huuchin_togoldor data fallback and by the refreshData button
     * wired in aldaa(3).
     */
    private void getData(final String url) {
        main.mDialog.show();

        StringRequest mRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        main.mDialog.dismiss();
                        String de = "";

                        try {
                            de = encryption.Decrypt(main.code(), response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (de != null && de.length() > 1) {
                            try {
                                JSONObject object = new JSONObject(de);
                                // getInt throws JSONException when balance is missing or not a
                                // number, which the catch below handles by showing only dataLimit.
                                int tot = object.getInt("balance");
                                // The balance is divided by 1024 and labelled GB, so it is treated
                                // as megabytes: 2048 gives "2.00 GB". String.format uses the
                                // device locale, so the decimal separator may be a comma.
                                String gb = (String.format("%.2f", ((float) tot / 1024))) + " GB";
                                ((TextView) view.findViewById(R.id.tData)).setText(gb);
                                // When check has stored a limit, txtData1 shows the fresh value
                                // followed by it, for example "2.00 GB / 5000".
                                if (dataLimit.length() > 1) {
                                    String left = gb;
                                    txtData1.setText(left + " / " + dataLimit);
                                }
                            } catch (JSONException e) {
                                // On a parse failure, txtData1 falls back to the stored limit
                                // alone when there is one; a value of one character or less counts
                                // as none.
                                if (dataLimit.length() > 1)
                                    txtData1.setText(dataLimit);
                                e.printStackTrace();
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            // An empty or failed decryption gets the same fallback and then
                            // aldaa(3), which arms the refreshData button.
                            if (dataLimit.length() > 1)
                                txtData1.setText(dataLimit);
                            aldaa(3);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        // On a network error the limit fallback and the retry button are set up in
                        // the same way as for an empty reply.
                        if (dataLimit.length() > 1)
                            txtData1.setText(dataLimit);
                        aldaa(3);
                        if (isVisible())
                            Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                });
        Gmob.getInstance().addToRequestQueue(mRequest);
    }


    /**
     * Handles a failed request by code. Every code dismisses the dialog. Code 1 shows a toast
     * while the fragment is visible; codes 2 and 3 attach click handlers that repeat the BALANCE
     * or DATA request. Any other value only dismisses the dialog.
     */
    private void aldaa(int aldaa) {
        main.mDialog.dismiss();
        if (aldaa == 1) {
            if (isVisible())
                Toast.makeText(getActivity(), "Мэдээлэл авч чадсангүй, та дараа дахин оролдоно уу.", Toast.LENGTH_SHORT).show();
        }
        if (aldaa == 2) {
            // setOnClickListener replaces any earlier handler, so repeated failures leave just
            // one, and the handler stays attached after a later success.
            view.findViewById(R.id.refreshUldegdel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getBalance(getString(R.string.pre) + "service.php/modmdata/check/data.json?req=" + encryption.Encrypt(main.code(), huselt(gmob.getNumber(), "BALANCE")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The refreshData handler builds a fresh DATA request, so each tap carries the current
        // main.date().
        if (aldaa == 3) {
            view.findViewById(R.id.refreshData).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getData(getString(R.string.pre) + "service.php/modmdata/check/data.json?req=" + encryption.Encrypt(main.code(), huselt(gmob.getNumber(), "DATA")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sets prepaid plan labels from the price plan list; postpaid subscribers, as reported by
     * gmob.isPostpaid(), get no changes. Matching uses exact, case-sensitive names. If no entry
     * matches, including when the list is empty, the "70/70 багц" default set below stays.
     */
    private void checkTexts(List<ModelString> hmm) {
        if (!gmob.isPostpaid()) {
            // Written before the scan so that a list with no known plan still shows this default
            // label.
            txtYaria1.setText("70/70 багц");
            // the first known price plan in the list decides the labels
            for (int i = 0; i < hmm.size(); i++) {
                // Only some branches also copy the entry's ExpDate into txtHugatsaa1; the daily
                // plans and the unlimited data and SMS packages leave the expiry text unchanged.
                if (hmm.get(i).getA().equals("Prepaid 0/30 Price Plan One Time")) {
                    txtYaria1.setText("0/30 өдрийн багц");
                    return;
                } else if (hmm.get(i).getA().equals("Convergent Prepaid 0/30")) {
                    txtYaria1.setText("0/30 багц");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Prepaid Price Plan 0/50 Daily")) {
                    txtYaria1.setText("0/50 өдрийн багц");
                    return;
                } else if (hmm.get(i).getA().equals("Convergent Prepaid G10")) {
                    txtYaria1.setText("0/50 багц");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("G7 Price Plan")) {
                    txtYaria1.setText("G7 бонус багц");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Convergent Prepaid G20")) {
                    txtYaria1.setText("30/30 багц");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Convergent Prepaid G30")) {
                    txtYaria1.setText("50/50 багц");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Unlimited Data Package")) {
                    // This branch changes only the data label, so txtYaria1 keeps the "70/70 багц"
                    // default set above.
                    txtData1.setText("Хязгааргүй дата багц");
                    return;
                } else if (hmm.get(i).getA().equals("Unlimited SMS Package")) {
                    txtYaria1.setText("Хязгааргүй мессеж багц");
                    return;
                } else if (hmm.get(i).getA().equals("Valentine's Package")) {
                    txtYaria1.setText("Хосын багц");
                    txtMsg1.setText("Хосын багц");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Smart Package E")) {
                    txtYaria1.setText("Ухаалаг багц(15000)");
                    txtMsg1.setText("Ухаалаг багц(15000)");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Smart Package D")) {
                    txtYaria1.setText("Ухаалаг багц(10000)");
                    txtMsg1.setText("Ухаалаг багц(10000)");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Smart Package C")) {
                    txtYaria1.setText("Ухаалаг багц(5000)");
                    txtMsg1.setText("Ухаалаг багц(5000)");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Smart Package B")) {
                    txtYaria1.setText("Ухаалаг багц(2000)");
                    txtMsg1.setText("Ухаалаг багц(2000)");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                } else if (hmm.get(i).getA().equals("Smart Package A")) {
                    txtYaria1.setText("Ухаалаг багц(1000)");
                    txtMsg1.setText("Ухаалаг багц(1000)");
                    txtHugatsaa1.setText(hmm.get(i).getB());
                    return;
                }
            }
        }
    }


    /**
     * Handles the USAGE_PARAM reply and draws package details according to package_type. It first
     * queues a BALANCE request in every case where the reply parses. It then queues a DATA request
     * for "Unknown", or computes the figures itself for "shine_togoldor" and "huuchin_togoldor";
     * any other type adds nothing.
     */
    public void check(final String url) {
        main.mDialog.show();
        try {

            StringRequest mStrReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String res) {
                            // The dialog is dismissed on reply even though getBalance and possibly
                            // getData show it again right after.
                            main.mDialog.dismiss();
                            try {
                                // This reply is decrypted with gmob.getEnc(), the key the link was
                                // encrypted with in getInfo. Any exception in this callback,
                                // including a missing JSON key, is caught at the end and leaves
                                // the screen partly filled.
                                String decrypt = encryption.Decrypt(gmob.getEnc(), res);
                                JSONObject object = new JSONObject(decrypt);
                                Log.d("hahaha", decrypt.toString());
                                // Queued before the package type is checked, so the balance is
                                // fetched even for types this method does not otherwise handle.
                                getBalance(getString(R.string.pre) + "service.php/modmdata/check/data.json?req=" + encryption.Encrypt(main.code(), huselt(gmob.getNumber(), "BALANCE")));
                                if (object.getString("package_type").equals("Unknown")) {
                                    getData(getString(R.string.pre) + "service.php/modmdata/check/data.json?req=" + encryption.Encrypt(main.code(), huselt(gmob.getNumber(), "DATA")));
                                } else if (object.getString("package_type").equals("shine_togoldor")) {

                                    view.findViewById(R.id.info).setVisibility(View.GONE);
                                    view.findViewById(R.id.tuguldur).setVisibility(View.VISIBLE);

                                    // The total is the three monthly fees plus MainUsage plus a
                                    // tenth of MainUsage, using integer division. Example: fees
                                    // 5000, 3000 and 2000 with MainUsage 1234 give 10000 + 1234 +
                                    // 123 = 11357.
                                    int value = object.getInt("smsPackageMonthlyFee");
                                    value += object.getInt("voiceMonthlyFee");
                                    value += object.getInt("dataMonthlyFee");
                                    value += object.getInt("MainUsage");
                                    value += object.getInt("MainUsage") / 10;
                                    // The value is appended on a new line rather than replacing
                                    // the text, and the two labels appended to txtUldegdel below
                                    // line up with the two values appended to txtUldegdel1.
                                    txtUldegdel1.setText(txtUldegdel1.getText().toString() + "\n" + value + "₮");
                                    txtUldegdel.setText(txtUldegdel.getText().toString() + "\nОдоогийн хэрэглээ");
                                    txtUldegdel.setText(txtUldegdel.getText().toString() + "\nСуурь хураамж");

                                    value = object.getInt("smsPackageMonthlyFee");
                                    value += object.getInt("voiceMonthlyFee");
                                    value += object.getInt("dataMonthlyFee");

                                    txtUldegdel1.setText(txtUldegdel1.getText().toString() + "\n" + value + "₮");
                                    // Shows the voice package name. If that is empty, it shows the
                                    // data name with a prefix; if data is empty too, the SMS name;
                                    // if all three are empty, "-". Each later test overrides the
                                    // earlier text.
                                    TextView tbagts1 = ((TextView) view.findViewById(R.id.tBagts1));
                                    AutofitHelper.create(tbagts1);
                                    tbagts1.setText(object.getString("voicePackageName"));

                                    if (object.getString("voicePackageName").length() < 1)
                                        tbagts1.setText("Дата " + object.getString("dataPackageName"));
                                    if (object.getString("voicePackageName").length() < 1 && object.getString("dataPackageName").length() < 1)
                                        tbagts1.setText("Мсж " + object.getString("smsPackageName"));
                                    if (object.getString("voicePackageName").length() < 1 && object.getString("dataPackageName").length() < 1 && object.getString("smsPackageName").length() < 1)
                                        tbagts1.setText("-");


                                    // AccVoice is divided by 60 and subtracted from totalVoice, so
                                    // it is counted in seconds: totalVoice 200 with AccVoice 750
                                    // gives 200 - 12 = 188 minutes.
                                    int sul = object.getInt("totalVoice");
                                    sul -= object.getInt("AccVoice") / 60;
                                    value = object.getInt("dataMonthlyFee");
                                    value += object.getInt("smsPackageMonthlyFee");
                                    value += object.getInt("voiceMonthlyFee");
                                    ((TextView) view.findViewById(R.id.tHuraamj)).setText(value + " MNT");
                                    // A zero TotalLocalVoice shows the same remaining minutes for
                                    // both networks. Any other value marks in-network calls as
                                    // unlimited and other networks as 0 minutes.
                                    if (object.getInt("TotalLocalVoice") == 0) {
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText(sul + " минут");
                                        ((TextView) view.findViewById(R.id.tBusadSuljee)).setText(sul + " минут");
                                    } else {
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText("Хязгааргүй");
                                        ((TextView) view.findViewById(R.id.tBusadSuljee)).setText("0 минут");
                                    }
                                    txtMsg.setText("Сүлжээндээ\nБусад сүлжээнд");

                                    int ushig = object.getInt("TotalSMS");
                                    ushig -= object.getInt("AccSMS");
                                    // Local SMS left is TotalLocalSMS minus AccSMS, and it is
                                    // shown as 0 when the result is zero or negative.
                                    int bosgo = object.getInt("TotalLocalSMS");
                                    bosgo -= object.getInt("AccSMS");

                                    // The other-network SMS count stays 0 unless TotalSMS is
                                    // positive; it is then TotalSMS minus AccSMS, shown without
                                    // clamping.
                                    int gadaad = 0;
                                    if (object.getInt("TotalSMS") > 0) {
                                        gadaad = object.getInt("TotalSMS");
                                        gadaad -= object.getInt("AccSMS");
                                    }
                                    if (bosgo > 0) {
                                        ((TextView) view.findViewById(R.id.tSuljeeMsg)).setText(bosgo + " ширхэг");
                                    } else {
                                        ((TextView) view.findViewById(R.id.tSuljeeMsg)).setText("0 ширхэг");
                                    }
                                    ((TextView) view.findViewById(R.id.tBusadSuljeeMsg)).setText(gadaad + " ширхэг");


                                    //Data
                                    if (object.getInt("TotalData") == -1) {
                                        Log.d("dataaa", "limitless");
                                        ((TextView) view.findViewById(R.id.tData)).setText("Хязгааргүй");
                                    } else {

                                        // AccData is divided by 1024 twice and compared with
                                        // TotalData, so AccData is in bytes and TotalData in
                                        // megabytes. Usage of 1048576 or less counts as 0 MB.
                                        int used = 0;
                                        if (object.getInt("AccData") > 1048576) {
                                            used = object.getInt("AccData") / 1024 / 1024;

                                        }
                                        // Example: TotalData 5120 and AccData 1073741824 give used
                                        // 1024, remainder 4096 and "4.00 GB".
                                        float total = object.getInt("TotalData");
                                        float hlea = total - used;
                                        // A remainder of 1 to 9 MB shows "0.01< GB" instead of
                                        // rounding down to 0.00.
                                        if (hlea > 0) {
                                            if (hlea < 10) {
                                                ((TextView) view.findViewById(R.id.tData)).setText("0.01< GB");
                                            } else {
                                                ((TextView) view.findViewById(R.id.tData)).setText((String.format("%.2f", hlea / 1024)) + " GB");
                                            }
                                        } else {
                                            ((TextView) view.findViewById(R.id.tData)).setText("0.00 GB");
                                        }
                                    }

                                    ///Hereglee
                                    value = object.getInt("MainUsage");
                                    ((TextView) view.findViewById(R.id.tNemelt)).setText(value + " MNT");
                                    ((TextView) view.findViewById(R.id.tNOAT)).setText((value / 10) + " MNT");


                                } else if (object.getString("package_type").equals("huuchin_togoldor")) {
                                    // Reset on every huuchin_togoldor reply so that a package name
                                    // with no match shows an empty label, an empty fee and a
                                    // 0-minute allowance.
                                    bagts = "";
                                    // bag is the minute allowance tied to the package name, unlim
                                    // marks unlimited in-network calls, and neg will hold the
                                    // minutes used.
                                    int unlim = 0, bag = 0, neg = 0;
                                    String weight = "";

                                    // The names are distinct, so at most one of these independent
                                    // tests and the later else-if chain matches.
                                    if (object.getString("package_name").equals("10000 V+D+S")) {
                                        bagts = "10000 багц";
                                        weight = "10000MNT";
                                        bag = 150;

                                    }
                                    if (object.getString("package_name").equals("10000 - V")) {
                                        bagts = "10000 багц";
                                        weight = "10000MNT";
                                        bag = 200;

                                    }
                                    if (object.getString("package_name").equals("10000 - D+V")) {
                                        bagts = "10000 багц";
                                        weight = "10000MNT";
                                        bag = 100;

                                    }
                                    if (object.getString("package_name").equals("New 10000 - V")) {
                                        bagts = "10000 багц";
                                        weight = "10000MNT";
                                        bag = 200;

                                    }


                                    if (object.getString("package_name").equals("New 20000 V+D+S")) {
                                        bagts = "20000 багц";
                                        weight = "20000MNT";
                                        bag = 200;
                                        unlim = 1;

                                    }


                                    if (object.getString("package_name").equals("VIP - V")) {
                                        bagts = "10000 багц";
                                        weight = "10000MNT";
                                        bag = 1000;

                                    }

                                    // From here the tests form one else-if chain; the independent
                                    // ifs above run whatever this chain decides.
                                    if (object.getString("package_name").equals("VIP - V+D")) {
                                        bagts = "10000 багц";
                                        weight = "10000MNT";
                                        bag = 900;

                                    } else if (object.getString("package_name").equals("20000 V+D+S")) {//else 20000
                                        bagts = "20000 багц";
                                        weight = "20000MNT";
                                        bag = 200;
                                        unlim = 1;


                                    } else if (object.getString("package_name").equals("30000 V+D+S")) {//else 30000
                                        bagts = "30000 багц";
                                        weight = "30000MNT";
                                        bag = 500;
                                        unlim = 1;


                                    } else if (object.getString("package_name").equals("45000 V")) {//else 45000
                                        bagts = "VIP багц";
                                        weight = "45000MNT";
                                        bag = 1000;

                                    } else if (object.getString("package_name").equals("54000 V+D") || object.getString("package_name").equals("VIP V+D")) {//else 54000
                                        bagts = "VIP дата хязгааргүй багц";
                                        weight = "54000MNT";
                                        bag = 900;

                                    }

                                    ((TextView) view.findViewById(R.id.tBagts1)).setText(bagts);
                                    ((TextView) view.findViewById(R.id.tHuraamj)).setText(weight);
                                    ((TextView) view.findViewById(R.id.tHereglee)).setText(weight);

                                    // Whole minutes used, with seconds dropped: an AccVoice of
                                    // 3000 gives 50.
                                    neg = object.getInt("AccVoice") / 60;
                                    int ugchihsen = object.getInt("TotalSMS") - object.getInt("AccSMS");
                                    ((TextView) view.findViewById(R.id.tSuljeeMsg)).setText(ugchihsen + " ширхэг");
                                    ((TextView) view.findViewById(R.id.tBusadSuljeeMsg)).setText(ugchihsen + " ширхэг");
                                    // Example: bag 200 with 50 minutes used gives 150. For other
                                    // networks this value is shown whatever unlim says.
                                    int hleg = bag - neg;
                                    if (unlim != 0) {
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText("Хязгааргүй");
                                    } else
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText(hleg + " минут");
                                    // A local_voice_limit of two or more characters replaces the
                                    // in-network text, including "Хязгааргүй".
                                    if (object.getString("local_voice_limit").length() > 1) {
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText(object.getString("local_voice_limit"));
                                    }
                                    ((TextView) view.findViewById(R.id.tBusadSuljee)).setText(hleg + " минут");
                                    // MainUsage and its tenth (using integer division) are shown
                                    // without a space before MNT, unlike the shine_togoldor
                                    // branch.
                                    int value = object.getInt("MainUsage");
                                    ((TextView) view.findViewById(R.id.tNemelt)).setText(value + "MNT");
                                    ((TextView) view.findViewById(R.id.tNOAT)).setText((value / 10) + "MNT");

                                    // Example: "5000 MB" becomes "5000". getData later shows the
                                    // stored text after the fresh GB figure.
                                    dataLimit = object.getString("data_limit");
                                    dataLimit = dataLimit.replace(" ", "");
                                    dataLimit = dataLimit.replace("MB", "");

                                    // This uses the same scaling as the shine_togoldor branch:
                                    // AccData divided by 1024 twice, subtracted from TotalData,
                                    // then divided by 1024 for GB. A remainder from 1 to 9 shows
                                    // "0.01< GB", 0 or less "0.00 GB", and TotalData -1 unlimited.
                                    try {
                                        int used = object.getInt("AccData") / 1024;
                                        used /= 1024;
                                        int total = object.getInt("TotalData");
                                        int hlea = total - used;
                                        if (total == -1) {
                                            ((TextView) view.findViewById(R.id.tData)).setText("Хязгааргүй");
                                        } else if (hlea <= 0) {
                                            ((TextView) view.findViewById(R.id.tData)).setText("0.00 GB");
                                        } else if (hlea < 10) {
                                            ((TextView) view.findViewById(R.id.tData)).setText("0.01< GB");
                                        } else {
                                            ((TextView) view.findViewById(R.id.tData)).setText(String.format("%.2f", hlea / 1024f) + " GB");
                                        }
                                    } catch (Exception e) {
                                        // A missing or non-numeric AccData or TotalData lands here
                                        // and falls back to asking the server for the DATA
                                        // balance.
                                        e.printStackTrace();
                                        try {
                                            getData(getString(R.string.pre) + "service.php/modmdata/check/data.json?req=" + encryption.Encrypt(main.code(), huselt(gmob.getNumber(), "DATA")));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // A daily count of "0" shows just the all-network SMS limit;
                                    // any other count is shown as count/limit.
                                    String dailymsg = object.getString("AccDailySMS");
                                    if (dailymsg.equals("0")) {
                                        txtMsg1.setText(object.getString("all_network_sms_limit"));
                                    } else
                                        txtMsg1.setText(object.getString("AccDailySMS") + "/" + object.getString("all_network_sms_limit"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Shows the raw Volley error text while visible; no retry is attempted
                            // for this request.
                            main.mDialog.dismiss();
                            if (isVisible())
                                Toast.makeText(getActivity(), "Алдаа: " + error, Toast.LENGTH_LONG).show();
                        }
                    });
            Gmob.getInstance().addToRequestQueue(mStrReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the MY_PROFILE summary and fills either the postpaid or the prepaid layout. The
     * request is tagged "balance" in the shared queue so it can be cancelled by tag. Network
     * errors retry through the tries counter.
     */
    private void newService() {
        try {
            // The dialog is shown only while the activity is alive, because this method is also
            // called again from the error callback.
            if (!getActivity().isFinishing()) {
                main.mDialog.show();
            }

            Log.d("PREPAID", "NNNNNN");
            // Unlike huselt, this body has no request_id field.
            String msgData = "" +
                    "{\"type\": \"MY_PROFILE\", " +
                    "\"number\": \"" + gmob.getNumber() + "\", " +
                    "\"date\": \"" + main.date() + "\" " +
                    "}";
            StringRequest balanceRequest = new StringRequest(Request.Method.GET, getString(R.string.pre) + "service.php/service/action.json?req=" + encryption.Encrypt(gmob.getEnc(), msgData),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                main.mDialog.dismiss();
                                Log.i("yow2", response);
                                // A decryption or parse failure here jumps to the outer catch,
                                // which only dismisses the dialog.
                                JSONObject data = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                                Log.d("profilee", data.toString());
                                // item supplies the price plan name, money balance and expiry
                                // dates, and data2 supplies the data balance and unlimited package
                                // details. Both must be present or nothing is drawn.
                                JSONObject item = data.getJSONObject("default_price_plan");
                                JSONObject data2 = data.getJSONObject("data_balance");
                                double hugatsaa = 0;
                                // Any postpaid value other than "N" counts as postpaid.
                                if (!data.getString("postpaid").equals("N")) {

                                    view.findViewById(R.id.info).setVisibility(View.GONE);
                                    view.findViewById(R.id.tuguldur).setVisibility(View.VISIBLE);

                                    // The usage object holds remaining allowances, with -1 meaning
                                    // unlimited.
                                    JSONObject usage = data.getJSONObject("post_usage_json");
                                    try {
                                        // DataBalance is divided by 1024 twice to get GB, so it is
                                        // in kilobytes. Below 10 MB it shows "0.01< GB": 5000
                                        // gives 5000/1024 = 4. 5242880 gives "5.00 GB".
                                        if (usage.getInt("DataBalance") > 0) {
                                            if (((usage.getInt("DataBalance")) / 1024) < 10)
                                                ((TextView) view.findViewById(R.id.tData)).setText("0.01< GB");
                                            else
                                                ((TextView) view.findViewById(R.id.tData)).setText((String.format("%.2f", ((float) (usage.getInt("DataBalance")) / 1024 / 1024))) + " GB");
                                        } else ((TextView) view.findViewById(R.id.tData)).setText("0.00 GB");
                                        ((TextView) view.findViewById(R.id.txtDataHugatsaa1)).setText(data2.getString("exp_date"));


                                        // This must run after the positive/zero test, which
                                        // already set "0.00 GB" for -1; it overrides that with the
                                        // unlimited text.
                                        if (usage.getInt("DataBalance") == -1)
                                            ((TextView) view.findViewById(R.id.tData)).setText("Хязгааргүй");

                                    } catch (Exception e) {
                                        // Any failure in the data block, including a missing
                                        // exp_date, shows 0.00 GB and lets the voice and SMS lines
                                        // below still run.
                                        e.printStackTrace();
                                        ((TextView) view.findViewById(R.id.tData)).setText("0.00 GB");
                                    }


                                    // Voice values are seconds shown as whole minutes, e.g. 125
                                    // gives "2 минут"; 59 or fewer seconds show 0, and -1 shows
                                    // unlimited.
                                    if (usage.getInt("LocalVoice") == -1)
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText("Хязгааргүй");
                                    else if (usage.getInt("LocalVoice") > 59)
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText((usage.getInt("LocalVoice") / 60) + " минут");
                                    else
                                        ((TextView) view.findViewById(R.id.tSuljee)).setText("0 минут");

                                    // SMS values are shown as counts, with -1 meaning unlimited.
                                    if (usage.getInt("LocalSMS") == -1)
                                        ((TextView) view.findViewById(R.id.tSuljeeMsg)).setText("Хязгааргүй");
                                    else
                                        ((TextView) view.findViewById(R.id.tSuljeeMsg)).setText(usage.getInt("LocalSMS") + " мсж");

                                    if (usage.getInt("NationalVoice") == -1)
                                        ((TextView) view.findViewById(R.id.tBusadSuljee)).setText("Хязгааргүй");
                                    else if (usage.getInt("NationalVoice") > 59)
                                        ((TextView) view.findViewById(R.id.tBusadSuljee)).setText((usage.getInt("NationalVoice") / 60) + " минут");
                                    else
                                        ((TextView) view.findViewById(R.id.tBusadSuljee)).setText("0 минут");

                                    if (usage.getInt("NationalSMS") == -1)
                                        ((TextView) view.findViewById(R.id.tBusadSuljeeMsg)).setText("Хязгааргүй");
                                    else
                                        ((TextView) view.findViewById(R.id.tBusadSuljeeMsg)).setText(usage.getInt("NationalSMS") + " мсж");


                                    // The balance is in minor units. Anything strictly between
                                    // -100 and 100 is shown as 0, which is why any negative value
                                    // left afterwards is at most -1.
                                    double bal = 0;
                                    if (item.getInt("balance") > -100 && item.getInt("balance") < 100)
                                        bal = 0;
                                    else
                                        bal = item.getDouble("balance") * 0.01;
                                    // Example: -12345 becomes -123.45, gets the overpayment label
                                    // and is shown as 123.45₮ after the sign flip.
                                    if (bal <= -1) {
                                        ((TextView) view.findViewById(R.id.tTulbur)).setText("Илүү төлөлт");
                                        bal *= -1;
                                    } else ((TextView) view.findViewById(R.id.tTulbur)).setText("Төлбөрийн үлдэгдэл");

                                    ((TextView) view.findViewById(R.id.tTulbur1)).setText(String.format("%.2f", bal) + "₮");

                                    ((TextView) view.findViewById(R.id.tHuraamj)).setText(formatter.format(usage.getInt("MonthlyFee")) + "₮");
                                    // The current charge is the monthly fee plus ExtraCharge plus
                                    // a tenth of ExtraCharge: 15000 + 2000 + 200 = 17200.00₮.
                                    hugatsaa = usage.getDouble("MonthlyFee");
                                    hugatsaa += usage.getDouble("ExtraCharge");
                                    hugatsaa += usage.getDouble("ExtraCharge") * 0.1;
                                    ((TextView) view.findViewById(R.id.tHereglee)).setText(String.format("%.2f", hugatsaa) + "₮");
                                    ((TextView) view.findViewById(R.id.tNemelt)).setText(String.format("%.2f", usage.getDouble("ExtraCharge")) + "₮");
                                    ((TextView) view.findViewById(R.id.tNOAT)).setText(String.format("%.2f", usage.getDouble("ExtraCharge") * 0.1) + "₮");
                                    // Postpaid ends here, so the unlimited package row below is
                                    // updated only for prepaid replies.
                                    return;
                                } else {
                                    // Prepaid uses the swipe_refresh layout and hides
                                    // swipe_refresh1, along with the postpaid block.
                                    view.findViewById(R.id.swipe_refresh).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.swipe_refresh1).setVisibility(View.GONE);
                                    view.findViewById(R.id.info).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.tuguldur).setVisibility(View.GONE);

                                    view.findViewById(R.id.txtYariaHugatsaa).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.txtYariaHugatsaa1).setVisibility(View.VISIBLE);

                                    view.findViewById(R.id.msgmaa).setVisibility(View.GONE);

                                    view.findViewById(R.id.hugatsaa).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.dHugatsaa).setVisibility(View.VISIBLE);


                                    txtNuhtsul.setText("Урьдчилсан төлбөрт");
                                    view.findViewById(R.id.lastData).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.lastHugatsaa).setVisibility(View.VISIBLE);

                                    view.findViewById(R.id.layoutYariaHugatsaa).setVisibility(View.VISIBLE);
                                    txtYaria1.setText(item.getString("default_price_plan"));
                                    txtHugatsaa1.setText(item.getString("balance_exp_date"));


                                    // A package_exp_date longer than eleven characters keeps only
                                    // its first ten.
                                    if(item.getString("package_exp_date").length()>11) {
                                        ((TextView) view.findViewById(R.id.txtYariaHugatsaa1)).setText(item.getString("package_exp_date").substring(0,10));
                                    } else {
                                        ((TextView) view.findViewById(R.id.txtYariaHugatsaa1)).setText(item.getString("package_exp_date"));

                                    }


                                    // Numbers starting with "78" hide every data row and label. A
                                    // number shorter than two characters makes substring throw,
                                    // which the outer catch handles by dismissing the dialog.
                                    if (gmob.getNumber().substring(0, 2).equals("78")) {
                                        view.findViewById(R.id.dHugatsaa).setVisibility(View.GONE);
                                        view.findViewById(R.id.lastData).setVisibility(View.GONE);
                                        txtData.setVisibility(View.GONE);
                                        txtData1.setVisibility(View.GONE);
                                        view.findViewById(R.id.txtDataHugatsaa).setVisibility(View.GONE);
                                        view.findViewById(R.id.txtDataHugatsaa1).setVisibility(View.GONE);
                                        view.findViewById(R.id.databagts).setVisibility(View.GONE);
                                    } else {

                                        view.findViewById(R.id.txtDataHugatsaa).setVisibility(View.VISIBLE);
                                        view.findViewById(R.id.txtDataHugatsaa1).setVisibility(View.VISIBLE);

                                    }

                                    if (!item.getString("default_price_plan").equals("70/70") && item.getString("package_exp_date").length() > 1) {

                                        txtHugatsaa1.setText(item.getString("balance_exp_date"));

                                    }


                                    // data2's balance is divided by 1024 once, so it is in
                                    // megabytes here, unlike the postpaid DataBalance: 3072 gives
                                    // "3.00 GB", and 1 to 9 shows "0.01< GB".
                                    if (data2.getInt("balance") > 0) {
                                        if (data2.getInt("balance") < 10)
                                            txtData1.setText("0.01< GB");
                                        else
                                            txtData1.setText((String.format("%.2f", ((float) (data2.getInt("balance")) / 1024))) + " GB");
                                    } else
                                        txtData1.setText("0.00 GB");

                                    // An empty exp_date clears the text; any other value is shown
                                    // after " / ".
                                    if (data2.getString("exp_date").equals("") && data2.getString("exp_date") != null) {
                                        ((TextView) view.findViewById(R.id.txtDataHugatsaa1)).setText("");

                                    } else {
                                        ((TextView) view.findViewById(R.id.txtDataHugatsaa1)).setText(" / " + data2.getString("exp_date"));

                                    }

                                    // The same ±100 dead zone as postpaid, but the sign is flipped
                                    // without any label change: -5000 shows 50.00₮ and 5000 shows
                                    // -50.00₮.
                                    if (item.getInt("balance") < 100 && item.getInt("balance") > -100) {
                                        txtUldegdel1.setText("0₮");

                                    } else {
                                        try {
                                            // If the balance cannot be read as an int here, the
                                            // method returns early and skips the unlimited package
                                            // row below.
                                            double bill = item.getInt("balance");
                                            bill = bill * 0.01;
                                            bill = bill * -1;
                                            txtUldegdel1.setText(String.format("%.2f", bill) + "₮");

                                        } catch (Exception e) {
                                            main.mDialog.dismiss();
                                            e.printStackTrace();
                                            return;
                                        }
                                    }
                                }

                                // Reached only for prepaid, since the postpaid branch returns
                                // above.
                                try {


                                    txtYaria1.setText(txtYaria1.getText());
                                    txtData.setText(txtData.getText());


                                    // Android's org.json getString turns a JSON null into the text
                                    // "null", so both that text and an empty name hide the
                                    // unlimited package row.
                                    if (data2.getString("price_plan_name").equals("null") ||
                                            data2.getString("price_plan_name").equals("")) {
                                        unlimited.setVisibility(View.GONE);
                                        Log.i("asd", "gonegone");
                                    } else {
                                        Log.i("asd", "visvis");
                                        unlimited_name.setText(data2.getString("price_plan_name"));
                                        unlimited.setVisibility(View.VISIBLE);
                                        Unlimited.setText( data2.getString("unlimited_data_exp_date"));
                                    }



                                } catch (Exception e) {
                                    main.mDialog.dismiss();
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                main.mDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            main.mDialog.dismiss();
                            // After a network error the request is sent again while tries is above
                            // zero, giving up to four retries over the fragment's whole life. When
                            // they run out, a toast is shown and any pending "balance" request is
                            // cancelled.
                            if (tries > 0) {
                                tries--;
                                newService();
                            } else {
                                try {
                                    Toast.makeText(getActivity(), "Алдаа: " + error.toString(), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Cancels by the tag used when this request was added, dropping
                                // any queued duplicate.
                                Gmob.getInstance().cancelPendingRequests("balance");
                            }
                        }
                    });
            Gmob.getInstance().addToRequestQueue(balanceRequest, "balance");
        } catch (Exception e) {
            // Reached when building the request fails, e.g. when encryption throws. A toast is
            // shown only while the fragment is attached.
            if (getActivity() != null)
                Toast.makeText(getContext(), "Алдаа гарлаа. Дараа оролдоно уу.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Requests the PROFILE record and fills the name, payment-type labels and number, then passes
     * the price plans to checkTexts. This is the first request sent from init.
     */
    private void getInfoServiec(final String url) {
        main.mDialog.show();
        StringRequest mRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Starting from an empty string means a failed decryption calls aldaa(1)
                        // instead of parsing.
                        String decrypt = "";

                        try {
                            decrypt = encryption.Decrypt(main.code(), response);
                            Log.d("user_pro", decrypt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dialog is dismissed only on this path or through aldaa(1). A parse
                        // error after that point leaves whatever was already written.
                        if(decrypt != null && decrypt.length() > 1) {
                            try {
                                main.mDialog.dismiss();
                                JSONObject object = new JSONObject(decrypt);
                                txtNumber.setText(object.getString("customer_name"));

                                // Only "Y" counts as postpaid here, while newService treats
                                // anything but "N" as postpaid.
                                if (object.getString("postpaid").equals("Y")) {
                                    post = true;
                                    txtNuhtsul.setText("Дараа төлбөрт");
                                    txtUldegdel.setText("Төлбөрийн үлдэгдэл");
                                    String chih = "";
                                    // A number longer than eight characters drops its first three,
                                    // so an eleven-character value leaves eight. Shorter numbers
                                    // leave chih empty, so the number field in the postpaid block
                                    // is cleared.
                                    if (object.getString("number").length() > 8)
                                        chih = object.getString("number").substring(3);

                                    ((TextView) view.findViewById(R.id.txtNumberTuguldur)).setText(object.getString("customer_name"));

                                    // One specific eight-character number replaces the customer
                                    // name with a fixed label.
                                    if (chih.equals("90000000")) {
                                        ((TextView) view.findViewById(R.id.txtNumberTuguldur)).setText("Blue Fox");
                                    }
                                    ((TextView) view.findViewById(R.id.txtNuhtsulTuguldur)).setText("Дараа төлбөрт");
                                    ((TextView) view.findViewById(R.id.txtTypeTuguldur)).setText(chih);
                                } else {
                                    post = false;
                                    txtNuhtsul.setText("Урьдчилсан төлбөрт");
                                    txtUldegdel.setText("Дансны үлдэгдэл");
                                }
                                // The number shown comes from the application object, not from
                                // this reply.
                                txtType.setText(gmob.getNumber());


                                // Each priceplan_list entry becomes a pair of PricePlanName and
                                // ExpDate, in server order; a missing list or field stops parsing
                                // before checkTexts runs.
                                JSONArray jsonArray = object.getJSONArray("priceplan_list");
                                List<ModelString> hmm = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    hmm.add(new ModelString(obj.getString("PricePlanName"), obj.getString("ExpDate")));
                                }
                                // checkTexts decides prepaid or postpaid from gmob.isPostpaid(),
                                // not from the postpaid value just read.
                                checkTexts(hmm);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            aldaa(1);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the other error handlers, this one does not call aldaa, so no
                        // retry button is wired; it only shows the error message while the
                        // fragment is visible.
                        main.mDialog.dismiss();
                        if (isVisible() && error!=null)
                            Toast.makeText(getActivity(), "Алдаа: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        Gmob.getInstance().addToRequestQueue(mRequest);
    }

}
