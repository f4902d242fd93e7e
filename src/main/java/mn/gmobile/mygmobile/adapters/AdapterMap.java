/*
 * Lists Locations entries in m_map rows, each with a name, a two-line text block and an optional
 * labelled line.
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
import mn.gmobile.mygmobile.models.Locations;

public class AdapterMap extends BaseAdapter {

    Context context;
    List<Locations> datas;

    public AdapterMap(Context context, List<Locations> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.m_map, null);
        }

        TextView title = convertView.findViewById(R.id.txtTitle);
        TextView desc = convertView.findViewById(R.id.txtAddress);
        TextView timetb = convertView.findViewById(R.id.txtNumber);

        Locations l = datas.get(p);
        title.setText(l.getName());

        // The labelled line is hidden when getTimetable is empty. Visibility is set both ways
        // because a recycled row may come from an item that had one.
        if(l.getTimetable().length() < 1) {
            timetb.setVisibility(View.GONE);
        } else {
            timetb.setVisibility(View.VISIBLE);
        }
        // The text is set even when the line is hidden, so an empty timetable leaves only the
        // label in a view that is not shown.
        timetb.setText("Утас: " + l.getTimetable());
        // getNumber and getImg are joined with a line break in the view with id txtAddress; for
        // example, "A" and "B" show as two lines.
        desc.setText(l.getNumber() + "\n" + l.getImg());

        return convertView;
    }
}
