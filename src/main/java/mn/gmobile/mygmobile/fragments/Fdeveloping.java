/*
 * Shows the static f_developing layout and sets the application page to "3_2_2"; nothing else
 * reacts to input.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.SPSecure;

public class Fdeveloping extends Fragment {
    Gmob gmob;
    Amain main;
    SPSecure pref;
    SPSecure.Editor edit;
    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast to Amain throws ClassCastException if the host activity is of another type.
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("3_2_2");
        main = (Amain) getActivity();

        view = inflater.inflate(R.layout.f_developing, container, false);

        return view;
    }

}
