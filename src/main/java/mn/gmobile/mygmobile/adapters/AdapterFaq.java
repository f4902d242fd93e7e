/*
 * Backs an expandable FAQ list in which each ModelFaq is one group: its question is the group
 * header and its answer is the group's single child. getGroupView and getChildView each inflate
 * their own layout (m_group, m_child_faq) when no view is recycled. They read the question and the
 * answer through getGroup and getChild. The arrow on a header is chosen from the model's isB flag,
 * so whatever toggles groups has to keep that flag in step with the expanded state.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelFaq;

public class AdapterFaq extends BaseExpandableListAdapter {

    private Context _context;
    private List<ModelFaq> datas;


    public AdapterFaq(Context context, List<ModelFaq> datas) {
        this._context = context;
        this.datas = datas;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The child position is ignored because every group has exactly one child, the answer
        // string.
        return datas.get(groupPosition).getA();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast holds because getChild returns the model's answer, which is shown as plain
        // text.
        final String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.m_child_faq, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.txt);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one, so the childPosition passed to the other child methods is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.datas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.datas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = ((ModelFaq) getGroup(groupPosition)).getQ();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.m_group, null);
        }

        float scale = _context.getResources().getDisplayMetrics().density;
        TextView txtListChild = (TextView) convertView.findViewById(R.id.txt);
        ImageView imageView = convertView.findViewById(R.id.indicator);
        // The arrow follows the stored flag rather than the isExpanded argument: one icon for
        // collapsed, the other for expanded.
        boolean isE = datas.get(groupPosition).isB();
        if (!isE) {
            imageView.setImageResource(R.drawable.ic_next_yellow);
        } else {
            imageView.setImageResource(R.drawable.ic_shar_sum_dooshoo);
        }
        txtListChild.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are only positions, so they are not stable when the contents change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
