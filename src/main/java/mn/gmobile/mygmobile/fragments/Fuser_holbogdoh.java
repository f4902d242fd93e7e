package mn.gmobile.mygmobile.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.utils.Encryption;

public class Fuser_holbogdoh extends Fragment {
    View view; SPSecure pref; SPSecure.Editor edit;
    Gmob gmob; Amain main;
    LinearLayout fb,twitter,youtube;
    Encryption encryption;
    TextView txtWeb;
    TextView txtFax,txtUtas,txtUtas1,txtUtas2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pref=new SPSecure(getActivity());
        edit=pref.edit();
        gmob=((Gmob)getActivity().getApplicationContext());
        gmob.setPage("3_2_6");
        main=(Amain)getActivity();
        main.txtTitle.setText("ХОЛБОО БАРИХ");
        view = inflater.inflate(R.layout.f_user_holboo_barih, container, false);
        encryption=new Encryption();
        init();
        return view;
    }

    /**
     * Must run after inflation because every lookup goes through view; calling it earlier would
     * leave view null.
     */
    private void init(){
        txtUtas=(TextView)view.findViewById(R.id.txtUtas);
        txtUtas1=(TextView)view.findViewById(R.id.txtUtas1);
        txtUtas2=(TextView)view.findViewById(R.id.txtUtas2);

        txtWeb=(TextView)view.findViewById(R.id.txtWeb);
        txtFax=(TextView)view.findViewById(R.id.txtFax);

        fb=(LinearLayout)view.findViewById(R.id.btnFb);
        twitter=(LinearLayout)view.findViewById(R.id.btnTwitter);
        youtube=(LinearLayout)view.findViewById(R.id.btnYoutube);

        txtFax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        txtUtas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtUtas1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtUtas2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="http://"+txtWeb.getText().toString().replace("Веб: ","");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getPackageInfo throws when the app is not installed; the catch then opens
                    // the web page, and because it catches any Exception it also covers a failure
                    // to start the app link.
                    getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);

                    Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                    startActivity(fb);
                } catch (Exception e) {
                    Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.operator"));
                    startActivity(fb);
                }
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read from the displayed text on each click, so changing the
                // layout text changes the target; the text must not already include a scheme or it
                // would be doubled.
                String url="http://"+((TextView)view.findViewById(R.id.tYoutube)).getText().toString();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="http://"+((TextView)view.findViewById(R.id.tTwitter)).getText().toString();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    }
}
