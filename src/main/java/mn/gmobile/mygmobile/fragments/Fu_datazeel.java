/*
 * Shows a single collapsible item. resetItems hides body c1 and puts the default arrow on i1. Each
 * tap on header l1 first resets, then toggles selected1 and, when it becomes true, shows c1 with
 * the pointing-down icon, so successive taps alternate between open and closed.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_datazeel extends Fmodel {
    View view;
    boolean selected1 = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_data_zeel, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("ДАТА ЗЭЭЛ");
        resetItems();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetItems();
                // Because resetItems has just hidden c1 and restored the arrow, a false result
                // needs no further step.
                selected1 = !selected1;
                if (selected1) {
                    view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        return view;
    }

    // Collapses the item and restores the default arrow icon.
    private void resetItems() {
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
    }
}
