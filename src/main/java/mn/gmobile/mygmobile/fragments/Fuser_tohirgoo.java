/*
 * Shows the settings menu and sends each entry to its sub-screen, or logs the user out. Three
 * entries set the page code to '3_2_3_1' and replace the main container with their fragment. The
 * logout entry calls exit, which disables entries, sends an encrypted logout request for
 * gmob.getNumber() and, in every reply or error case, ends in garah. garah resets the activity to
 * its logged-out state, so the local logout happens whether or not the server accepts it.
 */
package mn.gmobile.mygmobile.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen with entries for basic services (undsen), password, mail and logout. nemelt
 * gets no click handler here; it is only enabled and disabled around logout.
 */
public class Fuser_tohirgoo extends Fragment {

    LinearLayout nuutsug, mail, garah, undsen, nemelt;
    Gmob gmob;
    Amain main;
    SPSecure pref;
    SPSecure.Editor edit;
    Encryption encryption;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("3_2_3");
        main = (Amain) getActivity();
        main.txtTitle.setText("ТОХИРГОО");
        view = inflater.inflate(R.layout.f_user_tohirgoo, container, false);
        encryption = new Encryption();
        // init must run after view is assigned, since it looks every entry up in that layout.
        init();
        return view;
    }

    private void init() {
        undsen = (LinearLayout) view.findViewById(R.id.btnUndsen);
        nemelt = (LinearLayout) view.findViewById(R.id.btnNemel);
        garah = (LinearLayout) view.findViewById(R.id.btnGarah);
        nuutsug = (LinearLayout) view.findViewById(R.id.btnNuutsUg);
        mail = (LinearLayout) view.findViewById(R.id.btnMail);

        undsen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gmob.setPage("3_2_3_1");
                setFragment(new Fuser_tohirgoo_undsen());
            }
        });

        garah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

        nuutsug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gmob.setPage("3_2_3_1");
                setFragment(new Fuser_tohirgoo_password());
            }
        });

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gmob.setPage("3_2_3_1");
                setFragment(new Fuser_tohirgoo_mail());
            }
        });
    }

    /**
     * Replaces R.id.main with no back-stack entry; a null fragment is ignored.
     */
    private void setFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Entries are disabled before the request so repeated taps cannot start a second logout while
     * one is pending.
     */
    private void exit() {
        undsen.setEnabled(false);
        nemelt.setEnabled(false);
        garah.setEnabled(false);
        nuutsug.setEnabled(false);
        main.mDialog.show();
        String url = "";
        try {
            // The body carries only the stored number and is encrypted with gmob.getEnc() into the
            // req parameter.
            String str = "{\"user_number\":\"" + gmob.getNumber() + "\"}";
            url = getString(R.string.urlName) + "logout/response?req=" + encryption.Encrypt(gmob.getEnc(), str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String s = "";
                try {
                    s = encryption.Decrypt(main.code(), response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every branch below ends in garah: success, an 'unsuccessfull' status, unparsable
                // JSON, an empty or undecryptable reply, and a Volley error.
                if (s != null && s.length() > 1) {
                    main.mDialog.dismiss();
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.getString("status").equals("unsuccessfull")) {
                            String message = "";
                            JSONArray jsonArray = obj.getJSONArray("errors");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                message += jsonArray.getString(i) + "\n";
                            }
                            // On an 'unsuccessfull' status the entries are re-enabled before
                            // garah; on success they stay disabled, since the screen is replaced
                            // anyway.
                            undsen.setEnabled(true);
                            nemelt.setEnabled(true);
                            garah.setEnabled(true);
                            nuutsug.setEnabled(true);
                            garah();
                        } else {
                            garah();
                        }
                    } catch (JSONException e) {
                        // A JSONException here comes after mDialog was already dismissed, so only
                        // garah remains to run.
                        e.printStackTrace();
                        garah();
                    }
                } else {
                    undsen.setEnabled(true);
                    nemelt.setEnabled(true);
                    garah.setEnabled(true);
                    nuutsug.setEnabled(true);
                    main.mDialog.dismiss();
                    garah();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                undsen.setEnabled(true);
                nemelt.setEnabled(true);
                garah.setEnabled(true);
                nuutsug.setEnabled(true);
                main.mDialog.dismiss();
                garah();
            }
        });
        // Add the request to the RequestQueue.
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Puts the activity in its logged-out state: login title and yellow header, Fuser in the main
     * container, login flag cleared, drawer showing the login block in place of the logged-in one,
     * and the menu image hidden. It reads nothing from the reply, so any of exit's outcomes can
     * call it.
     */
    private void garah() {
        main.txtTitle.setText("НЭВТРЭХ");
        main.setFragment(new Fuser(), 0);
        main.title.setBackgroundColor(Color.parseColor("#ffcc00"));
        gmob.setLogin(false);
        main.drawer.getLeftBehindView().findViewById(R.id.left_login).setVisibility(View.VISIBLE);
        main.drawer.getLeftBehindView().findViewById(R.id.logged).setVisibility(View.GONE);
        main.imgMenu.setVisibility(View.GONE);

    }
}
