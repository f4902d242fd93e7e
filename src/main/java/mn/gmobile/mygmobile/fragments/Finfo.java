/*
 * Shows a news list read from the local database, opens a tapped item in full, and when online
 * asks the server whether newer news exists. init fills the list from DBHelper and wires clicks
 * that store the chosen id under "Finfo" before replacing the main container with Finfo_full; it
 * then calls checkNews. checkNews takes the stored "datee" time plus one minute and sends a
 * CHECK_NEWS request. Only when the reply says have_news does latestNews send NEWS_LIST with that
 * same time, write each entry to the database, move "datee" forward and hand the reread rows to
 * the adapter. "datee" is state shared between both requests and later visits.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterMedee;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.models.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Finfo extends Fmodel {
    View view;
    ListView list;
    /**
     * Rows as last read from the database; click positions index straight into this list.
     */
    List<News> newsList;
    DBHelper db;
    AdapterMedee adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused when the fragment comes back, but init still
        // runs on every call and rebuilds the database helper, list data and click listener.
        if (view == null) {
            view = inflater.inflate(R.layout.f_list, container, false);
        }
        // Page marker for this screen; Finfo_full sets "1_2".
        gmob.setPage("1_1");
        main.txtTitle.setText("МЭДЭЭ");
        init(view);
        return view;
    }

    private void init(View view) {
        list = view.findViewById(R.id.list);
        db = new DBHelper(getActivity());
        newsList = new ArrayList<>();
        newsList = db.selectAllNews();
        // The adapter is attached only when the database returns a list; a null result leaves the
        // ListView without an adapter.
        if (newsList != null) {
            adapter = new AdapterMedee(getActivity(), newsList);
            list.setAdapter(adapter);
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                Finfo_full fragment = new Finfo_full();
                // The id is written before the fragment is replaced, because Finfo_full reads this
                // key, with default 0, when it builds its view.
                edit.putInt("Finfo", newsList.get(position).getId()).commit();
                FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.main, fragment);
                fm.commit();
            }
        });
        // Offline, only the cached rows are shown and nothing is requested.
        if (isOnline()) {
            checkNews();
        }
    }

    private void checkNews() {
        mDialog.show();
        // Holds the created_at of the last entry saved by latestNews, in the yyyy-MM-dd HH:mm:ss
        // form parsed below.
        final String lastDate = pref.getString("datee", "");
        try {
            SimpleDateFormat user_df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar c = Calendar.getInstance();
            c.setTime(user_df.parse(lastDate));
            // Calendar carries the overflow, so a stored time of 23:59:10 becomes 00:00:10 of the
            // next day. The shifted value, not the stored one, is what both requests send.
            c.add(Calendar.MINUTE, 1);
            final String date1 = user_df.format(c.getTime());
            if (!lastDate.equals("")) {

                // The request JSON is URL-encoded into the query string, as in latestNews.
                String request = "{ \"request_id\": \"android_mobile_"+imei()+"\", \"type\":\n" +
                        "\"CHECK_NEWS\", \"date\": \"" + date1 + "\" }";
                final String url = "https://gmobile.mn/service.php/news/data.json?req="+URLEncoder.encode(request, "utf-8");

                StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Replies of zero or one character are ignored.
                            if (response != null && response.length() > 1) {
                                mDialog.dismiss();
                                JSONObject obj;
                                try {
                                    obj = new JSONObject(response);
                                    Log.d("maininfo", "check: "+obj.toString());
                                    // getBoolean throws when have_news is missing or not a
                                    // boolean; the catch below then logs it and nothing is
                                    // fetched.
                                    if (obj.getBoolean("have_news")) {
                                        // date1 is passed on, so NEWS_LIST asks with the same
                                        // shifted time that CHECK_NEWS used.
                                        latestNews(date1);
                                    }
                                }
                                 catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mDialog.dismiss();
                        }
                    }
                );
                // Volley runs the request off the main thread and delivers both callbacks on the
                // main thread, so the views can be touched there.
                Gmob.getInstance().addToRequestQueue(postRequest);
            }
        } catch (Exception e) {
            // Nothing stored yet ("datee" empty fails to parse): nothing is asked, so the dialog goes.
            mDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Fetches the news list for the given time, saves each entry to the database and updates
     * "datee". It is called only from checkNews after have_news is true.
     */
    private void latestNews(final String date) {
        try {
            mDialog.show();

            pref.getString("datee", "");

            String date1 = URLEncoder.encode("{ \"request_id\": \"android_mobile_"+imei()+"\", \"type\":\n" +
                    "\"NEWS_LIST\", \"date\": \"" + date + "\" }", "utf-8");
            final String url = "https://gmobile.mn/service.php/news/data.json?req="+ date1;
            StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null && response.length() > 1) {
                            try {
                                // The dialog is dismissed only while the activity is still
                                // running.
                                if (!main.isFinishing()) {
                                    mDialog.dismiss();
                                }
                                Log.d("uziidaa", "news: "+response);

                                try {
                                    // Parsing json array response
                                    JSONArray jsonArray = new JSONArray(response);
                                    // An empty array leaves the shown list and "datee" as they
                                    // were.
                                    if (jsonArray.length() > 0) {
                                        newsList.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject message = jsonArray.getJSONObject(i);
                                            // The image address is url and picture joined with no
                                            // separator, so any slash between them must already be
                                            // in url.
                                            String url = message.getString("url") + message.getString("picture");
                                            // The loop index i is passed as the News id; the id
                                            // actually stored is up to insertNews.
                                            News news = new News(i, message.getString("title"),
                                                    message.getString("description"), url, message.getString("created_at"));
                                            db.insertNews(news);
                                            // Rewritten for every entry, so "datee" ends as the
                                            // created_at of the array's last element, which the
                                            // next checkNews shifts by a minute.
                                            edit.putString("datee", message.getString("created_at")).commit();
                                        }
                                        // The list is reread from the database rather than built
                                        // from the reply, so it also carries rows saved on earlier
                                        // visits.
                                        newsList = db.selectAllNews();
                                        adapter.addItems(newsList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            catch (Exception ignored) {}
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!main.isFinishing()) {
                            mDialog.dismiss();
                        }
                    }
                }
            );
            Gmob.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
