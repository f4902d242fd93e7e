/*
 * Builds a four-item accordion from headers l1 to l4, collapsible bodies c1 to c4 and arrow icons
 * i1 to i4. resetItems hides every body and restores the default arrow on every icon. It runs once
 * after inflation and again at the start of each header tap. A tap clears the other three flags,
 * resets, then toggles its own flag and, when that becomes true, shows its body with the
 * pointing-down icon. As a result at most one item is open, and a second tap on the same header
 * closes it.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_gtone extends Fmodel {
    View view;
    /**
     * Open state of each item. Only the flag of the last tapped header can be true, because every
     * listener clears the other three before toggling its own.
     */
    boolean selected1 = false, selected2 = false, selected3 = false, selected4 = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_gtone, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("ЖИТОНЕ");
        // Collapsing everything here makes the initial screen match the four false flags.
        resetItems();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the other flags matters: without it, an item hidden by resetItems would
                // keep a true flag, and its next tap would flip it to false and leave it closed.
                selected2 = false;
                selected3 = false;
                selected4 = false;
                resetItems();
                selected1 = !selected1;
                // Example: with item 3 open, a tap on l1 clears selected3 and hides c3. selected1
                // then goes from false to true and c1 is shown.
                if (selected1) {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected3 = false;
                selected4 = false;
                resetItems();
                selected2 = !selected2;
                if (selected2) {
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected4 = false;
                resetItems();
                selected3 = !selected3;
                if (selected3) {
                    view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                resetItems();
                selected4 = !selected4;
                if (selected4) {
                    view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i4)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        return view;
    }

    // Collapses every item and restores the default arrow icons.
    private void resetItems() {
        // GONE rather than INVISIBLE removes collapsed bodies from the layout, so the headers
        // below move up.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i4)).setImageResource(R.drawable.ic_next_yellow);
    }
}
