/*
 * Shows the international services menu, stores its page key in the shared session and sets the
 * title. Each of its two rows replaces this fragment, without a back stack entry: one opens the
 * roaming screen and the other the international message screen.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

/**
 * International services hub (catalogue row 4): roaming and international messages, whose back
 * keys "fu_roaming" and "fu_009" return here.
 */
public class FuInternationalCall extends Fmodel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_international_call, container, false);
        // The key is stored as soon as the view is built, so back handling sees this screen while
        // it is shown.
        gmob.setPage("fu_international_call");
        main.txtTitle.setText("ОЛОН УЛСЫН ҮЙЛЧИЛГЭЭ");

        view.findViewById(R.id.c1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_roaming());
            }
        });
        view.findViewById(R.id.c2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new FolonUlsMSG());
            }
        });
        return view;
    }
}
