package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mn.gmobile.mygmobile.R;

/**
 * About page of the right drawer. Page "5_1" is a top-level key (back asks to exit); the tutorial
 * pages it opens set "tut", whose back key returns here.
 */
public class Fabout extends Fmodel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_about, container, false);
        gmob.setPage("5_1");
        main.txtTitle.setText("АПП ТУХАЙ");

        view.findViewById(R.id.c1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new Ftut());
            }
        });
        view.findViewById(R.id.c2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main.txtTitle.setText("ТУСЛАМЖ");
                setFragment(new Ftuslamj_tut());
            }
        });
        return view;
    }
}
