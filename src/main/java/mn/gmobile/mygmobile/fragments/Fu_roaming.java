/*
 * Builds the roaming tariff screen. After inflating the layout it sets the page key and title,
 * turns six header rows into an accordion, and wires thirty-four buttons that each fill a matching
 * container with a rate table. The accordion runs on six boolean flags and six arrow icons, shared
 * by the click lambdas and hide(), which collapses every section before one is reopened. Rate
 * tables are built on click: each bN handler first empties all thirty-four bagts containers
 * through clearPlanContainers(), then addRateRows() appends six label/value rows built by
 * addRateRow() and styled by the set* helpers. onCreateView must assign view and the arrow icons
 * before init() and bindPlanContainers() run, because the helpers and their listeners read those
 * fields.
 */
package mn.gmobile.mygmobile.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import mn.gmobile.mygmobile.R;

/**
 * The gmob and main references used in onCreateView are not declared here, so they come through
 * Fmodel.
 */
public class Fu_roaming extends Fmodel {

    /**
     * Root of the inflated layout. It is assigned in onCreateView and read by every lookup in the
     * helpers and click handlers, so none of them can run before inflation.
     */
    View view;
    /**
     * One field per rate-table container, bound one-to-one to R.id.bagts1..bagts34 in
     * bindPlanContainers. Only the handler of button bN ever adds rows to bagtsN.
     */
    LinearLayout   bagts1,bagts2,bagts3,bagts4,bagts5,bagts6,bagts7,
            bagts8,bagts9,bagts10,bagts11,bagts12,bagts13,bagts14,bagts15,
            bagts16,bagts17,bagts18,bagts19,bagts20,bagts21,bagts22,bagts23,
            bagts24,bagts25,bagts26,bagts27,bagts28,bagts29,bagts30,bagts31,
            bagts32,bagts33,bagts34;
    /**
     * Arrows of the six accordion headers. Each switches between ic_next_yellow (closed) and
     * ic_shar_sum_dooshoo (open) as its section changes state.
     */
    ImageView arrowIcon1, arrowIcon2, arrowIcon3, arrowIcon4, arrowIcon5, arrowIcon6;
    /**
     * expandedN mirrors whether section cN is open. All start false, which matches init() hiding
     * every section, and the handlers keep at most one of them true.
     */
    boolean expanded1=false;
    boolean expanded2=false;
    boolean expanded3=false;
    boolean expanded4=false;
    boolean expanded5=false;
    boolean expanded6=false;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself; attaching here as well would add it twice.
        view = inflater.inflate(
                R.layout.f_u_roaming, container, false);
        // Page key and title are set on every view creation, so coming back to this fragment
        // restores them.
        gmob.setPage("fu_roaming");
        main.txtTitle.setText("РОУМИНГ");

        // The icons are assigned before init() so the header listeners and hide() find them set
        // when the first tap arrives.
        arrowIcon1 = (ImageView) view.findViewById(R.id.i1);
        arrowIcon2 = (ImageView) view.findViewById(R.id.i2);
        arrowIcon3 = (ImageView) view.findViewById(R.id.i3);
        arrowIcon4 = (ImageView) view.findViewById(R.id.i4);
        arrowIcon5 = (ImageView) view.findViewById(R.id.i5);
        arrowIcon6 = (ImageView) view.findViewById(R.id.i6);

        // init() handles the accordion and bindPlanContainers() the rate buttons. Neither depends
        // on the other, but both need view to be assigned already.
        init();
        bindPlanContainers();

        return view;
    }
    /**
     * Starts every section collapsed, whatever the layout XML says, and attaches the toggle logic
     * to headers l1..l6. Each header controls the content view cN and the icon arrowIconN with the
     * same number.
     */
    private void init(){
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        view.findViewById(R.id.c5).setVisibility(View.GONE);
        view.findViewById(R.id.c6).setVisibility(View.GONE);
        // hide() must run before the flag flips and the section is shown. Otherwise it would
        // immediately collapse the section just opened. After any click at most one of c1..c6 is
        // visible. The clicked section's flag toggles and every other section's flag is cleared.
        view.findViewById(R.id.l1).setOnClickListener(v -> {
                    hide();
                    expanded1 = !expanded1;
                    // Clearing the other five flags keeps them in step with hide(), which has just
                    // closed their sections. If one stayed true, its next tap would flip it to
                    // false and leave that section closed instead of opening it.
                    expanded2 = expanded3 = expanded4 = expanded5 = expanded6 = false;
                    if(expanded1){
                        view.findViewById(R.id.c1).setVisibility(View.VISIBLE);
                        // The open arrow is set after hide() has reset all six, so only this
                        // header shows it.
                        arrowIcon1.setImageResource(R.drawable.ic_shar_sum_dooshoo);
                    }else {
                        view.findViewById(R.id.c1).setVisibility(View.GONE);
                        arrowIcon1.setImageResource(R.drawable.ic_next_yellow);
                    }
                }
        );
        // Example: with c4 open, tapping l2 runs hide() to close c4, flips expanded2 from false to
        // true and clears expanded4, leaving only c2 visible with the open arrow. A second tap on
        // l2 flips expanded2 back to false, so all six sections stay closed.
        view.findViewById(R.id.l2).setOnClickListener(v -> {
            hide();
            expanded2 = !expanded2;
            expanded1 = expanded3 = expanded4 = expanded5 = expanded6 = false;
            if(expanded2){
                view.findViewById(R.id.c2).setVisibility(View.VISIBLE);
                arrowIcon2.setImageResource(R.drawable.ic_shar_sum_dooshoo);
            }else {
                view.findViewById(R.id.c2).setVisibility(View.GONE);
                arrowIcon2.setImageResource(R.drawable.ic_next_yellow);
            }
        });
        view.findViewById(R.id.l3).setOnClickListener(v -> {
            hide();
            expanded3 = !expanded3;
            expanded1 = expanded2 = expanded4 = expanded5 = expanded6 = false;
            if(expanded3){
                view.findViewById(R.id.c3).setVisibility(View.VISIBLE);
                arrowIcon3.setImageResource(R.drawable.ic_shar_sum_dooshoo);
            }else {
                view.findViewById(R.id.c3).setVisibility(View.GONE);
                arrowIcon3.setImageResource(R.drawable.ic_next_yellow);
            }
        });
        view.findViewById(R.id.l4).setOnClickListener(v -> {
            hide();
            expanded4 = !expanded4;
            expanded1 = expanded2 = expanded3 = expanded5 = expanded6 = false;
            if(expanded4){
                view.findViewById(R.id.c4).setVisibility(View.VISIBLE);
                arrowIcon4.setImageResource(R.drawable.ic_shar_sum_dooshoo);
            }else {
                view.findViewById(R.id.c4).setVisibility(View.GONE);
                arrowIcon4.setImageResource(R.drawable.ic_next_yellow);
            }
        });
        view.findViewById(R.id.l5).setOnClickListener(v -> {
            hide();
            expanded5 = !expanded5;
            expanded1 = expanded2 = expanded3 = expanded4 = expanded6 = false;
            if(expanded5){
                view.findViewById(R.id.c5).setVisibility(View.VISIBLE);
                arrowIcon5.setImageResource(R.drawable.ic_shar_sum_dooshoo);
            }else {
                view.findViewById(R.id.c5).setVisibility(View.GONE);
                arrowIcon5.setImageResource(R.drawable.ic_next_yellow);
            }
        });
        // Same pattern as l1..l5. A seventh section would need its own flag, icon, listener and
        // lines in hide(), and each existing listener's clearing line would have to list the new
        // flag.
        view.findViewById(R.id.l6).setOnClickListener(v -> {
            hide();
            expanded6 = !expanded6;
            expanded1 = expanded2 = expanded3 = expanded4 = expanded5 = false;
            if(expanded6){
                view.findViewById(R.id.c6).setVisibility(View.VISIBLE);
                arrowIcon6.setImageResource(R.drawable.ic_shar_sum_dooshoo);
            }else {
                view.findViewById(R.id.c6).setVisibility(View.GONE);
                arrowIcon6.setImageResource(R.drawable.ic_next_yellow);
            }
        });
    }
    /**
     * Resets the whole accordion to closed by hiding c1..c6 and putting every arrow back to
     * ic_next_yellow. It leaves the expanded flags alone; each caller sets them right after. It
     * runs only from header click handlers, by which time onCreateView has assigned all six icons.
     */
    private void hide(){
        view.findViewById(R.id.c2).setVisibility(View.GONE);
        view.findViewById(R.id.c1).setVisibility(View.GONE);
        view.findViewById(R.id.c4).setVisibility(View.GONE);
        view.findViewById(R.id.c3).setVisibility(View.GONE);
        view.findViewById(R.id.c5).setVisibility(View.GONE);
        view.findViewById(R.id.c6).setVisibility(View.GONE);
        arrowIcon1.setImageResource(R.drawable.ic_next_yellow);
        arrowIcon2.setImageResource(R.drawable.ic_next_yellow);
        arrowIcon3.setImageResource(R.drawable.ic_next_yellow);
        arrowIcon4.setImageResource(R.drawable.ic_next_yellow);
        arrowIcon5.setImageResource(R.drawable.ic_next_yellow);
        arrowIcon6.setImageResource(R.drawable.ic_next_yellow);
    }
    /**
     * Fills container with six rows in a fixed order: country code, calls inside the country,
     * calls to Mongolia, receiving calls, SMS tariff and data tariff. Values are shown exactly as
     * passed, so callers hand in formatted prices such as "1.650 төг", or "-" where no data rate
     * is given; nothing is parsed or checked. Each call appends twelve children (six rows and six
     * dividers), so the container has to be emptied first or the table appears twice.
     */
    private void addRateRows(LinearLayout container,
                             String code,
                             String inRegion,
                             String outRegion,
                             String entryFee,
                             String sms,
                             String data) {

        addRateRow(container, "Улсын код", code);
        addRateRow(container, "Тухайн улс дотроо", inRegion);
        addRateRow(container, "Монгол руу", outRegion);
        addRateRow(container, "Дуудлага хүлээн авах", entryFee);
        addRateRow(container, "Мессеж тариф", sms);
        addRateRow(container, "Дата тариф", data);
    }
    /**
     * Builds one horizontal row holding a label and a value TextView, then appends that row
     * followed by a divider to container, so the children alternate row, divider. getActivity()
     * supplies the context, which works only while the fragment is attached; this method is
     * reached only from click handlers on the shown view.
     */
    private void addRateRow(LinearLayout container, String leftText, String rightText) {

        // Мөр үүсгэх
        LinearLayout row = new LinearLayout(getActivity());
        // The row has to be horizontal so the two TextViews sit side by side and share its width
        // by weight.
        setLinear(row);

        // Зүүн текст
        TextView left = new TextView(getActivity());
        // Both TextViews get weighted params so the row splits between them; setTextLeft shows the
        // resulting proportions.
        setTextLeft(left);
        left.setText(leftText);

        // Баруун текст
        TextView right = new TextView(getActivity());
        setTextRight(right);
        right.setText(rightText);

        // Row-д нэмэх
        row.addView(left);
        row.addView(right);

        // Divider line
        View divider = new View(getActivity());
        setDivider(divider);

        // Container-д нэмэх
        container.addView(row);
        container.addView(divider);
    }
    /**
     * Makes the row horizontal, full width and as tall as its content, with 40 side margins and 10
     * vertical margins. setMargins takes raw pixels, not density-scaled units, so the spacing
     * looks smaller on denser screens.
     */
    private void setLinear(LinearLayout linear){
        linear.setOrientation(LinearLayout.HORIZONTAL);
        // A MATCH_PARENT width gives the two weighted TextViews the whole row, minus margins, to
        // divide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(40, 10, 40, 10);
        linear.setLayoutParams(params);}
    /**
     * Uses TableLayout.LayoutParams, which extends LinearLayout.LayoutParams, so the horizontal
     * row honours the 0.5f weight. Both children are MATCH_PARENT, so LinearLayout first measures
     * each at the full row width W, then takes back the overflow of W in proportion to weight. The
     * label (0.5 of 1.5) loses W/3 and keeps about 2W/3, and the value (1 of 1.5) keeps about W/3.
     */
    private void setTextLeft(TextView textLeft){
        textLeft.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textLeft.setLayoutParams(new TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 0.5f

        ));}
    /**
     * Styles a full-width line coloured through Color.parseColor. It uses the same 40 pixel side
     * margins as the rows so the two line up, with 3 pixels above and below.
     */
    private void setDivider(View divider){
        divider.setBackgroundColor(Color.parseColor("#bcbcbc"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.setMargins(40,3, 40, 3);
        divider.setLayoutParams(dividerParams);}
    /**
     * Uses the same light font as the label. Its 1f weight against the label's 0.5f sets the split
     * worked out at setTextLeft, so changing either weight moves the boundary between label and
     * value.
     */
    private void setTextRight(TextView textRight){
        textRight.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, // width
                LinearLayout.LayoutParams.WRAP_CONTENT, // height
                21f
        );
        textRight.setLayoutParams(new TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, 1f
        ));
    }

    /**
     * Binds the thirty-four container fields and gives each button bN a handler that empties every
     * container, then fills bagtsN with six hard-coded rates. Each argument list follows the order
     * addRateRows expects. This code adds rows only on a tap, so nothing from here is in the
     * containers until a button is pressed.
     */
    private void bindPlanContainers() {

        // findViewById returns a generic type here, so no cast is written. An id whose view is not
        // a LinearLayout would throw ClassCastException at this assignment.
        bagts1 = view.findViewById(R.id.bagts1);
        bagts2 = view.findViewById(R.id.bagts2);
        bagts3 = view.findViewById(R.id.bagts3);
        bagts4 = view.findViewById(R.id.bagts4);
        bagts5 = view.findViewById(R.id.bagts5);
        bagts6 = view.findViewById(R.id.bagts6);
        bagts7 = view.findViewById(R.id.bagts7);
        bagts8 = view.findViewById(R.id.bagts8);
        bagts9 = view.findViewById(R.id.bagts9);
        bagts10 = view.findViewById(R.id.bagts10);
        bagts11 = view.findViewById(R.id.bagts11);
        bagts12 = view.findViewById(R.id.bagts12);
        bagts13 = view.findViewById(R.id.bagts13);
        bagts14 = view.findViewById(R.id.bagts14);
        bagts15 = view.findViewById(R.id.bagts15);
        bagts16 = view.findViewById(R.id.bagts16);
        bagts17 = view.findViewById(R.id.bagts17);
        bagts18 = view.findViewById(R.id.bagts18);
        bagts19 = view.findViewById(R.id.bagts19);
        bagts20 = view.findViewById(R.id.bagts20);
        bagts21 = view.findViewById(R.id.bagts21);
        bagts22 = view.findViewById(R.id.bagts22);
        bagts23 = view.findViewById(R.id.bagts23);
        bagts24 = view.findViewById(R.id.bagts24);
        bagts25 = view.findViewById(R.id.bagts25);
        bagts26 = view.findViewById(R.id.bagts26);
        bagts27 = view.findViewById(R.id.bagts27);
        bagts28 = view.findViewById(R.id.bagts28);
        bagts29 = view.findViewById(R.id.bagts29);
        bagts30 = view.findViewById(R.id.bagts30);
        bagts31 = view.findViewById(R.id.bagts31);
        bagts32 = view.findViewById(R.id.bagts32);
        bagts33 = view.findViewById(R.id.bagts33);
        bagts34 = view.findViewById(R.id.bagts34);


        // Clearing first keeps a single table on screen, and a repeat tap on b1 rebuilds the same
        // table instead of appending a second copy. After two taps bagts1 still has twelve
        // children, not twenty-four.
        view.findViewById(R.id.b1).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts1,
                    "43",
                    "1.650 төг",
                    "4.500 төг",
                    "990 төг",
                    "790 төг",
                    "3 төг"
            );
        });

        // Same clear-then-fill pattern as b1. Each handler names its own container, so a copied
        // handler whose bagtsN is not changed would draw its table into another plan's section.
        view.findViewById(R.id.b2).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts2,
                    "994",
                    "950 төг",
                    "8.600 төг",
                    "990 төг",
                    "500 төг",
                    "36 төг"
            );
        });
        view.findViewById(R.id.b3).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts3,
                    "374",
                    "1.110 төг",
                    "5.250 төг",
                    "990 төг",
                    "530 төг",
                    "16 төг"
            );
        });

        view.findViewById(R.id.b4).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts4,
                    "375",
                    "750 төг",
                    "8.750 төг",
                    "990 төг",
                    "490 төг",
                    "21 төг"
            );
        });

        // The data value here is the literal "-", which appears as-is in the data row.
        view.findViewById(R.id.b5).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts5,
                    "32",
                    "1.300 төг",
                    "3.650 төг",
                    "990 төг",
                    "350 төг",
                    "-"
            );
        });

        view.findViewById(R.id.b6).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts6,
                    "55",
                    "1.600 төг",
                    "5.000 төг",
                    "1.550 төг",
                    "620 төг",
                    "25 төг"
            );
        });
        view.findViewById(R.id.b7).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts7,
                    "84",
                    "1.050 төг",
                    "7.400 төг",
                    "1.250 төг",
                    "570 төг",
                    "32 төг"
            );
        });

        view.findViewById(R.id.b8).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts8,
                    "49",
                    "2.600 төг",
                    "4.450 төг",
                    "990 төг",
                    "610 төг",
                    ""
            );
        });

        view.findViewById(R.id.b9).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts9,
                    "20",
                    "1.400 төг",
                    "7.350 төг",
                    "990 төг",
                    "670 төг",
                    "37 төг"
            );
        });

        view.findViewById(R.id.b10).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts10,
                    "354",
                    "900 төг",
                    "4.100 төг",
                    "1.800 төг",
                    "680 төг",
                    "23 төг"
            );
        });

        view.findViewById(R.id.b11).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts11,
                    "7",
                    "1.950 төг",
                    "7.950 төг",
                    "990 төг",
                    "410 төг",
                    "16 төг"
            );
        });

        view.findViewById(R.id.b12).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts12,
                    "855",
                    "850 төг",
                    "3.050 төг",
                    "1.300 төг",
                    "550 төг",
                    "17 төг"
            );
        });

        view.findViewById(R.id.b13).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts13,
                    "996",
                    "900 төг",
                    "2.900 төг",
                    "990 төг",
                    "450 төг",
                    "15 төг"
            );
        });

        view.findViewById(R.id.b14).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts14,
                    "965",
                    "1.750 төг",
                    "8.250 төг",
                    "1.150 төг",
                    "1.030 төг",
                    "35 төг"
            );
        });

        view.findViewById(R.id.b15).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts15,
                    "352",
                    "1.550 төг",
                    "5.000 төг",
                    "990 төг",
                    "440 төг",
                    "26 төг"
            );
        });

        view.findViewById(R.id.b16).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts16,
                    "60",
                    "700 төг",
                    "4.250 төг",
                    "750 төг",
                    "740 төг",
                    "22 төг"
            );
        });

        view.findViewById(R.id.b17).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts17,
                    "52",
                    "1.600 төг",
                    "4.750 төг",
                    "2.050 төг",
                    "600 төг",
                    "10 төг"
            );
        });

        view.findViewById(R.id.b18).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts18,
                    "382",
                    "1.100 төг",
                    "5.900 төг",
                    "990 төг",
                    "500 төг",
                    "11 төг"
            );
        });
        // Shares country code "7" with b11. Nothing looks rows up by code, so a repeated code only
        // means two tables show the same first value.
        view.findViewById(R.id.b19).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts19,
                    "7",
                    "2.700 төг",
                    "13.050 төг",
                    "990 төг",
                    "1.110 төг",
                    ""
            );
        });

        view.findViewById(R.id.b20).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts20,
                    "51",
                    "1.200 төг",
                    "4.300 төг",
                    "990 төг",
                    "750 төг",
                    "21 төг"
            );
        });

        view.findViewById(R.id.b21).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts21,
                    "40",
                    "1.000 төг",
                    "5.050 төг",
                    "990 төг",
                    "410 төг",
                    "25 төг"
            );
        });
        view.findViewById(R.id.b22).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts22,
                    "381",
                    "2.100 төг",
                    "8.600 төг",
                    "990 төг",
                    "760 төг",
                    "19 төг"
            );
        });
        view.findViewById(R.id.b23).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts23,
                    "65",
                    "1.500 төг",
                    "3.750 төг",
                    "1.150 төг",
                    "600 төг",
                    "20 төг"
            );
        });

        view.findViewById(R.id.b24).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts24,
                    "386",
                    "1.700 төг",
                    "7.550 төг",
                    "990 төг",
                    "770 төг",
                    "21 төг"
            );
        });

        view.findViewById(R.id.b25).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts25,
                    "886",
                    "1.100 төг",
                    "5.800 төг",
                    "1.150 төг",
                    "570 төг",
                    "22 төг"
            );
        });

        view.findViewById(R.id.b26).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts26,
                    "66",
                    "1.400 төг",
                    "3.650 төг",
                    "1.700 төг",
                    "790 төг",
                    "33 төг"
            );
        });

        view.findViewById(R.id.b27).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts27,
                    "993",
                    "1.900 төг",
                    "11.150 төг",
                    "1.300 төг",
                    "710 төг",
                    "17 төг"
            );
        });
        view.findViewById(R.id.b28).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts28,
                    "380",
                    "1.950 төг",
                    "12.500 төг",
                    "990 төг",
                    "650 төг",
                    "21 төг"
            );
        });

        view.findViewById(R.id.b29).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts29,
                    "852",
                    "700 төг",
                    "3.100 төг",
                    "550 төг",
                    "790 төг",
                    "27 төг"
            );
        });

        view.findViewById(R.id.b30).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts30,
                    "86",
                    "910 төг",
                    "2.500 төг",
                    "700 төг",
                    "400 төг",
                    ""
            );
        });
        view.findViewById(R.id.b31).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts31,
                    "420",
                    "1.650 төг",
                    "7.550 төг",
                    "990 төг",
                    "570 төг",
                    "8 төг"
            );
        });
        view.findViewById(R.id.b32).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts32,
                    "41",
                    "2.750 төг",
                    "8.300 төг",
                    "990 төг",
                    "740 төг",
                    "33 төг"
            );
        });
        view.findViewById(R.id.b33).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts33,
                    "64",
                    "1.400 төг",
                    "5.900 төг",
                    "990 төг",
                    "750 төг",
                    "14 төг"
            );
        });
        // This is the last handler. A thirty-fifth plan would need a field, a lookup above, a
        // handler like this one and a line in clearPlanContainers.
        view.findViewById(R.id.b34).setOnClickListener(v -> {
            clearPlanContainers();
            addRateRows(
                    bagts34,
                    "91",
                    "2.400 төг",
                    "6.200 төг",
                    "2.350 төг",
                    "970 төг",
                    "21 төг"
            );
        });
    }
    /**
     * Empties all thirty-four containers by looking up the same ids the bagts fields hold, so it
     * acts on the current view without using those fields. Every bN handler calls it before
     * addRateRows, which keeps at most one container filled. A container left out of this list
     * would keep its old table when another button is tapped.
     */
    private void clearPlanContainers() {
        ((LinearLayout) view.findViewById(R.id.bagts1)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts2)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts3)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts4)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts5)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts6)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts7)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts8)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts9)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts10)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts11)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts12)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts13)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts14)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts15)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts16)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts17)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts18)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts19)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts20)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts21)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts22)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts23)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts24)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts25)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts26)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts27)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts28)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts29)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts30)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts31)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts32)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts33)).removeAllViews();
        ((LinearLayout) view.findViewById(R.id.bagts34)).removeAllViews();
    }




}
