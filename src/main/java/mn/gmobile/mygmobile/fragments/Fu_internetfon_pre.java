/*
 * Shows one fixed screen: a page with six collapsible sections, where the header views l1..l6 open
 * and close bodies c1..c6, and many smaller headers inside them toggle their own panels.
 * onCreateView inflates the layout, sets the inherited gmob page key and the inherited main title,
 * then calls init, which wires every click listener. The fragment keeps no state of its own: which
 * panels are open lives only in each child view's visibility. A section header first closes the
 * other five sections and then toggles its own body, so at most one section is open at a time.
 * Opening a section also collapses the inner panels that belong to it.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

/**
 * Extends Fmodel, which supplies the view, gmob and main fields used below; nothing here declares
 * them, so their lifetime and setup come from the parent class.
 */
public class Fu_internetfon_pre extends Fmodel {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view field must be set before init runs, because init and every listener it creates
        // read this field to look up children. attachToRoot is false, so the view is returned to
        // the fragment system rather than added to the container here.
        view = inflater.inflate(R.layout.f_u_internetfon_pre, container, false);
        // The page key is passed as it stands; changing it changes whatever gmob does with the
        // key, not anything in this class.
        gmob.setPage("g_phone_pre");
        main.txtTitle.setText("ЖИ-ИНТЕРНЕТФОН - УРЬДЧИЛСАН ТӨЛБӨРТ");

        // Runs after inflation and after the title is set. Any id that init looks up must exist in
        // f_u_internetfon_pre, or the setVisibility or setOnClickListener call on the null result
        // throws.
        init();
        return view;
    }

    /**
     * Hides all six sections, caches the six arrow icons, then registers one listener per
     * clickable header. The toggle listeners look up their target with findViewById on every click
     * instead of caching it. Each toggle therefore reflects the view's current visibility,
     * including changes made by the section headers.
     */
    private void init() {
        // Starting with every body GONE is what lets the accordion rule hold from the first frame:
        // there is never more than one section open. The icons are not reset here, so until a
        // header is first clicked they show whatever the layout declares.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        view.findViewById(R.id.c5).setVisibility(View.GONE);
        view.findViewById(R.id.c6).setVisibility(View.GONE);

        // Declared final so the anonymous listeners below can capture them. Each iN is the arrow
        // for section cN and is switched between ic_next_yellow (closed) and ic_shar_sum_dooshoo
        // (open).
        final ImageView i1 = (ImageView) view.findViewById(R.id.i1);
        final ImageView i2 = (ImageView) view.findViewById(R.id.i2);
        final ImageView i3 = (ImageView) view.findViewById(R.id.i3);
        final ImageView i4 = (ImageView) view.findViewById(R.id.i4);
        final ImageView i5 = (ImageView) view.findViewById(R.id.i5);
        final ImageView i6 = (ImageView) view.findViewById(R.id.i6);

        // yh1..yh5 each toggle only their own panel yh11..yh55, so several can be open at once.
        // Anything not VISIBLE, INVISIBLE included, becomes VISIBLE on click; for example GONE
        // becomes VISIBLE, and a second click makes it GONE. All five are closed again whenever l4
        // opens its section.
        view.findViewById(R.id.yh1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.yh11).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.yh11).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.yh11).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.yh2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.yh22).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.yh22).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.yh22).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.yh3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.yh33).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.yh33).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.yh33).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.yh4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.yh44).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.yh44).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.yh44).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.yh5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.yh55).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.yh55).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.yh55).setVisibility(View.VISIBLE);
                }
            }
        });

        // msg_bagts1 and msg_bagts2 toggle m1 and m2 independently of each other; both are reset
        // to GONE when l3 opens section c3.
        view.findViewById(R.id.msg_bagts1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.m1).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.m1).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.m1).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.msg_bagts2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.m2).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.m2).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.m2).setVisibility(View.VISIBLE);
                }
            }
        });

        // b2, b4 and b5 toggle bagts2, bagts4 and bagts5. No b1 or b3 toggle is wired in this
        // class. All three panels are reset to GONE when l2 opens section c2.
        view.findViewById(R.id.b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.bagts2).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.bagts2).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.bagts2).setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.b4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.bagts4).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.bagts4).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.bagts4).setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.b5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.bagts5).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.bagts5).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.bagts5).setVisibility(View.VISIBLE);
                }
            }
        });

        // n1, n2 and n3 (registered further down) toggle new1, new2 and new3. All three are reset
        // to GONE when l1 opens section c1.
        view.findViewById(R.id.n1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.new1).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.new1).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.new1).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.n2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.new2).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.new2).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.new2).setVisibility(View.VISIBLE);
                }
            }
        });

        // h1..h6 each toggle their matching panel h11..h66 independently. All six are reset to
        // GONE when l5 opens section c5.
        view.findViewById(R.id.h1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.h11).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.h11).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.h11).setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.h2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.h22).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.h22).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.h22).setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.h3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.h33).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.h33).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.h33).setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.h4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.h44).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.h44).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.h44).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.h5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.h55).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.h55).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.h55).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.h6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.h66).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.h66).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.h66).setVisibility(View.VISIBLE);
                }
            }
        });
        // Registered after the h handlers, but registration order has no effect: each call only
        // attaches a listener, and n3 still behaves like n1 and n2.
        view.findViewById(R.id.n3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.findViewById(R.id.new3).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.new3).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.new3).setVisibility(View.VISIBLE);
                }
            }
        });

        // Sections l1..l6 work as an accordion: opening one closes the others.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every other section and resets its arrow before looking at c1. A section
                // closed this way keeps its inner panels as they were; they are only reset when
                // that section is opened again. Adding a seventh section means adding its hide and
                // icon lines to all six of these listeners and to the start of init.
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                i2.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                i3.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                i4.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c5).setVisibility(View.GONE);
                i5.setImageResource(R.drawable.ic_next_yellow);
                view.findViewById(R.id.c6).setVisibility(View.GONE);
                i6.setImageResource(R.drawable.ic_next_yellow);

                // Only c1 itself toggles; the others were already forced shut above. For example,
                // with c3 open, a click on l1 closes c3, finds c1 GONE, and opens it. A second
                // click finds c1 VISIBLE and closes it, leaving no section open.
                if (view.findViewById(R.id.c1).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c1).setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    // Inner panels are reset only on the opening path, so c1 always appears with
                    // new1..new3 collapsed. Closing c1 leaves them untouched, which is harmless
                    // because they are cleared again on the next open.
                    view.findViewById(R.id.new1).setVisibility(View.GONE);
                    view.findViewById(R.id.new2).setVisibility(View.GONE);
                    view.findViewById(R.id.new3).setVisibility(View.GONE);
                }
            }
        });

        // Same accordion rule as l1, with c2 as the section being toggled and the other five
        // forced shut first.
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
                view.findViewById(R.id.c6).setVisibility(View.GONE);
                i6.setImageResource(R.drawable.ic_next_yellow);

                if (view.findViewById(R.id.c2).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c2).setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    // Opening c2 collapses its inner panels bagts2, bagts4 and bagts5, so the
                    // section always starts folded.
                    view.findViewById(R.id.bagts2).setVisibility(View.GONE);
                    view.findViewById(R.id.bagts4).setVisibility(View.GONE);
                    view.findViewById(R.id.bagts5).setVisibility(View.GONE);
                }
            }
        });

        // Same accordion rule for c3. The other sections are hidden in a different order than in
        // l1, but every call only sets GONE, so the order does not change the result.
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
                view.findViewById(R.id.c6).setVisibility(View.GONE);
                i6.setImageResource(R.drawable.ic_next_yellow);

                if (view.findViewById(R.id.c3).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c3).setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    // Opening c3 collapses m1 and m2, which msg_bagts1 and msg_bagts2 can reopen.
                    view.findViewById(R.id.m1).setVisibility(View.GONE);
                    view.findViewById(R.id.m2).setVisibility(View.GONE);
                }
            }
        });

        // Same accordion rule for c4: close the other five, then toggle c4 and its arrow i4.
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
                view.findViewById(R.id.c6).setVisibility(View.GONE);
                i6.setImageResource(R.drawable.ic_next_yellow);

                if (view.findViewById(R.id.c4).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c4).setVisibility(View.GONE);
                    i4.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                    i4.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    // Opening c4 resets all five yh panels, so the section starts with every yh
                    // header collapsed.
                    view.findViewById(R.id.yh11).setVisibility(View.GONE);
                    view.findViewById(R.id.yh22).setVisibility(View.GONE);
                    view.findViewById(R.id.yh33).setVisibility(View.GONE);
                    view.findViewById(R.id.yh44).setVisibility(View.GONE);
                    view.findViewById(R.id.yh55).setVisibility(View.GONE);
                }
            }
        });

        // Same accordion rule for c5: close the other five, then toggle c5 and its arrow i5.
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
                view.findViewById(R.id.c6).setVisibility(View.GONE);
                i6.setImageResource(R.drawable.ic_next_yellow);

                if (view.findViewById(R.id.c5).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c5).setVisibility(View.GONE);
                    i5.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    view.findViewById(R.id.c5).setVisibility(View.VISIBLE);
                    i5.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    // Opening c5 resets all six h panels that the h1..h6 headers toggle.
                    view.findViewById(R.id.h11).setVisibility(View.GONE);
                    view.findViewById(R.id.h22).setVisibility(View.GONE);
                    view.findViewById(R.id.h33).setVisibility(View.GONE);
                    view.findViewById(R.id.h44).setVisibility(View.GONE);
                    view.findViewById(R.id.h55).setVisibility(View.GONE);
                    view.findViewById(R.id.h66).setVisibility(View.GONE);
                }
            }
        });

        // Same accordion rule for c6: close the other five, then toggle c6 and its arrow i6.
        view.findViewById(R.id.l6).setOnClickListener(new View.OnClickListener() {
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
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                i1.setImageResource(R.drawable.ic_next_yellow);

                if (view.findViewById(R.id.c6).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.c6).setVisibility(View.GONE);
                    i6.setImageResource(R.drawable.ic_next_yellow);
                } else {
                    // Unlike the other five headers, opening c6 resets no inner panels; only the
                    // body and its arrow change.
                    view.findViewById(R.id.c6).setVisibility(View.VISIBLE);
                    i6.setImageResource(R.drawable.ic_shar_sum_dooshoo);

                }
            }
        });

    }

}
