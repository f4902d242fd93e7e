/*
 * Shows a three-row accordion on the zone alarm screen, where at most one row's content is open at
 * a time. Each row's click handler clears the other two flags, collapses everything through
 * resetOptions, then flips its own flag and, if the flag is now true, reopens its content and
 * swaps its arrow icon. Tapping the open row again flips its flag back to false after the reset,
 * so all three rows end up closed.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

/**
 * Each flag mirrors whether its row is expanded; the click handlers keep at most one of them true.
 */
public class Fu_zone extends Fmodel {View v;
    boolean option1Selected = false;
    boolean option2Selected = false;
    boolean option3Selected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v must be assigned before resetOptions runs, because resetOptions looks up its views
        // through v.
        v = inflater.inflate(R.layout.f_u_zone_alarm, container, false);

        gmob.setPage("f_uilchilgee1");

        main.txtTitle.setText("ZONE ALARM");

        // Starts with every content block hidden and every arrow in its default state, matching
        // the three false flags.
        resetOptions(); // Initially hide all option content and reset images

        v.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the other flags first means that after a switch, e.g. from row 3 to row
                // 1, tapping row 3 again opens it rather than closing it.
                option2Selected = false;
                option3Selected = false;
                resetOptions(); // Hide all options and reset their images
                // Toggling after the reset gives open-or-close behaviour: false becomes true and
                // shows c1, true becomes false and leaves everything collapsed.
                option1Selected = !option1Selected;
                if (option1Selected) {
                    v.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    ((ImageView)v.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });

        v.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option1Selected = false;
                option3Selected = false;
                resetOptions(); // Hide all options and reset their images
                option2Selected = !option2Selected;
                if (option2Selected) {
                    v.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    ((ImageView)v.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });

        v.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option1Selected = false;
                option2Selected = false;
                resetOptions(); // Hide all options and reset their images
                option3Selected = !option3Selected;
                if (option3Selected) {
                    v.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    ((ImageView)v.findViewById(R.id.i3)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });

        return v;
    }

    /**
     * Collapses every row's content and restores every arrow; the flags are left untouched, so
     * callers must set them themselves.
     */
    private void resetOptions() {
        // Hide all option content
        v.findViewById(R.id.c1).setVisibility(View.GONE);
        v.findViewById(R.id.c2).setVisibility(View.GONE);
        v.findViewById(R.id.c3).setVisibility(View.GONE);

        // Reset images to default
        ((ImageView)v.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)v.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)v.findViewById(R.id.i3)).setImageResource(R.drawable.ic_next_yellow);
    }
}
