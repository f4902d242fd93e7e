/*
 * Shows the current user's order rows in a list. onCreateView sets up the list and adapter, fills
 * the list with five fixed rows, builds an encrypted ORDER_LIST request URL and hands it to
 * getHistory. getHistory sends a Volley GET and, on a usable reply, decrypts it into a JSON array
 * and rebuilds items with two rows per element, both given the same id. items is shared by the
 * adapter, the click listener and the response handler, and each change to it is followed by
 * notifyDataSetChanged. Each failure path dismisses the progress dialog and calls offerRetry,
 * which resends the URL kept in urlHelper.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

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
import mn.gmobile.mygmobile.adapters.AdapterTuuh;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelTuuh;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fuser_tulbur_tuuh extends Fragment {
    Gmob gmob;
    SPSecure pref;
    SPSecure.Editor edit;
    Encryption encryption;
    View view;
    Amain main;
    AdapterTuuh adapter;
    List<ModelTuuh> items;
    ListView list;
    /**
     * Holds the encrypted request URL built in onCreateView, so the retry button can resend the
     * same request without rebuilding it.
     */
    String urlHelper = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        main = (Amain) getActivity();
        gmob.setPage("tulbur_tuuh");
        list = (ListView) view.findViewById(R.id.list);
        items = new ArrayList<>();
        adapter = new AdapterTuuh(getActivity(), items);
        // The list shows these five rows until a reply is handled; ids 1 and 2 each group a header
        // row (p true) with its item rows.
        items.add(new ModelTuuh(1, true, "1032111", "10000"));
        items.add(new ModelTuuh(1, "99000001", "5000", "төлбөр: 5000"));
        items.add(new ModelTuuh(1, "99000002", "5000", "5000 нэгж"));
        items.add(new ModelTuuh(2, true, "423563465", "15000"));
        items.add(new ModelTuuh(2, "99000001", "15000", "15000"));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelTuuh item = items.get(position);
                // Only header rows flip their own selection; clicking an item row leaves that row
                // unchanged and only copies its current state to the rest of its group. Example:
                // clicking the unselected id 1 header selects it, and the loop then selects both
                // id 1 item rows.
                if (items.get(position).isP())
                    items.get(position).setSelected(!items.get(position).isSelected());
                // Rows sharing the same order id follow the clicked row's selection
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId() == items.get(position).getId()) {
                        if (i != position)
                            items.get(i).setSelected(items.get(position).isSelected());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The pattern separates the time parts with hyphens, not colons.
        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String androidId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            // request_id joins a fixed prefix with the device's ANDROID_ID, and date is the local
            // time formatted above; the whole string is encrypted with the key from gmob.getEnc()
            // and appended as the req query parameter.
            String request = "{ \"request_id\": \"android_mobile_" + androidId + "\",\n" +
                    "    \"type\": \"ORDER_LIST\", \"user_id\": \"" + gmob.getId() + "\", \"date\": \"" + currentDateTime + "\"\n" +
                    "    }";
            String request_enc = encryption.Encrypt(gmob.getEnc(), request);
            urlHelper = getString(R.string.pre) + "service.php/order/process.json?req=" + request_enc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHistory(urlHelper);
        return view;
    }

    private void getHistory(String url) {
        // Each attempt hides the retry button, and offerRetry shows it again only if this attempt
        // fails; mDialog stays up until one of the callbacks dismisses it.
        view.findViewById(R.id.refresh).setVisibility(View.GONE);
        main.mDialog.show();
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null response, or one of one character or fewer, closes the dialog and offers
                // a retry.
                if (response!=null && response.length() > 1) {
                    try {
                        // items is cleared before decrypting, so if decryption or parsing throws,
                        // the list is left empty and a retry is offered.
                        items.clear();

                        main.mDialog.dismiss();
                        // Each paid order gives a header row (order, total) and its item row.
                        JSONArray js = new JSONArray(encryption.Decrypt(gmob.getEnc(), response));
                        for (int i = 0; i < js.length(); i++) {
                            JSONObject o = js.getJSONObject(i);
                            // i + 1 gives each array element its own group id, starting at 1, and
                            // its header and item rows share that id. A two-element reply gives
                            // four rows with ids 1, 1, 2, 2, which the click listener groups.
                            items.add(new ModelTuuh(i + 1, true, o.getString("order_id"), o.getString("price")));
                            items.add(new ModelTuuh(i + 1, o.getString("acc_nbr"), o.getString("price"), o.getString("product_name")));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        offerRetry();
                    }
                } else {
                    main.mDialog.dismiss();
                    offerRetry();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main.mDialog.dismiss();
                offerRetry();
            }
        }) {
        };
        // Volley delivers the listener callbacks on the main thread, so they can touch views and
        // items directly.
        Gmob.getInstance().addToRequestQueue(req);
    }

    /**
     * Shows the retry button, which retries with urlHelper. It is wired again on every failure,
     * so only one click listener is active at a time.
     */
    private void offerRetry() {
        view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getHistory(urlHelper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
