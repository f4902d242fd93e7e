/*
 * Shows a fixed help screen: it sets the shared title text, inflates f_user_tuslamj and records
 * the page name "tuslamj", using the main, view and gmob fields inherited from Fmodel.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

public class Fuser_tuslamj extends Fmodel{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        main.txtTitle.setText("ТУСЛАМЖ");
        view = inflater.inflate(R.layout.f_user_tuslamj, container, false);
        gmob.setPage("tuslamj");

        return view;
    }
}
