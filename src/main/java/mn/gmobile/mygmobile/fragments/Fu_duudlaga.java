/*
 * Builds a call-services screen as an accordion of headers l1 to l11, each paired with a
 * collapsible body c1 to c11 and an arrow icon i1 to i11. onCreateView inflates the layout, passes
 * a page key to gmob.setPage, sets the title on main.txtTitle and hands off to init. init
 * collapses everything through all() and attaches one listener per header. Each listener clears
 * the other flags, calls all() to hide every body and reset every icon, then toggles its own flag
 * and opens its body only when that flag becomes true. The flags are the only state the listeners
 * share, so at most one body is open.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_duudlaga extends Fmodel {
    View view;
    /**
     * One flag per accordion item, true while that item's body is shown. A listener must clear the
     * others: otherwise a flag could stay true after all() hid its body, and the next tap on that
     * item would only flip it to false, needing a second tap to open it.
     */
    boolean selected1 = false, selected2 = false, selected3 = false, selected4 = false, selected5 = false, selected6 = false,
            selected7 = false, selected8 = false, selected9 = false, selected10 = false, selected11 = false, selected12 = false;

    /**
     * The view field must be assigned before init runs, because init, all() and every listener
     * look up children through it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_duudlaga, container, false);
        gmob.setPage("f_uilchilgee");
        main.txtTitle.setText("ДУУДЛАГА ХИЙХ ҮЕИЙН ҮЙЛЧИЛГЭЭ");
        init();
        return view;
    }

    /**
     * Resets the layout to the all-collapsed state before installing the header listeners, so the
     * visible state agrees with the flags, which all start false.
     */
    private void init() {
        all();
        // Example: with item 5 open, a tap on l1 sets selected5 false and all() hides c5.
        // selected1 then goes from false to true, and c1 is shown with the down icon.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                // all() runs after the other flags are cleared and before the toggle, so only the
                // tapped item's own previous flag decides whether it ends up open.
                all();
                // Tapping an item that is already open turns selected1 from true to false, so its
                // body stays hidden and its icon keeps the default arrow that all() set.
                selected1 = !selected1;
                if (selected1) {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c1).setVisibility(View.GONE);
            }
        });
        // Item 2 follows the same pattern. Every flag except selected2 is cleared and everything
        // is collapsed, then selected2 is toggled, and c2 and i2 show the result.
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected2 = !selected2;
                if (selected2) {
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c2).setVisibility(View.GONE);
            }
        });
        // Item 3: opening it while any other item is open closes that item in the same tap,
        // because its flag is cleared and all() hides its body.
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected3 = !selected3;
                if (selected3) {
                    view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c3).setVisibility(View.GONE);
            }
        });
        // Item 4 repeats the sequence of clearing the other flags, collapsing everything, toggling
        // selected4 and showing c4 and i4 only when it becomes true.
        view.findViewById(R.id.l4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected4 = !selected4;
                if (selected4) {
                    view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i4)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c4).setVisibility(View.GONE);
            }
        });
        // Item 5: a second consecutive tap on l5 turns selected5 false, which leaves c5 collapsed.
        view.findViewById(R.id.l5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected5 = !selected5;
                if (selected5) {
                    view.findViewById(R.id.c5).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i5)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c5).setVisibility(View.GONE);
            }
        });
        // Item 6: the other flags are cleared before all() so that none of them still reads true
        // for a body that is now hidden.
        view.findViewById(R.id.l6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected6 = !selected6;
                if (selected6) {
                    view.findViewById(R.id.c6).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i6)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c6).setVisibility(View.GONE);
            }
        });
        // Item 7 uses the same toggle; only selected7 survives the clearing step, so it alone
        // decides whether c7 reopens.
        view.findViewById(R.id.l7).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected7 = !selected7;
                if (selected7) {
                    view.findViewById(R.id.c7).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i7)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c7).setVisibility(View.GONE);
            }
        });
        // Item 8: the down icon on i8 is set only on the opening branch, because all() has already
        // restored the default arrow for the closing case.
        view.findViewById(R.id.l8).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected9 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected8 = !selected8;
                if (selected8) {
                    view.findViewById(R.id.c8).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i8)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c8).setVisibility(View.GONE);
            }
        });
        // Item 9 follows the same clear, collapse and toggle sequence, with c9 and i9 as its body
        // and icon.
        view.findViewById(R.id.l9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected10 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected9 = !selected9;
                if (selected9) {
                    view.findViewById(R.id.c9).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i9)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c9).setVisibility(View.GONE);
            }
        });
        // Item 10: tapping l10 while item 10 is closed and item 2 is open clears selected2, hides
        // c2 and opens c10.
        view.findViewById(R.id.l10).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected11 = false;
                selected12 = false;
                all();
                selected10 = !selected10;
                if (selected10) {
                    view.findViewById(R.id.c10).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i10)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c10).setVisibility(View.GONE);
            }
        });
        // Item 11 is the last header given a listener, and it follows the same sequence with c11
        // and i11.
        view.findViewById(R.id.l11).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                selected12 = false;
                all();
                selected11 = !selected11;
                if (selected11) {
                    view.findViewById(R.id.c11).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i11)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else
                    view.findViewById(R.id.c11).setVisibility(View.GONE);
            }
        });
    }

    // Collapses every item and restores the default arrow icons.
    private void all() {
        // Bodies are set to GONE rather than INVISIBLE, so collapsed items take no layout space
        // and the list closes up around the one open body. The icons are reset after the bodies,
        // before the calling listener reopens its own item.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        view.findViewById(R.id.c5).setVisibility(View.GONE);
        view.findViewById(R.id.c6).setVisibility(View.GONE);
        view.findViewById(R.id.c7).setVisibility(View.GONE);
        view.findViewById(R.id.c8).setVisibility(View.GONE);
        view.findViewById(R.id.c9).setVisibility(View.GONE);
        view.findViewById(R.id.c10).setVisibility(View.GONE);
        view.findViewById(R.id.c11).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i4)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i5)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i6)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i7)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i8)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i9)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i10)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i11)).setImageResource(R.drawable.ic_next_yellow);
    }
}
