/*
 * Builds a screen with three independent kinds of collapsible content. Rows l1, l2, l3 and l5 form
 * an accordion over bodies c1, c2, c3 and c5, with the selected flags and icons i1, i2, i3 and i5
 * showing which one is open. Buttons n1 and o1 switch between the new1 and o2 sections. Twelve
 * buttons, b1 to b12, each reveal one of the panels t1 to t12 after hideTimePanels collapses them
 * all. onCreateView inflates the layout into the view field before init, which hides everything
 * and attaches every listener.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_bulegholboo extends Fmodel {
    View view;
    /**
     * selected1, selected2, selected3 and selected5 mirror whether c1, c2, c3 and c5 are open;
     * each row listener clears the other three, so at most one is true. The numbering skips 4.
     */
    boolean selected1 = false;
    boolean selected2 = false;
    boolean selected3 = false;
    boolean selected5 = false;
    boolean newSelected = false;
    boolean otherSelected = false;

    boolean timeSelected1 = false;
    boolean timeSelected2 = false;
    boolean timeSelected3 = false;
    boolean timeSelected4 = false;
    boolean timeSelected5 = false;
    boolean timeSelected6 = false;
    boolean timeSelected7 = false;
    boolean timeSelected8 = false;
    boolean timeSelected9 = false;
    boolean timeSelected10 = false;
    boolean timeSelected11 = false;
    boolean timeSelected12 = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The field must be set before init, since init, every listener and hideTimePanels look up
        // children through it.
        view = inflater.inflate(R.layout.f_u_bulegholboo, container, false);
        gmob.setPage("f_uilchilgee");
        main.txtTitle.setText("\u0411\u04ae\u041b\u042d\u0413 \u0425\u041e\u041b\u0411\u041e\u041e");
        init();

        return view;
    }

    private void init() {
        // All four accordion bodies and both new1 and o2 start hidden, matching the false flags,
        // so the first tap on any row opens it.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c5).setVisibility(View.GONE);
        view.findViewById(R.id.new1).setVisibility(View.GONE);
        view.findViewById(R.id.o2).setVisibility(View.GONE);

        // All twelve time panels start collapsed; this repeats what hideTimePanels does, so both
        // lists should change together if a panel is added or removed.
        view.findViewById(R.id.t1).setVisibility(View.GONE);
        view.findViewById(R.id.t2).setVisibility(View.GONE);
        view.findViewById(R.id.t3).setVisibility(View.GONE);
        view.findViewById(R.id.t4).setVisibility(View.GONE);
        view.findViewById(R.id.t5).setVisibility(View.GONE);
        view.findViewById(R.id.t6).setVisibility(View.GONE);
        view.findViewById(R.id.t7).setVisibility(View.GONE);
        view.findViewById(R.id.t8).setVisibility(View.GONE);
        view.findViewById(R.id.t9).setVisibility(View.GONE);
        view.findViewById(R.id.t10).setVisibility(View.GONE);
        view.findViewById(R.id.t11).setVisibility(View.GONE);
        view.findViewById(R.id.t12).setVisibility(View.GONE);

        // Icons are captured as final locals so the anonymous listeners can reach them; the bodies
        // are looked up again inside each listener instead.
        final ImageView i1 = (ImageView) view.findViewById(R.id.i1);
        final ImageView i2 = (ImageView) view.findViewById(R.id.i2);
        final ImageView i3 = (ImageView) view.findViewById(R.id.i3);
        final ImageView i5 = (ImageView) view.findViewById(R.id.i5);

        // Row 1 closes c2, c3 and c5 and resets their icons and flags, then toggles selected1.
        // Example: if c5 is open, tapping l1 hides c5, sets selected5 false, flips selected1 from
        // false to true and shows c1 with ic_shar_sum_dooshoo.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                view.findViewById(R.id.c5).setVisibility(View.GONE);

                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                i5.setImageResource(R.drawable.ic_next_yellow);
                selected2 = false;
                selected3 = false;
                selected5 = false;

                // A second tap on an open row flips the flag back to false, so the else branch
                // collapses c1 and restores ic_next_yellow.
                selected1 = !selected1;

                if(selected1){
                    (view.findViewById(R.id.c1)).setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c1)).setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row 2 follows the same steps, with c1, c3 and c5 as the bodies to close.
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                view.findViewById(R.id.c5).setVisibility(View.GONE);

                i1.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                i5.setImageResource(R.drawable.ic_next_yellow);
                selected1 = false;
                selected3 = false;
                selected5 = false;

                selected2 = !selected2;

                if(selected2){
                    (view.findViewById(R.id.c2)).setVisibility(View.VISIBLE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c2)).setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row 3 closes c1, c2 and c5 first; the order of these hide calls has no effect, because
        // all of them finish before c3 is considered.
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c5).setVisibility(View.GONE);

                i2.setImageResource(R.drawable.ic_next_yellow);
                i1.setImageResource(R.drawable.ic_next_yellow);
                i5.setImageResource(R.drawable.ic_next_yellow);
                selected1 = false;
                selected2 = false;
                selected5 = false;

                selected3 = !selected3;

                if(selected3){
                    (view.findViewById(R.id.c3)).setVisibility(View.VISIBLE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c3)).setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row 5 closes the other three bodies, so when one of c1, c2 or c3 is open, a single tap
        // here closes it and opens c5.
        view.findViewById(R.id.l5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);

                i1.setImageResource(R.drawable.ic_next_yellow);
                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                selected1 = false;
                selected2 = false;
                selected3 = false;

                // If c5 was already open, the toggle gives false and c5 is collapsed, leaving no
                // row open.
                selected5 = !selected5;

                if(selected5){
                    (view.findViewById(R.id.c5)).setVisibility(View.VISIBLE);
                    i5.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c5)).setVisibility(View.GONE);
                    i5.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // n1 and o1 form a two-way switch with no toggle: tapping n1 twice keeps new1 visible, and
        // only o1 hides it and shows o2.
        view.findViewById(R.id.n1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.new1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.o2).setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.o1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.o2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.new1).setVisibility(View.GONE);
            }
        });
        // Each b listener hides all twelve time panels, then shows one. Unlike the rows, tapping
        // the same button again keeps its panel visible rather than closing it.
        view.findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideTimePanels must run before the show call; in the other order it would hide
                // t1 again right after revealing it.
                hideTimePanels();
                (view.findViewById(R.id.t1)).setVisibility(View.VISIBLE);
            }
        });
        // Example: with t1 visible, tapping b2 hides t1 through hideTimePanels and then shows t2,
        // so exactly one time panel is visible after any b tap.
        view.findViewById(R.id.b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t2)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t3)).setVisibility(View.VISIBLE);
            }
        });
        // b4 pairs with t4, keeping the rule that each b button reveals the t panel with the same
        // number.
        view.findViewById(R.id.b4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t4)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t5)).setVisibility(View.VISIBLE);
            }
        });
        // The accordion rows and the n1/o1 pair are left untouched here, so a time panel can be
        // open alongside an open row body.
        view.findViewById(R.id.b6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t6)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t7)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t8)).setVisibility(View.VISIBLE);
            }
        });
        // b9 to b12 repeat the pattern, each paired with the t panel of the same number.
        view.findViewById(R.id.b9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t9)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t10)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t11)).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.b12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTimePanels();
                (view.findViewById(R.id.t12)).setVisibility(View.VISIBLE);
            }
        });



    }

    /**
     * Collapses all twelve time panels without touching the accordion bodies or the new1 and o2
     * sections, so those keep whatever state they had.
     */
    private void hideTimePanels(){
        view.findViewById(R.id.t1).setVisibility(View.GONE);
        view.findViewById(R.id.t2).setVisibility(View.GONE);
        view.findViewById(R.id.t3).setVisibility(View.GONE);
        view.findViewById(R.id.t4).setVisibility(View.GONE);
        view.findViewById(R.id.t5).setVisibility(View.GONE);
        view.findViewById(R.id.t6).setVisibility(View.GONE);
        view.findViewById(R.id.t7).setVisibility(View.GONE);
        view.findViewById(R.id.t8).setVisibility(View.GONE);
        view.findViewById(R.id.t9).setVisibility(View.GONE);
        view.findViewById(R.id.t10).setVisibility(View.GONE);
        view.findViewById(R.id.t11).setVisibility(View.GONE);
        view.findViewById(R.id.t12).setVisibility(View.GONE);
    }
}
