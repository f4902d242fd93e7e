/*
 * Inflates the f_u_hadgalah layout, passes the page key "f_uilchilgee1" to gmob.setPage, sets a
 * fixed title on main.txtTitle and returns the view without attaching any listeners.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

public class Fu_hadgalah extends Fmodel {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_hadgalah, container, false);
        gmob.setPage("f_uilchilgee1");

        main.txtTitle.setText("ДУУДЛАГА ХАДГАЛАХ ҮЙЛЧИЛГЭЭ");
        return view;
    }

}
