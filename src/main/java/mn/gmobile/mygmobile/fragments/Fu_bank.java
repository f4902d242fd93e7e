/*
 * Builds a screen where three tappable rows (l1, l2 and l3) act as an accordion: tapping a row
 * opens its body (c1, c2 or c3), gives its icon the ic_shar_sum_dooshoo image and closes the other
 * two. onCreateView inflates the layout into the view field, sets the page key and title, then
 * calls init, which hides the collapsible sections and attaches every listener. The three
 * bankSelected flags mirror which body is open, and each row listener clears the other two so at
 * most one is true. A separate pair of buttons, n1 and o1, shows either new1 or o2 and hides the
 * other.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_bank extends Fmodel {
    View view;
    /**
     * bankSelected1 to bankSelected3 are true only while c1, c2 or c3 is open; each row listener
     * flips its own flag and clears the other two.
     */
    boolean bankSelected1 = false;
    boolean bankSelected2 = false;
    boolean bankSelected3 = false;
    boolean newSelected = false;
    boolean otherSelected = false;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Assigned to the field before init runs, because init and every listener call
        // findViewById through this field; calling init first would dereference null.
        view = inflater.inflate(R.layout.f_u_bank, container, false);
        gmob.setPage("f_uilchilgee");
        main.txtTitle.setText("\u041c\u041e\u0411\u0410\u0419\u041b \u0411\u0410\u041d\u041a");

        init();

        return view;
    }

    private void init() {
        // Every body starts hidden and the flags are cleared so the screen matches them.
        bankSelected1 = false;
        bankSelected2 = false;
        bankSelected3 = false;
        // new1 and o2 both start hidden, so neither section of the n1/o1 pair shows until one of
        // those buttons is tapped.
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.new1).setVisibility(View.GONE);
        view.findViewById(R.id.o2).setVisibility(View.GONE);
        // Icons are looked up once and declared final so the anonymous listeners below can capture
        // them.
        final ImageView i1 = (ImageView) view.findViewById(R.id.i1);
        final ImageView i2 = (ImageView) view.findViewById(R.id.i2);
        final ImageView i3 = (ImageView) view.findViewById(R.id.i3);

        // Row 1 closes the other two bodies and resets their icons and flags before toggling
        // itself. Example: with c2 open, tapping l1 hides c2, sets bankSelected2 false, flips
        // bankSelected1 from false to true and shows c1.
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);

                i2.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                bankSelected2 = false;
                bankSelected3 = false;

                // Toggling rather than setting true lets a second tap close an open row: true
                // becomes false and the else branch hides c1 and restores ic_next_yellow.
                bankSelected1 = !bankSelected1;

                if(bankSelected1){
                    (view.findViewById(R.id.c1)).setVisibility(View.VISIBLE);
                    i1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c1)).setVisibility(View.GONE);
                    i1.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row 2 repeats the same steps, with c1 and c3 as the bodies to close.
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c1).setVisibility(View.GONE);
                view.findViewById(R.id.c3).setVisibility(View.GONE);

                i1.setImageResource(R.drawable.ic_next_yellow);
                i3.setImageResource(R.drawable.ic_next_yellow);
                bankSelected1 = false;
                bankSelected3 = false;

                bankSelected2 = !bankSelected2;

                if(bankSelected2){
                    (view.findViewById(R.id.c2)).setVisibility(View.VISIBLE);
                    i2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c2)).setVisibility(View.GONE);
                    i2.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // Row 3 mirrors rows 1 and 2; hiding c2 before c1 has no effect on the result.
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                view.findViewById(R.id.c1).setVisibility(View.GONE);

                i2.setImageResource(R.drawable.ic_next_yellow);
                i1.setImageResource(R.drawable.ic_next_yellow);
                bankSelected1 = false;
                bankSelected2 = false;

                bankSelected3 = !bankSelected3;

                if(bankSelected3){
                    (view.findViewById(R.id.c3)).setVisibility(View.VISIBLE);
                    i3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                } else{
                    (view.findViewById(R.id.c3)).setVisibility(View.GONE);
                    i3.setImageResource(R.drawable.ic_next_yellow);
                }
            }
        });
        // n1 and o1 do not toggle: repeated taps on n1 keep new1 visible, and only a tap on o1
        // swaps it for o2.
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
    }
}
