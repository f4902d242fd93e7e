/*
 * Builds a three-section accordion. Each header click first collapses every section through func,
 * then opens only the clicked one, unless that section was already open. The three booleans record
 * which section is open, and after any click at most one of them is true. view, main and gmob are
 * inherited from Fmodel.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import mn.gmobile.mygmobile.R;

public class FolonUlsMSG extends Fmodel {
    LinearLayout header1, header2, header3, content1, content2, content3;
    boolean expanded1, expanded2, expanded3;
    ImageView arrow1, arrow2, arrow3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_u_int_msg, null);
        main.txtTitle.setText("ОЛОН УЛСЫН МЕССЕЖ");

        gmob.setPage("fu_009");

        // All sections start marked closed. func is not called here, so what shows at first comes
        // from the layout.
        expanded3 = false;
        expanded2 = false;
        expanded1 = false;
        header1 = view.findViewById(R.id.l1);
        header2 = view.findViewById(R.id.l2);
        header3 = view.findViewById(R.id.l3);
        content1 = view.findViewById(R.id.c1);
        content2 = view.findViewById(R.id.c2);
        content3 = view.findViewById(R.id.c3);
        arrow1 = view.findViewById(R.id.i1);
        arrow2 = view.findViewById(R.id.i2);
        arrow3 = view.findViewById(R.id.i3);
        header1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example, tapping header1 twice. On the first tap func hides all, expanded1
                // becomes true, and c1 shows with the down arrow. On the second tap func hides all
                // and expanded1 flips to false, so every section stays closed. Clearing the other
                // two flags keeps a later tap on those headers from being read as a close.
                func();
                expanded1 = !expanded1;
                expanded3 = false;
                expanded2 = false;
                if (expanded1) {
                    content1.setVisibility(View.VISIBLE);
                    arrow1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        header2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                func();
                expanded2 = !expanded2;
                expanded3 = false;
                expanded1 = false;
                if (expanded2) {
                    content2.setVisibility(View.VISIBLE);
                    arrow2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        header3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                func();
                expanded3 = !expanded3;
                expanded1 = false;
                expanded2 = false;
                if (expanded3) {
                    content3.setVisibility(View.VISIBLE);
                    arrow3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                }
            }
        });
        return view;
    }

    /**
     * Hides every section and resets its arrow to the yellow next icon. Each header handler calls
     * this first, which is what keeps only one section open.
     */
    private void func() {
        content1.setVisibility(View.GONE);
        content2.setVisibility(View.GONE);
        content3.setVisibility(View.GONE);
        arrow1.setImageResource(R.drawable.ic_next_yellow);
        arrow2.setImageResource(R.drawable.ic_next_yellow);
        arrow3.setImageResource(R.drawable.ic_next_yellow);
    }

}
