/*
 * Shows a two-step password reset screen. The user first enters a four-digit code; getMSG sends it
 * with the stored number and, if the server accepts it, hides the code section and shows the
 * new-password section. resetPass then sends the new password and, on success, replaces this
 * screen with Fuser. Both requests are encrypted JSON sent by GET in a req query parameter, and
 * their replies are decrypted and handled the same way. Each call disables its button and shows
 * the activity's dialog until a reply arrives.
 */
package mn.gmobile.mygmobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class Fuser_forgot_pass extends Fragment {
View view; SPSecure pref; SPSecure.Editor edit;
    Gmob gmob; Amain main;
    Encryption encryption;
    EditText txtMSG,txtPass,txtRepass;
    Button btnMSG,btnOK;
    /**
     * msg holds the code-entry step and confirm the new-password step; getMSG swaps their
     * visibility once the server accepts the code.
     */
    LinearLayout confirm,msg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref=new SPSecure(getActivity());
        edit=pref.edit();
        gmob=((Gmob)getActivity().getApplicationContext());
        gmob.setPage("forgot");
        main=(Amain)getActivity();
        encryption=new Encryption();

        main.txtTitle.setText("НУУЦ ҮГ СЭРГЭЭХ");
        view = inflater.inflate(R.layout.f_user_password, container, false);

        txtMSG=(EditText)view.findViewById(R.id.txtMSG);
        txtPass=(EditText)view.findViewById(R.id.txtPass);
        txtRepass=(EditText)view.findViewById(R.id.txtRepass);

        btnMSG=(Button)view.findViewById(R.id.btnMSG);
        btnOK=(Button)view.findViewById(R.id.btnOK);

        msg=(LinearLayout)view.findViewById(R.id.msg);
        confirm=(LinearLayout)view.findViewById(R.id.confirm);

        btnMSG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard from whichever view has focus; the null check covers the
                // case where nothing is focused.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }

                // Only exactly four characters pass, so "123" or "12345" gets the toast and no
                // request is sent.
                if(txtMSG.getText().length()==4){
                    // JSON is built by string concatenation; the number comes from secure prefs
                    // under forgot_num (empty if absent) and the code is inserted as typed.
                    String strurl = "{\"user_number\":\"" + pref.getString("forgot_num", "")
                            +"\",\"secret_code\":\"" + txtMSG.getText().toString() + "\"}";
                    try {
                        strurl = encryption.Encrypt(gmob.getEnc(), strurl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The encrypted payload travels as the req query parameter of a GET to
                    // confirmcode/response under the base URL resource.
                    String url = getString(R.string.urlName) + "confirmcode/response" + "?req=" + strurl;
                    getMSG(url);
                }else{
                    if(isVisible()) Toast.makeText(getActivity(),"Нууц үгээ гүйцэд зөв оруулна уу",Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }

                // Each field needs more than four characters, so "abcd" is rejected and "abcde"
                // accepted; equality is checked only after both lengths pass.
                if(txtPass.getText().length()>4&&txtRepass.getText().length()>4){
                    if(txtPass.getText().toString().equals(txtRepass.getText().toString())){
                        // confirm_password takes txtPass's text, which was just checked to equal
                        // txtRepass.
                        String strurl="{\"user_number\":\""+pref.getString("forgot_num","")
                                +"\",\"new_password\":\""+txtPass.getText().toString()
                                +"\",\"confirm_password\":\""+txtPass.getText().toString()+"\"}";

                        try {
                            // If encryption fails here, the user gets an error toast and no
                            // request is sent.
                            strurl = encryption.Encrypt(gmob.getEnc(), strurl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
                            return;
                        }
                        String url = getString(R.string.urlName) + "resetpassword/response" + "?req=" + strurl;
                        resetPass(url);
                    }else{
                        if(isVisible()) Toast.makeText(getActivity(),"Шинэ нууц үгээ зөв баталгаажуулна уу.",Toast.LENGTH_LONG).show();
                    }
                }else{
                    if(isVisible()) Toast.makeText(getActivity(),"Шинэ нууц үг тань 4-өөс дээш тэмдэгт байх шаардлагатай.",Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    /**
     * Runs on every resume, not only the first display, so the instruction toast reappears each
     * time the screen comes back into view.
     */
    public void onResume(){
        super.onResume();
        if(isVisible()) Toast.makeText(getActivity(),"Таны утсанд 4 оронтой код мессежээр очно. Уг кодыг 30 минутын дотор оруулна уу.",Toast.LENGTH_LONG).show();
    }

    /**
     * Disables btnMSG until the reply arrives so the code cannot be sent twice; every failure path
     * re-enables it, while success leaves it disabled and moves to the confirm section.
     */
    private void getMSG(String url){
        main.mDialog.show();
        btnMSG.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Starting from an empty string means a decryption failure leaves text empty,
                // which the length check below routes to the error toast instead of the parser.
                String text="";
                try {
                    // The reply is decrypted with main.code(), while the request was encrypted
                    // with gmob.getEnc().
                    text= encryption.Decrypt(main.code(),response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                    // Null, empty or one-character results count as failure; the dialog is
                    // dismissed on this branch and on the else branch alike.
                    if(text!=null && text.length()>1){
                        main.mDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(text);
                            // Only the exact status "unsuccessfull" is treated as failure; any
                            // other value takes the success branch, and a missing status key
                            // throws JSONException into the catch below.
                            if(jsonObj.getString("status").equals("unsuccessfull")){
                                JSONArray array=jsonObj.getJSONArray("errors");
                                String msg="";
                                for (int i=0; i<array.length(); i++){
                                    // Error strings are joined one per line, so ["A","B"] becomes
                                    // "A\nB\n" in the toast.
                                    msg+=array.getString(i)+"\n";
                                }
                                if(isVisible()) Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
                                btnMSG.setEnabled(true);
                            }else{
                                 // Here msg is the LinearLayout field, because the String msg
                                 // above exists only inside the if-branch.
                                 msg.setVisibility(View.GONE);
                                 confirm.setVisibility(View.VISIBLE);
                        }
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            btnMSG.setEnabled(true);
                            if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        btnMSG.setEnabled(true);
                        main.mDialog.dismiss();
                        if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
                    }
        }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnMSG.setEnabled(true);
                main.mDialog.dismiss();
                if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
            }
        });
        Gmob.getInstance().addToRequestQueue(request);
    };

    /**
     * Same request and reply handling as getMSG, but on success it shows a toast and swaps in
     * Fuser; btnOK stays disabled then because this fragment is being replaced.
     */
    private void resetPass(String url){
        main.mDialog.show();
        btnOK.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String text="";
                try {
                    text= encryption.Decrypt(main.code(),response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                    if(text!=null && text.length()>1){
                        main.mDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(text);
                            if(jsonObj.getString("status").equals("unsuccessfull")){
                                JSONArray array=jsonObj.getJSONArray("errors");
                                String msg="";
                                for (int i=0; i<array.length(); i++){
                                    msg+=array.getString(i)+"\n";
                                }
                                if(isVisible()) Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
                                btnOK.setEnabled(true);
                            }else{
                                if(isVisible()) Toast.makeText(getActivity(),"Таны нууц үг амжилттай солигдлоо. Та нэвтрэх хэсгээр нэвтэрнэ үү",Toast.LENGTH_LONG).show();
                                setFragment(new Fuser());
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                            btnOK.setEnabled(true);
                            if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        btnOK.setEnabled(true);
                        main.mDialog.dismiss();
                        if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
                    }
            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnOK.setEnabled(true);
                main.mDialog.dismiss();
                if(isVisible()) Toast.makeText(getActivity(),"Алдаа гарлаа дахин оролдоно уу",Toast.LENGTH_LONG).show();
            }
        });
        Gmob.getInstance().addToRequestQueue(request);
    }

    /**
     * Replaces whatever is in R.id.main without adding to the back stack, so Back does not return
     * to this screen; a null fragment is ignored.
     */
    private void setFragment(Fragment fragment){
        if(fragment!=null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();  }
    }
}
