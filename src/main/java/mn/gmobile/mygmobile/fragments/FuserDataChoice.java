/*
 * Picks the next data-purchase screen and records a payment choice under "negjeer". The "fb"
 * preference decides the target: FuserFBPack when it is true, Fuser_tulbur_data otherwise.
 * Postpaid users are sent on at once with "negjeer" false. Everyone else stays on the options
 * layout until they tap negjeer, which stores true, or munguur, which stores false.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

public class FuserDataChoice extends Fmodel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters are not
        // applied.
        view= inflater.inflate(R.layout.d_data_options,null);
        gmob.setPage("tulbur_new_re");
        // The txt view in the shared options layout is hidden on this screen.
        view.findViewById(R.id.txt).setVisibility(View.GONE);
        if (pref.getBoolean("fb",false)){
            if (gmob.isPostpaid()){
                Log.d("isPostpaid","Success");
                setFragment(new FuserFBPack());
                Log.d("FuserFBPack","Success");
                // The flag is written right after the transaction is requested. Because fragment
                // transactions run asynchronously, the write comes before the new fragment is
                // built and reads it.
                edit.putBoolean("negjeer",false).commit();
            }else{
                Log.d("!isPostpaid","Success");
            view.findViewById(R.id.negjeer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setFragment(new FuserFBPack());
                    Log.d("!isPostpaid","FuserFBPack negjeer Success");
                    edit.putBoolean("negjeer",true).commit();
                }
            });
            view.findViewById(R.id.munguur).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setFragment(new FuserFBPack());
                    Log.d("!isPostpaid","FuserFBPack munguur Success");
                    edit.putBoolean("negjeer",false).commit();

                }
            });}
        } else{
            // The same routing applies without the "fb" pack: postpaid skips the choice and stores
            // false.
            if (gmob.isPostpaid()){setFragment(new Fuser_tulbur_data());edit.putBoolean("negjeer",false).commit();}
            else{
        // Both non-postpaid buttons open the same fragment and differ only in the value they
        // store.
        view.findViewById(R.id.negjeer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new Fuser_tulbur_data());
                edit.putBoolean("negjeer",true).commit();
            }
        });
        view.findViewById(R.id.munguur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(new Fuser_tulbur_data());
                edit.putBoolean("negjeer",false).commit();
            }
        });}
        }

        // On the non-postpaid paths nothing is navigated until a button is tapped, so this
        // returned view stays on screen until then.
        return view;
    }
}
