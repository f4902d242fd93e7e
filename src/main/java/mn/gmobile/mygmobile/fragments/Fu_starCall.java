/*
 * Runs a three-row screen where at most one row is expanded at a time. Each row handler clears the
 * other two flags and calls resetChoiceIcons to hide all c panels and restore every i icon. It
 * then flips its own flag and, if it became true, shows its c panel and highlighted icon. A second
 * tap on the open row therefore closes it, and a tap on another row moves the open state there.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_starCall extends Fmodel {
    View view;
    boolean firstChecked = false, secondChecked = false, thirdChecked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_odtoi_call, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("ОДТОЙ ДУУДЛАГА");
        // Runs after inflation and before any listener, so all three rows start closed to match
        // the false flags.
        resetChoiceIcons();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondChecked = false;
                thirdChecked = false;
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
                thirdChecked = false;
                resetChoiceIcons();
                secondChecked = !secondChecked;
                if(secondChecked){
                    view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                    ((ImageView)view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        view.findViewById(R.id.l3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with l1 open, tapping l3 sets firstChecked false, hides c1 through the
                // reset, then sets thirdChecked true and shows c3.
                firstChecked = false;
                secondChecked = false;
                resetChoiceIcons();
                thirdChecked = !thirdChecked;
                if(thirdChecked){
                    view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                    ((ImageView)view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        return view;
    }

    /**
     * Only views change here; the flags are left to the calling handler, which must clear the
     * others itself.
     */
    private void resetChoiceIcons(){
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        ((ImageView)view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_next_yellow);
    }
}
