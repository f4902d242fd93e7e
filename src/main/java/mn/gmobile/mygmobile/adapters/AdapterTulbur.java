/*
 * Fills m_tulbur rows from ModelTulbur entries: a labelled unit value, an optional package line
 * and the amount with a fixed suffix. The type passed at construction picks which of two labels
 * the unit value gets. Visibilities are set on every call, so recycled rows carry no earlier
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

public class AdapterTulbur extends BaseAdapter {

    Context context;
    List<ModelTulbur> tulburItems;
    int type;

    public AdapterTulbur(Context context, List<ModelTulbur> tulburItems, int type) {
        this.context = context;
        this.tulburItems = tulburItems;
        // Only the value 1 selects the first label; any other value, including 0, gets the second.
        this.type = type;
    }

    @Override
    public int getCount() {
        return tulburItems.size();
    }

    @Override
    public Object getItem(int position) {
        return tulburItems.get(position);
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

        if (type == 1) {
            txtNegj.setText("Нэгж: " + tulburItems.get(position).getNegj());
        } else {
            txtNegj.setText("Дата: " + tulburItems.get(position).getNegj());
        }
        txtHonog.setText("Хоног: " + tulburItems.get(position).getHonog());
        // The day line is filled in but always hidden.
        txtHonog.setVisibility(View.GONE);
        // Unlike AdapterData, this adapter shows the package text without a label.
        txtBagts.setText(tulburItems.get(position).getBagts() + "");
        // The check uses the raw value: a one-character value such as "5" or an empty one hides
        // the line, while "10" shows it.
        if (tulburItems.get(position).getBagts().length() < 2) {
            txtBagts.setVisibility(View.GONE);
        } else {
            txtBagts.setVisibility(View.VISIBLE);
        }
        // The amount is followed by a fixed suffix here, whereas AdapterData takes its suffix from
        // the caller.
        txtTugrug.setText(tulburItems.get(position).getDun() + " төг");

        return convertView;
    }
}
