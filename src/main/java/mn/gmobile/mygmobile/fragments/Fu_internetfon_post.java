/*
 * Shows a screen of five collapsible rows that behave as an accordion. onCreateView stores the
 * inflated layout in the inherited view field, registers the page key with gmob.setPage and sets
 * the title. It then calls init, which depends on that field. init hides c1 to c5 and gives each
 * of rows l1 to l5 a listener that closes the other four panels, resets their icons and then
 * toggles its own panel by its current visibility. Because every panel starts hidden and each tap
 * closes the rest, at most one panel is open at any time.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_internetfon_post extends Fmodel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment host, not by
        // the inflater.
        view = inflater.inflate(R.layout.f_u_internetfon_post, container, false);
        gmob.setPage("g_phone_post");
        main.txtTitle.setText("ЖИ-ИНТЕРНЕТФОН - ДАРАА ТӨЛБӨРТ");
        init();
        return view;
    }

    /**
     * Icons are looked up once here and the anonymous listeners capture these locals; panels are
     * still looked up again on each tap.
     */
    private void init() {
        // All five panels start GONE, so the first tap on any row opens it.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        view.findViewById(R.id.c5).setVisibility(View.GONE);

        ImageView i1 = view.findViewById(R.id.i1);
        ImageView i2 = view.findViewById(R.id.i2);
        ImageView i3 = view.findViewById(R.id.i3);
        ImageView i4 = view.findViewById(R.id.i4);
        ImageView i5 = view.findViewById(R.id.i5);

        // The row's own icon is left alone until the branch below, which always sets it to match
        // the new state of c1.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                i2.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                i3.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i4.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c5).setVisibility(View.GONE);
                i5.setImageResource(R.drawable.ic_next_yellow);

                // Worked case: with c3 open, a tap on l1 hides c3 and resets i3 above; c1 then
                // reads GONE, so it turns VISIBLE with the open icon and is the only open panel. A
                // second tap reads VISIBLE and closes it.
                if (view.findViewById(R.id.c1).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c1).setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }

            }
        });
        // Row two follows the same steps: c1, c3, c4 and c5 close first, then c2 toggles.
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                i3.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i4.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c5).setVisibility(View.GONE);
                i5.setImageResource(R.drawable.ic_next_yellow);
                if (view.findViewById(R.id.c2).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c2).setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        // Row three follows the same steps, closing c1, c2, c4 and c5 before toggling c3.
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                i2.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i4.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c5).setVisibility(View.GONE);
                i5.setImageResource(R.drawable.ic_next_yellow);

                if (view.findViewById(R.id.c3).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c3).setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        // Row four follows the same steps, closing c1, c2, c3 and c5 before toggling c4.
        view.findViewById(R.id.l4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                i2.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                i3.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c5).setVisibility(View.GONE);
                i5.setImageResource(R.drawable.ic_next_yellow);
                if (view.findViewById(R.id.c4).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c4).setVisibility(View.GONE);
                    i4.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                    i4.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }

            }
        });
        // Row five follows the same steps, closing c1 to c4 before toggling c5. A new row would
        // need its panel hidden here and in the other four listeners to keep at most one panel
        // open.
        view.findViewById(R.id.l5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                i2.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                i3.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i4.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);
                // A panel that is INVISIBLE counts as closed here, so the tap makes it VISIBLE.
                if (view.findViewById(R.id.c5).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c5).setVisibility(View.GONE);
                    i5.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c5).setVisibility(View.VISIBLE);
                    i5.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }

            }
        });

    }

}
