/*
 * Shows news items as m_medee rows, each with a title and an image that Picasso loads from the
 * item's URL. addItems replaces the contents of the list given to the constructor in place and
 * tells the list view to redraw.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.News;

public class AdapterMedee extends BaseAdapter {

    Context context;
    List<News> datas;

    public AdapterMedee(Context context, List<News> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.m_medee, null);
        }
        ImageView img = convertView.findViewById(R.id.img);
        TextView desc = convertView.findViewById(R.id.txt);

        desc.setText(datas.get(position).getTitle());

            // If any exception is thrown while logging or building the Picasso request, the row
            // shows the grey default image instead of the whole list failing.
            try {
                String url = datas.get(position).getImg();
                Log.d("adaptermedee", url);
                Picasso picasso = Picasso.with(context);
                // The grey image is shown while loading and when the download fails. Download
                // failures are handled by Picasso, not by the catch below.
                picasso.load(url)
                        .error(R.drawable.ic_default_medee_grey)
                        .placeholder(R.drawable.ic_default_medee_grey)
                        .into(img);
            } catch (Exception e) {
                Log.d("adaptermedee", e.getMessage());
                img.setImageResource(R.drawable.ic_default_medee_grey);
            }

        return convertView;
    }

    public void addItems(List<News> entityList) {
        // Clearing and then adding changes the very list passed to the constructor, so the
        // caller's list ends up with the same contents.
        datas.clear();
        datas.addAll(entityList);
        // Without this call, the list view keeps showing the old rows until its next redraw.
        notifyDataSetChanged();
    }
}
