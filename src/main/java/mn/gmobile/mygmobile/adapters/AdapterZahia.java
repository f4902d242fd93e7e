/*
 * Shows each ModelZahia item as a row with a title and a body that is parsed as HTML into styled
 * text. Unread items get a bold title and read items a normal one. Reused views are rebound in
 * full, text and typeface alike, so no styling carries over from the item the view showed before.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelZahia;

public class AdapterZahia extends BaseAdapter {
    Context context;
    List<ModelZahia> zahiaList;

    public AdapterZahia(Context context, List<ModelZahia> zahiaList) {
        this.context = context;
        this.zahiaList = zahiaList;
    }

    @Override
    public int getCount() {
        return zahiaList.size();
    }

    @Override
    public Object getItem(int position) {
        return zahiaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no root; an existing view is reused as is and only its contents
            // change.
            v = inflater.inflate(R.layout.m_zahia, null);
        }
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txt = (TextView) v.findViewById(R.id.txt);

        txtTitle.setText(zahiaList.get(position).getTitle());

        // The body is HTML, so tags in it become styled spans instead of showing as literal
        // markup.
        txt.setText(Html.fromHtml(zahiaList.get(position).getTxt()));

        // Both branches set the typeface, so a reused view that last showed an unread item does
        // not keep a bold title; a null base typeface gives the default font in the chosen style.
        if(!zahiaList.get(position).isRead()) {
            txtTitle.setTypeface(null, Typeface.BOLD);
        } else {
            txtTitle.setTypeface(null, Typeface.NORMAL);
        }

        return v;
    }
}
