/*
 * Shows a menu of four options for units, payments and data, each opening a follow-up screen.
 * Before navigating, each click stores its choice as 1 to 4 in secure prefs under key 3_2_2,
 * presumably so the next screen knows which content to show. The first two options and the fourth
 * open Fuser_tulbur, and the third opens FuserDataChoice. For postpaid users the data option is
 * hidden.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.utils.Encryption;

public class Fuser_negj_tulbur extends Fragment {
View view; SPSecure pref; SPSecure.Editor edit;
    Gmob gmob; Amain main;
    LinearLayout data,busad,miniih,tuuh;
    Encryption encryption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref=new SPSecure(getActivity());
        edit=pref.edit();
        gmob=((Gmob)getActivity().getApplicationContext());
        gmob.setPage("3_2_2");
        main=(Amain)getActivity();
        main.txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");
        view = inflater.inflate(R.layout.f_user_negj_tulbur, container, false);
        encryption=new Encryption();
        init();
        return view;
    }

    private void init(){
        miniih=(LinearLayout)view.findViewById(R.id.btnMiniih);
        busad=(LinearLayout)view.findViewById(R.id.btnBusad);
        data=(LinearLayout)view.findViewById(R.id.btnData);
        tuuh=(LinearLayout)view.findViewById(R.id.btnTuuh);
        // Postpaid users see only the other three options, since the data row is removed from the
        // layout and cannot be clicked.
        if(gmob.isPostpaid())
            data.setVisibility(View.GONE);


        miniih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option writes its own number before navigating; Fuser_tulbur is shared by
                // choices 1, 2 and 4, so this stored value is what separates them.
                edit.putInt("3_2_2",1).commit();
                gmob.setPage("3_2_2_1");
                main.txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");
                setFragment(new Fuser_tulbur());
            }
        });

        busad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("3_2_2",2).commit();
                gmob.setPage("3_2_2_1");
                main.txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");
                setFragment(new Fuser_tulbur());
            }
        });

        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("3_2_2",3).commit();
                gmob.setPage("3_2_2_1");
                main.txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");
                setFragment(new FuserDataChoice());
            }
        });

        // Unlike the other three options, this one leaves the page marker and the title unchanged
        // before switching screens.
        tuuh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("3_2_2",4).commit();
                setFragment(new Fuser_tulbur());
            }
        });
    }

    /**
     * Replaces the content of R.id.main without adding to the back stack, so Back does not return
     * to this menu; a null fragment is ignored.
     */
    private void setFragment(Fragment fragment){
        if(fragment!=null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();  }
    }
}
