/*
 * Shows a two-entry menu whose undsen and uhaalag rows each replace the content of the R.id.main
 * container with a new sub-screen through this class's own setFragment. Unlike the other screens
 * it extends Fragment directly, so onCreateView looks up the host activity, the application object
 * and a SPSecure store itself.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.db.SPSecure;

public class Fu_uridchilsan extends Fragment {
    View view;
    Amain main;
    Gmob gmob;
    List<String> itemNames;
    AdapterList adapter;
    ListView list;
    SPSecure pref;
    SPSecure.Editor edit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again on the same
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.f_u_uridchilsan, container, false);
        }

        // The cast requires the host activity to be an Amain; any other host throws
        // ClassCastException here.
        main = (Amain) getActivity();
        main.txtTitle.setText("УРЬДЧИЛСАН ТӨЛБӨРТ ҮЙЛЧИЛГЭЭ");

        pref = new SPSecure(getActivity());
        edit = pref.edit();

        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("f_uilchilgee");

        LinearLayout undsen = view.findViewById(R.id.undsen);
        LinearLayout uhaalag = view.findViewById(R.id.uhaalag);

        undsen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new Fu_uridchilsan_undsen());
            }
        });

        uhaalag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new Fu_uridchilsan_uhaalag());
            }
        });
        return view;
    }

    private void setFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is in R.id.main, and no addToBackStack call is
            // made before commit.
            ft.replace(R.id.main, fragment);
            ft.commit();
        }
    }
}
