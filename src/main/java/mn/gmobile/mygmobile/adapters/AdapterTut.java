/*
 * Supplies ViewPager pages from a list of Mtut items, each page showing an item's text and image.
 * instantiateItem inflates a page and adds it to the container itself, and returns the view as the
 * page's key. isViewFromObject matches that key by identity, and destroyItem removes the same
 * view, so every page's key is its own view.
 */
package mn.gmobile.mygmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.models.Mtut;

public class AdapterTut extends PagerAdapter {
    Context context;
    List<Mtut> tutList;


    public AdapterTut(Context context, List<Mtut> tutList) {

        this.context = context;
        this.tutList = tutList;
    }

    @Override
    public int getCount() {
        return tutList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root because the page is added to the container by hand below.
        View view = inflater.inflate(R.layout.m_tut, null);

        TextView txt = (TextView) view.findViewById(R.id.txt);
        ImageView img = (ImageView) view.findViewById(R.id.img);

        // Two newlines follow the text so blank space is left after it; getImg() supplies a
        // drawable resource id.
        txt.setText(tutList.get(position).getTxt() + "\n\n");
        img.setImageResource(tutList.get(position).getImg());

        container.addView(view);

        // The returned view is the key object that isViewFromObject compares and destroyItem
        // removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
