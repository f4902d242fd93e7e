/*
 * Builds a screen with two independent show-one-at-a-time groups over one inflated layout. Headers
 * l1 to l3 each open their own section (c1 to c3) and close the other two, switching the arrows i1
 * to i3 between ic_next_yellow and ic_shar_sum_dooshoo. Buttons b1 to b5 each show their own panel
 * (bagts1 to bagts5) and hide the other four. onCreateView must run before any click, because init
 * looks up every view in the inflated tree. Each boolean field is written and read within one
 * click, so the views' own visibility carries the state between clicks.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.db.SPSecure;

public class Fu_uridchilsan_uhaalag extends Fragment {

    /**
     * Inflated once and kept across onCreateView calls, so the layout and the visibility of its
     * sections carry over when the fragment's view is created again; the button handlers reach it
     * as Fu_uridchilsan_uhaalag.this.view.
     */
    View view;
    Amain main;
    SPSecure pref;
    SPSecure.Editor edit;
    Gmob gmob;
    ListView list;
    AdapterList adapter;
    List<String> d;

    /**
     * b1 to b3 pair with sections c1 to c3, and bb1 to bb5 with panels bagts1 to bagts5; each is
     * recomputed from visibility at the start of its own click, so a value left over from an
     * earlier click is never read.
     */
    boolean b1 = false, b2 = false, b3 = false, bb1 = false, bb2 = false, bb3 = false, bb4 = false, bb5 = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The null check keeps the first inflated tree. Passing attachToRoot false leaves adding
        // it to the container to the fragment framework.
        if (view == null)
            view = inflater.inflate(R.layout.f_u_uridchilsan_uhaalag, group, false);

        // The cast requires the hosting activity to be Amain, and any other host throws
        // ClassCastException here; the title is rewritten each time the view is created.
        main = (Amain) getActivity();
        main.txtTitle.setText("УХААЛАГ БАГЦ");

        pref = new SPSecure(getActivity());
        edit = pref.edit();
        // The application context is cast to Gmob, so the app's Application class must be Gmob;
        // the page key is set again on each view creation.
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("f_uilchilgee_1");

        // init must follow inflation because it finds every header, section and button in view.
        // Running it again on a reused view replaces the earlier listeners, since
        // setOnClickListener holds a single listener per view.
        init();
        return view;
    }

    private void init() {

        // These are locals captured by the anonymous listeners below, so each handler works on the
        // views found when it was wired.
        LinearLayout l1 = view.findViewById(R.id.l1), l2 = view.findViewById(R.id.l2), l3 = view.findViewById(R.id.l3);
        LinearLayout c1 = view.findViewById(R.id.c1), c2 = view.findViewById(R.id.c2), c3 = view.findViewById(R.id.c3);
        ImageView i1 = view.findViewById(R.id.i1), i2 = view.findViewById(R.id.i2), i3 = view.findViewById(R.id.i3);

        // Clicking a header does not clear the other flags, so each header takes its flag from
        // whether its section is on screen.
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: c2 is open and l1 is clicked. c1 is gone, so b1 becomes true; c2 and c3
                // are hidden, i2 and i3 go back to ic_next_yellow, and c1 opens with the down
                // arrow. A second click on l1 finds c1 visible, so b1 is false and all three
                // sections close.
                b1 = c1.getVisibility() != View.VISIBLE;
                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                if (b1) {
                    c2.setVisibility(View.GONE);
                    c3.setVisibility(View.GONE);
                    c1.setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    c2.setVisibility(View.GONE);
                    c3.setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                    c1.setVisibility(View.GONE);
                }
            }
        });

        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as l1, with c2 and i2 as the pair that is toggled and the other two
                // sections always closed.
                b2 = c2.getVisibility() != View.VISIBLE;
                i1.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                if (b2) {
                    c1.setVisibility(View.GONE);
                    c3.setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    c2.setVisibility(View.VISIBLE);
                } else {
                    c1.setVisibility(View.GONE);
                    c3.setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_next_yellow);
                    c2.setVisibility(View.GONE);
                }
            }
        });

        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule for c3 and i3; all three branches end with at most the clicked section
                // visible.
                b3 = c3.getVisibility() != View.VISIBLE;
                i2.setImageResource(R.drawable.ic_next_yellow);
                i1.setImageResource(R.drawable.ic_next_yellow);
                if (b3) {
                    c2.setVisibility(View.GONE);
                    c1.setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    c3.setVisibility(View.VISIBLE);
                } else {
                    c2.setVisibility(View.GONE);
                    c1.setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_next_yellow);
                    c3.setVisibility(View.GONE);
                }
            }
        });

        // The onClick parameter named view is the clicked button and shadows the field, so every
        // lookup goes through Fu_uridchilsan_uhaalag.this.view. No panel is cached, so each line
        // calls findViewById again.
        view.findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other four panels are hidden unconditionally, then bagts1 follows bb1, which
                // is taken from whether bagts1 was on screen before the click.
                bb1 = (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).getVisibility() != View.VISIBLE;
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).setVisibility(View.GONE);
                if (bb1) {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).setVisibility(View.VISIBLE);
                } else {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).setVisibility(View.GONE);
                }
            }
        });

        view.findViewById(R.id.b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: bagts4 is shown and b2 is clicked. bagts2 is gone, so bb2 is true;
                // bagts4 and the others are hidden and bagts2 appears. Clicking b2 again hides it,
                // leaving all five hidden.
                bb2 = (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).getVisibility() != View.VISIBLE;
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).setVisibility(View.GONE);
                if (bb2) {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).setVisibility(View.VISIBLE);
                } else {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).setVisibility(View.GONE);
                }
            }
        });

        view.findViewById(R.id.b3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hide list names every panel except bagts3, so the order of the four GONE
                // calls has no effect on the result.
                bb3 = (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).getVisibility() != View.VISIBLE;
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).setVisibility(View.GONE);
                if (bb3) {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).setVisibility(View.VISIBLE);
                } else {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).setVisibility(View.GONE);
                }
            }
        });

        view.findViewById(R.id.b4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle for bagts4; the flag is read before any change, so it reflects the
                // state the user saw.
                bb4 = (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).getVisibility() != View.VISIBLE;
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).setVisibility(View.GONE);
                if (bb4) {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).setVisibility(View.VISIBLE);
                } else {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).setVisibility(View.GONE);
                }
            }
        });

        view.findViewById(R.id.b5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle for bagts5. A panel left showing in a reused view keeps that state
                // until one of b1 to b5 is clicked.
                bb5 = (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).getVisibility() != View.VISIBLE;
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts2).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts3).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts4).setVisibility(View.GONE);
                (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts1).setVisibility(View.GONE);
                if (bb5) {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).setVisibility(View.VISIBLE);
                } else {
                    (Fu_uridchilsan_uhaalag.this.view).findViewById(R.id.bagts5).setVisibility(View.GONE);
                }
            }
        });
    }
}
