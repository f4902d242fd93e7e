/*
 * Shows a swipeable tutorial of nine picture-and-caption pages in a ViewPager, with a
 * CircleIndicator showing the current position. Selecting the last page, or pressing back at any
 * time, opens a confirmation dialog. Confirming opens Amain and finishes the tutorial; cancelling
 * keeps the user on the current page. ASplash opens this screen on the first launch only.
 */
package mn.gmobile.mygmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import mn.gmobile.mygmobile.adapters.AdapterTut;
import mn.gmobile.mygmobile.models.Mtut;

public class Atut extends Activity {

    /**
     * The list order is the page order, and onPageSelected relies on the index of the last entry.
     */
    List<Mtut> tutorialPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_tut);

        tutorialPages = new ArrayList<>();

        // Each Mtut pairs a drawable with the caption shown under it. Nine pages are added in
        // total, at indices 0 to 8.
        tutorialPages.add(
                new Mtut(R.drawable.scr01, "\u0422\u0430 \u04e9\u04e9\u0440\u0438\u0439\u043d \u0434\u0443\u0433\u0430\u0430\u0440 \u0431\u043e\u043b\u043e\u043d \u043d\u0443\u0443\u0446 \u04af\u0433\u044d\u044d\u0440\u044d\u044d \u043d\u044d\u0432\u0442\u044d\u0440\u0441\u043d\u044d\u044d\u0440 \u0416\u0438 \u043c\u043e\u0431\u0430\u0439\u043b\u044b\u043d \u043e\u043d\u043b\u0430\u0439\u043d \u0441\u0430\u043b\u0431\u0430\u0440\u0442 \u0445\u043e\u043b\u0431\u043e\u0433\u0434\u043e\u0445 \u0431\u043e\u043b\u043e\u043c\u0436\u0442\u043e\u0439.\n\u0411\u04af\u0440\u0442\u0433\u044d\u043b\u0433\u04af\u0439 \u0431\u043e\u043b \u0431\u04af\u0440\u0442\u0433\u04af\u04af\u043b\u044d\u0445 \u0442\u043e\u0432\u0447\u0438\u043d \u0434\u044d\u044d\u0440 \u0434\u0430\u0440\u0430\u0430\u0440\u0430\u0439."));

        tutorialPages.add(
                new Mtut(R.drawable.scr02, "\u0411\u04af\u0440\u0442\u0433\u04af\u04af\u043b\u044d\u0445\u0434\u044d\u044d \u0442\u0430 \u04e9\u04e9\u0440\u0438\u0439\u043d \u0434\u0443\u0433\u0430\u0430\u0440\u0430\u0430 \u043e\u0440\u0443\u0443\u043b\u0430\u0430\u0434 \u043d\u044d\u0432\u0442\u0440\u044d\u0445 \u043d\u0443\u0443\u0446 \u04af\u0433\u044d\u044d \u0437\u043e\u0445\u0438\u043e\u0433\u043e\u043e\u0440\u043e\u0439. \u04ae\u04af\u043d\u0438\u0439 \u0434\u0430\u0440\u0430\u0430 \u0442\u0430\u043d\u044b \u0434\u0443\u0433\u0430\u0430\u0440 \u0434\u044d\u044d\u0440 \u0431\u0430\u0442\u0430\u043b\u0433\u0430\u0430\u0436\u0443\u0443\u043b\u0430\u0445 \u043a\u043e\u0434 \u043e\u0447\u0438\u0445 \u0431\u043e\u043b\u043d\u043e."));

        tutorialPages.add(
                new Mtut(R.drawable.scr03, "\u0411\u0430\u0442\u0430\u043b\u0433\u0430\u0430\u0436\u0443\u0443\u043b\u0430\u0445 \u0442\u043e\u0432\u0447\u0438\u043d \u0434\u044d\u044d\u0440 \u0434\u0430\u0440\u0436 \u0442\u0430\u043d\u0434 \u043c\u0435\u0441\u0441\u0435\u0436\u044d\u044d\u0440 \u0438\u0440\u0441\u044d\u043d \u043a\u043e\u0434\u044b\u0433 \u0434\u0443\u0433\u0430\u0430\u0440\u044b\u043d \u0445\u0430\u043c\u0442 \u043e\u0440\u0443\u0443\u043b\u0441\u043d\u0430\u0430\u0440 \u0442\u0430\u043d\u044b \u0431\u04af\u0440\u0442\u0433\u044d\u043b \u0438\u0434\u044d\u0432\u0445\u0436\u0438\u043d\u044d."));

        tutorialPages.add(
                new Mtut(R.drawable.scr04, "\u0422\u0430 \u043d\u0443\u0443\u0446 \u04af\u0433\u044d\u044d \u043c\u0430\u0440\u0442\u0441\u0430\u043d \u0431\u043e\u043b \u0441\u0430\u043d\u0430\u0430 \u0437\u043e\u0432\u043e\u043b\u0442\u0433\u04af\u0439. \"\u041d\u0443\u0443\u0446 \u04af\u0433\u044d\u044d \u043c\u0430\u0440\u0442\u0441\u0430\u043d\" \u0434\u044d\u044d\u0440 \u0434\u0430\u0440\u0430\u0445\u0430\u0434 \u0442\u0430\u043d\u044b \u0443\u0442\u0441\u0430\u043d\u0434 \u0438\u0440\u0441\u044d\u043d \u043a\u043e\u0434\u044b\u0433 \u043e\u0440\u0443\u0443\u043b\u0430\u0445\u0430\u0434 \u043b \u0431\u043e\u043b\u043d\u043e."));

        tutorialPages.add(
                new Mtut(R.drawable.scr05, "\u0422\u0430\u043d\u044b \u0434\u0443\u0433\u0430\u0430\u0440 \u0434\u044d\u044d\u0440 \u0438\u0440\u0441\u044d\u043d \u043d\u0443\u0443\u0446 \u043a\u043e\u0434\u044b\u0433 \u043e\u0440\u0443\u0443\u043b\u0441\u043d\u0430\u0430\u0440 \u0442\u0430 \u0448\u0438\u043d\u044d \u043d\u0443\u0443\u0446 \u04af\u0433\u044d\u044d \u0437\u043e\u0445\u0438\u043e\u0445 \u0431\u043e\u043b\u043e\u043c\u0436\u0442\u043e\u0439."));

        tutorialPages.add(
                new Mtut(R.drawable.scr07, "\"\u041c\u0438\u043d\u0438\u0439 \u0431\u0443\u043b\u0430\u043d\" \u0445\u044d\u0441\u0433\u044d\u044d\u0441 \u0442\u0430 \u04e9\u04e9\u0440\u0438\u0439\u043d \u04af\u0439\u043b\u0447\u0438\u043b\u0433\u044d\u044d\u043d\u0438\u0439 \u0442\u04e9\u0440\u04e9\u043b, \u0431\u0430\u0433\u0446, \u0434\u0430\u0442\u0430 \u0437\u044d\u0440\u0433\u0438\u0439\u0433 \u0448\u0430\u043b\u0433\u0430\u0445 \u0431\u043e\u043b\u043e\u043c\u0436\u0442\u043e\u0439."));

        tutorialPages.add(
                new Mtut(R.drawable.scr08, "\"\u041d\u044d\u0433\u0436 \u0442\u04e9\u043b\u0431\u04e9\u0440\" \u0445\u044d\u0441\u0433\u044d\u044d\u0440 \u0442\u0430 \u04e9\u04e9\u0440\u0438\u0439\u043d \u0431\u043e\u043b\u043e\u043d \u0431\u0443\u0441\u0434\u044b\u043d \u0442\u04e9\u043b\u0431\u04e9\u0440\u0438\u0439\u0433 \u0442\u04e9\u043b\u04e9\u0445, \u043d\u044d\u0433\u0436 \u0430\u0432\u0430\u0445 \u0431\u043e\u043b\u043e\u043d \u043e\u043d\u043b\u0430\u0439\u043d \u0433\u04af\u0439\u043b\u0433\u044d\u044d\u043d\u0438\u0439 \u0442\u04af\u04af\u0445\u0438\u0439\u0433 \u0448\u0430\u043b\u0433\u0430\u0445 \u0431\u043e\u043b\u043e\u043c\u0436\u0442\u043e\u0439."));

        tutorialPages.add(
                new Mtut(R.drawable.scr10, "\u0422\u0430 \u043d\u044d\u0433\u0436 \u0442\u04e9\u043b\u0431\u04e9\u0440\u0438\u0439\u0433 \u0437\u0430\u0430\u0432\u0430\u043b \u0441\u0430\u043b\u0431\u0430\u0440 \u0434\u044d\u044d\u0440 \u043e\u0447\u0438\u043b\u0433\u04af\u0439 \u0448\u0443\u0443\u0434 \u043e\u043d\u043b\u0430\u0439\u043d\u0430\u0430\u0440 \u0442\u04e9\u043b\u0436 \u0434\u0430\u043d\u0441\u0430\u0430 \u0446\u044d\u043d\u044d\u0433\u043b\u044d\u0445, \u0442\u04e9\u043b\u0431\u04e9\u0440\u04e9\u04e9 \u0442\u04e9\u043b\u04e9\u0445 \u0431\u043e\u043b\u043e\u043c\u0436\u0442\u043e\u0439."));

        // This ninth page has index 8, the value onPageSelected checks. Adding or removing a page
        // means that constant must change to match.
        tutorialPages.add(
                new Mtut(R.drawable.scrbank, "\u0422\u0430\u043d\u044b \u0431\u0430\u043d\u043a\u043d\u044b \u0448\u0430\u0430\u0440\u0434\u0430\u0445 \u0442\u0430\u043b\u0431\u0430\u0440\u0443\u0443\u0434\u044b\u0433 \u0431\u04e9\u0433\u043b\u04e9\u0436, \u0433\u04af\u0439\u043b\u0433\u044d\u044d \u0430\u043c\u0436\u0438\u043b\u0442\u0442\u0430\u0439 \u0431\u043e\u043b\u0441\u043d\u043e\u043e\u0440 \u0442\u0430\u043d\u044b \u0434\u0430\u043d\u0441 \u0448\u0443\u0443\u0434 \u0446\u044d\u043d\u044d\u0433\u043b\u044d\u0433\u0434\u044d\u0445 \u0431\u043e\u043b\u043d\u043e."));

        // findViewById returns null if the layout lacks this id, and setAdapter would then throw.
        final ViewPager vp = (ViewPager) findViewById(R.id.viewpager);

        // The adapter is given the application context and the page list. Swiping shows the pages
        // in list order.
        AdapterTut myAdapter = new AdapterTut(getApplicationContext(), tutorialPages);
        vp.setAdapter(myAdapter);



        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indi);

        // The indicator is attached after setAdapter, so the pager already holds its pages at that
        // point.
        indicator.setViewPager(vp);

        // Of the three callbacks, only onPageSelected does anything.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int page) {
                // Reaching the last page offers to leave the tutorial
                if (page == 8) {

                    // The dialog appears 500 ms after the page is selected rather than at once.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            dialogmaa();

                        }

                    }, 500);


                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }

    /**
     * Back does not close the tutorial by itself; it shows the same confirmation, so leaving
     * always goes through the OK button.
     */
    @Override
    public void onBackPressed() {
        dialogmaa();

    }


    /**
     * Each call builds and shows a new Dialog, so repeated calls, such as back pressed twice,
     * stack separate dialogs.
     */
    private void dialogmaa(){

        final Dialog dialog = new Dialog(Atut.this);
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_notification);

        // The layout d_notification must contain the ids txt, btnCancel and btnOK; otherwise these
        // lookups return null and the calls that follow throw.
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setText("\u0422\u0430 \u0437\u0430\u0430\u0432\u0430\u0440 \u0445\u044d\u0441\u0433\u044d\u044d\u0441 \u0433\u0430\u0440\u0430\u0445 \u0443\u0443?");

        // Despite its name, this is the cancel button.
        Button dialogButton = (Button)dialog.findViewById(R.id.btnCancel);

        Button btnOK = (Button)dialog.findViewById(R.id.btnOK);

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling only closes the dialog and leaves the pager on the same page.
                dialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the activity finishes, so its window is not left
                // attached to a destroyed activity.
                dialog.dismiss();
                startActivity(new Intent(getApplicationContext(), Amain.class));
                // Finishing removes the tutorial from the back stack, so pressing back in Amain
                // does not return here.
                finish();

            }
        });


        dialog.show();

    }
}
