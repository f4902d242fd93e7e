/*
 * Registers a new account from a phone number, an email, a password pair and, for company
 * customers, a company registration field, using two chained GET requests. The OK handler checks
 * the inputs, builds a JSON body, encrypts it with gmob.getEnc() into the register URL and calls
 * getInfo. A successful register reply swaps the button row for the activate button and calls
 * forgotPass, which asks the server to start confirmation for the same number. Both replies are
 * decrypted with main.code() and read as JSON with a status field and an errors array.
 */
package mn.gmobile.mygmobile.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class Fuser_register extends Fragment {

    Button btnOK, btn1, btn2;
    Gmob gmob;
    Amain main;
    Encryption encryption;
    /**
     * Set to true once the register reply reports success, and reset to false each time the view
     * is created.
     */
    boolean burtgesen = false;
    EditText txtNumber, txtMail, txtRepass, txtPass, txtCompany;
    /**
     * edit writes the temporary number and password into this store before the register request is
     * sent.
     */
    SPSecure pref;
    SPSecure.Editor edit;
    // 1 = individual customer, 2 = company customer
    int abc;
    /**
     * The inflated root is kept so getInfo's callback can still find btnlayout and btnActivate
     * after onCreateView has returned.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        burtgesen = false;
        edit = pref.edit();
        // The application object is cast to Gmob; its getEnc() supplies the key for every outgoing
        // request body.
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("register");
        main = (Amain) getActivity();
        encryption = new Encryption();
        view = inflater.inflate(R.layout.f_user_register, container, false);
        main.txtTitle.setText("БҮРТГҮҮЛЭХ");
        abc = 1;
        txtNumber = (EditText)view.findViewById(R.id.txtDugaar);
        txtMail = (EditText)view.findViewById(R.id.txtMail);
        txtPass = (EditText)view.findViewById(R.id.txtPass);
        txtRepass = (EditText)view.findViewById(R.id.txtRepass);
        txtCompany = (EditText)view.findViewById(R.id.txtCompany);
        btnOK = (Button)view.findViewById(R.id.btnOK);
        btn1 = (Button)view.findViewById(R.id.btn1);
        btn2 = (Button)view.findViewById(R.id.btn2);

        // btn1 and btn2 form a two-way toggle: the chosen one is painted yellow, the other white,
        // and the company field is shown only in company mode.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setBackgroundColor(Color.parseColor("#FFCC00"));
                btn2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtCompany.setVisibility(View.GONE);
                abc = 1;
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn2.setBackgroundColor(Color.parseColor("#FFCC00"));
                btn1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtCompany.setVisibility(View.VISIBLE);
                abc = 2;
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurrentFocus can return null when no view holds focus, so the keyboard is
                // hidden only when there is a focused view.
                View view1 = getActivity().getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }

                if (txtNumber.getText().toString().length() == 8 && txtMail.getText().toString().length() > 6 && txtMail.getText().toString().contains("@")) {
                    // Company mode also needs more than 4 characters in txtCompany: '12345'
                    // passes, while '1234' shows the company toast.
                    if (abc == 1 || (abc == 2 && txtCompany.getText().toString().length() > 4)) {
                        // JSONObject.quote escapes and wraps each text value, so quotes or
                        // backslashes typed by the user keep the body valid JSON. customer_type
                        // goes in unquoted as 1 or 2, and company_register is sent in both modes,
                        // carrying whatever the hidden field holds in individual mode.
                        String str = "{\n" +
                                "  \"user_number\": " + JSONObject.quote(txtNumber.getText().toString()) + ",\n" +
                                "  \"new_password\": " + JSONObject.quote(txtPass.getText().toString()) + ",\n" +
                                "  \"confirm_password\": " + JSONObject.quote(txtRepass.getText().toString()) + ",\n" +
                                "  \"email_address\":" + JSONObject.quote(txtMail.getText().toString()) + ",\n" +
                                "  \"customer_type\":" + abc + ",\n" +
                                "  \"company_register\":" + JSONObject.quote(txtCompany.getText().toString()) + "\n" +
                                "}";
                        // Number and password are saved before the request goes out, so they are
                        // stored whether registration then succeeds or fails.
                        edit.putString("pass_temp", txtPass.getText().toString()).commit();
                        edit.putString("num_temp", txtNumber.getText().toString()).commit();
                        try {
                            // The encrypted body travels in the req query parameter of a GET. If
                            // Encrypt throws, the catch only logs it, no request is sent and btnOK
                            // stays enabled.
                            String url = getString(R.string.urlName) + "register/response?req=" + encryption.Encrypt(gmob.getEnc(), str);
                            getInfo(url);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (isVisible())
                            Toast.makeText(getActivity(), "Та компанийн регистрээ үнэн зөв оруулна уу.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (isVisible())
                        Toast.makeText(getActivity(), "Та дээрх талбаруудыг үнэн зөв бөглөнө үү.", Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.onBackPressed();
            }
        });

        // btnActivate opens the confirmation screen; getInfo makes it visible after a successful
        // registration.
        view.findViewById(R.id.btnActivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new Fuser_confirm());
            }
        });
        return view;
    }

    /**
     * Sends the startconfirm request that getInfo builds, with the same reply handling as getInfo.
     * Failure paths re-enable btnOK and txtNumber, while the success path leaves them as they are
     * and only shows the code-sent toast.
     */
    private void forgotPass(String url) {
        main.mDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String s = "";
                try {
                    s = encryption.Decrypt(main.code(), response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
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
                            if (isVisible())
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            btnOK.setEnabled(true);
                            txtNumber.setEnabled(true);
                        } else {
                            if (isVisible())
                                Toast.makeText(getActivity(), "Таны бүртгэл амжилттай боллоо. Танд мессежээр ирэх кодыг баталгаажуулах хэсгээр баталгаажуулна уу", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    btnOK.setEnabled(true);
                    txtNumber.setEnabled(true);
                    main.mDialog.dismiss();
                    if (isVisible())
                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnOK.setEnabled(true);
                txtNumber.setEnabled(true);
                main.mDialog.dismiss();
                if (isVisible())
                    Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
            }
        });
        // Add the request to the RequestQueue.
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends the register request. btnOK stays disabled while the request is pending and is
     * re-enabled on each failure path; on success the button row is hidden instead and the
     * confirmation request follows.
     */
    private void getInfo(String url) {
        main.mDialog.show();
        btnOK.setEnabled(false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String s = "";
                try {
                    s = encryption.Decrypt(main.code(), response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If Decrypt throws, s keeps its initial value and the reply is handled like a
                // network error, as is a null or one-character result.
                if (s != null && s.length() > 1) {
                    main.mDialog.dismiss();
                    try {
                        JSONObject obj = new JSONObject(s);
                        // Only the exact string 'unsuccessfull' counts as failure, and any other
                        // status value takes the success branch. getString throws JSONException
                        // when status is absent.
                        if (obj.getString("status").equals("unsuccessfull")) {
                            String message = "";
                            JSONArray jsonArray = obj.getJSONArray("errors");
                            // Each error is followed by a newline, so errors ["a","b"] give a
                            // toast reading "a\nb\n".
                            for (int i = 0; i < jsonArray.length(); i++) {
                                message += jsonArray.getString(i) + "\n";
                            }
                            if (isVisible())
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            btnOK.setEnabled(true);
                        } else {
                            // The button row is hidden and btnActivate revealed, so the user's
                            // next step is entering the code.
                            view.findViewById(R.id.btnlayout).setVisibility(View.GONE);
                            view.findViewById(R.id.btnActivate).setVisibility(View.VISIBLE);
                            burtgesen = true;

                            String str = "{\"user_number\":\"" + txtNumber.getText().toString() + "\"}";
                            try {
                                str = encryption.Encrypt(gmob.getEnc(), str);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The number is checked again because txtNumber stays editable while
                            // the register request is pending. With any length other than 8, no
                            // confirmation request is made.
                            if (txtNumber.getText().toString().length() == 8) {
                                // Guarded by isFinishing rather than isVisible, unlike the other
                                // toasts here. main is kept, as the user may have left the screen.
                                if (!main.isFinishing()) {
                                    Toast.makeText(main, "Танд мессежээр ирсэн кодыг оруулна уу.", Toast.LENGTH_LONG).show();
                                }
                                // main.getString is used instead of the fragment's getString,
                                // which throws once the fragment is detached from its activity.
                                String url = main.getString(R.string.urlName) + "startconfirm/response?req=" + str;
                                forgotPass(url);
                            } else {
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Та дугаараа үнэн зөв оруулна уу.", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
        // Add the request to the RequestQueue.
        Gmob.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Replaces whatever is in R.id.main without addToBackStack, and the commit runs
     * asynchronously; a null fragment is ignored.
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
