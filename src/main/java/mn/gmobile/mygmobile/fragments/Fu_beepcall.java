/*
 * Shows a screen titled "BEEP CALL" with one collapsible section: tapping row l1 opens body c1 and
 * sets the ic_shar_sum_dooshoo icon, and a second tap closes it. resetCallPanel hides the body and
 * restores ic_next_yellow, while callSelected tracks whether it is open.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_beepcall extends Fmodel{
    View view;
    boolean callSelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_beep_call, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("BEEP CALL");
        resetCallPanel();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first means closing needs no else branch: on the second tap the panel
                // is hidden here, callSelected flips from true to false, and nothing reopens it.
                resetCallPanel();

                callSelected = !callSelected;

                if(callSelected){
                    (view.findViewById(R.id.c1)).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });

        return view;
    }

    private void resetCallPanel(){
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
    }
}
