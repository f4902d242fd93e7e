/*
 * Confirms a user's number with a code sent to them, then logs them in automatically. The user
 * types an 8-character number and a 4-character code, and both are encrypted into the req query of
 * a GET request to the confirm endpoint. On success, login is called with the same number and the
 * password kept under "pass_temp" in secure preferences. The no-message text opens a dialog that
 * asks the server for a new confirmation through forgotPass. Every request shows the host
 * activity's shared mDialog and disables inputs until a reply or error arrives, and login ends by
 * swapping in another fragment.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fuser_confirm extends Fragment {
    View view;
    EditText txt, txtNumber;
    Button btnOK;
    /**
     * Host activity, cast in onCreateView. Its mDialog, txtTitle, code() and loggedIn are used
     * throughout, so this fragment only works inside Amain.
     */
    Amain main;
    DBHelper db;
    TextView txtNomsg;
    Encryption encryption;
    /**
     * Application object that supplies the key from getEnc for the confirm request and records the
     * current page name.
     */
    Gmob gmob;
    SPSecure pref;
    SPSecure.Editor edit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Preferences are opened first because the number field is prefilled from them below, and
        // the login callback later reads the stored password from them.
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        // The cast requires the application class to be Gmob, otherwise it throws
        // ClassCastException.
        gmob = ((Gmob) getActivity().getApplicationContext());
        gmob.setPage("confirm");
        db = new DBHelper(getContext());
        main = ((Amain) getActivity());
        encryption = new Encryption();
        main.txtTitle.setText("БАТАЛГААЖУУЛАХ");
        view = inflater.inflate(R.layout.d_activate, container, false);
        txt = view.findViewById(R.id.txt);
        txtNumber = view.findViewById(R.id.txtNumber);
        txtNomsg = view.findViewById(R.id.txtNoMsg);
        btnOK = view.findViewById(R.id.btnOK);
        // With no stored "num_temp", the empty default leaves the field blank for the user to
        // fill.
        txtNumber.setText(pref.getString("num_temp", ""));

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurrentFocus can return null when nothing has focus, so the keyboard is
                // hidden only when a focused view exists.
                View views = getActivity().getCurrentFocus();
                if (views != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                }
                // Only character counts are checked here. For example, "12345678" with "1234"
                // passes, while a 7-character number or a 5-character code falls to the warning
                // toast.
                if (txtNumber.getText().length() == 8 && txt.getText().length() == 4) {
                    try {
                        // The progress dialog is shown and the button disabled before sending, so
                        // a second tap cannot queue a duplicate request. The failure paths below
                        // re-enable the button.
                        main.mDialog.show();
                        btnOK.setEnabled(false);
                        // The JSON is built by concatenation, for example
                        // {"user_number":"12345678","secret_code":"1234"}, then encrypted and
                        // passed as the req parameter.
                        String text = "{\"user_number\":\"" + txtNumber.getText().toString() + "\",\"secret_code\":\"" + txt.getText().toString() + "\"}";
                        text=encryption.Encrypt(gmob.getEnc(),text);
                        StringRequest str=new StringRequest(Request.Method.GET, getString(R.string.urlName) + "confirmcode/response?req=" + text,new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                main.mDialog.dismiss();
                                try {
                                    // The reply is decrypted with the same gmob key before
                                    // parsing. Any decrypt or JSON error goes to the catch below.
                                    JSONObject json = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                                    // Only the exact status "unsuccessfull" is treated as a
                                    // failure. Any other status value takes the success branch.
                                    if (json.getString("status").equals("unsuccessfull")) {
                                        String errors = "";
                                        JSONArray jArray = json.getJSONArray("errors");
                                        // Server errors are joined one per line, so ["a","b"]
                                        // becomes "a\nb\n".
                                        for (int x = 0; x < jArray.length(); x++) {
                                            errors += jArray.getString(x) + "\n";
                                        }
                                        // isVisible keeps toasts from being shown after this
                                        // fragment has left the screen.
                                        if (isVisible())
                                            Toast.makeText(getActivity(), errors, Toast.LENGTH_LONG).show();
                                        btnOK.setEnabled(true);
                                        // The number field is re-enabled here because forgotPass
                                        // disables it while its request runs.
                                        txtNumber.setEnabled(true);
                                    } else {
                                        try {
                                            // The login body pairs the number currently in the
                                            // field with the stored password. The password is an
                                            // empty string if none was saved.
                                            String json2 = "{\n" +
                                                    "  \"user_number\": \"" + txtNumber.getText().toString() + "\",\n" +
                                                    "  \"password\": \"" + pref.getString("pass_temp","") + "\"\n" +
                                                    "}";
                                            // login shows the progress dialog again, because it
                                            // was dismissed when this response arrived.
                                            login(getString(R.string.urlName) + "login/response?req=" + encryption.Encrypt(gmob.getEnc(), json2));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }catch (Exception e){
                                    // Any failure while reading the response restores the button
                                    // and shows a generic retry message.
                                    e.printStackTrace();
                                    main.mDialog.dismiss();
                                    btnOK.setEnabled(true);
                                    if (isVisible())
                                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                main.mDialog.dismiss();
                                btnOK.setEnabled(true);
                                if (isVisible())
                                    Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            }
                        });
                        // The request goes onto the app-wide Volley queue. Volley delivers both
                        // callbacks on the main thread, so they can touch the views directly.
                        Gmob.getInstance().addToRequestQueue(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (isVisible())
                    Toast.makeText(getActivity(), "Та мэдээллүүдээ үнэн зөв бөглөнө үү.", Toast.LENGTH_LONG).show();
            }
        });

        txtNomsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogmaa();
            }
        });
        return view;
    }
    /**
     * Builds and shows a full-width, untitled dialog where the user enters a number to get a new
     * confirmation.
     */
    private void dialogmaa(){
        final Dialog fd = new Dialog(getActivity());
        fd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fd.setContentView(R.layout.d_nomsg);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied and only the size is overridden. They are
        // applied just before the dialog is shown.
        lp.copyFrom(fd.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        EditText txtmaa = fd.findViewById(R.id.txt);
        Button btnOK=fd.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View views = getActivity().getCurrentFocus();
                if (views != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                }
                // The payload carries only the number, for example {"user_number":"12345678"}.
                String text="{\"user_number\":\""+txtmaa.getText().toString()+"\"}";
                try {
                    text = encryption.Encrypt(gmob.getEnc(),text);
                }catch (Exception e){e.printStackTrace();}
                // Only an 8-character number is sent. Otherwise a toast appears and the dialog
                // stays open for correction.
                if (txtmaa.getText().toString().length() == 8) {
                    forgotPass(getString(R.string.urlName) + "startconfirm/response?req=" + text, fd,btnOK,txtmaa);
                } else if (isVisible())
                    Toast.makeText(getActivity(), "Та дугаараа үнэн зөв оруулна уу.", Toast.LENGTH_LONG).show();
            }
        });
        fd.getWindow().setAttributes(lp);
        fd.show();

    }
    /**
     * Asks the server to restart confirmation for the number typed in the dialog. While the
     * request runs, the dialog's field and button and this screen's number field are all disabled.
     */
    private void forgotPass(String url, final Dialog fd, final Button btnOK, final TextView txt) {
        txt.setEnabled(false);
        btnOK.setEnabled(false);
        txtNumber.setEnabled(false);
        main.mDialog.show();
        StringRequest str=new StringRequest(Request.Method.GET, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String res="";
                try {
                    // This reply is decrypted with main.code(). If decryption throws, res stays ""
                    // and the no-reply branch below handles it.
                    res=encryption.Decrypt(main.code(),response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtNumber.setEnabled(true);
                // A null or one-character result counts as no usable reply and shows the
                // no-message toast.
                if(res!=null && res.length()>1) {
                    main.mDialog.dismiss();
                    try {
                        JSONObject jsonRes = new JSONObject(res);
                        if (jsonRes.getString("status").equals("unsuccessfull")) {
                            String errors = "";
                            JSONArray jArray = jsonRes.getJSONArray("errors");
                            for (int x = 0; x < jArray.length(); x++) {
                                errors += jArray.getString(x) + "\n";
                            }
                            if (isVisible())
                                Toast.makeText(getActivity(), errors, Toast.LENGTH_LONG).show();
                            btnOK.setEnabled(true);
                            txt.setEnabled(true);
                        } else {
                            // On success the dialog is closed, so its disabled button no longer
                            // matters.
                            fd.dismiss();
                            if (isVisible())
                                Toast.makeText(getActivity(), "Таны хүсэлт амжилттай боллоо.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // On unparseable JSON the dialog's inputs are re-enabled so the user can
                        // retry. The progress dialog was already dismissed above.
                        e.printStackTrace();
                        btnOK.setEnabled(true);
                        txt.setEnabled(true);
                    }
                }
                else{
                    btnOK.setEnabled(true);
                    txtNumber.setEnabled(true);
                    main.mDialog.dismiss();
                    if (isVisible())
                        Toast.makeText(getActivity(), "Баталгаажуулах мессеж ирсэнгүй. Та 'мессеж ирсэнгүй' хэсэг дээр дарна уу.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnOK.setEnabled(true);
                txtNumber.setEnabled(true);
                main.mDialog.dismiss();
                if(isVisible())
                Toast.makeText(getActivity(), "Баталгаажуулах мессеж ирсэнгүй. Та 'мессеж ирсэнгүй' хэсэг дээр дарна уу.", Toast.LENGTH_LONG).show();
            }
        });
        Gmob.getInstance().addToRequestQueue(str);

    }
    /**
     * Replaces whatever is in the R.id.main container with the given fragment. A null argument
     * does nothing.
     */
    private void setFragment(Fragment fragment) {
        if(fragment != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.main, fragment);
            transaction.commit();
        }
    }
    /**
     * Sends the encrypted login request built by the confirm callback and navigates according to
     * the outcome.
     */
    private void login(String url){
        main.mDialog.show();
        StringRequest str=new StringRequest(Request.Method.GET, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The login reply is decrypted with main.code(), the same key forgotPass uses.
                    String decrypt = encryption.Decrypt(main.code(),response);
                    JSONObject json2=new JSONObject(decrypt);
                    // When login is rejected, no toast is shown. The user is sent to the Fuser
                    // screen.
                    if (json2.getString("status").equals("unsuccessfull")) {
                        String errors = "";
                        JSONArray jArray = json2.getJSONArray("errors");
                        for (int x = 0; x < jArray.length(); x++) {
                            errors += jArray.getString(x) + "\n";
                        }
                        setFragment(new Fuser());
                        main.mDialog.dismiss();
                    } else {
                        // main.loggedIn receives the number, the stored password, the user_info
                        // object and a tag string before the profile screen replaces this one. A
                        // missing user_info makes getJSONObject throw and ends in the catch below.
                        main.loggedIn(txtNumber.getText().toString(), pref.getString("pass_temp", ""),
                                json2.getJSONObject("user_info"), "LOGOUT USER CONFIRM");
                        setFragment(new Fuser_profile());
                    }
                }
                catch (Exception e){
                    // Confirmation has already succeeded at this point, so any login failure,
                    // including a network error, shows the same message and falls back to the
                    // Fuser screen.
                    main.mDialog.dismiss();
                    if(isVisible())
                        Toast.makeText(getActivity(), "Таны бүртгэл амжилттай боллоо. Та нэвтрэх хэсгээр нэвтэрнэ үү.", Toast.LENGTH_LONG).show();
                    setFragment(new Fuser());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main.mDialog.dismiss();
                if (isVisible())
                    Toast.makeText(getActivity(), "Таны бүртгэл амжилттай боллоо. Та нэвтрэх хэсгээр нэвтэрнэ үү.", Toast.LENGTH_LONG).show();
                setFragment(new Fuser());
            }
        });
        Gmob.getInstance().addToRequestQueue(str);
    }
}
