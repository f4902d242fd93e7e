/*
 * Builds an accordion screen whose eight headers (l1 to l5, l7, l8 and lDaily) all route through
 * select. select closes every section, resets every arrow, and then opens or closes only the
 * chosen one based on its flag. Two independent groups sit beside it: b1 to b4 call bagts to show
 * one of four panels, and k1 to k4 call card to show one of four cards, each first hiding the rest
 * of its group. onCreateView inflates or reuses the view, resets the flags, wires listeners in
 * init and calls select(0). init must run before select, because select dereferences the section
 * and arrow fields that init fills.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.db.SPSecure;

public class Fu_uridchilsan_undsen extends Fragment {

    View view;
    Amain main;
    SPSecure pref;
    SPSecure.Editor edit;
    Gmob gmob;
    ListView list;
    AdapterList adapter;
    List<String> d;
    /**
     * Arrow images beside each header. select sets them all to ic_next_yellow and puts
     * ic_shar_sum_dooshoo only on the header whose section it opens.
     */
    ImageView i1, i2, i3, i4, i5, i7, i8, iDaily;
    LinearLayout l1, l2, l3, l4, l5, l7, l8, lDaily;
    Button bagts1, bagts2, bagts3, bagts4, bagts5, bagts6, bagts7, bagts8, b1, b2, b3, b4, b5, b7, b8;
    /**
     * Sections paired with the headers. c1 is a TextView and the rest are layouts, but select only
     * changes their visibility, so the type difference does not matter here.
     */
    LinearLayout c2, c3, c4, c5, c7, c8, cDaily;
    TextView c1;

    /**
     * Open flags for sections c1 to c5, c7, c8 and cDaily. bool18 belongs to cDaily, matching the
     * 18 that lDaily passes to select; there is no section numbered 6.
     */
    boolean bool1, bool2, bool3, bool4, bool5, bool7, bool8, bool18;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is inflated once and reused, so sections c1 to c8 keep whatever visibility they
        // had until select(0) below closes them.
        if (view == null)
            view = inflater.inflate(R.layout.f_u_uridchilsan_undsen, group, false);

        // The cast requires the hosting activity to be Amain, and any other host throws
        // ClassCastException; its title text is overwritten each time the view is created.
        main = (Amain) getActivity();
        main.txtTitle.setText("ҮНДСЭН ҮЙЛЧИЛГЭЭ");

        pref = new SPSecure(getActivity());
        edit = pref.edit();
        // The application context is cast to Gmob, so the app's Application class must be Gmob;
        // the page key is set again on every view creation.
        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("f_uilchilgee_1");

        // Flags are reset on every onCreateView, and select(0) then closes any section the reused
        // view still shows, so flags and sections agree.
        bool1 = bool2 = bool3 = bool4 = bool5 = bool7 = bool8 = bool18 = false;
        init();
        select(0);
        return view;
    }

    private void init() {

        i1 = view.findViewById(R.id.i1);
        i2 = view.findViewById(R.id.i2);
        i3 = view.findViewById(R.id.i3);
        i4 = view.findViewById(R.id.i4);
        i5 = view.findViewById(R.id.i5);
        iDaily = view.findViewById(R.id.iDaily);
        i7 = view.findViewById(R.id.i7);
        i8 = view.findViewById(R.id.i8);

        l1 = view.findViewById(R.id.l1);
        l2 = view.findViewById(R.id.l2);
        l3 = view.findViewById(R.id.l3);
        l4 = view.findViewById(R.id.l4);
        l5 = view.findViewById(R.id.l5);
        lDaily = view.findViewById(R.id.lDaily);
        cDaily = view.findViewById(R.id.cDaily);
        l7 = view.findViewById(R.id.l7);
        l8 = view.findViewById(R.id.l8);

        // The four panels and four cards start hidden on each view creation, so after a reuse none
        // of them stays shown until b1 to b4 or k1 to k4 is clicked.
        view.findViewById(R.id.bagts1).setVisibility(View.GONE);
        view.findViewById(R.id.bagts2).setVisibility(View.GONE);
        view.findViewById(R.id.bagts3).setVisibility(View.GONE);
        view.findViewById(R.id.bagts4).setVisibility(View.GONE);

        view.findViewById(R.id.card1).setVisibility(View.GONE);
        view.findViewById(R.id.card2).setVisibility(View.GONE);
        view.findViewById(R.id.card3).setVisibility(View.GONE);
        view.findViewById(R.id.card4).setVisibility(View.GONE);

        // These fields must be filled before select runs, because select(0) in onCreateView
        // touches every section and arrow, including cDaily and iDaily found above.
        c1 = view.findViewById(R.id.c1);
        c2 = view.findViewById(R.id.c2);
        c3 = view.findViewById(R.id.c3);
        c4 = view.findViewById(R.id.c4);
        c5 = view.findViewById(R.id.c5);
        c7 = view.findViewById(R.id.c7);
        c8 = view.findViewById(R.id.c8);

        // Header clicks pass a section number to select instead of changing views here, so closing
        // the others, resetting arrows and updating flags happen in one place.
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(1);
            }
        });

        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(2);
            }
        });

        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(3);
            }
        });

        l4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(4);
            }
        });

        l5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(5);
            }
        });

        lDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lDaily passes 18, not 6, and select keys cDaily, iDaily and bool18 on that
                // value.
                select(18);
            }
        });

        l7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(7);
            }
        });

        l8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(8);
            }
        });

        view.findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking b1 again leaves bagts1 shown, because bagts does not toggle; it only
                // switches which single panel is visible.
                bagts(R.id.bagts1);
            }
        });

        view.findViewById(R.id.b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bagts(R.id.bagts2);
            }
        });

        view.findViewById(R.id.b3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bagts(R.id.bagts3);
            }
        });

        view.findViewById(R.id.b4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bagts(R.id.bagts4);
            }
        });

        view.findViewById(R.id.k1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cards follow the same one-of-four rule as the panels but form a separate group,
                // so showing a card leaves any shown panel and any open section as they are.
                card(R.id.card1);
            }
        });
        view.findViewById(R.id.k2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card(R.id.card2);
            }
        });
        view.findViewById(R.id.k3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card(R.id.card3);
            }
        });
        view.findViewById(R.id.k4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card(R.id.card4);
            }
        });
    }

    private void data(int id){
        view.findViewById(id).setVisibility(View.VISIBLE);
    }
    /**
     * Hides all four cards, then shows the one whose id is given. Because the show comes last,
     * passing the id of a card that is already visible leaves it visible. The id must exist in the
     * inflated layout, or findViewById yields null.
     */
    private void card(int id) {
        view.findViewById(R.id.card1).setVisibility(View.GONE);
        view.findViewById(R.id.card2).setVisibility(View.GONE);
        view.findViewById(R.id.card3).setVisibility(View.GONE);
        view.findViewById(R.id.card4).setVisibility(View.GONE);
        view.findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Same hide-then-show rule as card, over bagts1 to bagts4. The id passed must be one of the
     * views in this layout.
     */
    private void bagts(int id) {
        view.findViewById(R.id.bagts1).setVisibility(View.GONE);
        view.findViewById(R.id.bagts2).setVisibility(View.GONE);
        view.findViewById(R.id.bagts3).setVisibility(View.GONE);
        view.findViewById(R.id.bagts4).setVisibility(View.GONE);
        view.findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Works as an accordion: every section is closed and every arrow reset before the chosen one
     * is toggled, so at most one section is open. The other flags are cleared, so a click on a
     * closed section always opens it.
     */
    private void select(int id) {
        // These hides run before any flag is toggled, so a closing click needs no hide of its own
        // in the switch: its section is already gone when the flag turns false.
        c1.setVisibility(View.GONE);
        c2.setVisibility(View.GONE);
        c3.setVisibility(View.GONE);
        c4.setVisibility(View.GONE);
        c5.setVisibility(View.GONE);
        cDaily.setVisibility(View.GONE);
        c7.setVisibility(View.GONE);
        c8.setVisibility(View.GONE);

        i1.setImageResource(R.drawable.ic_next_yellow);
        i2.setImageResource(R.drawable.ic_next_yellow);
        i3.setImageResource(R.drawable.ic_next_yellow);
        i4.setImageResource(R.drawable.ic_next_yellow);
        i5.setImageResource(R.drawable.ic_next_yellow);
        iDaily.setImageResource(R.drawable.ic_next_yellow);
        i7.setImageResource(R.drawable.ic_next_yellow);
        i8.setImageResource(R.drawable.ic_next_yellow);

        // A flag keeps its value only when its own id is passed and is cleared otherwise. Example:
        // c1 is open (bool1 true) and select(2) runs. bool1 becomes false, and bool2 stays false
        // and is toggled to true, so c2 opens. A second select(2) keeps bool2 true, toggles it to
        // false, and c2 stays closed from the hides above.
        bool1 = id == 1 && bool1;
        bool2 = id == 2 && bool2;
        bool3 = id == 3 && bool3;
        bool4 = id == 4 && bool4;
        bool5 = id == 5 && bool5;
        bool7 = id == 7 && bool7;
        bool8 = id == 8 && bool8;
        bool18 = id == 18 && bool18;

        // An id with no matching case leaves every section closed and every flag cleared.
        switch (id) {
            case 1:
                bool1 = !bool1;
                if (bool1) {
                    c1.setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    // The arrow was already reset above, so this branch leaves the header in its
                    // closed look with nothing else to undo.
                    i1.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            case 2:
                bool2 = !bool2;
                if (bool2) {
                    c2.setVisibility(View.VISIBLE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    i2.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            case 3:
                bool3 = !bool3;
                if (bool3) {
                    c3.setVisibility(View.VISIBLE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    i3.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            case 4:
                bool4 = !bool4;
                if (bool4) {
                    c4.setVisibility(View.VISIBLE);
                    i4.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    i4.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            case 5:
                bool5 = !bool5;
                if (bool5) {
                    c5.setVisibility(View.VISIBLE);
                    i5.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    i5.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            case 7:
                bool7 = !bool7;
                if (bool7) {
                    c7.setVisibility(View.VISIBLE);
                    i7.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    i7.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            case 8:
                bool8 = !bool8;
                if (bool8) {
                    c8.setVisibility(View.VISIBLE);
                    i8.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    i8.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
            // The daily section follows the same toggle rule under id 18, with cDaily and iDaily
            // as its pair.
            case 18:
                bool18 = !bool18;
                if (bool18) {
                    cDaily.setVisibility(View.VISIBLE);
                    iDaily.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else {
                    iDaily.setImageResource(R.drawable.ic_next_yellow);
                }
                break;
        }
    }
}
