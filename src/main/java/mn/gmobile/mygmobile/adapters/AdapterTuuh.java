/*
 * Renders a ModelTuuh list as rows that act either as parents, when isP() is true, showing an
 * order and its total, or as items showing a price, number and product. A selected flag swaps the
 * arrow icon and, for non-parent rows only, reveals the row's child section. Views are reused
 * without a holder, so each bind looks up its views again and resets every view whose visibility
 * or text it controls. That way a reused view can switch between the parent and item forms safely.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelTuuh;

public class AdapterTuuh extends BaseAdapter {
    Context context;
    List<ModelTuuh> tuuhList;

    public AdapterTuuh(Context context, List<ModelTuuh> tuuhList) {
        this.context = context;
        this.tuuhList = tuuhList;
    }

    @Override
    public int getCount() {
        return tuuhList.size();
    }

    @Override
    public Object getItem(int position) {
        return tuuhList.get(position);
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
            // Inflated with no root, so the layout's root params are not taken from the list.
            v = inflater.inflate(R.layout.m_tuuh, null);
        }


        ModelTuuh tuuh = tuuhList.get(position);

        ImageView img = v.findViewById(R.id.img);
        TextView txtOrder = v.findViewById(R.id.txtOrder);
        TextView txtTotal = v.findViewById(R.id.txtTotal);
        TextView txtUne = v.findViewById(R.id.txtUne);
        TextView txtDugaar = v.findViewById(R.id.txtDugaar);
        TextView txtProduct = v.findViewById(R.id.txtProduct);
        View child = v.findViewById(R.id.child);
        // Hidden by default on every bind; only a selected non-parent row turns it back on, so a
        // parent row never shows the child section.
        child.setVisibility(View.GONE);
        if(tuuh.isSelected()) {
            // Selection swaps the arrow icon for every row, parent or not.
            img.setImageResource(R.drawable.ic_shar_sum_dooshoo);
            if(!tuuh.isP())
                child.setVisibility(View.VISIBLE);
        } else {
            img.setImageResource(R.drawable.ic_next_yellow);
            if(!tuuh.isP())
                child.setVisibility(View.GONE);
        }

        // Parent rows fill order and total and clear the product; other rows hide order and total
        // and fill price, number and product, so a recycled view keeps no text of another row.
        if(tuuh.isP()) {
            // The parent section is visible only for parent rows, so an item row never shows order
            // and total from a reused view.
            v.findViewById(R.id.parent).setVisibility(View.VISIBLE);
            txtOrder.setText(tuuh.getOrder());
            txtTotal.setText(tuuh.getTotal() + " төг");
            txtProduct.setText("");
        } else {
            v.findViewById(R.id.parent).setVisibility(View.GONE);
            txtUne.setText(tuuh.getUne() + " төг");
            txtDugaar.setText(tuuh.getDugaar());
            txtProduct.setText(tuuh.getProduct());
        }

        return v;
    }
}
