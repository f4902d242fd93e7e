/*
 * Builds a fixed list of provinces and shows it in a ListView through AdapterSuljee. Each province
 * is paired with a list of place-name strings and a drawable. onCreateView inflates the layout
 * once, binds the host activity and the application object, sets the title text and page code,
 * then calls init. init rebuilds regionList from scratch and attaches the adapter. A row click
 * changes the flag on the ModelSuljee entries so that at most one stays set, then invalidates the
 * adapter so the rows redraw. The click listener reads and changes the same regionList instance
 * that init hands to the adapter.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterSuljee;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelSuljee;

/**
 * Has to be hosted by an Amain activity inside a Gmob application, because onCreateView casts both
 * without checking and would throw ClassCastException otherwise.
 */
public class Fmap_suljee extends Fragment {

    ListView list;
    View view;
    SPSecure pref;
    SPSecure.Editor edit;
    Gmob gmob;
    Amain main;
    /**
     * Holds the rows in display order. The click listener indexes it by ListView position, so row
     * i of the adapter must be entry i here.
     */
    List<ModelSuljee> regionList;
    AdapterSuljee adapter;

    private int lastExpandedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again, for example on return from the back stack. Only the first call inflates the
        // layout; later calls skip inflation but still run the rest of the method.
        if (view == null)
            view = inflater.inflate(R.layout.f_list, container, false);
        // A fresh SPSecure and editor are created on every onCreateView call, even when the view
        // itself is reused.
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        // The application context is cast to Gmob here, so this line throws if the app runs with a
        // different Application class.
        gmob = (Gmob) getActivity().getApplicationContext();
        main = (Amain) getActivity();
        // The activity's shared title view is overwritten each time this view is created, so the
        // title is correct again after navigating back.
        main.txtTitle.setText("СҮЛЖЭЭ ОРСОН ГАЗРУУД");
        // Records the page code on the application object before init runs; the string is passed
        // through unchanged.
        gmob.setPage("4_1_2");
        // Runs on every onCreateView, not only the first. Any row state from a previous visit is
        // lost because init builds new model objects.
        init();
        return view;
    }


    /**
     * Looks up the ListView in the reused view, builds all province entries in a fixed order, then
     * wires the adapter and the click handling. Every entry is built with the same false
     * constructor flag and its own drawable resource.
     */
    private void init() {
        list = (ListView) view.findViewById(R.id.list);
        // Allocated anew on each call, so the adapter and listener set up below work with this new
        // list rather than one from an earlier visit.
        regionList = new ArrayList<>();

        // 3.99G
        List<String> aimag_sums1 = new ArrayList<>();
        // The first string of each list is a header wrapped in <b> tags; the plain strings after
        // it are the entries listed under that header.
        aimag_sums1.add("<b>Цэцэрлэг / 3.99G</b>");
        aimag_sums1.add("Батцэнгэл");
        aimag_sums1.add("Булган");
        aimag_sums1.add("Чулуут");
        aimag_sums1.add("Эрдэнэмандал");
        aimag_sums1.add("Ихтамир");
        aimag_sums1.add("Жаргалант");
        aimag_sums1.add("Хайрхан");
        aimag_sums1.add("Хангай");
        aimag_sums1.add("Хашаат");
        aimag_sums1.add("Хотонт");
        aimag_sums1.add("Тариат");
        aimag_sums1.add("Цахир");
        aimag_sums1.add("Цэнхэр");
        aimag_sums1.add("Өлзийт");
        aimag_sums1.add("Өндөр-Улаан");
        aimag_sums1.add("Өгийнуур");
        // Constructor arguments are the province label, its string list, the initial flag value
        // and a drawable resource ID. The list object is passed in directly after being filled.
        regionList.add(new ModelSuljee("Архангай", aimag_sums1, false, R.drawable.cc_arkhangai));

        // 3.99G
        List<String> aimag_sums2 = new ArrayList<>();
        aimag_sums2.add("<b>Баянхонгор / 3.99G</b>");
        aimag_sums2.add("Баянбулаг");
        aimag_sums2.add("Баянцагаан");
        aimag_sums2.add("Баян-Өндөр");
        aimag_sums2.add("Богд");
        aimag_sums2.add("Бөмбөгөр");
        aimag_sums2.add("Бууцагаан");
        aimag_sums2.add("Эрдэнэцогт");
        aimag_sums2.add("Галуут");
        aimag_sums2.add("Хүрээмарал");
        regionList.add(new ModelSuljee("Баянхонгор", aimag_sums2, false, R.drawable.cc_bayankhongor));

        // 3.99G
        List<String> aimag_sums3 = new ArrayList<>();
        aimag_sums3.add("<b>Өлгий / 3.99G</b>");
        aimag_sums3.add("Алтай");
        aimag_sums3.add("Алтанцөгц");
        aimag_sums3.add("Баяннуур");
        aimag_sums3.add("Булган");
        aimag_sums3.add("Буянт");
        aimag_sums3.add("Дэлүүн");
        aimag_sums3.add("Ногооннуур");
        aimag_sums3.add("Сагсай");
        aimag_sums3.add("Толбо");
        aimag_sums3.add("Цагааннуур");
        aimag_sums3.add("Цэнгэл");
        aimag_sums3.add("Улаанхус");
        regionList.add(new ModelSuljee("Баян-Өлгий", aimag_sums3, false, R.drawable.cc_bayanulgii));

        // 3.99G
        List<String> aimag_sums4 = new ArrayList<>();
        aimag_sums4.add("<b>Булган / 3.99G</b>");
        aimag_sums4.add("Баян-Агт");
        aimag_sums4.add("Бугат");
        aimag_sums4.add("Бүрэгхангай");
        aimag_sums4.add("Дашинчилэн");
        aimag_sums4.add("Рашаант");
        aimag_sums4.add("Гурванбулаг");
        aimag_sums4.add("Хангал");
        aimag_sums4.add("Хишиг-Өндөр");
        aimag_sums4.add("Хутаг-Өндөр");
        aimag_sums4.add("Могод");
        aimag_sums4.add("Сайхан");
        aimag_sums4.add("Тэшиг");
        aimag_sums4.add("Уньт");
        regionList.add(new ModelSuljee("Булган", aimag_sums4, false, R.drawable.cc_bulgan));

        // 3.99G
        List<String> aimag_sums5 = new ArrayList<>();
        // A list may be short: this one has a header and three names, and the Орхон and
        // Говь-Сүмбэр lists below have just one name after the header.
        aimag_sums5.add("<b>Дархан / 3.99G</b>");
        aimag_sums5.add("Орхон");
        aimag_sums5.add("Шарынгол");
        aimag_sums5.add("Хонгор");
        regionList.add(new ModelSuljee("Дархан", aimag_sums5, false, R.drawable.cc_darkhanuul));

        // 3.99G
        List<String> aimag_sums6 = new ArrayList<>();
        // Like the other lists, this first entry has <b> tags around it.
        aimag_sums6.add("<b>Чойбалсан / 3.99G</b>");
        aimag_sums6.add("Баян-Уул");
        aimag_sums6.add("Баяндун");
        aimag_sums6.add("Баянтүмэг");
        aimag_sums6.add("Булган");
        aimag_sums6.add("Дашбалбар");
        aimag_sums6.add("Дорнод");
        aimag_sums6.add("Хүлэнбуйр");
        aimag_sums6.add("Матад");
        aimag_sums6.add("Сэргэлэн");
        aimag_sums6.add("Цагаан-Овоо");
        regionList.add(new ModelSuljee("Дорнод", aimag_sums6, false, R.drawable.cc_dornod));

        // 3.99G
        List<String> aimag_sums7 = new ArrayList<>();
        aimag_sums7.add("<b>Сайншанд / 3.99G</b>");
        aimag_sums7.add("Айраг");
        aimag_sums7.add("Алтанширээ");
        aimag_sums7.add("Эрдэнэ");
        aimag_sums7.add("Даланжаргалан");
        aimag_sums7.add("Дэргэрэх");
        aimag_sums7.add("Хатанбулаг");
        aimag_sums7.add("Хөвсгөл");
        aimag_sums7.add("Улаанбадрах");
        aimag_sums7.add("Өргөн");
        // A header tag can also appear in the middle of a list. Here it starts a second group, so
        // this province's list has two bold header strings with names under each.
        aimag_sums7.add("<b>Замын-Үүд / 3.99G</b>");
        aimag_sums7.add("Зүүнбаян");
        regionList.add(new ModelSuljee("Дорноговь", aimag_sums7, false, R.drawable.cc_dornogovi));

        // 3.99G
        List<String> aimag_sums8 = new ArrayList<>();
        aimag_sums8.add("<b>Мандалговь / 3.99G</b>");
        aimag_sums8.add("Адаацаг");
        aimag_sums8.add("Баянжаргалан");
        aimag_sums8.add("Дэлгэрхангай");
        aimag_sums8.add("Дэлгэрцогт");
        aimag_sums8.add("Дэрэн");
        aimag_sums8.add("Эрдэнэдалай");
        aimag_sums8.add("Говь-Угтаал");
        aimag_sums8.add("Хулд");
        aimag_sums8.add("Луус");
        aimag_sums8.add("Сайхан-Овоо");
        aimag_sums8.add("Цагаандэлгэр");
        aimag_sums8.add("Өлзийт");
        aimag_sums8.add("Өндөршил");
        regionList.add(new ModelSuljee("Дундговь", aimag_sums8, false, R.drawable.cc_dundgovi));

        // 3.99G
        List<String> aimag_sums9 = new ArrayList<>();
        // Header text and province label differ here, as they do for most entries: the header
        // names one place while the first constructor argument names the province.
        aimag_sums9.add("<b>Эрдэнэт / 3.99G</b>");
        aimag_sums9.add("Жаргалант");
        regionList.add(new ModelSuljee("Орхон", aimag_sums9, false, R.drawable.cc_orkhon));

        // 3.99G
        List<String> aimag_sums10 = new ArrayList<>();
        aimag_sums10.add("<b>Алтай / 3.99G</b>");
        aimag_sums10.add("Тонхил");
        aimag_sums10.add("Төгрөг");
        aimag_sums10.add("Баян-Уул");
        aimag_sums10.add("Бигэр");
        aimag_sums10.add("Бугат");
        aimag_sums10.add("Дарви");
        aimag_sums10.add("Дэлгэр");
        aimag_sums10.add("Гуулин");
        aimag_sums10.add("Жаргалант");
        aimag_sums10.add("Халиун");
        aimag_sums10.add("Хөхморьт");
        aimag_sums10.add("Шарга");
        aimag_sums10.add("Тайшир");
        aimag_sums10.add("Цээл");
        aimag_sums10.add("Цогт");
        regionList.add(new ModelSuljee("Говь-Алтай", aimag_sums10, false, R.drawable.cc_govialtai));

        // 3.99G
        List<String> aimag_sums11 = new ArrayList<>();
        aimag_sums11.add("<b>Чойр / 3.99G</b>");
        aimag_sums11.add("Шивээговь");
        regionList.add(new ModelSuljee("Говь-Сүмбэр", aimag_sums11, false, R.drawable.cc_govisumber));

        // 3.99G
        List<String> aimag_sums12 = new ArrayList<>();
        aimag_sums12.add("<b>Өндөрхаан / 3.99G</b>");
        aimag_sums12.add("Батноров");
        aimag_sums12.add("Батширээт");
        aimag_sums12.add("Баян-Адрага");
        aimag_sums12.add("Баян-Овоо");
        aimag_sums12.add("Баянхутаг");
        aimag_sums12.add("Баянмөнх");
        aimag_sums12.add("Бэрх");
        aimag_sums12.add("Биндэр");
        aimag_sums12.add("Бор-Өндөр");
        aimag_sums12.add("Дадал");
        aimag_sums12.add("Дархан");
        aimag_sums12.add("Дэлгэрхаан");
        aimag_sums12.add("Хэнтий");
        aimag_sums12.add("Жаргалтхаан");
        aimag_sums12.add("Хурх");
        aimag_sums12.add("Мөрөн");
        aimag_sums12.add("Норивлин");
        aimag_sums12.add("Цэнхэрмандал");
        aimag_sums12.add("Өмнөдэлгэр");
        regionList.add(new ModelSuljee("Хэнтий", aimag_sums12, false, R.drawable.cc_khentii));

        // 3.99G
        List<String> aimag_sums13 = new ArrayList<>();
        aimag_sums13.add("<b>Ховд / 3.99G</b>");
        aimag_sums13.add("Алтай");
        aimag_sums13.add("Булган");
        aimag_sums13.add("Буянт");
        aimag_sums13.add("Чандмань");
        aimag_sums13.add("Дарви");
        aimag_sums13.add("Дөргөн");
        aimag_sums13.add("Дуут");
        aimag_sums13.add("Эрдэнэбүрэн");
        aimag_sums13.add("Манхан");
        aimag_sums13.add("Мөнххайрхан");
        aimag_sums13.add("Мөст");
        aimag_sums13.add("Мянгад");
        aimag_sums13.add("Цэцэг");
        aimag_sums13.add("Үенч");
        aimag_sums13.add("Зэрэг");
        regionList.add(new ModelSuljee("Ховд", aimag_sums13, false, R.drawable.cc_hovd));

        // 3.99G
        List<String> aimag_sums14 = new ArrayList<>();
        aimag_sums14.add("<b>Мөрөн / 3.99G</b>");
        aimag_sums14.add("Алаг-Эрдэнэ");
        aimag_sums14.add("Арбулаг");
        aimag_sums14.add("Баянзүрх");
        aimag_sums14.add("Бүрэнтогтох");
        aimag_sums14.add("Чандмань-Өндөр");
        aimag_sums14.add("Эрдэнэбулган");
        aimag_sums14.add("Галт");
        aimag_sums14.add("Ханх");
        aimag_sums14.add("Их-Уул");
        aimag_sums14.add("Жаргалант");
        aimag_sums14.add("Хатгал");
        aimag_sums14.add("Рашаант");
        aimag_sums14.add("Рэнчинлхүмбэ");
        aimag_sums14.add("Шинэ-Идэр");
        aimag_sums14.add("Тариалан");
        aimag_sums14.add("Тосонцэнгэл");
        aimag_sums14.add("Цагаан-Уул");
        aimag_sums14.add("Цагаан-Үүр");
        aimag_sums14.add("Цагааннуур");
        aimag_sums14.add("Цэцэрлэг");
        aimag_sums14.add("Төмөрбулаг");
        aimag_sums14.add("Түнэл");
        aimag_sums14.add("Улаан-Уул");
        regionList.add(new ModelSuljee("Хөвсгөл", aimag_sums14, false, R.drawable.cc_khuvsgul));

        // 3.99G
        List<String> aimag_sums15 = new ArrayList<>();
        // Two bold headers come one after another here, so the first header has no plain names
        // under it before the second begins.
        aimag_sums15.add("<b>Сүхбаатар / 3.99G</b>");
        aimag_sums15.add("<b>Алтанбулаг / 3.99G</b>");
        aimag_sums15.add("Баруунбүрэн");
        aimag_sums15.add("Баруунхараа");
        aimag_sums15.add("Ерөө");
        aimag_sums15.add("Хөтөл");
        aimag_sums15.add("Номгон");
        aimag_sums15.add("Орхонтуул");
        aimag_sums15.add("Мандал");
        aimag_sums15.add("Зүүнбүрэн");
        aimag_sums15.add("Зүүнхараа");
        regionList.add(new ModelSuljee("Сэлэнгэ", aimag_sums15, false, R.drawable.cc_selenge));

        // 3.99G
        List<String> aimag_sums17 = new ArrayList<>();
        aimag_sums17.add("<b>Баруун-Урт / 3.99G</b>");
        aimag_sums17.add("Баяндэлгэр");
        aimag_sums17.add("Эрдэнэцагаан");
        aimag_sums17.add("Ханхөхий");
        aimag_sums17.add("Мөнххаан");
        aimag_sums17.add("Баруун-Урт");
        aimag_sums17.add("Наран");
        aimag_sums17.add("Түмэнцогт");
        aimag_sums17.add("Уулбаян");
        aimag_sums17.add("Сүхбаатар");
        regionList.add(new ModelSuljee("Сүхбаатар", aimag_sums17, false, R.drawable.cc_sukhbaatar));

        // 3.99G
        List<String> aimag_sums18 = new ArrayList<>();
        aimag_sums18.add("<b>Зуунмод / 3.99G</b>");
        aimag_sums18.add("Алтанбулаг");
        aimag_sums18.add("Аргалант");
        aimag_sums18.add("Батсүмбэр");
        aimag_sums18.add("Баян");
        aimag_sums18.add("Баян-Өнжүүл");
        aimag_sums18.add("Баянчандмань");
        aimag_sums18.add("Баянцагаан");
        aimag_sums18.add("Баянжаргалан");
        aimag_sums18.add("Борнуур");
        aimag_sums18.add("Булагтай");
        aimag_sums18.add("Бүрэн");
        aimag_sums18.add("Дэлгэрхаан");
        aimag_sums18.add("Лүн");
        aimag_sums18.add("Эрдэнэ");
        aimag_sums18.add("Эрдэнэсант");
        aimag_sums18.add("Жаргалант");
        aimag_sums18.add("Мөнгөнморьт");
        aimag_sums18.add("Цагаандэлгэр");
        aimag_sums18.add("Шижир-Алт");
        aimag_sums18.add("Өндөрширээт");
        aimag_sums18.add("Заамар");
        regionList.add(new ModelSuljee("Төв", aimag_sums18, false, R.drawable.cc_tuv));

        // Built the same way as the other lists: one header string in <b> tags followed by the
        // plain names.
        List<String> aimag_sums19 = new ArrayList<>();
        aimag_sums19.add( "<b>Даланзадгад / 3.99G</b>" );
        aimag_sums19.add( "Баян-Овоо" );
        aimag_sums19.add( "Баяндалай" );
        aimag_sums19.add( "Гурвантэс" );
        aimag_sums19.add( "Булган" );
        aimag_sums19.add( "Эрээнчулуут" );
        aimag_sums19.add( "Гашуунсухайт" );
        aimag_sums19.add( "Ханбогд" );
        aimag_sums19.add( "Ханхонгор" );
        aimag_sums19.add( "Хүрэн-Уул" );
        aimag_sums19.add( "Хүрмэн" );
        aimag_sums19.add( "Мандал-Овоо" );
        aimag_sums19.add( "Манлай" );
        aimag_sums19.add( "Номгон" );
        aimag_sums19.add( "Ноён" );
        aimag_sums19.add( "Оюутолгой" );
        aimag_sums19.add( "Сэврэй" );
        aimag_sums19.add( "Тавантолгой" );
        aimag_sums19.add( "Цогт-Овоо" );
        aimag_sums19.add( "Цогтцэций" );
        // Added after Төв and before Увс. This call order is the display order, because regionList
        // is handed to the adapter as built.
        regionList.add(new ModelSuljee("Өмнөговь", aimag_sums19, false, R.drawable.cc_umnugovi));

        // 3.99G
        List<String> aimag_sums20 = new ArrayList<>();
        aimag_sums20.add("<b>Улаангом / 3.99G</b>");
        aimag_sums20.add("Баруунтуруун");
        aimag_sums20.add("Ховд");
        aimag_sums20.add("Хяргас");
        aimag_sums20.add("Малчин");
        aimag_sums20.add("Наранбулаг");
        aimag_sums20.add("Тариалан");
        aimag_sums20.add("Тэс");
        aimag_sums20.add("Өлгий");
        aimag_sums20.add("Өмнөговь");
        aimag_sums20.add("Өндөрхангай");
        aimag_sums20.add("Завхан");
        aimag_sums20.add("Зүүнговь");
        aimag_sums20.add("Зүүнхангай");
        regionList.add(new ModelSuljee("Увс", aimag_sums20, false, R.drawable.cc_uvs));

        // 3.99G
        List<String> aimag_sums21 = new ArrayList<>();
        aimag_sums21.add("<b>Арвайхээр / 3.99G</b>");
        aimag_sums21.add("Сант");
        aimag_sums21.add("Баруунбаян-Улаан");
        aimag_sums21.add("Бат-Өлзий");
        aimag_sums21.add("Баянгол");
        aimag_sums21.add("Баянтээг");
        aimag_sums21.add("Баян-Өндөр");
        aimag_sums21.add("Богд");
        aimag_sums21.add("Бүрд");
        aimag_sums21.add("Хайрхандулаан");
        aimag_sums21.add("Хархорин");
        aimag_sums21.add("Хужирт");
        aimag_sums21.add("Сэтэлхийхүрэн");
        aimag_sums21.add("Тарагт");
        aimag_sums21.add("Нарийнтээл");
        regionList.add(new ModelSuljee("Өвөрхангай", aimag_sums21, false, R.drawable.cc_uvurkhangai));

        // 3.99G
        List<String> aimag_sums22 = new ArrayList<>();
        aimag_sums22.add("<b>Улиастай / 3.99G</b>");
        aimag_sums22.add("Цагаанчулуут");
        aimag_sums22.add("Алдархаан");
        aimag_sums22.add("Баянхайрхан");
        aimag_sums22.add("Баянтэс");
        aimag_sums22.add("Дөрвөлжин");
        aimag_sums22.add("Идэр");
        aimag_sums22.add("Их-Уул");
        aimag_sums22.add("Нөмрөг");
        aimag_sums22.add("Отгон");
        aimag_sums22.add("Сантмаргац");
        aimag_sums22.add("Шилүүстэй");
        aimag_sums22.add("Сонгино");
        aimag_sums22.add("Тэлмэн");
        aimag_sums22.add("Тэс");
        aimag_sums22.add("Тосонцэнгэл");
        aimag_sums22.add("Цагаанхайрхан");
        aimag_sums22.add("Түдэвтэй");
        aimag_sums22.add("Ургамал");
        aimag_sums22.add("Яруу");
        aimag_sums22.add("Завханмандал");
        regionList.add(new ModelSuljee("Завхан", aimag_sums22, false, R.drawable.cc_zavkhan));


        // The adapter receives the activity context and the freshly built regionList. Rows are
        // drawn from these entries and their flags.
        adapter = new AdapterSuljee(getActivity(), regionList);
        list.setAdapter(adapter);

        // Only one listener is set per init call, and it replaces any earlier one because
        // setOnItemClickListener keeps a single listener.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The branch depends on the clicked entry's current isB() value. Both branches
                // first clear the flag on every entry, so the state left behind never depends on
                // which entry was set before.
                if (regionList.get(position).isB()) {
                    for (int i = 0; i < regionList.size(); i++) {
                        regionList.get(i).setB(false);
                    }
                    // When the clicked entry was already set, every flag is now false; for
                    // example, clicking row 3 twice leaves no row set after the second click.
                    // notifyDataSetInvalidated makes the ListView rebuild its rows from the
                    // changed models.
                    adapter.notifyDataSetInvalidated();
                } else {
                    // Clearing all entries before setting the clicked one keeps at most one flag
                    // set. If row 2 is set and row 5 is clicked, this loop clears row 2 and the
                    // next line sets row 5.
                    for (int i = 0; i < regionList.size(); i++) {
                        regionList.get(i).setB(false);
                    }
                    // The flag is set only after the loop, because the loop clears every entry
                    // including this one. Doing it in the other order would leave nothing set.
                    regionList.get(position).setB(true);
                    // Without this call the ListView would keep showing the rows it had already
                    // drawn, even though the model flags have changed.
                    adapter.notifyDataSetInvalidated();
                }


            }
        });
    }

}
