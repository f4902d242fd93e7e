/*
 * Inflates a fixed layout with no listeners or requests. Only the title and the session page key
 * change, and the key stored is the catalogue's rather than one for this page.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

/** Postpaid service info page (catalogue row 0); back returns to the catalogue. */
public class Fu_daraa extends Fmodel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_daraa, container, false);
        gmob.setPage("f_uilchilgee");
        main.txtTitle.setText("ДАРАА ТӨЛБӨРТ ҮЙЛЧИЛГЭЭ");
        return view;
    }
}
