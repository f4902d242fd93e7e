/*
 * Shows the same swipe-through tutorial as Ftuslamj_tut: it inflates a_tut, builds a list of nine
 * Mtut screenshot-and-caption pages, binds them to a ViewPager through AdapterTut and links a
 * CircleIndicator for page dots. It also sets the host's title text to "ЗААВАР" each time its view
 * is created.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterTut;
import mn.gmobile.mygmobile.models.Mtut;

public class Ftut extends Fmodel {

    List<Mtut> tutorials;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        view = layoutInflater.inflate(R.layout.a_tut, viewGroup, false);
        gmob.setPage("tut");

        // The title is set here, on every view creation, so it shows whenever this fragment is
        // displayed.
        main.txtTitle.setText("ЗААВАР");

        // This list has nine entries and no page for scr06, so its swipe order differs from
        // Ftuslamj_tut after the fifth page.
        tutorials = new ArrayList<>();
        tutorials.add(new Mtut(R.drawable.scr01, "Та өөрийн дугаар болон нууц үгээрээ нэвтэрснээр Демо холбооны онлайн салбарт холбогдох боломжтой.\nБүртгэлгүй бол бүртгүүлэх товчин дээр дараарай."));
        tutorials.add(new Mtut(R.drawable.scr02, "Бүртгүүлэхдээ та өөрийн дугаараа оруулаад нэвтрэх нууц үгээ зохиогоорой. Үүний дараа таны дугаар дээр баталгаажуулах код очих болно."));
        tutorials.add(new Mtut(R.drawable.scr03, "Баталгаажуулах товчин дээр дарж танд мессежээр ирсэн кодыг дугаарын хамт оруулснаар таны бүртгэл идэвхжинэ."));
        tutorials.add(new Mtut(R.drawable.scr04, "Та нууц үгээ мартсан бол санаа зоволтгүй. \"Нууц үгээ мартсан\" дээр дарахад таны утсанд ирсэн кодыг оруулахад л болно."));
        tutorials.add(new Mtut(R.drawable.scr05, "Таны дугаар дээр ирсэн нууц кодыг оруулснаар та шинэ нууц үгээ зохиох боломжтой."));
        tutorials.add(new Mtut(R.drawable.scr07, "\"Миний булан\" хэсгээс та өөрийн үйлчилгээний төрөл, багц, дата зэргийг шалгах боломжтой."));
        tutorials.add(new Mtut(R.drawable.scr08, "\"Нэгж төлбөр\" хэсгээр та өөрийн болон бусдын төлбөрийг төлөх, нэгж авах болон онлайн гүйлгээний түүхийг шалгах боломжтой."));
        tutorials.add(new Mtut(R.drawable.scr10, "Та нэгж төлбөрийг заавал салбар дээр очилгүй шууд онлайнаар төлж дансаа цэнэглэх, төлбөрөө төлөх боломжтой."));
        tutorials.add(new Mtut(R.drawable.scrbank, "Таны банкны шаардах талбаруудыг бөглөж, гүйлгээ амжилттай болсноор таны данс шууд цэнэглэгдэх болно."));

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // getActivity() supplies the context AdapterTut gets. The adapter receives the list just
        // filled, so page N shows the Nth added entry.
        viewPager.setAdapter(new AdapterTut(getActivity(), tutorials));
        CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indi);
        // Linking after setAdapter lets the indicator size itself to the nine pages and follow
        // swipes.
        indicator.setViewPager(viewPager);

        return view;
    }
}
