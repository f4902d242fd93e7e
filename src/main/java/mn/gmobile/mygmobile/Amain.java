/*
 * Main activity of the app. It swaps screens (fragments) into one frame, drives navigation from
 * two side drawers and the back key, and keeps a login session that either a countdown or the
 * logout button ends. The navigation state is a page key held in the shared Gmob application
 * object: fragments and drawer handlers set it, and backmaa switches on it to pick the screen to
 * go back to or to ask whether to quit. onCreate sets up prefs, the database and the login screen,
 * then init wires the drawers and starts a chain of network checks: the version check runs first,
 * and the feature config and popup ad run only when its answer does not demand an update. Requests
 * are Volley StringRequests queued through Gmob, and many bodies pass through Encryption with the
 * key from gmob.getEnc(), while push token registration is sent as add on start and login and as
 * delete on destroy and logout.
 */
package mn.gmobile.mygmobile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.navdrawer.SimpleSideDrawer;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;

import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.fragments.Fabout;
import mn.gmobile.mygmobile.fragments.FdataCourier;
import mn.gmobile.mygmobile.fragments.Finfo;
import mn.gmobile.mygmobile.fragments.Flocations;
import mn.gmobile.mygmobile.fragments.Fmap;
import mn.gmobile.mygmobile.fragments.FpromoCode;
import mn.gmobile.mygmobile.fragments.Fsugalaa;
import mn.gmobile.mygmobile.fragments.FuInternationalCall;
import mn.gmobile.mygmobile.fragments.Fu_internetfon;
import mn.gmobile.mygmobile.fragments.Fu_nemelt;
import mn.gmobile.mygmobile.fragments.Fu_uridchilsan;
import mn.gmobile.mygmobile.fragments.Fuilchilgee;
import mn.gmobile.mygmobile.fragments.Fuser;
import mn.gmobile.mygmobile.fragments.FuserDataChoice;
import mn.gmobile.mygmobile.fragments.FuserTulburNew;
import mn.gmobile.mygmobile.fragments.Fuser_holbogdoh;
import mn.gmobile.mygmobile.fragments.Fuser_profile;
import mn.gmobile.mygmobile.fragments.Fuser_register;
import mn.gmobile.mygmobile.fragments.Fuser_tohirgoo;
import mn.gmobile.mygmobile.fragments.Fuser_tohirgoo_nemelt;
import mn.gmobile.mygmobile.fragments.Fuser_tohirgoo_undsen;
import mn.gmobile.mygmobile.fragments.Fuser_tulbur;
import mn.gmobile.mygmobile.fragments.Fuser_zahia;
import mn.gmobile.mygmobile.models.Mad;
import mn.gmobile.mygmobile.models.News;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout a_main_temp must contain main, title, imgMenu, imgHome, txtTitle and btnGarah,
 * because onCreate and init look each of them up by id and use them without null checks.
 */
public class Amain extends AppCompatActivity {

    /**
     * Full-screen translucent loading dialog, built in onCreate from d_loading with outside
     * touches ignored. It is public, and no code in this class shows or hides it, so callers
     * control when it appears.
     */
    public Dialog mDialog;
    /**
     * title is the top bar, and every drawer handler recolours it together with both drawer
     * headers. garah is the logout entry wired in init.
     */
    public LinearLayout title, garah;
    /**
     * Holds the left menu (account screens) and the right menu (public screens). It is created in
     * init, which onCreate calls last, so onStart's changeMail and every handler can assume it
     * exists.
     */
    public SimpleSideDrawer drawer;
    private FirebaseAnalytics mFirebaseAnalytics;
    FragmentPagerAdapter adapterMain;
    public TextView txtTitle;
    public String android_id;
    private static final String KEY_NAME = "gmobile";
    private Cipher cipher;
    private KeyStore keyStore;
    ImageView tab1, tab2, tab3, tab4, tab5;
    /**
     * imgMenu toggles the left drawer and imgHome toggles the right one, as wired in init.
     */
    public ImageView imgMenu, imgHome;
    /**
     * The application object cast from getApplicationContext(). It holds the session number,
     * password, login flag, encryption key and page key, and it outlives this activity, which is
     * why onDestroy clears the session fields.
     */
    Gmob gmob;
    /**
     * Screen index written by handlers and logout paths: 3 for the login screen, 1 for news, 4 for
     * locations and 5 for about.
     */
    int onPage;
    /**
     * Secure prefs, used through the editor below. Every put in this class is followed by
     * commit(), so each value is written at once.
     */
    SPSecure pref;
    SPSecure.Editor edit;
    DBHelper db;
    Encryption encryption;
    /**
     * Dialog for the popup ad. Each showAd call replaces it, and startTimer and the ad listeners
     * act on whichever instance is current.
     */
    private Dialog adDialog;
    /**
     * Session countdown. tiktok replaces it on each login, and onDestroy cancels it so no auto
     * logout fires after the activity is gone.
     */
    Timer timer;
    Boolean isbeleg = false;
    FrameLayout main;
    /**
     * seconds counts the timer ticks left before auto logout. yesorno is 1 while the ad must stay
     * open for popdur seconds and 0 when the ad can be closed at once; startTimer's onFinish
     * resets it to 0.
     */
    int seconds, yesorno = 0;
    /**
     * page copies gmob's page key once in onCreate. popdur is the popup_duration string from the
     * timer config, and startTimer parses it as whole seconds.
     */
    String page, popdur = "";
    /**
     * Endpoint that receives the push token POSTs (action add or delete) from sendTokenToServer.
     */
    private static final String URL_REGISTER_DEVICE = "https://appusers.carrier.example/appservice.php/final/client/mygmobile_app/register/token.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main_temp);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The prefs and the app object come first because every later step in onCreate reads one
        // or both of them.
        pref = new SPSecure(getApplicationContext());
        edit = pref.edit();
        gmob = (Gmob) getApplicationContext();
        onPage = 3;
        // This start value is overwritten by tiktok before any timer task reads it.
        seconds = 1500;
        db = new DBHelper(getApplicationContext());
        encryption = new Encryption();
        // Translucent, title-less theme so the loading layout can cover the screen; outside
        // touches do not close it.
        mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(R.layout.d_loading);
        mDialog.setCanceledOnTouchOutside(false);

        // Until the contract dialog has been accepted (pref geree), firstDialog is shown instead.
        // After acceptance, news is fetched only while firstmedee is still true, and latestNews
        // clears that flag once a reply has been fully parsed.
        if (!pref.getBoolean("geree", false)) {
            firstDialog();
        } else if (pref.getBoolean("firstmedee", true)) {
            if (isOnline()) {
                latestNews();
            }
        }
        title = (LinearLayout) findViewById(R.id.title);
        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        imgHome = (ImageView) findViewById(R.id.imgHome);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The saved number is restored only when it has exactly 8 characters. An empty or shorter
        // value leaves gmob's number unchanged.
        if (pref.getString("number", "").length() == 8)
            gmob.setNumber(pref.getString("number", ""));
        // Starting on key 1_1 means a back press on the first screen goes straight to the quit
        // dialog in backmaa.
        gmob.setPage("1_1");
        page = gmob.getPage();
        // Every launch starts logged out, even when a number and password are saved. Only loggedIn
        // sets the flag to true again.
        gmob.setLogin(false);

        txtTitle.setText("Нэвтрэх");
        try {
            // Animation 0 matches no case in setFragment, so the login screen appears without a
            // custom transition. setFragment already catches its own exceptions, so this outer try
            // only logs anything thrown before it.
            setFragment(new Fuser(), 0);
        } catch (Exception e) {
            Log.e("uziidaa", e.toString());
        }
        edit.putBoolean("downloaded", false).commit();
        // Asks the server about two services for the current number and stores the answers as
        // callkeeper (a=1) and crbt (a=2) ints of 1 or 0. This runs before any login, using the
        // number restored above or whatever gmob held.
        check("CALLKEEPER_CHECK", 1);
        check("CRBT_CHECK", 2);
        // The same ANDROID_ID that imei() reads and prefixes for request ids.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // init runs last because its handlers use the views found above and because it creates
        // drawer, which onStart needs.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the push token with action add on every start, for the saved userNumber, which
        // is empty before the first login. When no token is stored, sendTokenToServer shows a
        // toast and sends nothing.
        sendTokenToServer(pref.getString("userNumber", ""),"add");
        // The receiver is registered here and removed in onStop, so the mail icon reacts to MyData
        // broadcasts only while the activity is visible. The direct changeMail call then catches
        // anything stored while no receiver was registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("MyData"));
        changeMail();
    }

    /**
     * Ignores the intent's contents; any local MyData broadcast just makes the mail icon recount
     * from the database.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            changeMail();
        }
    };

    /**
     * Picks the new-mail icon when the database counts more than zero zahia rows for the saved
     * userNumber, and the plain icon otherwise, so both states are reset on each call.
     */
    public void changeMail() {
        ImageView img = (ImageView) drawer.getLeftBehindView().findViewById(R.id.imgMail);
        if (db.countZahia(pref.getString("userNumber","")) > 0 ) {
            img.setImageResource(R.drawable.icc_mail_new);
        } else {
            img.setImageResource(R.drawable.icc_mail1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * super is never called, so the back key neither pops fragments nor finishes the activity
     * directly. Only the OK button in dialogmaa's dialog ends the activity.
     */
    @Override
    public void onBackPressed() {
        backmaa();
    }

    /**
     * Maps the current page key to a back action. Child screens rebuild their parent fragment with
     * the up animation; menu pages open the left drawer first and ask to quit when it is already
     * open; top-level pages ask to quit. Some cases write a new key before loading, e.g. 4_3 sets
     * 4_2 and shows Flocations, the next back sets 4_1 and shows Flocations again, and the next
     * asks to quit (if Flocations leaves the key as set).
     */
    private void backmaa() {
        Log.d("main backmaa", gmob.getPage());
        switch (gmob.getPage()) {
            case "1_1":
                dialogmaa();
                break;
            case "1_2":
                setFragment(new Finfo(), 4);
                break;
            case "2_1":
                dialogmaa();
                break;
            case "2_2":
                setFragment(new Fuilchilgee(), 4);
                break;
            case "3_1":
                dialogmaa();
                break;
            case "register":
                setFragment(new Fuser(), 4);
                break;
            case "confirm":
                setFragment(new Fuser_register(), 4);
                break;
            case "forgot":
                dialogForgot();
                break;
            case "f_uilchilgee":
                setFragment(new Fuilchilgee(), 4);
                break;
            case "f_uilchilgee1":
                setFragment(new Fu_nemelt(), 4);
                break;
            case "f_uilchilgee_1":
                setFragment(new Fu_uridchilsan(), 4);
                break;
            case "g_phone_post":
                setFragment(new Fu_internetfon(), 4);
                break;
            case "g_phone_pre":
                setFragment(new Fu_internetfon(), 4);
                break;
            case "3_2":
                dialogmaa();
                break;
            case "3_2_1":
                // On drawer pages the first back press opens the left drawer, and a second press
                // while it is open brings up the quit dialog.
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "3_2_q":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "3_2_2":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            // These three keys return to Fuser_tulbur but record 3_2_2_1, so the following back
            // press goes on to FuserTulburNew.
            case "3_2_2_avah":
                setFragment(new Fuser_tulbur(), 4);
                gmob.setPage("3_2_2_1");
                break;
            case "data_choice":
                setFragment(new Fuser_tulbur(), 4);
                gmob.setPage("3_2_2_1");
                break;
            case "3_2_2_data":
                setFragment(new Fuser_tulbur(), 4);
                gmob.setPage("3_2_2_1");
                break;
            case "3_2_2_1":
                setFragment(new FuserTulburNew(), 4);
                break;
            case "3_2_2_1_2":
                setFragment(new FuserTulburNew(), 4);
                break;
            case "3_2_data":
                setFragment(new FuserDataChoice(), 4);
                break;
            case "tulbur":
                setFragment(new FuserTulburNew(), 4);
                break;
            case "tulbur_tuuh":
                setFragment(new FuserTulburNew(), 4);
                break;
            // Both bank keys go through dialogBank with id 1. The page is already 1001 or 1002
            // here, so dialogBank loads FuserTulburNew.
            case "1001":
                dialogBank(1, new FuserTulburNew(), 4);
                break;
            case "1002":
                dialogBank(1, new FuserTulburNew(), 4);
                break;
            case "zahia":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "zahia_full":
                setFragment(new Fuser_zahia(), 4);
                break;
            case "tuslamj":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "nemelt":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "fu_international_call":
                setFragment(new Fuilchilgee(), 4);
                break;
            case "fu_roaming":
                setFragment(new FuInternationalCall(), 4);
                break;
            case "fu_009":
                setFragment(new FuInternationalCall(), 4);
                break;
            case "tulbur_new":
                dialogmaa();
                break;
            case "tulbur_new_re":
                setFragment(new FuserTulburNew(), 4);
                break;
            case "bank_new":
                setFragment(new FuserTulburNew(), 4);
                break;
            case "3_2_3":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "3_2_4":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "3_2_5":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "3_2_6":
                if (drawer.isClosed()) {
                    drawer.toggleLeftDrawer();
                } else
                    dialogmaa();
                break;
            case "3_2_busdiinh":
                setFragment(new FuserTulburNew(), 4);
                break;
            // The key is rewritten to 3_2_busdiinh before FuserTulburNew loads, so one more back
            // press from there also lands on FuserTulburNew.
            case "3_2_busad":
                gmob.setPage("3_2_busdiinh");
                setFragment(new FuserTulburNew(), 4);
                break;
            case "3_2_busad_data":
                gmob.setPage("3_2_busdiinh");
                setFragment(new FuserTulburNew(), 4);
                break;
            case "setPassword":
                setFragment(new Fuser_tohirgoo(), 4);
                break;
            case "3_2_3_1":
                setFragment(new Fuser_tohirgoo(), 4);
                break;
            // Both sub-settings keys step up to 3_2_3_1 and Fuser_tohirgoo_undsen, so the next
            // back press reaches Fuser_tohirgoo.
            case "3_2_3_data":
                gmob.setPage("3_2_3_1");
                setFragment(new Fuser_tohirgoo_undsen(), 4);
                break;
            case "3_2_3_negj":
                gmob.setPage("3_2_3_1");
                setFragment(new Fuser_tohirgoo_undsen(), 4);
                break;
            case "4_1":
                dialogmaa();
                break;
            case "4_2":
                gmob.setPage("4_1");
                setFragment(new Flocations(), 4);
                break;
            case "4_3":
                gmob.setPage("4_2");
                setFragment(new Flocations(), 4);
                break;
            case "4_4":
                setFragment(new Fmap(), 4);
                break;
            case "4_1_2":
                gmob.setPage("4_1");
                setFragment(new Flocations(), 4);
                break;
            case "5_1":
                dialogmaa();
                break;
            case "5_1_1":
                setFragment(new Fabout(), 4);
                break;
            case "tut":
                setFragment(new Fabout(), 4);
                break;
            case "sugalaa":
                dialogmaa();
                break;
            case "data_courier":
                dialogmaa();
                break;
            // An unknown key makes back do nothing at all, so a new page key needs its own case
            // here or the back key stays inert on that screen.
            default:
                break;
        }
    }

    /**
     * With id 1 it loads FuserTulburNew only when the page key is 1001 or 1002, and does nothing
     * for any other key. Any other id loads the given fragment with the given animation.
     */
    private void dialogBank(int id, Fragment fragment, int anim) {

        if (id == 1) {
            if (gmob.getPage().equals("1001")) {
                setFragment(new FuserTulburNew(), 4);
            } else if (gmob.getPage().equals("1002")) {
                setFragment(new FuserTulburNew(), 4);
            }
        } else {
            setFragment(fragment, anim);
        }
    }

    /**
     * Shown when back is pressed on the forgot page. OK dismisses the dialog and returns to Fuser;
     * Cancel only dismisses and leaves the page key as it was.
     */
    private void dialogForgot() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // d_notification is the shared yes/no layout also used by dialogmaa and dialogMSG; each
        // caller fills txt and wires btnOK and btnCancel itself.
        dialog.setContentView(R.layout.d_notification);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setText("Та нууц үгээ баталгаажуулах гэж байна. Гарах уу?");
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setFragment(new Fuser(), 4);
            }
        });
        dialog.show();
    }

    /**
     * Quit confirmation. OK finishes the activity, which leads to onDestroy, where the token is
     * deleted and the session is cleared.
     */
    private void dialogmaa() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_notification);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setText("Та апп-аас гарах уу?");
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Replaces whatever is in the main frame without adding a back stack entry, which is why
     * backmaa rebuilds earlier screens by hand. Animations 1 to 4 pick enter/exit pairs (left,
     * right, down, up), and any other value uses none. A null fragment is ignored, and any
     * exception (such as a commit after the state was saved) is swallowed, leaving the old screen
     * in place.
     */
    public void setFragment(Fragment frag, int animation) {
        if (frag != null) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                switch (animation) {
                    case 1:
                        fragmentTransaction.setCustomAnimations(R.anim.en_left,
                                R.anim.ex_left);
                        break;
                    case 2:
                        fragmentTransaction.setCustomAnimations(R.anim.en_right,
                                R.anim.ex_right);
                        break;
                    case 3:
                        fragmentTransaction.setCustomAnimations(R.anim.en_down,
                                R.anim.ex_down);
                        break;
                    case 4:
                        fragmentTransaction.setCustomAnimations(R.anim.en_up,
                                R.anim.ex_up);
                        break;
                }

                fragmentTransaction.replace(R.id.main, frag);
                fragmentTransaction.commit();
                // The analytics screen name is the class name plus the animation code, e.g. Fuser
                // loaded with 0 is reported as Fuser-0.
                String name = frag.getClass().getSimpleName() + "-" + animation;
                mFirebaseAnalytics.setCurrentScreen(this, name, null /* class override */);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the session key that this class also passes to Encrypt and Decrypt; it is an empty
     * string after onDestroy.
     */
    public String code() {
        return gmob.getEnc();
    }

    @Override
    protected void onDestroy() {
        // The delete is sent while userNumber is still in prefs. Only gmob's session fields are
        // cleared below; the saved number and password stay in prefs.
        sendTokenToServer(pref.getString("userNumber", ""),"delete");
        // Cancelling here stops MyTimerTask from posting exit to an activity that is being
        // destroyed.
        if (timer != null) timer.cancel();
        gmob.setPassword("");
        gmob.setLogin(false);
        gmob.setEnc("");
        super.onDestroy();
    }

    private void init() {
        main = (FrameLayout) findViewById(R.id.main);
        drawer = new SimpleSideDrawer(this);
        drawer.setLeftBehindContentView(R.layout.menu_left);
        drawer.setRightBehindContentView(R.layout.menu_right);
        // The drawer starts in the logged-out state. loggedIn hides left_login and shows logged
        // once the server accepts a login.
        drawer.getLeftBehindView().findViewById(R.id.left_login).setVisibility(View.VISIBLE);
        drawer.getLeftBehindView().findViewById(R.id.logged).setVisibility(View.GONE);

        // The left drawer holds the account screens and the right drawer the public ones. Each
        // item handler sets the title, closes its drawer, loads a fragment and recolours the title
        // bar and both drawer headers with one colour.
        imgMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawer.toggleLeftDrawer();
            }
        });
        imgHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawer.toggleRightDrawer();
            }
        });
        garah = (LinearLayout) findViewById(R.id.btnGarah);
        // Logout. The UI switches to the login screen and yellow colours at once, while exit(1)
        // asks the server to log out and ends in snackExit whatever the reply.
        garah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(1);
                txtTitle.setText("НЭВТРЭХ");
                drawer.toggleLeftDrawer();
                setFragment(new Fuser(), 0);
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.left_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTitle.setText("НЭВТРЭХ");
                drawer.toggleLeftDrawer();
                setFragment(new Fuser(), 0);
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });

        // The fragment is reloaded only when the page key is not already 3_2_1; the title and
        // colours are reapplied either way.
        drawer.getLeftBehindView().findViewById(R.id.left_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTitle.setText("МИНИЙ БУЛАН");
                drawer.toggleLeftDrawer();
                if (!gmob.getPage().equals("3_2_1")) {
                    setFragment(new Fuser_profile(), 0);
                    Log.i("never", "minii bulan");
                }

                title.setBackgroundColor(Color.parseColor("#9865f0"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#9865f0"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#9865f0"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.left_payment).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");

                drawer.toggleLeftDrawer();
                // Unlike the other items, this one writes the key 3_2_2_1 before FuserTulburNew
                // loads, so that screen and backmaa already see it. storeClick repeats the same
                // steps.
                if (!gmob.getPage().equals("3_2_2_1")) {
                    gmob.setPage("3_2_2_1");
                    setFragment(new FuserTulburNew(), 0);
                }

                title.setBackgroundColor(Color.parseColor("#5496ff"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#5496ff"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#5496ff"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.left_settings).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtTitle.setText("ТОХИРГОО");

                drawer.toggleLeftDrawer();
                if (!gmob.getPage().equals("3_2_3")) {
                    setFragment(new Fuser_tohirgoo(), 0);
                }
                title.setBackgroundColor(Color.parseColor("#f66e5e"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#f66e5e"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#f66e5e"));
            }
        });

        drawer.getLeftBehindView().findViewById(R.id.left_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTitle.setText("ЗАХИА");
                drawer.toggleLeftDrawer();
                // The icon is reset to the plain one as soon as the mail list is opened, before
                // the list loads.
                ImageView img = (ImageView) drawer.getLeftBehindView().findViewById(R.id.imgMail);
                img.setImageResource(R.drawable.icc_mail1);
                if (!gmob.getPage().equals("zahia")) {
                    setFragment(new Fuser_zahia(), 0);
                }
                title.setBackgroundColor(Color.parseColor("#00c7b6"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#00c7b6"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#00c7b6"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.left_help).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawer.toggleLeftDrawer();
                txtTitle.setText("ТУСЛАМЖ");
                if (!gmob.getPage().equals("nemelt")) {
                    setFragment(new Fuser_tohirgoo_nemelt(), 0);
                }
                title.setBackgroundColor(Color.parseColor("#f573a7"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#f573a7"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#f573a7"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.left_contact).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtTitle.setText("ХОЛБОО БАРИХ");
                drawer.toggleLeftDrawer();
                if (!gmob.getPage().equals("3_2_6")) {
                    setFragment(new Fuser_holbogdoh(), 0);
                }
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        // The lottery, data courier and promo items reload their fragment on every tap because
        // they have no page key check. These three items are shown only when checkSugalaa finds
        // them enabled.
        drawer.getLeftBehindView().findViewById(R.id.left_sugalaa).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtTitle.setText("СУГАЛААТ ХӨТӨЛБӨР");
                drawer.toggleLeftDrawer();
                setFragment(new Fsugalaa(), 0);
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.left_data_courier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTitle.setText("ДАТА БУУХИА");
                drawer.toggleLeftDrawer();
                setFragment(new FdataCourier(), 0);
                // This item uses a blue title bar while the drawer headers stay yellow.
                title.setBackgroundColor(Color.parseColor("#5496ff"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        drawer.getLeftBehindView().findViewById(R.id.uramshuulliin_erh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("uramshuulal", "uramshuulliin erh");
                txtTitle.setText("УРАМШУУЛЛЫН ЭРХ");
                drawer.toggleLeftDrawer();
                setFragment(new FpromoCode(), 0);
                title.setBackgroundColor(Color.parseColor("#5496ff"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });

        // Right-drawer items also set onPage; tabColor has an empty body, so calling it changes
        // nothing on screen.
        drawer.getRightBehindView().findViewById(R.id.right_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggleRightDrawer();
                txtTitle.setText("МЭДЭЭ");
                setFragment(new Finfo(), 0);
                tabColor(0);
                onPage = 1;
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });

        drawer.getRightBehindView().findViewById(R.id.right_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggleRightDrawer();
                txtTitle.setText("ҮЙЛЧИЛГЭЭ");
                tabColor(1);
                setFragment(new Fuilchilgee(), 0);
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        drawer.getRightBehindView().findViewById(R.id.right_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggleRightDrawer();
                txtTitle.setText("БАЙРШИЛ");
                setFragment(new Flocations(), 0);
                // commit() in setFragment only schedules the transaction, so setting the key right
                // after it still happens before Flocations runs.
                gmob.setPage("4_1");
                tabColor(3);
                onPage = 4;
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        drawer.getRightBehindView().findViewById(R.id.right_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggleRightDrawer();
                txtTitle.setText("АПП ТУХАЙ");
                setFragment(new Fabout(), 0);
                tabColor(4);
                onPage = 5;
                title.setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
                drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#ffcc00"));
            }
        });
        // Starts the chain of startup network checks: checkVersion, then checkSugalaa and
        // checkTimer when no update is required.
        checkVersion();
    }

    /**
     * Public copy of the left_payment handler, letting other code jump to the payment screen with
     * the same title, key and colours. Like that handler, it calls toggleLeftDrawer.
     */
    public void storeClick() {
        txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");
        drawer.toggleLeftDrawer();
        if (!gmob.getPage().equals("3_2_2_1")) {
            gmob.setPage("3_2_2_1");
            setFragment(new FuserTulburNew(), 0);
        }

        title.setBackgroundColor(Color.parseColor("#5496ff"));
        drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#5496ff"));
        drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#5496ff"));
    }

    /**
     * Runs once per second on the Timer's background thread while the user is logged in. Each run
     * uses up one unit of seconds. When seconds reaches 1, the task has exit(1) run on the main
     * thread and cancels itself. If the user is no longer logged in, it cancels without logging out.
     */
    private class MyTimerTask extends TimerTask {
        /**
         * All exceptions are caught, because an uncaught exception in a TimerTask kills the
         * Timer's thread and cancels every task on it.
         */
        public void run() {
            try {
                if (gmob.isLogin()) {
                    if (seconds > 1) {
                        seconds--;
                    } else {
                        // exit may show a toast, which only the main thread can do.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                exit(1);
                            }
                        });
                        // Cancelling right after posting exit stops further runs, so exit is
                        // posted only once per countdown even though it runs later on the main
                        // thread.
                        cancel();
                    }
                } else {
                    cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts or restarts the session countdown. With seconds at 1260 and a 1 s period starting
     * after 1 s, runs 1 to 1259 bring it down to 1, and run 1260 posts exit, about 21 minutes
     * after login.
     */
    public void tiktok() {
        seconds = 1260;
        // The old timer is cancelled first; otherwise a second login would leave two tasks
        // decrementing the shared seconds field, halving the time.
        if (timer != null) timer.cancel();
        // A daemon timer, so its thread does not keep the process alive.
        timer = new Timer("alertTimer", true);
        MyTimerTask myTask = new MyTimerTask();
        timer.schedule(myTask, 1000, 1000);
    }

    private void tabColor(int a) {
    }

    /**
     * Logs out on the server by sending the encrypted user number as a GET request. With a == 1,
     * every outcome ends in snackExit: either status, an empty or undecryptable reply, or a
     * network error. Any other a only clears the login flag and shows Fuser with the down
     * animation, without a toast or token delete, except that a JSON parse error always uses
     * snackExit.
     */
    private void exit(final int a) {
        String str = "";
        Encryption encryption = new Encryption();
        try {
            // If Encrypt throws, str stays empty and the request is still built and queued with
            // that value.
            str = getString(R.string.urlName) + "logout/response?req="
                    + encryption.Encrypt(gmob.getEnc(),
                    "{\"user_number\":\"" + gmob.getNumber()
                            + "\"}");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest obreq = new StringRequest(Request.Method.GET, str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String res = "";
                        try {
                            // Decrypts with code(), the same gmob key used to encrypt the request.
                            // If decryption throws, res stays empty and is handled like an empty
                            // reply.
                            res = encryption.Decrypt(code(), response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (res != null && res.length() > 1) {
                            try {
                                JSONObject jo = new JSONObject(res);
                                // Both status branches do the same thing, so the status value does
                                // not change what happens next.
                                if (jo.getString("status").equals("unsuccessfull")) {
                                    if (a == 1) {
                                        snackExit();
                                    } else {
                                        gmob.setLogin(false);
                                        setFragment(new Fuser(), 3);
                                        onPage = 3;
                                    }
                                } else {
                                    if (a == 1) {
                                        snackExit();
                                    } else {
                                        gmob.setLogin(false);
                                        setFragment(new Fuser(), 3);
                                        onPage = 3;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                snackExit();
                            }
                        } else {
                            if (a == 1) {
                                snackExit();
                            } else {
                                gmob.setLogin(false);
                                setFragment(new Fuser(), 3);
                                onPage = 3;
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (a == 1) {
                    snackExit();
                } else {
                    gmob.setLogin(false);
                    setFragment(new Fuser(), 3);
                    onPage = 3;
                }
            }
        });
        // The token delete is queued before the logout request, without waiting for the server's
        // reply.
        sendTokenToServer(pref.getString("userNumber", ""),"delete");
        Gmob.getInstance().addToRequestQueue(obreq);
    }

    /**
     * Ends the session on the client side: deletes the push token, shows the security toast,
     * clears the login flag and loads Fuser with the down animation. Callers reach it on the main
     * thread, through Volley callbacks or runOnUiThread, since it touches views and shows a Toast.
     */
    private void snackExit() {
        sendTokenToServer(pref.getString("userNumber", ""),"delete");
        Toast.makeText(getApplicationContext(), "Аюулгүй байдлын үүднээс холболт салгагдлаа.", Toast.LENGTH_LONG).show();
        gmob.setLogin(false);
        setFragment(new Fuser(), 3);
        onPage = 3;
        tabColor(2);
    }

    /**
     * Contract dialog that cannot be cancelled, so OK is the only way out. OK stores geree=true,
     * so later launches skip this dialog, then fetches news if pref first is still true (default
     * true) and the device is online.
     */
    private void firstDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_contract);
        dialog.setCancelable(false);
        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putBoolean("geree", true).commit();
                dialog.dismiss();
                if (pref.getBoolean("first", true)) {
                    if (isOnline()) {
                        latestNews();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Fetches news from the last 180 days: dt is the current local time moved back 180 days,
     * formatted as yyyy-MM-dd HH:mm:ss. The JSON request, with imei() as request_id, is
     * URL-encoded as UTF-8 into the query.
     */
    private void latestNews() {
        try {
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -180);
            String dt = dtFormat.format(calendar.getTime());

            String url = "https://carrier.example/service.php/news/data.json?req=" +
                    URLEncoder.encode("{ \"request_id\": \"" + imei() + "\", \"type\":\"NEWS_LIST\", \"date\": \"" + dt + "\" }", "utf-8");
            StringRequest obreq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("maininfo", response);
                            if (response != null && response.length() > 1) {
                                try {
                                    // The stored news is cleared as soon as any reply longer than
                                    // one character arrives. If parsing fails partway, the rows
                                    // inserted so far remain and firstmedee stays true, so the
                                    // next launch fetches again.
                                    db.deleteNews();
                                    JSONArray jar = new JSONArray(response);
                                    if (jar.length() > 0) {
                                        for (int i = 0; i < jar.length(); i++) {
                                            JSONObject jo = jar.getJSONObject(i);
                                            // Each row gets the picture file name joined to a
                                            // fixed thumbnail path. A missing key in any element
                                            // throws JSONException and stops the loop.
                                            db.insertNews(new News(jo.getInt("category_id"), jo.getString("title"), jo.getString("description"), "http://www.carrier.example/uploads/news/thumb/" + jo.getString("picture"), jo.getString("created_at")));
                                            // Written for every row, so datee ends up holding the
                                            // created_at of the last element in the array.
                                            edit.putString("datee", jo.getString("created_at")).commit();
                                        }
                                    }
                                    // Cleared only after the whole array has been stored, which
                                    // stops onCreate from fetching news on later launches.
                                    edit.putBoolean("firstmedee", false).commit();
                                } catch (JSONException e) {
                                    Log.e("main error", e.toString());
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                // Network errors are ignored; firstmedee stays true, so the fetch is retried on
                // the next launch.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            Gmob.getInstance().addToRequestQueue(obreq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here; connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Current local time in the same format that checkTimer parses and that showAd stores in the
     * adtimer pref.
     */
    public String date() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String da = dateFormat.format(date);
        return da;
    }

    /**
     * Same timestamp with the space already written as %20, for placing directly into a URL.
     */
    public String date1() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        Date date = new Date();
        String da = dateFormat.format(date);
        return da;
    }

    /**
     * Builds the request_id used in news and service requests: ANDROID_ID with the prefix
     * android_mobile_.
     */
    public String imei() {
        String id = "android_mobile_" + android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id;
    }

    /**
     * Public message box with only an OK button; the cancel button and its separator are hidden.
     * The isFinishing check keeps it from being shown on an activity that is closing, where
     * showing a window fails.
     */
    public void dialogMSG(String msg) {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_notification);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setText(msg);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnCancel.setVisibility(View.GONE);
        dialog.findViewById(R.id.sep).setVisibility(View.GONE);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    /**
     * What a login does once the server accepts it (Fuser's login, and Fuser_confirm's after a
     * registration): the session in gmob and the prefs, the drawer in its logged-in colours, the
     * news count, the push token and the session timer.
     */
    public void loggedIn(String number, String password, JSONObject jObj, String logTag) throws JSONException {
        gmob.setNumber(number);
        gmob.setPassword(password);
        // fprint is set to the number just accepted.
        edit.putString("fprint", number).commit();
        gmob.setId(jObj.getInt("id"));
        gmob.setAbc(jObj.getInt("customer_type"));
        gmob.setCompany(jObj.getString("company_register"));
        // Only the exact value Y marks a postpaid account; any other value counts as prepaid.
        if (jObj.getString("post_paid").equals("Y")) {
            gmob.setPostpaid(true);
        } else gmob.setPostpaid(false);
        // An email address of 5 characters or fewer is stored as an empty string.
        if (jObj.getString("email_address").length() > 5) {
            gmob.setMail(jObj.getString("email_address"));
        } else {
            gmob.setMail("");
        }
        // When a different number of 8 or more characters was saved before, its token is deleted
        // first, so the server stops pairing this device with the old number before the new one is
        // added below.
        if(pref.getString("userNumber", "").length()>=8&&!pref.getString("userNumber", "").equals(number)) {
            sendTokenToServer(pref.getString("userNumber", ""), "delete");
            Log.d(logTag, "DELETE");
        }
        edit.putString("userNumber", number).commit();
        edit.putString("userPassword", password).commit();
        // A missing key in jObj throws JSONException before this point, leaving number and
        // password in gmob but the login flag false and the drawer still logged out.
        title.setBackgroundColor(Color.parseColor("#9865f0"));
        drawer.getLeftBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#9865f0"));
        drawer.getRightBehindView().findViewById(R.id.header).setBackgroundColor(Color.parseColor("#9865f0"));
        drawer.getLeftBehindView().findViewById(R.id.left_login).setVisibility(View.GONE);
        drawer.getLeftBehindView().findViewById(R.id.logged).setVisibility(View.VISIBLE);
        // latest_time is the newest stored message date for this number, so the server counts only
        // messages newer than that.
        String text="{\"user_number\":\""+gmob.getNumber()+"\",\"latest_time\":\""+db.getDate(gmob.getNumber())+"\"}";
        try {
            checkMSG(getString(R.string.urlNews)+"latestcount/response?req="+encryption.Encrypt(gmob.getEnc(),text));
        }catch (Exception e){e.printStackTrace();}
        // Reads userNumber after it was just saved above, so the add is sent for the new number.
        sendTokenToServer(pref.getString("userNumber", ""), "add");
        // The flag must be true before tiktok starts, because MyTimerTask cancels itself on its
        // first run when isLogin is false.
        gmob.setLogin(true);
        tiktok();
    }

    /**
     * Decrypts the reply with the session key and switches the mail icon to icc_mail when
     * news_feeds_count is above zero. It never switches the icon back, and a decryption error,
     * parse error or network error leaves the icon unchanged.
     */
    public void checkMSG(final String url) {
        StringRequest obreq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                            Log.d("menuu", jo.toString());
                            if (jo.getInt("news_feeds_count") > 0) {
                                ImageView img = (ImageView) drawer.getLeftBehindView().findViewById(R.id.imgMail);
                                img.setImageResource(R.drawable.icc_mail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Gmob.getInstance().addToRequestQueue(obreq);
    }

    /**
     * Asks whether gmob's number has the service named by str. have_service 1 stores 1 and any
     * other value stores 0, under callkeeper when a is 1 and under crbt otherwise. If encryption
     * fails, req stays empty and the bare URL is still requested; a bad reply leaves the stored
     * value untouched.
     */
    private void check(String str, final int a) {
        Log.d("TEST", "COMPLETE");
        String url = getString(R.string.pre)
                + "service.php/service/action.json?req=";
        String where;
        String req = "";
        try {
            where =

                    "{ \"request_id\": \"" + imei() + "\", \"type\": \"" + str + "\", \"number\": \"" + gmob.getNumber() + "\", \"date\": \"" + date() + "\" }";
            req = encryption.Encrypt(gmob.getEnc(), where);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest obreq = new StringRequest(Request.Method.GET, url + req,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(encryption.Decrypt(gmob.getEnc(), response));
                            if (jo.getInt("have_service") == 1) {
                                if (a == 1)
                                    edit.putInt("callkeeper", 1).commit();
                                else
                                    edit.putInt("crbt", 1).commit();
                            } else {
                                if (a == 1)
                                    edit.putInt("callkeeper", 0).commit();
                                else
                                    edit.putInt("crbt", 0).commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Gmob.getInstance().addToRequestQueue(obreq);
    }

    /**
     * Decides whether to show the popup ad. When popup_time_enabled is not yes, or no adtimer of
     * more than 6 characters is saved, the ad is always shown. Otherwise the hours since the last
     * ad must pass popup_time, e.g. a last ad 5.5 h ago gives diff -5, which is below -4 when
     * popup_time is 4, so the ad shows. Each path first sets yesorno to 0 when popup_duration is 0
     * and to 1 otherwise.
     */
    public void checkTimer() {
        StringRequest obreq = new StringRequest(Request.Method.GET, "https://appusers.carrier.example/appservice.php/app_service/android/appbanner/timeconfig/mygmobile_app/result.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            Log.d("admaas" , response);
                            if (jo.getString("popup_time_enabled").equals("yes")) {
                                if (pref.getString("adtimer","") != null && pref.getString("adtimer","").length() > 6) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date od = sdf.parse(pref.getString("adtimer",""));
                                    Date nd = sdf.parse(date());
                                    // diff is negative when the stored time is in the past. A zero
                                    // or positive result (less than an hour ago, or a stored time
                                    // in the future) shows the ad only if it is larger than
                                    // popup_time.
                                    if( diff(od, nd) < 0) {
                                        if (diff(od, nd) < (jo.getInt("popup_time") * -1)) {
                                            if (jo.getString("popup_duration").equals("0")) {
                                                yesorno = 0;
                                                popdur = jo.getString("popup_duration");
                                            } else {
                                                yesorno = 1;
                                                popdur = jo.getString("popup_duration");
                                            }
                                            showAd();
                                        }
                                    } else if (diff(od, nd) > jo.getInt("popup_time")) {
                                        if (jo.getString("popup_duration").equals("0")) {
                                            yesorno = 0;
                                            popdur = jo.getString("popup_duration");
                                        } else {
                                            yesorno = 1;
                                            popdur = jo.getString("popup_duration");
                                        }
                                        showAd();
                                    }

                                } else {
                                    if (jo.getString("popup_duration").equals("0")) {
                                        yesorno = 0;
                                        popdur = jo.getString("popup_duration");
                                    } else {
                                        yesorno = 1;
                                        popdur = jo.getString("popup_duration");
                                    }
                                    showAd();
                                }
                            } else {
                                if (jo.getString("popup_duration").equals("0")) {
                                    yesorno = 0;
                                    popdur = jo.getString("popup_duration");
                                } else {
                                    yesorno = 1;
                                    popdur = jo.getString("popup_duration");
                                }
                                showAd();
                            }
                        } catch (JSONException e) {
                            // A missing key or a timestamp that cannot be parsed ends the check
                            // without showing an ad.
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Gmob.getInstance().addToRequestQueue(obreq);
    }

    /**
     * Returns date1 minus date2 in whole hours. Each integer division truncates toward zero, so
     * -19,800,000 ms becomes -19,800 s, then -330 min, then -5 h.
     */
    private int diff(Date date1, Date date2) {
        long diff = date1.getTime() - date2.getTime();
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hour = minutes / 60;
        long days = hour / 24;

        Log.d("admaa" ,hour + " tsag");
        return (int) hour;
    }

    /**
     * Builds a full-screen, non-cancelable ad dialog, then fetches a random banner; the dialog is
     * shown only once content is ready. Video banners show it when the video is prepared, and
     * image banners show it right after the image load starts. A reply whose status is not success
     * shows nothing and leaves adtimer unchanged.
     */
    public void showAd() {
        adDialog = new Dialog(this);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.d_ad);
        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(true);
        // The window's current attributes are copied before width and height are widened, so the
        // other attributes keep their values.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();


        layoutParams.copyFrom(adDialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        adDialog.getWindow().setAttributes(layoutParams);

        //set animation
        adDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final TextView txt;
        final ImageView imgX, img;
        final CardView back;
        final VideoView video;
        final Button timerButton;
        img = (ImageView) adDialog.findViewById(R.id.img);
        timerButton = (Button) adDialog.findViewById(R.id.timer);
        imgX = (ImageView) adDialog.findViewById(R.id.imgX);
        back = (CardView) adDialog.findViewById(R.id.back);
        txt = (TextView) adDialog.findViewById(R.id.txt);
        video = (VideoView) adDialog.findViewById(R.id.video);
        // The countdown button is shown only when the ad must be watched for a while, which
        // checkTimer signals with yesorno 1.
        if (yesorno == 0) {
            timerButton.setVisibility(View.GONE);
        } else {
            timerButton.setVisibility(View.VISIBLE);
        }
        img.setVisibility(View.GONE);
        video.start();

        StringRequest obreq = new StringRequest(Request.Method.GET, "https://appusers.carrier.example/appservice.php/final/client/mygmobile_app/randone/banner.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jo = new JSONObject(response);
                            Log.d("admaa" , response);

                            if (jo.getString("status").equals("success")) {
                                // The time of this ad is saved as soon as the server returns a
                                // banner, and checkTimer measures the next interval from it.
                                edit.putString("adtimer",date()).commit();
                                jo = jo.getJSONObject("app_banner");
                                final Mad mad = new Mad();
                                mad.setId(jo.getInt("id"));
                                // The countdown starts when the banner data arrives, before the
                                // video or image has loaded.
                                if (yesorno == 1) {
                                    startTimer(timerButton,popdur);
                                }
                                mad.setImg(jo.getString("image_file"));
                                mad.setVideo(jo.getString("video_url"));
                                mad.setCreated(jo.getString("created_at"));
                                JSONArray ar = jo.getJSONArray("key_attributes");
                                ArrayList<String> attrName = new ArrayList<>();
                                ArrayList<String> attrValue = new ArrayList<>();

                                for (int i=0 ; i< ar.length() ; i++) {
                                    JSONObject j = ar.getJSONObject(i);
                                    attrName.add(j.getString("key_name"));
                                    attrValue.add(j.getString("attribute_value"));
                                }
                                try {
                                    txt.setText(mad.getTitle());
                                    // A fresh Picasso instance backed by an OkHttp downloader is
                                    // built for each ad.
                                    Picasso.Builder builder = new Picasso.Builder(Amain.this);
                                    builder.downloader(new OkHttpDownloader(Amain.this));
                                    final Picasso mPicasso = builder.build();

                                    // A video URL longer than 4 characters takes priority over the
                                    // image. Closing the video dismisses the dialog, and if an
                                    // image also exists, the same dialog is shown again with the
                                    // image on a white background and an X that only dismisses.
                                    if (mad.getVideo()!=null && mad.getVideo().length()>4) {
                                        img.setVisibility(View.GONE);
                                        back.setBackgroundColor(Color.parseColor("#000000"));
                                        imgX.setImageResource(R.drawable.ic_x_white);
                                        video.setVideoURI(Uri.parse(mad.getVideo()));
                                        video.setOnPreparedListener(new OnPreparedListener() {
                                                                        @Override
                                                                        public void onPrepared() {
                                                                            video.start();
                                                                            video.setVisibility(View.VISIBLE);
                                                                            adDialog.show();
                                                                            // Cancelable is set after show from the current
                                                                            // yesorno; startTimer's onFinish later switches it
                                                                            // to true.
                                                                            if( yesorno == 1) {
                                                                                adDialog.setCancelable(false);
                                                                            } else {
                                                                                adDialog.setCancelable(true);
                                                                            }
                                                                        }
                                                                    });
                                        imgX.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                adDialog.dismiss();
                                                if (mad.getImg()!=null&&mad.getImg().length()>4) {
                                                    video.setVisibility(View.GONE);
                                                    img.setVisibility(View.VISIBLE);
                                                    back.setBackgroundColor(Color.parseColor("#ffffff"));
                                                    imgX.setImageResource(R.drawable.ic_x);
                                                    mPicasso.load("https://appusers.carrier.example" + mad.getImg()).error(R.drawable.ic_default_medee_grey).placeholder(R.drawable.ic_default_medee_grey).into(img);

                                                    imgX.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            adDialog.dismiss();
                                                        }
                                                    });
                                                    adDialog.show();
                                                    if( yesorno == 1) {
                                                        adDialog.setCancelable(false);
                                                    } else {
                                                        adDialog.setCancelable(true);
                                                    }
                                                }
                                            }
                                        });
                                    } else if (mad.getImg()!=null&&mad.getImg().length()>4) {
                                        video.setVisibility(View.GONE);
                                        img.setVisibility(View.VISIBLE);
                                        mPicasso.load("https://appusers.carrier.example" + mad.getImg()).error(R.drawable.ic_default_medee_grey).into(img);
                                        imgX.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // X closes the image ad only when yesorno is 0, i.e.
                                                // there was no countdown or it has finished.
                                                if( yesorno == 0) {
                                                    adDialog.dismiss();
                                                }
                                            }
                                        });
                                        adDialog.show();

                                        if( yesorno == 1) {
                                            adDialog.setCancelable(false);
                                        } else {
                                            adDialog.setCancelable(true);
                                        }
                                    }
                                    // Tapping the image closes the ad under the same rule as X.
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if( yesorno == 0) {
                                                adDialog.dismiss();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("yuuuvee",error.toString());
            }
        });

        Gmob.getInstance().addToRequestQueue(obreq);

    }

    /**
     * Always subscribes to the gmall topic. For each of three other packages, the device is
     * unsubscribed from its topic when a launch intent for that package exists (the app is
     * installed) and subscribed when there is none.
     */
    public void checkPush() {
        PackageManager pm = getPackageManager();
        Intent gphone = pm.getLaunchIntentForPackage("mn.gmobile.gphonev2");
        Intent doremi = pm.getLaunchIntentForPackage("mn.gmobile.doremi");
        Intent streaming = pm.getLaunchIntentForPackage("mn.gmobile.streaming");

        FirebaseMessaging.getInstance().subscribeToTopic("gmall");

        if (gphone != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("gphone");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("gphone");
        }
        if (doremi != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("doremi");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("doremi");
        }
        if (streaming != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("gm_ott_streaming");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("gm_ott_streaming");
        }
    }


    /**
     * POSTs mobile_number, the stored FCM token and action_type (add or delete) as form
     * parameters. When no token is stored, it shows a toast and returns before checkPush or any
     * request; otherwise topics are refreshed and the reply or error is only logged.
     */
    public void sendTokenToServer(final String number, final String type) {
        Log.i("qwetoken", pref.getString("token", ""));
        final String token = pref.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token not generated", Toast.LENGTH_LONG).show();
            return;
        }
        StringRequest strReq = new StringRequest(Request.Method.POST, URL_REGISTER_DEVICE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("uziidaa", response + " - " + type + " - " + number);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("uziidaa", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("mobile_number", number);
                params.put("token", token);
                params.put("action_type", type);
                return params;
            }
        };
        checkPush();
        Gmob.getInstance().addToRequestQueue(strReq);
    }

    /*get data from server check where we should show sugalaa and show it*/
    private void checkSugalaa() {
        StringRequest obreq = new StringRequest(Request.Method.GET, "http://appusers.carrier.example/appservice.php/app_service/android/clientapp/config/mygmobile_app/result.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Each feature block is read in order with getJSONObject, so a missing
                            // block throws and skips every block after it; a missing user_invite,
                            // for example, leaves promo and gift untouched. Items are only made
                            // visible here, never hidden.
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("sugalaa", jsonObject.toString());
                            JSONObject lottery = jsonObject.getJSONObject("lottery");
                            if (lottery.getString("enabled").equals("yes")) {
                                ImageView img = (ImageView) drawer.getLeftBehindView().findViewById(R.id.imgSugalaa);
                                LinearLayout llSugalaa = (LinearLayout) drawer.getLeftBehindView().findViewById(R.id.left_sugalaa);
                                llSugalaa.setVisibility(View.VISIBLE);
                                Picasso.with(Amain.this).load(lottery.getString("icon_url")).error(R.drawable.icc_usage).placeholder(R.drawable.icc_usage).into(img);
                                // The lottery header image URL is kept in prefs under
                                // lotto_header.
                                edit.putString("lotto_header", lottery.getString("header_image")).commit();
                            }
                            JSONObject userinvite = jsonObject.getJSONObject("user_invite");
                            if (userinvite.getString("enabled").equals("yes")) {
                                LinearLayout llDataCourie = (LinearLayout) drawer.getLeftBehindView().findViewById(R.id.left_data_courier);
                                llDataCourie.setVisibility(View.VISIBLE);
                            }
                            JSONObject promoCode = jsonObject.getJSONObject("promoCode");
                            if(promoCode.getString("enabled").equals("yes")){
                                LinearLayout llPromoCode = (LinearLayout) drawer.getLeftBehindView().findViewById(R.id.uramshuulliin_erh);
                                llPromoCode.setVisibility(View.VISIBLE);
                            }
                            JSONObject gift = jsonObject.getJSONObject("gift");
                            // giftuu is written on every successful read: true for yes and false
                            // for any other value.
                            if (gift.getString("enabled").equals("yes")) {
                                edit.putBoolean("giftuu",true).commit();
                            } else {
                                edit.putBoolean("giftuu",false).commit();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Gmob.getInstance().addToRequestQueue(obreq);
    }

    /**
     * Sends the installed versionCode (-1 if the lookup failed). Defaults are no_update and a
     * built-in message. getJSONObject throws when version_info is missing, so such a reply goes to
     * the catch block and neither the update dialog nor the follow-up checks run.
     */
    private void checkVersion() {
        String url = "https://appusers.carrier.example/appservice.php/app_service/android/clientapp/versionmobile/mygmobile_app/result.json?version=" + getCurrentAppVersionCode();
        Log.d("VERSION", url);
        StringRequest obreq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            Log.d("VERSION", response);
                            String update = "no_update";
                            String message = "Шинэ хувилбар гарсан тул aппликейшнаа шинэчлэнэ үү.";

                            if (json.getJSONObject("version_info") != null) {
                                if (json.getJSONObject("version_info").getString("update") != null) {
                                    update = json.getJSONObject("version_info").getString("update");
                                }


                                if (json.getJSONObject("version_info").getString("update_message") != null
                                        && !TextUtils.isEmpty(json.getJSONObject("version_info").getString("update_message"))) {
                                    message = json.getJSONObject("version_info").getString("update_message");
                                }
                            }

                            if(update.equals("required")){
                                // The update dialog cannot be cancelled. Its button's listener is
                                // replaced after show, so tapping does not dismiss the dialog; it
                                // opens the app's store listing and finishes this activity.
                                new AlertDialog.Builder(Amain.this)
                                        .setCancelable(false)
                                        .setMessage(message)
                                        .setPositiveButton("Шинэчлэх",null)
                                        .show()
                                        .getButton(AlertDialog.BUTTON_POSITIVE)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=mn.gmobile.mygmobile"));
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                            } else {
                                // Any update value other than required, including no_update, leads
                                // to the feature config and popup ad checks.
                                checkSugalaa();
                                checkTimer();
                            }

                            Log.d("cv", "onResponse: " + json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Gmob.getInstance().addToRequestQueue(obreq);
    }

    /**
     * Counts down popupDuration seconds, which must be a decimal integer string; checkTimer routes
     * only values other than 0 here. Each tick shows the whole seconds left, truncated from
     * millisUntilFinished/1000, and the button hides when that reaches 0.
     */
    private void startTimer(Button button, String popupDuration) {
        // get it from server
        new CountDownTimer((Integer.parseInt(popupDuration) * 1000), 1000) {
            public void onTick(long millisUntilFinished) {
                String cs = String.valueOf(millisUntilFinished / 1000) ;
                if (cs.equals("0")) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setText(cs +" сек");
                }
            }

            // When the countdown ends, the ad becomes closable: the dialog is made cancelable and
            // yesorno is set to 0, which enables the X and image-tap dismiss handlers.
            public void onFinish() {
                adDialog.setCancelable(true);
                yesorno = 0;
                button.setVisibility(View.GONE);
            }
        }.start();
    }
    /**
     * Reads the integer versionCode from the package's own PackageInfo and returns -1 if the
     * lookup throws NameNotFoundException.
     */
    private int getCurrentAppVersionCode() {
        PackageInfo pInfo = null;
        int versionCode = -1;

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

}
