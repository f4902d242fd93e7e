/*
 * Shows one of two lists chosen by the page value stored on gmob: a service menu, or a list of
 * data packages that can be bought from the account balance. Picking the menu's only entry,
 * offered to prepaid users, sets the page to "3_2_3_data" and replaces this fragment with a new
 * instance, which then loads the packages. The package list is fetched with a request encrypted
 * under main.code() and parsed into ModelTulbur rows in datas; a failed load goes to offerRetry.
 * Tapping a row opens a confirmation dialog, and confirming sends a purchase request encrypted
 * under gmob.getEnc(), whose reply picks the success or insufficient-balance dialog. The shared
 * progress dialog main.mDialog is shown during each request.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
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
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.adapters.AdapterTulbur;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelTulbur;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fuser_tohirgoo_undsen extends Fragment {
    View view;
    Gmob gmob;
    Amain main;
    Encryption encryption;
    SPSecure pref = null;
    SPSecure.Editor edit = null;
    ListView list;
    /**
     * Menu labels for the service list; their order fixes the positions handled in onItemClick.
     */
    List<String> entries;
    /**
     * Package rows shown by adapterTulbur; dialogmaa and the purchase reply read them by list
     * position, so a position is only valid for the rows loaded at that time.
     */
    List<ModelTulbur> datas;
    AdapterList adapter;
    AdapterTulbur adapterTulbur;
    LinearLayout nemelt, nuutsug, olonuls, undsen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();

        gmob = (Gmob) getActivity().getApplicationContext();
        main = (Amain) getActivity();
        main.txtTitle.setText("ДАТА БАГЦ АВАХ");

        view = inflater.inflate(R.layout.f_list, container, false);

        encryption = new Encryption();
        init();
        return view;
    }

    private void init() {
        list = view.findViewById(R.id.list);
        // Only these two page values fill the list and set their own title; for any other value
        // the list gets no adapter and the title set in onCreateView stays.
        switch (gmob.getPage()) {
            case "3_2_3_1":
                main.txtTitle.setText("ҮНДСЭН ҮЙЛЧИЛГЭЭ");
                undsen();
                break;
            case "3_2_3_data":
                main.txtTitle.setText("ДАТА БАГЦ АВАХ");
                data();
                break;
            default:
                break;
        }
    }

    private void undsen() {
        entries = new ArrayList<>();
        // Postpaid users get an empty menu, so nothing can be clicked.
        if (!gmob.isPostpaid()) {
            entries.add("Нэгжээр дата авах");
        }
        adapter = new AdapterList(getActivity(), entries);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Re-checks the account type, and only position 0, the one prepaid entry, has an
                // action.
                if (!gmob.isPostpaid()) {
                    switch (i) {
                        case 0:
                            // The page must be set before the replace: the new instance reads it
                            // in init and takes the "3_2_3_data" branch to load packages.
                            gmob.setPage("3_2_3_data");
                            setFragment(new Fuser_tohirgoo_undsen());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void setFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Swaps whatever is in the R.id.main container for the given fragment; a null fragment
            // leaves the screen unchanged.
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();
        }
    }

    private void data() {
        datas = new ArrayList<>();
        // The adapter starts over an empty list that getDatas fills in place, so datas and
        // adapterTulbur must keep referring to the same list object.
        adapterTulbur = new AdapterTulbur(getActivity(), datas, 1);
        list.setAdapter(adapterTulbur);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Id 1 asks the user to confirm buying the tapped package.
                dialogmaa(1, i, "");
            }
        });
        try {
            // An encryption failure is only logged, so no request is sent and neither the progress
            // dialog nor the retry button appears.
            String enc = encryption.Encrypt(main.code(), list("DATA_PACKAGE_LIST"));
            getDatas(getString(R.string.pre) + "service.php/modmdata/package/data.json?req=" + enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String list(String n) {
        // Builds the request body from the device's Android ID, the request type n and the current
        // local time; the values are concatenated into the JSON text without escaping.
        String date001 = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String andoridId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String body = "";
        try {
            body = "{" +
                    "  \"request_id\": \"android_mobile_" + andoridId + "\"," +
                    "  \"type\": \"" + n + "\"," +
                    " \"date\": \"" + date001 + "\"" +
                    "}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    private void getDatas(final String url) {
        main.mDialog.show();
        // The refresh button is hidden while a load runs, and only offerRetry shows it again.
        view.findViewById(R.id.refresh).setVisibility(View.GONE);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A null reply or one of a single character counts as a failure and goes to the
                // retry path.
                if (s != null && s.length() > 1) {
                    main.mDialog.dismiss();
                    view.findViewById(R.id.refresh).setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    try {
                        // Clearing first makes a retry replace the rows instead of appending to
                        // those from an earlier attempt.
                        datas.clear();
                        JSONArray jsonArray = new JSONArray(encryption.Decrypt(main.code(), s));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // card_type fills both the second and the sixth fields and the third
                            // and fourth stay empty; dialogmaa reads the rows through getNegj and
                            // getDun.
                            datas.add(new ModelTulbur(
                                    jsonObject.getString("product_id"),
                                    jsonObject.getString("card_type"),
                                    "",
                                    "",
                                    jsonObject.getString("price"),
                                    jsonObject.getString("card_type")
                            ));
                            // The adapter is refreshed after each row, so if a later element fails
                            // to parse, the rows already added stay visible while the retry button
                            // also appears.
                            adapterTulbur.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // A decryption or parse failure offers the retry.
                        offerRetry();
                        e.printStackTrace();
                    }
                } else {
                    offerRetry();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                offerRetry();
            }
        }) {
        };
        Gmob.getInstance().addToRequestQueue(request);
    }

    /**
     * Closes the loading dialog, shows the refresh button and asks the user to try again. The
     * retry rebuilds the request, so it carries a new timestamp.
     */
    private void offerRetry() {
        main.mDialog.dismiss();
        view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
        // Each call sets a fresh listener on the same button, replacing the previous one, so
        // repeated failures never stack retries.
        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String enc = encryption.Encrypt(main.code(), list("DATA_PACKAGE_LIST"));
                    getDatas(getString(R.string.pre) + "service.php/modmdata/package/data.json?req=" + enc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (isVisible())
            Toast.makeText(getActivity(), "Дахин оролдоно уу", Toast.LENGTH_LONG).show();
    }

    /**
     * id picks the dialog content: 1 confirms a purchase of row pos, 2 reports success with s as
     * the new data balance, 3 reports too little balance; any other id shows the layout with no
     * text or handlers set here. pos indexes datas and must still be in range.
     */
    private void dialogmaa(final int id, final int pos, String s) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_notification);
        TextView txt = dialog.findViewById(R.id.txt);
        Button no = dialog.findViewById(R.id.btnCancel);
        Button yes = dialog.findViewById(R.id.btnOK);

        if (id == 1) {
            no.setText("Цуцлах");
            yes.setText("OK");
            txt.setText("Та " + datas.get(pos).getNegj() + " дата багцаар цэнэглэх бол OK дарна уу.\nҮнэ " + datas.get(pos).getDun() + " нэгж");
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The confirmation closes before the purchase starts, passing the row's
                    // getNegj value as the product sent to the server.
                    negjData(datas.get(pos).getNegj(), pos);
                }
            });
        } else if (id == 2) {
            no.setVisibility(View.GONE);
            yes.setText("OK");
            dialog.findViewById(R.id.sep).setVisibility(View.GONE);
            txt.setText("Таны данс " + datas.get(pos).getNegj() + " дата багцаар амжилттай цэнэглэгдэж " + s + " дататай боллоо.");
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // After a successful purchase the OK button leaves the screen through the
                    // activity's back handling.
                    getActivity().onBackPressed();
                }
            });
        } else if (id == 3) {
            no.setVisibility(View.GONE);
            yes.setText("OK");
            // The failure message is drawn in red; the other two cases keep the layout's text
            // color.
            txt.setTextColor(Color.parseColor("#EF4836"));
            dialog.findViewById(R.id.sep).setVisibility(View.GONE);
            txt.setText("Сонгосон дата багцаар цэнэглэлт хийхэд таны дансан дахь нэгж хүрэлцэхгүй байна.");
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Sends the purchase for product_id; unlike the list request, the body is encrypted and the
     * reply decrypted with gmob.getEnc(). The newlines inside the body are whitespace between JSON
     * tokens.
     */
    private void negjData(String product_id, final int pos) {
        String date001 = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String andoridId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        final String body;

        main.mDialog.show();

        body = "{" +
                " \"request_id\": \"android_mobile_" + andoridId + "\"," +

                " \"type\":\n\"ADD_DATA_FROM_BALANCE\"," +
                " \"number\":\"" + gmob.getNumber() + "\"," +
                " \"value\":\"" + product_id + "\"," +
                " \"date\":\n\"" + date001 + "\"" +
                " }";

        try {
            StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.pre) + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(gmob.getEnc(), body), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    main.mDialog.setOnDismissListener(null);
                    main.mDialog.dismiss();
                    // An empty or one-character reply closes the progress dialog with no message.
                    if (s != null && s.length() > 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(encryption.Decrypt(gmob.getEnc(), s));
                            // Only the exact status "successful" shows the success dialog with the
                            // returned data_balance; any other status shows the
                            // insufficient-balance dialog, and a missing key or decryption failure
                            // shows a retry toast.
                            if (jsonObject.getString("status").equals("successful")) {
                                dialogmaa(2, pos, jsonObject.getString("data_balance"));
                            } else {
                                dialogmaa(3, pos, "");
                            }
                        } catch (Exception e) {
                            if (isVisible())
                                Toast.makeText(getActivity(), "Дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure also clears the cancel-on-dismiss listener first, then
                    // closes the dialog without any message.
                    main.mDialog.setOnDismissListener(null);
                    main.mDialog.dismiss();
                }
            });
            Gmob.getInstance().addToRequestQueue(request);
            // Dismissing the shared progress dialog cancels every request in the app-wide queue,
            // not only this one. The reply clears the listener before it dismisses the dialog.
            main.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Gmob.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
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
}
