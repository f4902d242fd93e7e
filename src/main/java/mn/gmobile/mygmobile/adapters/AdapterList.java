/*
 * Shows a list of plain strings, one per m_tohirgoo row, and getItem returns the string itself.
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

public class AdapterList extends BaseAdapter {

    Context context;
    List<String> entries;

    public AdapterList(Context context, List<String> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the count is simply its size.
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when the list view offers no recycled row; the text is reset on every
            // call.
            convertView = inflater.inflate(R.layout.m_tohirgoo, null);
        }

        TextView txt = convertView.findViewById(R.id.txt);
        txt.setText(entries.get(position));

        return convertView;
    }
}
