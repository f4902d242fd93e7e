/*
 * Shows a screen of four collapsible rows and a two-way panel switch, all driven by view
 * visibility. onCreateView inflates the layout and then calls init, which needs that inflated view
 * to look up its children. init hides every content panel and then gives rows l1 to l4 accordion
 * listeners. A tap on a row closes the other three panels, resets all four arrow icons and toggles
 * its own panel, so at most one of c1 to c4 is open at a time. The dataUndsen and dataUnlimited
 * taps each show one of lUndsen and lUnlimited and hide the other.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_internet extends Fmodel {

    View view;
    /**
     * These flags are instance state shared by the click listeners; each optionNSelected is
     * overwritten on every tap of its row with whether that tap opened the panel.
     */
    boolean
            option1Selected = false,
            option2Selected = false,
            option3Selected = false,
            newSelected = false,
            optionOneFlag = false,
            option4Selected=false;

    /**
     * The layout is inflated with attachToRoot false because the fragment returns the view for its
     * host to attach; init must run after the inflate because it reads children through view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_internet, container, false);
        gmob.setPage("f_uilchilgee");

        main.txtTitle.setText("Feel дата");
        init();
        return view;
    }

    private void init() {
        // Every content panel starts hidden, and o2 does too, so the first tap on any row opens
        // its panel.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        view.findViewById(R.id.o2).setVisibility(View.GONE);
        ImageView i1 = view.findViewById(R.id.i1);
        ImageView i2 = view.findViewById(R.id.i2);
        ImageView i3 = view.findViewById(R.id.i3);
        ImageView i4 = view.findViewById(R.id.i4);

        // Each row listener keeps the same order: hide the other panels, reset all icons, then
        // decide from its own panel's visibility. Because all four icons are reset first, only the
        // branch below can leave an open icon on screen.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                i4.setImageResource(R.drawable.ic_next_yellow);
                // This flag is taken from c1's current visibility on every tap of l1, so it stays
                // in step when another row has collapsed c1.
                option1Selected = view.findViewById(R.id.c1).getVisibility() != View.VISIBLE;

                // Worked case: with c1 open, a tap on l1 reads VISIBLE, sets the flag false and
                // hides c1; with c1 gone, the flag becomes true and c1 opens with the open icon.
                if (option1Selected) {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    view.findViewById(R.id.c1).setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                }

            }
        });
        // Row two mirrors row one with c2 and i2; with c1 open, a tap here hides c1 first, reads
        // c2 as GONE and opens c2, so c2 is left as the only open panel.
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                i4.setImageResource(R.drawable.ic_next_yellow);
                option2Selected = view.findViewById(R.id.c2).getVisibility() != View.VISIBLE;

                if (option2Selected) {
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    view.findViewById(R.id.c2).setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row three follows the same steps with c3 and i3, hiding c1, c2 and c4 before the toggle.
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                i4.setImageResource(R.drawable.ic_next_yellow);
                option3Selected = view.findViewById(R.id.c3).getVisibility() != View.VISIBLE;

                if (option3Selected) {
                    view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    view.findViewById(R.id.c3).setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row four follows the same steps with c4 and i4, hiding c1, c2 and c3 before the toggle.
        view.findViewById(R.id.l4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                i4.setImageResource(R.drawable.ic_next_yellow);
                option4Selected = view.findViewById(R.id.c4).getVisibility() != View.VISIBLE;

                if (option4Selected) {
                    view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                    i4.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    view.findViewById(R.id.c4).setVisibility(View.GONE);
                    i4.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Both detail panels start hidden until one of the two selectors is tapped.
        view.findViewById(R.id.lUndsen).setVisibility(View.GONE);
        view.findViewById(R.id.lUnlimited).setVisibility(View.GONE);


        // Showing lUndsen and hiding lUnlimited in the same step keeps the two panels exclusive;
        // tapping the same selector again leaves the state unchanged instead of toggling it.
        view.findViewById(R.id.dataUndsen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.lUndsen).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lUnlimited).setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.dataUnlimited).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.lUndsen).setVisibility(View.GONE);
                view.findViewById(R.id.lUnlimited).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the nine views bagts1 to bagts9 in the inflated layout; it changes only their
     * visibility and needs view to have been set by onCreateView.
     */
    private void hide() {
        view.findViewById(R.id.bagts1).setVisibility(View.GONE);
        view.findViewById(R.id.bagts2).setVisibility(View.GONE);
        view.findViewById(R.id.bagts3).setVisibility(View.GONE);
        view.findViewById(R.id.bagts4).setVisibility(View.GONE);
        view.findViewById(R.id.bagts5).setVisibility(View.GONE);
        view.findViewById(R.id.bagts6).setVisibility(View.GONE);
        view.findViewById(R.id.bagts7).setVisibility(View.GONE);
        view.findViewById(R.id.bagts8).setVisibility(View.GONE);
        view.findViewById(R.id.bagts9).setVisibility(View.GONE);

    }
}
