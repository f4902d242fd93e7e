/*
 * Shows the details of one branch chosen in Fmap. The id stored under "4_3" is looked up in the
 * city or the country table, depending on "4_2". Its fields then fill an image, an HTML text block
 * and a timetable line, and the screen title is set.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.Locations;

public class Fmap_info extends Fragment{
    View view;
    Locations location;
    DBHelper db;
    Gmob gmob;
    Amain main;
    SPSecure pref;
    SPSecure.Editor edit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.f_map_info, container, false);
        }
        pref = new SPSecure(getActivity());
        edit = pref.edit();

        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("4_4");

        location = new Locations();
        db = new DBHelper(getActivity());
        // Only the value 1 selects the city table. Every other value, including the default 0,
        // goes to the country table.
        if(pref.getInt("4_2",0) == 1){
            location = db.selectMap(pref.getInt("4_3",0));
        }else{
            location = db.selectMapCountry(pref.getInt("4_3",0));
        }

        main = (Amain) getActivity();
        main.txtTitle.setText("ХОЛБОО БАРИХ");
        TextView txt = view.findViewById(R.id.txt);
        TextView txtDugaar = view.findViewById(R.id.txtDugaar);
        ImageView img = view.findViewById(R.id.img);
        // The value from getAddress is used as the image URL, and a grey placeholder shows while
        // it loads.
        Picasso.with(getActivity())
                .load(location.getAddress())
                .placeholder(R.drawable.ic_default_medee_grey)
                .into(img);
        Log.d("mapmaa",location.getAddress()+" - "+location.getImg()+" - "+location.getName());

        // The name goes in an h1 heading, getNumber follows the address label, and getImg is
        // appended as another line. Html.fromHtml turns the br tags into line breaks.
        String farr = "<h1 style=\"color:yellow;\">"+location.getName()+"</h1>";
        farr += "<br/>Хаяг: "+location.getNumber()+"\n\n";
        farr += "<br/> "+location.getImg();
        txt.setText(Html.fromHtml(farr));

        // A timetable of two characters or fewer is skipped, and txtDugaar keeps whatever text the
        // layout gives it.
        if(location.getTimetable().length()>2){
            txtDugaar.setText(location.getTimetable());
        }
        return view;
    }

}
