/*
 * Shows a screen where rows l1 and l4 expand inline and rows l2 and l3 open other fragments.
 * onCreateView inflates the layout before calling init, which hides c1 and c4 and wires the four
 * row listeners. The two inline rows close each other, so at most one of c1 and c4 is open at a
 * time.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_internetfon extends Fmodel {

    View view;
    /**
     * These flags are kept as instance fields, but the listeners here decide by panel visibility
     * and do not read them.
     */
    boolean
            option1Selected = false,
            option2Selected = false,
            option3Selected = false,
            option4Selected = false,
            newSelected = false,
            optionOneFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_internetfon, container, false);
        gmob.setPage("f_uilchilgee");
        main.txtTitle.setText("ЖИ-ИНТЕРНЕТФОН");
        init();
        return view;
    }

    private void init() {
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);

        ImageView i1 = view.findViewById(R.id.i1);
        ImageView i4 = view.findViewById(R.id.i4);

        // Closes the c4 row first, then toggles c1 by its current visibility: VISIBLE becomes GONE
        // with the closed icon, and any other state becomes VISIBLE with the open icon.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i4.setImageResource(R.drawable.ic_next_yellow);
                if (view.findViewById(R.id.c1).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c1).setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        // Rows two and three do not expand; each passes a new fragment instance to setFragment, so
        // every tap builds a fresh screen.
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_internetfon_post());

            }
        });
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Fu_internetfon_pre());

            }
        });
        // Mirror of the l1 listener, with the roles of c1 and c4 swapped.
        view.findViewById(R.id.l4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                if (view.findViewById(R.id.c4).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c4).setVisibility(View.GONE);
                    i4.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                    i4.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }

            }
        });

    }

    /**
     * Hides bagts1 to bagts3 in the inflated layout and needs view to have been set by
     * onCreateView first.
     */
    private void hide() {
        view.findViewById(R.id.bagts1).setVisibility(View.GONE);
        view.findViewById(R.id.bagts2).setVisibility(View.GONE);
        view.findViewById(R.id.bagts3).setVisibility(View.GONE);

    }
}
