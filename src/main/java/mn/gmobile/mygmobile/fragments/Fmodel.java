/*
 * Gives each fragment the application's session object, a settings store with one editor, and an
 * Encryption helper. When the host is Amain, it also gives the fragment that activity and its
 * shared progress dialog. It adds helpers for connectivity, the device id, a timestamp, swapping
 * fragments and hiding the keyboard. Each helper goes through requireActivity, so it throws if
 * called while the fragment is detached.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.utils.Encryption;

/**
 * Base of the older fragments shown in Amain. Its fields are set in onAttach, so they hold in the
 * subclass's onCreateView; subclasses assign view themselves.
 */
public class Fmodel extends Fragment {

    protected Gmob gmob;
    protected Amain main;
    protected SPSecure pref;
    /**
     * One editor is created per attach and shared by every write of the fragment; its puts persist
     * only when commit() is called.
     */
    protected SPSecure.Editor edit;
    protected Encryption encryption;
    protected Dialog mDialog;
    protected View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        gmob = (Gmob) context.getApplicationContext();
        pref = new SPSecure(context);
        edit = pref.edit();
        encryption = new Encryption();
        // main and mDialog stay null when the host is not Amain.
        if (context instanceof Amain) {
            main = (Amain) context;
            mDialog = main.mDialog;
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up also counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /** The bare ANDROID_ID; callers add the "android_mobile_" prefix where they want it. */
    public String imei() {
        return Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String date() {
        // Uses the device's default time zone and locale. The fixed-width pattern sorts as text in
        // time order.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Replaces the fragment in R.id.main, without a back stack entry. */
    public void setFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main, fragment);
            // commit() runs the swap asynchronously and throws IllegalStateException if called
            // after the activity has saved its state.
            transaction.commit();
        }
    }

    public void hideKeyboard() {
        View focus = requireActivity().getCurrentFocus();
        // With no focused view there is no keyboard window to hide, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
