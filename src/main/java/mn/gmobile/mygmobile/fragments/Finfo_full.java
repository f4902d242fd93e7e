/*
 * Shows one news item in full. It reads the id that Finfo stored under "Finfo", loads that row
 * with DBHelper.selectNews, and fills the image, title and body views from it.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.News;

public class Finfo_full extends Fragment {
    Gmob gmob;
    View view;
    SPSecure pref;
    DBHelper db;
    News news;
    ImageView img;
    TextView txtTitle, txt;
    Amain main;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, but the row is looked up again on every call, so a
        // newly stored id is shown on return.
        if (view == null) {
            view = inflater.inflate(R.layout.f_medee_full, container, false);
        }

        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("1_2");
        main = (Amain) getActivity();
        main.txtTitle.setText("МЭДЭЭ");
        pref = new SPSecure(getActivity());
        db = new DBHelper(getActivity());
        // With no stored id the default 0 is used as the row to select.
        news = db.selectNews(pref.getInt("Finfo", 0));
         img = view.findViewById(R.id.img);
         txtTitle = view.findViewById(R.id.txtTitle);
         txt = view.findViewById(R.id.txt);

        // Picasso's shared instance (with OkHttp on the class path, an OkHttp downloader) is reused
        // rather than a new one built per view. The same default image serves as placeholder and
        // as error image.
        Picasso.with(getContext()).load(news.getImg()).error(R.drawable.ic_default_medee_grey).placeholder(R.drawable.ic_default_medee_grey).into(img);
        txtTitle.setText(news.getTitle());
        // The body is rendered as HTML, so tags in the stored text become formatting rather than
        // visible markup.
        txt.setText(Html.fromHtml(news.getText()));
        return view;
    }
}
