/*
 * Shows a screen with three mutually exclusive collapsible rows. Each row listener clears the
 * other two flags, calls resetPanels to collapse every body and restore every icon, then toggles
 * its own flag and reopens only its own body if the flag is now true. onCreateView must assign the
 * view field before calling resetPanels, which reads it.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_bolomj extends Fmodel{
    View view;
    /**
     * option1Selected to option3Selected have at most one true, because each listener clears the
     * other two before toggling its own.
     */
    boolean option1Selected = false;
    boolean option2Selected = false;
    boolean option3Selected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_bolomj, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("\u041c\u0418\u041d\u0418\u0419 \u0411\u041e\u041b\u041e\u041c\u0416");
        // Starts with all bodies collapsed to match the false flags, so the first tap on any row
        // opens it.
        resetPanels();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option2Selected = false;
                option3Selected = false;
                // Example: with c2 open, tapping l1 sets option2Selected false, hides all three
                // bodies, flips option1Selected to true and shows c1. A second tap on l1 flips it
                // back to false and leaves everything hidden.
                resetPanels();

                option1Selected = !option1Selected;

                if(option1Selected){
                    (view.findViewById(R.id.c1)).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1Selected = false;
                option3Selected = false;
                resetPanels();

                option2Selected = !option2Selected;

                if(option2Selected){
                    (view.findViewById(R.id.c2)).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1Selected = false;
                option2Selected = false;
                resetPanels();

                option3Selected = !option3Selected;

                if(option3Selected){
                    (view.findViewById(R.id.c3)).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });

        return view;
    }

    /**
     * Collapses all three bodies and resets all three icons regardless of the flags, so callers
     * must update the flags themselves.
     */
    private void resetPanels(){
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);

        ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView) view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_next_yellow);
    }
}
