/*
 * Runs a two-row expand/collapse screen where at most one row is open. Tapping a row clears the
 * other row's flag and closes both through resetChoiceIcons. It then flips its own flag and shows
 * its c panel and highlighted icon only when the flag is now true, so a second tap on the same row
 * closes it.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_negjeehonog extends Fmodel {
    View view;
    boolean firstChecked = false, secondChecked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_negj_honog, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("НЭГЖЭЭ ХОНОГТ ШИЛЖҮҮЛЭХ");
        // Closes both rows once, so the screen matches the initial false flags before any tap.
        resetChoiceIcons();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondChecked = false;
                resetChoiceIcons();
                firstChecked = !firstChecked;
                if(firstChecked){
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    ((ImageView)view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstChecked = false;
                resetChoiceIcons();
                secondChecked = !secondChecked;
                if(secondChecked){
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    ((ImageView)view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        return view;
    }

    /**
     * Resets only views: hides c1 and c2 and restores the default icon on i1 and i2, leaving both
     * flags as the caller set them.
     */
    private void resetChoiceIcons(){
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        ((ImageView)view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
    }
}
