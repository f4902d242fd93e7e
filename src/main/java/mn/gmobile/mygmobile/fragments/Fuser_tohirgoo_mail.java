/*
 * Lets the user edit the stored e-mail address and the choice held in abc, sends the change to the
 * server, and saves it locally when the server accepts it. onCreateView inflates the layout, fills
 * txtMail from gmob, and copies abc from gmob. It also wires btn1 and btn2 so they switch abc
 * between 1 and 2, with txtCompany shown only for 2. onStart attaches the OK handler, which
 * validates the input and then calls changeMail. changeMail builds a JSON payload, encrypts it
 * with gmob's key, sends it as a GET query and decrypts the reply, keeping btnOK disabled while
 * the request is pending.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Хэрэглэгчийн и-мэйл хаягийн бүртгэлийг солино.
 */

public class Fuser_tohirgoo_mail extends Fmodel {
    Button btnCancel, btnOK, btn1, btn2;
    EditText txtCompany, txtMail;
    /**
     * Current selection, set to 1 by btn1 and 2 by btn2, and sent to the server as customer_type.
     */
    int abc;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gmob.setPage("setPassword");
        main.txtTitle.setText("И-МЭЙЛ ХАЯГИЙН БҮРТГЭЛ");
        view = inflater.inflate(R.layout.f_user_tohirgoo_mail, container, false);


        btnCancel = view.findViewById(R.id.btnCancel);
        txtCompany = view.findViewById(R.id.txtCompany);
        txtMail = view.findViewById(R.id.txtMail);
        txtMail.setText(gmob.getMail());
        btnOK = view.findViewById(R.id.btnOK);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);

        // Seeds abc from gmob so that pressing OK without touching btn1 or btn2 sends the stored
        // choice.
        abc = gmob.getAbc();


        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main.onBackPressed();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abc = 1;
                txtCompany.setVisibility(View.GONE);
                btn1.setBackgroundColor(Color.parseColor("#f66e5e"));
                btn2.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abc = 2;
                txtCompany.setVisibility(View.VISIBLE);
                btn1.setBackgroundColor(Color.parseColor("#ffffff"));
                btn2.setBackgroundColor(Color.parseColor("#f66e5e"));

            }
        });

        // Restores the highlight and txtCompany visibility to match the stored choice; any value
        // other than 1 takes the else branch and shows the same state as btn2.
        if (gmob.getAbc() == 1){
            txtCompany.setVisibility(View.GONE);
            btn1.setBackgroundColor(Color.parseColor("#f66e5e"));
            btn2.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else{
            txtCompany.setVisibility(View.VISIBLE);
            btn1.setBackgroundColor(Color.parseColor("#ffffff"));
            btn2.setBackgroundColor(Color.parseColor("#f66e5e"));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart, so the listener is attached again each time the fragment starts; it
        // reads abc and both fields at click time.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard only when some view has focus, because getCurrentFocus
                // returns null otherwise.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (txtMail.getText().length() > 8 && txtMail.getText().toString().contains("@")) {

                    // With abc 2, the company register must be longer than 4 characters, and with
                    // abc 1 it is ignored; isVisible guards every toast so nothing shows while the
                    // fragment is hidden.
                    if (abc == 1 || (abc == 2 && txtCompany.getText().length() > 4))
                        changeMail();
                    else {
                        if (isVisible()) {
                            Toast.makeText(getActivity(), "Та компанийн регистрээ үнэн зөв оруулна уу.", Toast.LENGTH_LONG).show();

                        }
                    }
                } else if (isVisible()) {
                        Toast.makeText(getActivity(), "Та мэйл хаягаа зөв оруулна уу.", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    private void changeMail() {

        // Disabled to block repeat submissions until a failure path re-enables it or the screen
        // closes on success.
        btnOK.setEnabled(false);

        main.mDialog.show();

        try {
            String company=  "";
            // Company stays empty when the field is blank, so quote writes it as an empty JSON
            // string.
            if (txtCompany.getText().length() > 0)
                 company=  txtCompany.getText().toString();
            String url = getString(R.string.urlName);

            String urlName = url + "changeemail/response?req=";

            // abc is written as a bare JSON number, for example "customer_type":2, and the other
            // values as strings; quote escapes quotes and backslashes in the typed mail and
            // company.
            String inputData = "{\"user_number\":\"" + gmob.getNumber() + "\",\"email_address\":" + JSONObject.quote(txtMail.getText().toString()) + ",\"customer_type\":"+abc+",\"company_register\":" + JSONObject.quote(company) + "}";
            // Encrypted with gmob.getEnc() as the key, and the reply is decrypted with the same
            // key; the result is appended directly after req=.
            inputData = encryption.Encrypt(gmob.getEnc(), inputData);

            urlName = urlName + inputData;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, urlName, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    main.mDialog.dismiss();

                    try {
                        JSONObject obj = new JSONObject(encryption.Decrypt(gmob.getEnc(), s));
                        String message = "";
                        // Only the exact status "unsuccessfull" counts as failure, and any other
                        // status is handled as success; the error strings are joined one per line.
                        if (obj.getString("status").equals("unsuccessfull")) {
                            JSONArray errors = obj.getJSONArray("errors");
                            for (int i = 0; i < errors.length(); i++) {
                                message = message + errors.getString(i) + "\n";
                            }
                            if (isVisible()) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                            }
                            btnOK.setEnabled(true);
                        } else {
                            if (isVisible())
                                Toast.makeText(getActivity(), "Таны и-мэйл амжилттай солигдлоо.", Toast.LENGTH_LONG).show();

                            // Local values change only after the server accepts; the company text
                            // is saved even when abc is 1 and the field is hidden.
                            gmob.setMail(txtMail.getText().toString());
                            gmob.setCompany(txtCompany.getText().toString());
                            gmob.setAbc(abc);
                            // btnOK is not re-enabled on this path because the screen is closed.
                            getActivity().onBackPressed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        btnOK.setEnabled(true);
                        if (isVisible()) {
                            Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP errors re-enable OK and dismiss the progress dialog before
                    // the message is shown.
                    btnOK.setEnabled(true);

                    main.mDialog.dismiss();
                    if (isVisible()) {
                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();

                    }
                }
            });

            // The call returns at once, and one of the two listeners runs when the reply or the
            // error arrives.
            Gmob.getInstance().addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
