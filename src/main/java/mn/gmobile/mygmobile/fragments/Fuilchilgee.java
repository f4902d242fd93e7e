/*
 * Shows the services menu as a list of nine labels and, on tap, replaces the main container with
 * the fragment for that service. onCreateView sets the title and page marker, then init fills the
 * list and wires the click listener. setFragment does the navigation by replacing R.id.main and
 * committing the transaction.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.db.SPSecure;

public class Fuilchilgee extends Fragment {
    View view;
    Gmob gmob;Amain main; SPSecure pref;ListView list;SPSecure.Editor edit;
    AdapterList adapter;List<String> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused on later calls, but init still runs
        // every time, so the list and adapter are rebuilt each time.
        if (view == null)view = inflater.inflate(R.layout.f_list, container, false);
        main = (Amain)getActivity();main.txtTitle.setText("ҮЙЛЧИЛГЭЭ");
        pref = new SPSecure(getActivity());edit = pref.edit();
        gmob = (Gmob)getActivity().getApplicationContext();gmob.setPage("2_1");
init(view);return view;}private void init(View v) {list = v.findViewById(R.id.list);
        // The label order must match the switch below: position 0 is the first label, 1 the
        // second, and so on up to 8.
        items = new ArrayList<>();
        items.add("Дараа төлбөрт");
        items.add("Урьдчилсан төлбөрт");
        items.add("Feel дата");items.add("Жи-Интернетфон");items.add("Олон улсын үйлчилгээ");items.add("Нэмэлт үйлчилгээ");items.add("Бүлэг холбооны үйлчилгээ");items.add("Дуудлага хийх үеийн үйлчилгээ");items.add("Мобайл банк");adapter = new AdapterList(getActivity(), items);list.setAdapter(adapter);list.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
// Positions map one-to-one onto item indices, e.g. tapping the fifth label (position 4) opens
// FuInternationalCall.
switch (position){case 0:
setFragment(new Fu_daraa());
break;case 1:
setFragment(new Fu_uridchilsan());
break;case 2:
setFragment(new Fu_internet());
break;case 3:
setFragment(new Fu_internetfon());
break;case 4:
setFragment(new FuInternationalCall());
break;case 5:
setFragment(new Fu_nemelt());
break;
case 6:
setFragment(new Fu_bulegholboo());
break;
case 7:
setFragment(new Fu_duudlaga());
break;
case 8:
setFragment(new Fu_bank());
break;
default:
// Only a position outside 0–8 reaches this toast, which would happen only if the list held more
// items than the cases cover.
Toast.makeText(getActivity(), "on dev", Toast.LENGTH_SHORT).show();
break;}
}
});}private void setFragment(Fragment fragment) {
// The transaction uses replace without adding to the back stack, so this menu is removed rather
// than kept underneath the new screen.
if (fragment != null) {FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();fragmentTransaction.replace(R.id.main, fragment);fragmentTransaction.commit();
}
}
}
