/*
 * Fills m_tulbur rows from a list of ModelTulbur, showing the unit value, an optional package line
 * and the amount followed by the caller's suffix. Views are inflated only when there is none to
 * recycle. Every visibility is set on each call, so a reused row never keeps the previous item's
 * state.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelTulbur;

public class AdapterData extends BaseAdapter {

    Context context;
    List<ModelTulbur> tulburs;
    String suffix;

    public AdapterData(Context context, List<ModelTulbur> tulburs, String text) {
        this.context = context;
        this.tulburs = tulburs;
        // Appended unchanged after the amount in each row, so the caller decides any spacing.
        this.suffix = text;
    }

    @Override
    public int getCount() {
        return tulburs != null ? tulburs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tulburs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.m_tulbur, null);
        }

        TextView txtNegj = convertView.findViewById(R.id.txtNegj);
        TextView txtHonog = convertView.findViewById(R.id.txtHonog);
        TextView txtBagts = convertView.findViewById(R.id.txtBagts);
        TextView txtTugrug = convertView.findViewById(R.id.txtTugrug);

        txtNegj.setText(tulburs.get(position).getNegj() + "");
        txtHonog.setText("Хоног: " + tulburs.get(position).getHonog());
        // The day text is filled in, but in this adapter the view is always hidden.
        txtHonog.setVisibility(View.GONE);
        txtBagts.setText("Багц: " + tulburs.get(position).getBagts());
        // The length is checked on the raw getBagts value, not on the labelled text. A value of
        // "5" or an empty string hides the line, while "12" shows it.
        if (tulburs.get(position).getBagts().length() < 2) {
            txtBagts.setVisibility(View.GONE);
        } else {
            txtBagts.setVisibility(View.VISIBLE);
        }
        txtTugrug.setText(tulburs.get(position).getDun() + suffix);

        return convertView;
    }
}
