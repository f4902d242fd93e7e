/*
 * Shows a two-row list of add-on services with on/off state, and lets the user switch either one
 * through a confirm dialog and an encrypted server request. The state of each service is held
 * three ways that the code keeps in step: the boolean fields, the row model's active flag, and an
 * int (1 on, 0 off) cached in SPSecure under "callkeeper" or "crbt". On view creation the cached
 * values fill the rows at once, then a check request per service asks the server and overwrites
 * all three. A tap opens the dialog, and OK sends the opposite of the current flag; only a
 * "success" reply changes state.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterTohirgooNemelt;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelNemeltUilchilgee;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONObject;

public class Fuser_tohirgoo_nemelt extends Fmodel {

    View v;
    ListView list;
    /**
     * Row order is fixed: index 0 is the callkeeper row and index 1 the crbt row. The click
     * switch, the dialog and both callbacks index into the list by these positions.
     */
    List<ModelNemeltUilchilgee> items;
    AdapterTohirgooNemelt adapter;
    SPSecure pref;
    SPSecure.Editor edit;
    /**
     * Last known server state of each service. The dialog reads these to pick its text and the
     * action it sends.
     */
    boolean callkeeperOn = false;
    boolean crbtOn = false;
    Gmob gmob;
    Encryption encryption;
    Amain main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        main = (Amain)getActivity();
        main.txtTitle.setText("НЭМЭЛТ ҮЙЛЧИЛГЭЭ");
        gmob.setPage("nemelt");
        v = inflater.inflate(R.layout.f_list, container, false);
        encryption = new Encryption();
        // Restores the number from the cache when the app-wide value is empty, so that later
        // requests carry it.
        if (gmob.getNumber().equals(""))
            gmob.setNumber(pref.getString("number", ""));
        init();
        return v;
    }

    private void init() {
        list = (ListView) v.findViewById(R.id.list);

        items = new ArrayList<>();
        // Rows are built from the flag fields. On a first creation those are still false, and the
        // cached or server values are applied after this.
        items.add(new ModelNemeltUilchilgee(1, "Дуудлага хадгалах", "Таны утас холбогдох боломжгүй үед ирсэн дуудлага бүрийг бүртгэх үйлчилгээ юм.", false, callkeeperOn));
        items.add(new ModelNemeltUilchilgee(2, "ЖИТОНЕ", "Тан руу залгаж буй хүнд дохионы оронд дуу, шүлэг, мэндчилгээ эгшиглэх үйлчилгээ юм.", true, crbtOn));
        adapter = new AdapterTohirgooNemelt(getActivity(), items);
        list.setAdapter(adapter);
        if (isOnline()) {
            // The default 3 works as a "not cached" marker, since only 0 or 1 is ever stored. When
            // the key is absent the row keeps its built value. Otherwise any stored value other
            // than 0 counts as on.
            if (pref.getInt("callkeeper", 3) != 3)
                if (pref.getInt("callkeeper", 0) == 0) {
                    callkeeperOn = false;
                    items.get(0).setActive(false);
                    adapter.notifyDataSetInvalidated();
                    Log.d("crbtcheck", gmob.getNumber());
                } else {
                    callkeeperOn = true;
                    items.get(0).setActive(true);
                    adapter.notifyDataSetInvalidated();
                    Log.d("crbtcheck", gmob.getNumber());
                }
            // The server check runs whether or not a cached value exists. The cached value only
            // gives an immediate state until the response arrives.
            check("CALLKEEPER_CHECK", 1);
            // Same cache-then-check sequence as above, for the second row.
            if (pref.getInt("crbt", 3) != 3)
                if (pref.getInt("crbt", 0) == 0) {
                    crbtOn = false;
                    items.get(1).setActive(false);
                    adapter.notifyDataSetInvalidated();
                    Log.d("crbtcheck", gmob.getNumber());
                } else {
                    crbtOn = true;
                    items.get(1).setActive(true);
                    adapter.notifyDataSetInvalidated();
                    Log.d("crbtcheck", gmob.getNumber());
                }
            check("CRBT_CHECK", 2);
            // The click listener is set only when online. When offline the toast shows and tapping
            // a row does nothing.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions beyond 1 fall through with no action.
                    switch (i) {
                        case 0:
                            dialogmaa(0);
                            break;
                        case 1:
                            dialogmaa(1);
                            break;
                    }
                }
            });
        } else
            Toast.makeText(getActivity(), "Та интернет холболтоо шалгана уу", Toast.LENGTH_SHORT).show();
    }

    /**
     * Option 0 means callkeeper, and any other value means crbt. The text is chosen from the flag
     * when the dialog is built, but OK reads the flag again when clicked. A check response
     * arriving in between can therefore change the action that is sent.
     */
    private void dialogmaa(final int option) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_notification);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        if (option == 0) {
            if (callkeeperOn)
                txt.setText("Та дуудлага хадгалах үйлчилгээг цуцлах гэж байна?");
            else
                txt.setText("Та дуудлага хадгалах үйлчилгээг идэвхжүүлэх гэж байна. Идэвхжүүлэхэд 1.500 төгрөг болно.");
        } else {
            if (crbtOn)
                txt.setText("Та житоне үйлчилгээг цуцлах гэж байна?");
            else
                txt.setText("Та житоне үйлчилгээг идэвхжүүлэх гэж байна. Идэвхжүүлэхэд 80 төгрөг болно.");
        }
        Button cancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button ok = (Button) dialog.findViewById(R.id.btnOK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state, for example callkeeperOn true leads to
                // "CALLKEEPER_OFF". Nothing changes locally here; the state updates only in
                // request's success path.
                if (option == 0) {
                    if (callkeeperOn) {
                        request("CALLKEEPER_OFF");
                    } else {
                        request("CALLKEEPER_ON");
                    }
                } else {
                    if (crbtOn) {
                        request("CRBT_OFF");
                    } else {
                        request("CRBT_ON");
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, and that case is treated as
        // offline.
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Asks the server whether a service is active. Here which is 1 for callkeeper and any other
     * value for crbt. The progress dialog on main is shown here and dismissed in both callbacks.
     */
    private void check(String type, final int which) {
        String jsn = "", path = "";
        main.mDialog.show();
        // The encrypted JSON is appended as the req query parameter of a GET request to this path.
        path = getString(R.string.pre) + "service.php/service/action.json?req=";
        try {
            // A number shorter than 4 characters is reloaded from the cache before it goes into
            // the payload.
            if (gmob.getNumber().length() < 4)
                gmob.setNumber(pref.getString("number", ""));
            Log.d("crbtcheck", "{ \"request_id\": \"" + imei() + "\", \"type\": \"" + type
                    + "\", \"number\": \"" + gmob.getNumber() + "\", \"date\": \"" + date() + "\" }");
            // The payload holds request_id, type, number and date, and is encrypted with the app's
            // key. If encryption throws, jsn stays empty and the request is still sent with an
            // empty req.
            jsn = encryption.Encrypt(gmob.getEnc(), "{ \"request_id\": \"" + imei() + "\", \"type\": \"" + type
                    + "\", \"number\": \"" + gmob.getNumber() + "\", \"date\": \"" + date() + "\" }");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, path + jsn,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        main.mDialog.dismiss();
                        try {
                            // The response body is itself encrypted with the same key. A decrypt
                            // or parse failure, or a missing have_service key, is caught and
                            // leaves the state unchanged.
                            JSONObject obj = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                            Log.d("crbtcheck", obj.toString());
                            // Only a have_service value of 1 means on, and every other value means
                            // off. Each branch updates the flag, the row and the cache together so
                            // that they stay consistent.
                            if (obj.getInt("have_service") == 1) {
                                if (which == 1) {
                                    callkeeperOn = true;
                                    items.get(0).setActive(true);
                                    adapter.notifyDataSetInvalidated();
                                    edit.putInt("callkeeper", 1).commit();
                                } else {
                                    crbtOn = true;
                                    items.get(1).setActive(true);
                                    adapter.notifyDataSetInvalidated();
                                    edit.putInt("crbt", 1).commit();
                                }
                            } else {
                                if (which == 1) {
                                    callkeeperOn = false;
                                    items.get(0).setActive(false);
                                    edit.putInt("callkeeper", 0).commit();
                                    adapter.notifyDataSetInvalidated();
                                } else {
                                    crbtOn = false;
                                    items.get(1).setActive(false);
                                    edit.putInt("crbt", 0).commit();
                                    adapter.notifyDataSetInvalidated();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the progress dialog is closed, and the cached or built
                // state stays as it was.
                main.mDialog.dismiss();
            }
        });

        // Volley delivers both callbacks on the main thread, so they can touch the adapter and
        // views directly.
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends one of the four ON/OFF actions chosen in dialogmaa. The payload is built the same way
     * as in check, but without reloading a short number.
     */
    private void request(final String type) {
        String jsn = "", path = "";
        main.mDialog.show();
        path = getString(R.string.pre) + "service.php/service/action.json?req=";
        try {
            Log.d("crbtcheck", "{ \"request_id\": \"" + imei() + "\", \"type\": \"" + type
                    + "\", \"number\": \"" + gmob.getNumber() + "\", \"date\": \"" + date() + "\" }");
            jsn = encryption.Encrypt(gmob.getEnc(), "{ \"request_id\": \"" + imei() + "\", \"type\": \"" + type
                    + "\", \"number\": \"" + gmob.getNumber() + "\", \"date\": \"" + date() + "\" }");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, path + jsn,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            main.mDialog.dismiss();
                            JSONObject obj = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                            // Any status other than "success" leaves all state unchanged and only
                            // shows the failure toast.
                            if (obj.getString("status").equals("success")) {
                                // Each case sets the flag, cache and row of one service. For
                                // example, "CRBT_ON" sets crbtOn true, stores crbt=1 and marks row
                                // 1 active.
                                switch (type) {
                                    case "CALLKEEPER_ON":
                                        callkeeperOn = true;
                                        edit.putInt("callkeeper", 1).commit();
                                        items.get(0).setActive(true);
                                        break;
                                    case "CALLKEEPER_OFF":
                                        callkeeperOn = false;
                                        edit.putInt("callkeeper", 0).commit();
                                        items.get(0).setActive(false);
                                        break;
                                    case "CRBT_ON":
                                        crbtOn = true;
                                        edit.putInt("crbt", 1).commit();
                                        items.get(1).setActive(true);
                                        break;
                                    case "CRBT_OFF":
                                        crbtOn = false;
                                        edit.putInt("crbt", 0).commit();
                                        items.get(1).setActive(false);
                                        break;
                                }
                                // Refreshes the list after whichever case ran. An unmatched type
                                // changes nothing but still refreshes.
                                adapter.notifyDataSetInvalidated();
                            } else {
                                // Toasts are shown only while the fragment is visible, since the
                                // reply can arrive after the user has left the page.
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Хүсэлт амжилтгүй боллоо. Дахин оролдоно уу.", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Decrypt or JSON errors land here, so the progress dialog must be
                            // closed again in this path.
                            main.mDialog.dismiss();
                            e.printStackTrace();
                            if (isVisible())
                                Toast.makeText(getActivity(), "Хүсэлт амжилтгүй боллоо. Дахин оролдоно уу.", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures leave the state untouched and, like the other failure paths,
                // close the dialog and toast only when visible.
                main.mDialog.dismiss();
                if (isVisible())
                    Toast.makeText(getActivity(), "Хүсэлт амжилтгүй боллоо. Дахин оролдоно уу.", Toast.LENGTH_LONG).show();
            }
        });
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }
}
