/*
 * Collects a number and password, checks them locally, then builds a JSON string. That string is
 * encrypted with the session key held in Gmob and sent as a GET query parameter through Volley.
 * Login and password recovery both go through send. send shows the dialog and disables OK, then
 * decrypts the reply with the activity's code. It then either toasts the server's errors or runs a
 * callback. On success, login saves the number, passes user_info to Amain and opens the profile
 * screen. Recovery saves the number and opens the reset screen.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The login screen Amain shows first (page 1_1): number and password, links to register and to
 * password recovery. A login ends in Amain.loggedIn, as Fuser_confirm's does.
 */
public class Fuser extends Fmodel {
    EditText txtNumber, txtPass;
    Button btnOK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gmob.setPage("1_1");
        main.txtTitle.setText("НЭВТРЭХ");
        // Settings' logout hides the menu icon; the login screen shows it again.
        main.imgMenu.setVisibility(View.VISIBLE);
        view = inflater.inflate(R.layout.f_user, container, false);
        txtNumber = view.findViewById(R.id.txtNumber);
        txtPass = view.findViewById(R.id.txtPass);
        btnOK = view.findViewById(R.id.btnOK);
        // Fills in the number saved in settings, or leaves the field empty when none is stored.
        txtNumber.setText(pref.getString("userNumber", ""));

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Only lengths are checked: a seven-character number or an empty password shows
                // the toast and sends nothing.
                if (txtNumber.getText().length() == 8 && txtPass.getText().length() > 0) {
                    // JSONObject.quote escapes quotes and backslashes in the password; the number
                    // is inserted exactly as typed.
                    String json = "{\"user_number\":\"" + txtNumber.getText().toString() + "\",\"password\":"
                            + JSONObject.quote(txtPass.getText().toString()) + "}";
                    try {
                        // An encryption failure is only printed, so the tap then shows no dialog
                        // and no toast.
                        login(getString(R.string.urlName) + "login/response?req=" + encryption.Encrypt(gmob.getEnc(), json));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isVisible())
                    Toast.makeText(getActivity(), "Та мэдээллүүдээ үнэн зөв бөглөнө үү.", Toast.LENGTH_LONG).show();
            }
        });
        view.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fuser_register());
            }
        });
        view.findViewById(R.id.btnForgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (txtNumber.getText().length() == 8) {
                    try {
                        forgot(txtNumber.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isVisible())
                    Toast.makeText(getActivity(), "Та дугаараа үнэн зөв оруулна уу.", Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    /** Errors of an "unsuccessfull" reply, one a line. */
    private String errors(JSONObject json) throws Exception {
        // For errors ["a","b"] this returns "a\nb\n", trailing newline included. A reply without
        // "errors" throws, and send then shows the generic retry toast.
        String errors = "";
        JSONArray jArray = json.getJSONArray("errors");
        for (int x = 0; x < jArray.length(); x++) {
            errors += jArray.getString(x) + "\n";
        }
        return errors;
    }

    private void toast(String text) {
        if (isVisible())
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    /** Asks for a code by SMS (startconfirm), then opens the reset screen for that number. */
    private void forgot(final String number) throws Exception {
        send(getString(R.string.urlName) + "startconfirm/response?req="
                + encryption.Encrypt(gmob.getEnc(), "{\"user_number\":\"" + number + "\"}"), new Done() {
            @Override
            public void run(JSONObject json) {
                // The number is handed over through settings because the reset fragment is created
                // with no arguments; it is committed before the swap.
                edit.putString("forgot_num", number).commit();
                setFragment(new Fuser_forgot_pass());
            }
        });
    }

    private void login(String url) {
        // Both values are captured when login is called, so edits made while the request runs do
        // not change what is saved or passed on.
        final String number = txtNumber.getText().toString();
        final String password = txtPass.getText().toString();
        send(url, new Done() {
            @Override
            public void run(JSONObject json) throws Exception {
                edit.putString("number", number).commit();
                // getJSONObject throws when user_info is missing; send catches that and shows the
                // retry toast, but "number" has already been committed.
                main.loggedIn(number, password, json.getJSONObject("user_info"), "LOGOUT USER LOGIN");
                setFragment(new Fuser_profile());
            }
        });
    }

    private interface Done {
        void run(JSONObject json) throws Exception;
    }

    /**
     * Sends an encrypted request with the button held and the progress dialog shown; a reply whose
     * status is "unsuccessfull" shows its errors, any other goes to done.
     */
    private void send(String url, final Done done) {
        // The dialog and the disabled button keep a second tap from sending a duplicate request.
        // Both are restored on every reply path: success, server error and network failure.
        main.mDialog.show();
        btnOK.setEnabled(false);
        StringRequest str = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                main.mDialog.dismiss();
                btnOK.setEnabled(true);
                try {
                    // The whole reply body is ciphertext. Decryption or JSON parse errors fall to
                    // the catch below, as does a reply without a status.
                    JSONObject json = new JSONObject(encryption.Decrypt(main.code(), response));
                    // Only the exact status "unsuccessfull" counts as failure; any other status
                    // value goes to done.
                    if (json.getString("status").equals("unsuccessfull")) {
                        toast(errors(json));
                    } else {
                        done.run(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("Алдаа гарлаа дахин оролдоно уу");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main.mDialog.dismiss();
                btnOK.setEnabled(true);
                toast("Алдаа гарлаа дахин оролдоно уу");
            }
        });
        // The one-argument overload tags the request with Gmob.TAG, so
        // cancelPendingRequests(Gmob.TAG) would cancel it.
        Gmob.getInstance().addToRequestQueue(str);
    }
}
