/*
 * Shows the current number's inbox of messages, built from a local database that is filled with
 * new items from a server. onCreateView seeds three built-in messages once per preference store
 * and sets up the timestamp formatter. onStart encrypts the number and the last stored fetch time
 * into a request. getMSG then stores each returned item and calls initZahia, or shows a refresh
 * button on any failure. initZahia lists the rows, counts read and unread ones, and wires
 * tap-to-open and long-press-to-delete. onCreateView must run before any response arrives, because
 * the handlers use the formatter field it creates.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterZahia;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.ModelZahia;
import mn.gmobile.mygmobile.utils.Encryption;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pref, edit, gmob, view, encryption and main fields used throughout are inherited from Fmodel
 * and are assigned in onCreateView.
 */
public class Fuser_zahia extends Fmodel {
    /**
     * The adapter and zahiaList are rebuilt together on every initZahia call; click handlers index
     * into zahiaList by list position.
     */
    AdapterZahia adapter;
    List<ModelZahia> zahiaList;
    DBHelper db;
    ListView list;
    TextView txt;
    /**
     * Set in onCreateView and read by the response handlers to stamp the fetch time, nineteen
     * characters in this pattern.
     */
    String pattern;
    SimpleDateFormat simpleDateFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup v,
                             Bundle savedInstanceState) {
        // These inherited fields must be set here before onStart, since onStart and every callback
        // dereference them.
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.f_user_zahia, v, false);
        encryption = new Encryption();
        main = (Amain) getActivity();
        db = new DBHelper(getActivity());

        main.txtTitle.setText("ЗАХИА");
        // Records the active page name on the application object.
        gmob.setPage("zahia");
        list = (ListView) view.findViewById(R.id.listView);
        txt = (TextView) view.findViewById(R.id.txt);

        // Built-in messages are stored only on the very first visit
        if (pref.getBoolean("msg_first", true)) {
            // The flag is written with commit before the inserts, so seeding is tied to this
            // preference rather than to database contents.
            edit.putBoolean("msg_first", false).commit();

            // 1111
            db.insertZahia(1111, gmob.getNumber(), "Сайн байна уу?",
                    "Үүрэн холбооны үндэсний оператор Жишээ Телеком компанийг сонгосон Танд баярлалаа. Энэхүү аппликейшнийг ашиглан  хаана ч, хэзээ ч өөрийн үйлчилгээг удирдаж, худалдан авалт хийхээс гадна бүх төрлийн мэдээлэл авах боломжтой юм. \n" +
                            "Аппликейшний боломжууд:\n\n" +
                            " •\tЯриа, мессеж, дата хэрэглээ болон хугацаагаа хянах \n\n" +
                            " •\tНэгж, дата багц худалдан авах\n\n" +
                            " •\tӨөрийн болон бусад хэрэглэгчийн дараа төлбөрт үйлчилгээний төлбөр төлөх\n\n" +
                            " •\tУрьдчилсан төлбөрт хэрэглэгчид багцаа солих\n\n" +
                            " •\tДуудлага хадгалах үйлчилгээ идэвхжүүлэх\n\n" +
                            " •\tТусч мессеж үйлчилгээг ашиглах\n\n" +
                            " •\tЖитоне үйлчилгээнээс дуу сонгож, дуудлагын аяар тохируулах\n\n" +
                            " •\tНэмэлт үйлчилгээ идэвхжүүлэх, цуцлах\n\n" +
                            " •\tГар утас, төхөөрөмж болон бүтээгдэхүүн үйлчилгээтэй холбоотой бүх төрлийн мэдээлэл авах\n\n" +
                            " •\tСүлжээний хамрах хүрээ, үйлчилгээний төвийн байршил, холбоо барих хаяг харах зэрэг олон төрлийн үйлчилгээг авах боломжтой. \n", date(), 0);

            // 1112
            db.insertZahia(1112, gmob.getNumber(), "И-мэйл хаяг", "Жишээ Телеком аппликейшнаар дамжуулан гүйлгээ хийхэд НӨАТ-ын баримтын сугалааг таны имэйл рүү явуулах тул та үнэн зөв имэйл хаягаа оруулна уу. Хэрвээ та и-мэйл хаягаа бүртгүүлж амжаагүй бол \"Тохиргоо\" хэсгээр орж и-мэйл хаягаа оруулаарай.", date(), 0);

            // 1200
            db.insertZahia(1200, gmob.getNumber(), "Хэрэглэгчдийн анхааралд", "Та худалдан авалт бүрийнхээ НӨАТ-ын баримтыг хүлээн авахын тулд и-мэйл хаяг, байгууллага хэрэглэгч бол байгууллагын регистрийн дугаараа бүртгүүлнэ үү. Мэдээллээ оруулахдаа\n \"Хэрэглэгч\" цэс –> \"Тохиргоо\" –> \"И-мэйл\" хэсэг рүү орж гарч ирэх цонхонд и-мэйл хаяг, байгууллага хэрэглэгч бол Байгууллага цонхыг сонгож регистрийн дугаарыг оруулна.", date(), 0);
        }

        // Unlike the locals in onStart, these fields survive for the response and retry callbacks.
        pattern = "yyyy-MM-dd HH:mm:ss";
        simpleDateFormat = new SimpleDateFormat(pattern);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // The per-number fetch time kept in the database becomes latest_time, so the server is
        // asked only for items after the previous successful fetch.
        String date = db.getDate(gmob.getNumber());
        // Plain JSON is built by concatenation, encrypted with the gmob.getEnc() key, and sent as
        // the req query parameter.
        String string = "{\"user_number\":\"" + gmob.getNumber() + "\",\"latest_time\":\"" + date + "\"}";
        try {
            // When offline, the list is filled straight from the database with no request.
            if (isOnline())
                getMSG(getString(R.string.urlNews) + "index/response?req=" + encryption.Encrypt(gmob.getEnc(), string));
            else
                initZahia();


        } catch (Exception ex) {
            // If encryption throws, neither the request nor initZahia runs, so the list stays
            // empty.
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(getActivity().CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, which yields false here.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void getMSG(final String REQUEST_URL) {
        // The progress dialog is dismissed on every path: after decryption, in the catch block,
        // and in the error listener.
        main.mDialog.show();
        StringRequest request2 = new StringRequest(Request.Method.GET, REQUEST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply is decrypted with main.code(), a different key source from the one
                    // used to encrypt the request.
                    String result = encryption.Decrypt(main.code(), response);
                    main.mDialog.dismiss();

                    String dateStr = db.getDate(gmob.getNumber());
                    // Built after the reply arrives but before setDate, so a retry from the two
                    // branches below resends the earlier fetch time.
                    final String string = "{\"user_number\":\"" + gmob.getNumber() + "\",\"latest_time\":\"" + dateStr + "\"}";
                    // A decrypted body of two characters or fewer, such as "{}", goes to the
                    // generic error branch without parsing.
                    if (result.length() > 2) {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only the exact status "unsuccessfull" counts as failure; any other
                        // status is treated as success and must carry news_feeds.
                        if (jsonObject.getString("status").equals("unsuccessfull")) {
                            JSONArray array = jsonObject.getJSONArray("errors");
                            String message = "";
                            // Each error string is joined with a trailing newline, so ["a","b"]
                            // becomes "a\nb\n".
                            for (int i = 0; i < array.length(); i++) {
                                message += array.getString(i) + "\n";
                            }
                            // The toast is shown only while the fragment is visible, but the
                            // refresh button is revealed either way.
                            if (isVisible()) Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        getMSG(getString(R.string.urlNews) + "index/response?req=" + encryption.Encrypt(gmob.getEnc(), string));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Reading news_feeds comes before setDate, so a missing array throws
                            // into the catch block without advancing the stored fetch time.
                            JSONArray zahia = jsonObject.getJSONArray("news_feeds");
                            // The stamp is the device clock when the reply is handled, not a
                            // server time, and it becomes latest_time on the next call.
                            db.setDate(gmob.getNumber(), simpleDateFormat.format(new Date()));

                            for (int k = 0; k < zahia.length(); k++) {
                                JSONObject obj = zahia.getJSONObject(k);
                                // Each item is stored under its server id with the current number,
                                // passing 0 as the last argument as the seeded messages do.
                                db.insertZahia(obj.getInt("id"), gmob.getNumber(),
                                        obj.getString("title"), obj.getString("content"),
                                        obj.getString("published_at"), 0);
                            }
                            // The list is redrawn from the database, so it shows seeded, earlier
                            // and new rows together.
                            initZahia();
                        }
                    } else {
                        if (isVisible()) Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_SHORT).show();
                        view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    getMSG(getString(R.string.urlNews) + "index/response?req=" + encryption.Encrypt(gmob.getEnc(), string));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    // Any parse or decryption exception lands here; the dialog is closed and a
                    // retry button is offered.
                    main.mDialog.dismiss();
                    view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // This retry builds its payload at click time from the msg_date
                                // preference, falling back to the current formatted time when that
                                // key is absent.
                                String string = "{\"user_number\":\"" + gmob.getNumber() + "\",\"latest_time\":\"" + pref.getString("msg_date", simpleDateFormat.format(new Date())) + "\"}";
                                getMSG(getString(R.string.urlNews) + "index/response?req=" + encryption.Encrypt(gmob.getEnc(), string));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures reported by Volley take this path, which offers the
                // same preference-based retry as the catch block.
                main.mDialog.dismiss();
                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String string = "{\"user_number\":\"" + gmob.getNumber() + "\",\"latest_time\":\"" + pref.getString("msg_date", simpleDateFormat.format(new Date())) + "\"}";
                            getMSG(getString(R.string.urlNews) + "index/response?req=" + encryption.Encrypt(gmob.getEnc(), string));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                if (isVisible()) Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу", Toast.LENGTH_LONG).show();
            }
        });
        // The request goes onto the app-wide Volley queue, and Volley delivers both listeners on
        // the main thread.
        Gmob.getInstance().addToRequestQueue(request2);
    }

    private void initZahia() {
        zahiaList = new ArrayList<>();
        // The freshly allocated list is replaced by the database result for the current number.
        zahiaList = db.selectZahia(gmob.getNumber());
        adapter = new AdapterZahia(getActivity(), zahiaList);
        list.setAdapter(adapter);
        // Each row adds to exactly one counter; for example, three rows with two read show 1
        // unread and 2 read.
        int no = 0, yes = 0;
        for (int i = 0; i < zahiaList.size(); i++) {
            adapter.notifyDataSetChanged();
            if (zahiaList.get(i).isRead()) {
                yes++;
            } else {
                no++;
            }
        }
        txt.setText("Шинэ захиа: " + no + "\n" +
                "Хуучин захиа: " + yes);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int id, long arg3) {
                // The position argument indexes zahiaList, whose order matches the adapter built
                // from it.
                db.readZahia(zahiaList.get(id).getId());
                // The chosen message id is saved under the key "zahia" with commit before Fzahia
                // replaces this fragment.
                edit.putInt("zahia", zahiaList.get(id).getId()).commit();

                setFragment(new Fzahia());
                try {
                    // Any exception from changeMail is swallowed, so the navigation above has
                    // already happened.
                    main.changeMail();
                } catch (Exception ex) {
                }
            }
        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,
                                           View view, int id, long mylng) {
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                dialogDelete(zahiaList.get(id).getId());
                return true;
            }
        });
    }

    /**
     * The message id is captured as final so the confirm button can delete that row after the list
     * changes.
     */
    private void dialogDelete(final int id) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must provide the txt, btnCancel and btnOK views, or the lookups below return
        // null.
        dialog.setContentView(R.layout.d_notification);
        TextView info = (TextView) dialog.findViewById(R.id.txt);
        info.setText("Та энэ захиаг устгах гэж байна. Устгах уу?");
        Button no = (Button) dialog.findViewById(R.id.btnCancel);
        Button yes = (Button) dialog.findViewById(R.id.btnOK);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The row is deleted by id and number, and then initZahia rebuilds the list, the
                // adapter and both counts.
                db.deleteZahia(id, gmob.getNumber());
                try {
                    main.changeMail();
                } catch (Exception ex) {
                }
                initZahia();
            }
        });
        dialog.show();
    }
}
