/*
 * Shows a menu of ten cells, c1 to c10, each of which hands a newly created screen fragment to the
 * inherited setFragment when tapped. Because a fresh instance is built on every tap, per-screen
 * state such as the selection flags in Fu_msg or Fu_starCall starts from false on each visit. This
 * menu passes "f_uilchilgee" to setPage, while the sub-screens shown here, such as Fu_msg,
 * Fu_negjeehonog and Fu_starCall, pass "f_uilchilgee1".
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

public class Fu_nemelt extends Fmodel {
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_nemelt, container, false);
        gmob.setPage("f_uilchilgee");
        main.txtTitle.setText("HЭМЭЛТ ҮЙЛЧИЛГЭЭНҮҮД");

        // Each id c1–c10 must exist in f_u_nemelt, because findViewById returns null for a missing
        // id and the setOnClickListener call on it would throw while the view is being built.
        view.findViewById(R.id.c1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is created at tap time, not up front, so nothing is built for cells
                // the user never opens.
                setFragment(new Fu_hadgalah());
            }
        });

        view.findViewById(R.id.c2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_msg());
            }
        });

        view.findViewById(R.id.c3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_gtone());
            }
        });

        view.findViewById(R.id.c4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_bolomj());
            }
        });

        view.findViewById(R.id.c5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_starCall());
            }
        });

        view.findViewById(R.id.c6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_databeleg());
            }
        });

        view.findViewById(R.id.c7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_datazeel());
            }
        });

        view.findViewById(R.id.c8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_negjeehonog());
            }
        });

        view.findViewById(R.id.c9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_zone());
            }
        });

        view.findViewById(R.id.c10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_beepcall());
            }
        });

        return view;
    }

}
