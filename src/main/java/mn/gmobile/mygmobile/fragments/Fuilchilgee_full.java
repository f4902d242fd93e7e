/*
 * Shows a full service page whose picture depends on an index stored in preferences under "2_1".
 * The title and page marker are set first, then the index, if present, chooses one of nine
 * drawables. Both title branches set the same text.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.db.SPSecure;

public class Fuilchilgee_full extends Fragment{
    View view;
    Gmob gmob;Amain main; SPSecure pref;ListView list;SPSecure.Editor edit;
    AdapterList adapter;List<String> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null)view = inflater.inflate(R.layout.f_uilchilgee,container,false);
        main = (Amain)getActivity();
        pref = new SPSecure(getActivity());edit = pref.edit();
        gmob = (Gmob)getActivity().getApplicationContext();gmob.setPage("2_2");
        // Whatever is stored under "2_1t", this branch and the else branch produce the same title.
        if(pref.getString("2_1t", "").equals("")){
            main.txtTitle.setText("ҮЙЛЧИЛГЭЭ");
        }
        else{
            main.txtTitle.setText("ҮЙЛЧИЛГЭЭ");
        }
        ImageView img = view.findViewById(R.id.img);
        // The -1 default marks a missing key; in that case the image keeps whatever the layout
        // defines.
        if(pref.getInt("2_1", -1)!=-1){
            // This second read cannot fall back to its 0 default, because the check above already
            // proved the key exists. A stored 4, for example, selects u_olon_uls_yaria.
            switch (pref.getInt("2_1", 0)){
                case 0:img.setImageResource(R.drawable.u_daraa_tulburt);break;
                case 1:img.setImageResource(R.drawable.u_uridchilsan_tulburt);break;
                case 2:
                    img.setImageResource(R.drawable.u_internet);
                    break;
                case 3:img.setImageResource(R.drawable.u_internetfone);break;
                case 4:img.setImageResource(R.drawable.u_olon_uls_yaria);break;
                case 5:img.setImageResource(R.drawable.u_nemelt);break;
                case 6:img.setImageResource(R.drawable.u_buleg_yaria);break;
                case 7:img.setImageResource(R.drawable.u_busad);break;
                // An index outside 0–8 matches no case and leaves the layout's image unchanged.
                case 8:img.setImageResource(R.drawable.u_mobile_bank);break;
            }
        }

        return  view;
    }

}
