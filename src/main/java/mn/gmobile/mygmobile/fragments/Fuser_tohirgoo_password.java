/*
 * Changes the current user's password from a form of three fields. onCreateView binds the fields
 * and button, and onStart attaches the click handler, so the view must exist before the handler
 * runs. The handler checks the input locally, builds a JSON request, encrypts it with the key from
 * gmob.getEnc() and passes the resulting URL to resetPass. resetPass sends a Volley GET on the
 * app-wide queue, decrypts the reply with main.code(), then either shows the server's errors or
 * stores the new password and leaves the screen.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

public class Fuser_tohirgoo_password extends Fmodel {
    EditText txtPass, txtRepass, txtOldPass;
    Button btnOK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the current page on the shared application object; the other fragment switches on
        // this same value to pick its content.
        gmob.setPage("setPassword");
        main.txtTitle.setText("НУУЦ ҮГ СОЛИХ");
        view = inflater.inflate(R.layout.f_user_tohirgoo_password, container, false);
        txtPass = (EditText) view.findViewById(R.id.txtPass);
        txtRepass = (EditText) view.findViewById(R.id.txtRepass);
        txtOldPass = (EditText) view.findViewById(R.id.txtOldPass);
        btnOK = (Button) view.findViewById(R.id.btnOK);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first; getCurrentFocus returns null when no view has
                // focus, so the window token is read only for a focused view.
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                View focusCurrent = getActivity().getCurrentFocus();
                if (focusCurrent != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusCurrent.getWindowToken(), 0);
                }

                // Checks run in order: each field needs at least five characters (a four-character
                // entry fails here), then the old password must equal the one stored in gmob, then
                // the new one must match its repeat; each failure shows its own toast and sends
                // nothing.
                if (txtOldPass.getText().length() > 4 && txtPass.getText().length() > 4 && txtRepass.getText().length() > 4) {
                    if (txtOldPass.getText().toString().equals(gmob.getPassword())) {
                        if (txtPass.getText().toString().equals(txtRepass.getText().toString())) {
                            // JSONObject.quote adds the surrounding quotes and escapes quotes and
                            // backslashes in the passwords, while the number is placed between
                            // literal quotes as it is.
                            String req = "{\"user_number\":\"" + gmob.getNumber() + "\",\"old_password\":" + JSONObject.quote(txtOldPass.getText().toString()) + ",\"new_password\":" + JSONObject.quote(txtPass.getText().toString()) + ",\"confirm_password\":" + JSONObject.quote(txtRepass.getText().toString()) + "}";
                            try {
                                // If encryption throws, the user gets the error toast and no
                                // request is sent.
                                req = encryption.Encrypt(gmob.getEnc(), req);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                                return;
                            }
                            resetPass(getString(R.string.urlName) + "changepassword/response?req=" + req);
                        } else {
                            if (isVisible())
                                Toast.makeText(getActivity(), "Шинэ нууц үгээ зөв баталгаажуулна уу.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (isVisible())
                            Toast.makeText(getActivity(), "Хуучин нууц үг буруу байна.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (isVisible())
                        Toast.makeText(getActivity(), "Та талбаруудыг гүйцэд бөглөнө үү.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void resetPass(String url) {
        // The progress dialog and the disabled button stay until a reply or error arrives; every
        // failure path below re-enables the button so the user can try again.
        main.mDialog.show();
        btnOK.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String json = "";
                try {
                    // A decryption failure leaves json as the empty string, which falls to the
                    // error branch below.
                    json = encryption.Decrypt(main.code(), response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json != null && json.length() > 1) {
                    main.mDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only the exact status "unsuccessfull" counts as failure; any other
                        // status value is taken as success, and a missing status or errors key
                        // throws into the catch.
                        if (jsonObject.getString("status").equals("unsuccessfull")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("errors");
                            String error = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each error is followed by a newline, so two errors A and B show
                                // as A, newline, B, newline in one toast.
                                error += jsonArray.getString(i) + "\n";
                            }
                            if (isVisible())
                                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            btnOK.setEnabled(true);
                        } else {
                            if (isVisible())
                                Toast.makeText(getActivity(), "Таны нууц үг амжилттай солигдлоо.", Toast.LENGTH_LONG).show();
                            // The stored password is updated so later old-password checks compare
                            // against the new one; the button stays disabled as the screen is
                            // left.
                            gmob.setPassword(txtPass.getText().toString());
                            getActivity().onBackPressed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnOK.setEnabled(true);
                        if (isVisible())
                            Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                } else {
                    btnOK.setEnabled(true);
                    main.mDialog.dismiss();
                    if (isVisible())
                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnOK.setEnabled(true);
                main.mDialog.dismiss();
                if (isVisible())
                    Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
            }
        });
        Gmob.getInstance().addToRequestQueue(request);
    }
}
