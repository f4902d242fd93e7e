/*
 * Builds a two-item accordion. The layout has headers l1 and l2, each with a collapsible body (c1,
 * c2) and an arrow icon (i1, i2). A header tap clears the other item's flag and calls resetItems
 * to collapse both bodies. It then toggles its own flag and, when that flag turns true, reopens
 * its body with the pointing-down icon, so at most one body is open at a time.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_databeleg extends Fmodel {
    View view;
    /**
     * One flag per item, true while its body is shown. Clearing the other flag before a toggle
     * matters: otherwise a body hidden by resetItems would keep a true flag, and its next tap
     * would only flip it to false.
     */
    boolean selected1 = false, selected2 = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_data_beleg, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("ДАТА БЭЛЭГЛЭХ");
        // Starting with both bodies hidden makes the screen agree with the flags, which both start
        // false.
        resetItems();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected2 = false;
                resetItems();
                // Example: the first tap makes selected1 true and shows c1. A second tap makes it
                // false, and since resetItems already hid c1, the body stays closed.
                selected1 = !selected1;
                if (selected1) {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                resetItems();
                selected2 = !selected2;
                if (selected2) {
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        return view;
    }

    // Collapses every item and restores the default arrow icons.
    private void resetItems() {
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
    }
}
