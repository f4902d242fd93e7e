/*
 * Starts the app. It resets the session fields in the shared Gmob (page, login flag, password),
 * stores the key returned by the native code() method as the encryption key, and records the
 * deep-link action. After a 100 ms delay it opens Amain, or on the first run Atut, and finishes
 * itself.
 */
package mn.gmobile.mygmobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.utils.Encryption;
import mn.gmobile.mygmobile.utils.EncryptionV2;

public class ASplash extends AppCompatActivity {

    Gmob gmob;
    DBHelper db;

    static {
        // The static block loads the native library when the class loads, so code() can be called
        // from onCreate.
        System.loadLibrary("help");
    }

    public static native String code();

    TextView txt;
    Encryption encryption;

    SPSecure pref;
    SPSecure.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.a_splash);

            encryption = new Encryption();

            gmob = (Gmob) getApplicationContext();
            gmob.setPage("1_1");
            gmob.setLogin(false);
            gmob.setPassword("");
            // Other screens read this key back through getEnc(), so it must be set before they
            // encrypt or decrypt anything.
            gmob.setEnc(code());
            getKey();

            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            String linkAction = "none";
            // A launch without link data records "none". When a link has no action parameter,
            // getQueryParameter gives null, and that null is stored.
            if(data != null){
                linkAction = data.getQueryParameter("action");
                gmob.setLinkAction(linkAction);
            }else{
                gmob.setLinkAction(linkAction);
            }


            db = new DBHelper(getApplicationContext());

            pref = new SPSecure(getApplicationContext());
            edit = pref.edit();

            final int RESULT_CODE = 100;

            // RESULT_CODE serves only as the delay in milliseconds before routing.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // The flag is false only on the first run. It is then set to true before the
                    // tutorial opens, so later launches go straight to Amain.
                    if (pref.getBoolean("tutooo", false)) {
                        startActivity(new Intent(ASplash.this, Amain.class));
                        finish();
                    } else {
                        // commit writes the value synchronously before the next activity starts.
                        edit.putBoolean("tutooo", true).commit();
                        startActivity(new Intent(ASplash.this, Atut.class));
                        finish();
                    }


                }

            }, RESULT_CODE);

        }catch (Exception e){
            // Any exception during setup is shown as a toast, and no activity is started.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            if (txt != null) {
                txt.setText(e.getMessage());
            }
        }

    }


    private void getKey(){

        EncryptionV2 encryptionV2 = new EncryptionV2();


        // Decryption errors are caught here, so setup continues to the routing step.
        try {
            // The decrypted value is not written to the log.
            encryptionV2.Decrypt(code(),"iw8yCnfvYWZBN9MjczISOi2IRsxJ0EtLFcVAG3be5hMbuAuS0Ciy7VB2BMJ3tep/SDnCi3KmsW3CvdKkajDGcngIFyujfb4UfeGK0Z9bLS+1kTs2aXJvhmoVI1iPxyOhjNLTYC861szPEB4vTpAkgal7Zwiqcz/ICO91JlAdiUIzwV3JXYvuwweZUovV/5sovce2tKoZw6JUM8SLXjMdDiHwJRFT7O9OxGb2jOux1EpnYjNDd8Q3OXd5YIEEuxnW");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getInit(){

    }
}
