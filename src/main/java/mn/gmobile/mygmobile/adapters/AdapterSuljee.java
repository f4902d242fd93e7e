/*
 * Renders ModelSuljee entries as m_suljee rows: a heading from getAimag, its getSum names laid out
 * over three columns, and an expandable panel with an image. The row's expanded look is driven by
 * the model's isB flag, so toggling that flag and refreshing the adapter opens or closes a row.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelSuljee;

public class AdapterSuljee extends BaseAdapter {
    private Context context;
    private List<ModelSuljee> suljees;

    public AdapterSuljee(Context c, List<ModelSuljee> s) {
        this.context = c;
        this.suljees = s;
    }

    @Override
    public int getCount() {
        return suljees.size();
    }

    @Override
    public Object getItem(int position) {
        return suljees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.m_suljee, null);
        }

        TextView aimag = v.findViewById(R.id.txt);
        TextView sum1 = v.findViewById(R.id.txt1);
        TextView sum2 = v.findViewById(R.id.txt2);
        TextView sum3 = v.findViewById(R.id.txt3);

        ImageView img = v.findViewById(R.id.indicator);
        LinearLayout hh = v.findViewById(R.id.hh);
        ImageView imgmaa = v.findViewById(R.id.imgmaa);

        aimag.setText(suljees.get(position).getAimag());
        List<String> sums = suljees.get(position).getSum();
        String t1 = "";
        String t2 = "";
        String t3 = "";
        // Spread the entries over three columns, one per line
        for(int i=0; i<sums.size(); i=i+3) {
            t1 = t1 + "<br>" + sums.get(i);
        }
        for(int i=1; i<sums.size(); i=i+3) {
            t2 = t2 + "<br>" + sums.get(i);
        }
        for(int i=2; i<sums.size(); i=i+3) {
            t3 = t3 + "<br>" + sums.get(i);
        }

        // Html.fromHtml turns each <br> into a line break, so each name sits on its own line.
        sum1.setText(Html.fromHtml(t1));
        sum2.setText(Html.fromHtml(t2));
        sum3.setText(Html.fromHtml(t3));

        // Both branches set the arrow, the panel and the image, so a recycled row never shows the
        // previous item's state.
        if (suljees.get(position).isB()) {
            hh.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_shar_sum_dooshoo);

            // getImg is used here as a drawable resource id, not as a URL.
            imgmaa.setImageResource(suljees.get(position).getImg());
            imgmaa.setVisibility(View.VISIBLE);
        } else {
            hh.setVisibility(View.GONE);
            // The image is reset to the default before being hidden, so a collapsed row keeps no
            // earlier item's image.
            imgmaa.setImageResource(R.drawable.ic_default_medee_grey);
            imgmaa.setVisibility(View.GONE);

            img.setImageResource(R.drawable.ic_next_yellow);
        }

        return v;
    }
}
