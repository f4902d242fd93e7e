/*
 * Drives a screen with two separate single-selection groups: three rows (l1–l3) that each expand a
 * c panel and swap their icon, and six buttons (b1–b6) that each reveal one bagts panel. Each
 * group keeps one boolean per item. A click clears the other flags in its group and resets every
 * item of that group through a helper, then flips its own flag and reopens its own item only when
 * the flag came out true. The two groups never touch each other's flags or views, so one row and
 * one button panel can be open together. Both helpers read the inflated view field, so they work
 * only after onCreateView has set it.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mn.gmobile.mygmobile.R;

public class Fu_msg extends Fmodel {
    View view;
    /**
     * Flags for rows l1, l2 and l3; at most one is true after any click, since each row handler
     * clears the other two.
     */
    boolean firstChecked = false, secondChecked = false, thirdChecked = false;
    /**
     * Flags for buttons b1–b6, kept one-at-a-time the same way; they are independent of the row
     * flags.
     */
    boolean option1Selected = false, option2Selected = false, option3Selected = false,
            option4Selected = false, option5Selected = false, option6Selected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before anything else because both helpers and every listener look up children
        // on this field.
        view = inflater.inflate(R.layout.f_u_msg, container, false);
        gmob.setPage("f_uilchilgee1");
        main.txtTitle.setText("TУСЧ МЕССЕЖ");
        // Starts both groups closed so the views agree with the flags, which all begin false.
        resetChoiceIcons();
        hideDetailPanels();
        view.findViewById(R.id.l1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other rows are cleared before the reset so that, when this row opens, only
                // its flag is true. Example: with l2 open, a tap on l1 sets secondChecked false,
                // hides c2, then turns firstChecked true and shows c1.
                secondChecked = false;
                thirdChecked = false;
                resetChoiceIcons();
                // Toggling after the reset makes a second tap on an open row close it: the reset
                // hides c1, the flag flips to false and nothing is shown again.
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
        view.findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six panels are hidden first, and only the tapped button's panel may be shown
                // again below, so a repeat tap on an open button leaves every panel closed.
                hideDetailPanels();
                option2Selected = false;
                option3Selected = false;
                option4Selected = false;
                option5Selected = false;
                option6Selected = false;
                option1Selected = !option1Selected;
                if(option1Selected){
                    view.findViewById(R.id.bagts1).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetailPanels();
                option1Selected = false;
                option3Selected = false;
                option4Selected = false;
                option5Selected = false;
                option6Selected = false;
                option2Selected = !option2Selected;
                if(option2Selected){
                    view.findViewById(R.id.bagts2).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.b3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetailPanels();
                option2Selected = false;
                option1Selected = false;
                option4Selected = false;
                option5Selected = false;
                option6Selected = false;
                option3Selected = !option3Selected;
                if(option3Selected){
                    view.findViewById(R.id.bagts3).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.b4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetailPanels();
                option2Selected = false;
                option3Selected = false;
                option1Selected = false;
                option5Selected = false;
                option6Selected = false;
                option4Selected = !option4Selected;
                if(option4Selected){
                    view.findViewById(R.id.bagts4).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.b5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetailPanels();
                option2Selected = false;
                option3Selected = false;
                option4Selected = false;
                option1Selected = false;
                option6Selected = false;
                option5Selected = !option5Selected;
                if(option5Selected){
                    view.findViewById(R.id.bagts5).setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.b6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDetailPanels();
                option2Selected = false;
                option3Selected = false;
                option4Selected = false;
                option1Selected = false;
                option5Selected = false;
                option6Selected = !option6Selected;
                if(option6Selected){
                    view.findViewById(R.id.bagts6).setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    /**
     * Returns all three rows to the closed look by hiding c1–c3 and putting the default arrow back
     * on i1–i3. It changes no flag; callers set those themselves.
     */
    private void resetChoiceIcons(){
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        ((ImageView)view.findViewById(R.id.i1)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)view.findViewById(R.id.i2)).setImageResource(R.drawable.ic_next_yellow);
        ((ImageView)view.findViewById(R.id.i3)).setImageResource(R.drawable.ic_next_yellow);
    }

    /**
     * Hides all six bagts panels without touching the option flags or the row views.
     */
    private void hideDetailPanels(){
        view.findViewById(R.id.bagts1).setVisibility(View.GONE);
        view.findViewById(R.id.bagts2).setVisibility(View.GONE);
        view.findViewById(R.id.bagts3).setVisibility(View.GONE);
        view.findViewById(R.id.bagts4).setVisibility(View.GONE);
        view.findViewById(R.id.bagts5).setVisibility(View.GONE);
        view.findViewById(R.id.bagts6).setVisibility(View.GONE);
    }
}
