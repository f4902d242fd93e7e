/*
 * Shows ModelNemeltUilchilgee entries as m_nemelt_uilchilgee rows with a title, a name and an
 * active/passive icon. Entries flagged isDoremi also get an extra link and image. The link opens
 * another app through a custom intent action and falls back to a store page when that fails. The
 * toggle icon only reflects isActive, and no click handling is attached to it here.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.ModelNemeltUilchilgee;

public class AdapterTohirgooNemelt extends BaseAdapter {
    Context context;
    List<ModelNemeltUilchilgee> uilchilgees;

    public AdapterTohirgooNemelt(Context context, List<ModelNemeltUilchilgee> uilchilgees) {
        this.context = context;
        this.uilchilgees = uilchilgees;
    }

    @Override
    public int getCount() {
        return uilchilgees.size();
    }

    @Override
    public Object getItem(int position) {
        return uilchilgees.get(position);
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
            convertView = inflater.inflate(R.layout.m_nemelt_uilchilgee, null);
        }

        ModelNemeltUilchilgee d = uilchilgees.get(position);

        TextView title = convertView.findViewById(R.id.txtTitle);
        TextView name = convertView.findViewById(R.id.txt);
        TextView gtone = convertView.findViewById(R.id.txtGtone);
        ImageView imgDoremi = convertView.findViewById(R.id.imgDoremi);
        ImageView btnToggle = convertView.findViewById(R.id.btnToggle);

        title.setText(d.getTitle());
        name.setText(d.getName());

        // Visibility is set in both branches because a recycled row may come from an item of the
        // other kind. A listener left on a hidden view cannot be tapped.
        if(d.isDoremi()) {
            gtone.setVisibility(View.VISIBLE);
            imgDoremi.setVisibility(View.VISIBLE);
            // The listener uses the context given to the constructor, so both startActivity calls
            // run from that context.
            gtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the companion app, or its store page when it is not installed
                    try {
                        context.startActivity(new Intent("mn.gmobile.doremi.START",
                                Uri.parse("reserve://ringback.example/2947?partySize=3")));
                    } catch (Exception ex) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=mn.gmobile.doremi")));
                    }
                }
            });
        } else {
            gtone.setVisibility(View.GONE);
            imgDoremi.setVisibility(View.GONE);
        }

        // The icon only mirrors the model's state; it is not changed here when the row is tapped.
        if(d.isActive()) {
            btnToggle.setImageResource(R.drawable.ic_activated);
        } else {
            btnToggle.setImageResource(R.drawable.ic_btn_passive);
        }

        return convertView;
    }
}
