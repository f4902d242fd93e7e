/*
 * Displays one stored message. onCreateView sets the title bar and the page name, then loads a
 * ModelZahia through DBHelper.selectZahia, using the index saved under the "zahia" preference and
 * the user's number from gmob. It puts the message's text and title into two TextViews. No network
 * call is made, so the content depends only on what the database holds for that index and number.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelZahia;
import mn.gmobile.mygmobile.utils.Encryption;

public class Fzahia extends Fragment {
    SPSecure pref;
    SPSecure.Editor edit;
    Encryption encryption;
    View view;
    Gmob gmob;
    Amain main;
    SimpleDateFormat simpleDateFormat;
    String pattern;
    DBHelper db;
    TextView txt, txtTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.f_zahia, container, false);
        encryption = new Encryption();
        main = (Amain) getActivity();
        db = new DBHelper(getActivity());
        main.txtTitle.setText("ЗАХИА УНШИХ");
        gmob.setPage("zahia_full");
        txt = (TextView) view.findViewById(R.id.txt);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        // The "zahia" preference falls back to 1 when nothing is stored. The returned model is
        // used without a check, so selectZahia must return a non-null ModelZahia for this pair.
        ModelZahia modelZahia = db.selectZahia(pref.getInt("zahia", 1), gmob.getNumber());
        // The body shows getTxt() rendered as HTML, the title getTitle() as plain text.
        txt.setText(Html.fromHtml(modelZahia.getTxt()));
        txtTitle.setText(modelZahia.getTitle());
        return view;
    }

}
