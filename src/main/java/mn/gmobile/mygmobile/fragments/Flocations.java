/*
 * Shows a two-level menu of location categories and, when online, first refreshes two location
 * tables from the server. When online, onCreateView calls getMap1, which replaces the map table
 * with its reply and chains to getMap2; getMap2 replaces the country table, records timestamps and
 * then calls init. Offline, init runs at once on whatever is cached. init builds the menu from
 * gmob's page value: "4_1" gives the top entries, "4_2" the branch choices. Taps either swap the
 * items in place or replace the main container with Fmap_suljee or Fmap. When a request fails,
 * init may still run on cached tables; otherwise a refresh view retries that same request.
 */
package mn.gmobile.mygmobile.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.Locations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flocations extends Fragment {
    Gmob gmob;
    /**
     * Menu labels; the adapter is built on this same list object, so it is changed in place and
     * then notified.
     */
    List<String> items;
    AdapterList adapter;
    SPSecure pref;
    SPSecure.Editor edit;
    DBHelper db;
    Amain main;
    ListView list;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, but the online check and the requests run again on
        // every onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.f_list, container, false);
        }
        pref = new SPSecure(getActivity());
        edit = pref.edit();
        gmob = (Gmob) getActivity().getApplicationContext();

        list = view.findViewById(R.id.list);
        db = new DBHelper(getActivity());
        items = new ArrayList<>();
        main = (Amain) getActivity();
        // When online, init is reached only once getMap2 succeeds or one of the failure paths
        // falls back to cached data, so the menu stays empty until then.
        if (main.isOnline()) {
            getMap1("https://gmobile.mn/mn/location/1.html");
        }
        else {
            init();
        }

        return view;
    }

    /**
     * Builds the menu for the current page value. For a page other than "4_1" or "4_2", items gets
     * no entries and the title is left unchanged.
     */
    private void init() {
        if (gmob.getPage().equals("4_1")) {
            main.txtTitle.setText("БАЙРШИЛ");
            items.add("Үйлчилгээний төвүүд");
            items.add("Сүлжээ орсон газрууд");
        }
        else if (gmob.getPage().equals("4_2")) {
            main.txtTitle.setText("ҮЙЛЧИЛГЭЭНИЙ ТӨВҮҮД");
            items.add("Улаанбаатарын салбарууд");
            items.add("Орон нутгийн салбарууд");
        }
        adapter = new AdapterList(getActivity(), items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // The page is read at tap time, not when init ran, so once case 0 has moved it to
                // "4_2", the next taps pick branches.
                if (gmob.getPage().equals("4_1")) {
                    switch (position) {
                        case 0:
                            items.clear();
                            items.add("Улаанбаатарын салбарууд");
                            items.add("Орон нутгийн салбарууд");
                            // The adapter holds this same list, so notifying it is enough to
                            // redraw the new entries without a new adapter.
                            adapter.notifyDataSetChanged();
                            gmob.setPage("4_2");
                            main.txtTitle.setText("ҮЙЛЧИЛГЭЭНИЙ ТӨВҮҮД");
                            break;
                        case 1:
                            setFragment(new Fmap_suljee());
                            break;
                    }
                }
                else if (gmob.getPage().equals("4_2")) {
                    switch (position) {
                        case 0:
                            setFragment(new Fmap());
                            // FragmentTransaction.commit only schedules the replacement, so this
                            // value (1 or 2, chosen by the tapped row) is stored before Fmap
                            // builds its view.
                            edit.putInt("4_2", 1).commit();
                            break;
                        case 1:
                            setFragment(new Fmap());
                            edit.putInt("4_2", 2).commit();
                            break;
                    }
                }
            }
        });
    }
    /**
     * Replaces whatever fills the main container with the given fragment; a null argument does
     * nothing.
     */
    private void setFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.main, fragment);
            fm.commit();
        }
    }

    //mapn request
    private void getMap1(String url) {
        // The dialog stays up through the chained getMap2 call; it is dismissed in the failure
        // branches or once getMap2 finishes.
        main.mDialog.show();
        // The refresh view is hidden while a request is running and shown again by the failure
        // branches.
        view.findViewById(R.id.refresh).setVisibility(View.GONE);

        Log.d("locmaa", url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("locmaa", response);
                        // More than two characters are required, so an empty JSON array "[]"
                        // (exactly 2) falls to the else branch and uses cached data if any.
                        if (response != null && response.length() > 2) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                Log.d("locmaa", response);
                                    if (jsonArray.length() > 0) {
                                        // Every entry is parsed into memory before deleteMap runs,
                                        // so a JSON error in any entry leaves the stored table as
                                        // it was.
                                        List<Locations> maps = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject message = jsonArray.getJSONObject(i);
                                            Locations map = new Locations(i,
                                                    message.getDouble("latitude"),
                                                    message.getDouble("longitude"),
                                                    message.getString("name"),
                                                    message.getString("timetable"),
                                                    message.getString("number"),
                                                    message.getString("address"),
                                                    message.getString("img"));
                                            maps.add(map);
                                        }
                                        db.deleteMap();
                                        for (Locations map : maps) {
                                            db.insertMap(map);
                                            // Written once per row with a fresh main.date1()
                                            // value, so the key ends with the time of the last
                                            // insert.
                                            edit.putString("mapLastCheck", main.date1()).commit();

                                        }
                                        // getMap2 is called only after the first table has been
                                        // replaced.
                                        getMap2("https://gmobile.mn/mn/location/2.html");
                                        // duudsan data bol 2 duudlagiig oruulj irne
                                    }
                            } catch (JSONException e) {
                                // A parse error always shows the refresh view, even when cached
                                // rows exist, unlike the short-reply branch below.
                                main.mDialog.dismiss();
                                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getMap1("https://gmobile.mn/mn/location/1.html");
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                        else {
                            main.mDialog.dismiss();
                            // A short reply falls back to the cached map table when it holds any
                            // rows.
                            if (db.countMap() > 0) {
                                init();
                            }
                            else {
                                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getMap1("https://gmobile.mn/mn/location/1.html");
                                    }
                                });
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error shows the refresh view whatever is cached; a tap on it
                        // repeats only the getMap1 request.
                        main.mDialog.dismiss();
                        view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getMap1("https://gmobile.mn/mn/location/1.html");
                            }
                        });
                    }
                }
        );
        Gmob.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Second step of the refresh: fills the country table, records the check time and then builds
     * the menu. Its failure paths need both tables to hold rows before they fall back to init.
     */
    private void getMap2(String url) {
        main.mDialog.show();
        view.findViewById(R.id.refresh).setVisibility(View.GONE);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null && response.length() > 2) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() > 0) {
                                    List<Locations> maps = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject message = jsonArray.getJSONObject(i);
                                        Locations map = new Locations(i,
                                                message.getDouble("latitude"),
                                                message.getDouble("longitude"),
                                                message.getString("name"),
                                                message.getString("timetable"),
                                                message.getString("number"),
                                                message.getString("address"),
                                                message.getString("img"));
                                        maps.add(map);
                                    }
                                    // As in getMap1, the table is cleared only after all entries
                                    // have parsed.
                                    db.deleteMapCountry();
                                    for (Locations map : maps) {
                                        db.insertMapCountry(map);
                                        edit.putString("mapLastCheck", main.date1()).commit();
                                        // Set to false on every row; after the loop it stays
                                        // false.
                                        edit.putBoolean("mapv2", false).commit();
                                    }
                                    main.mDialog.dismiss();
                                    // Copies the mapLastCheck value just written into mapDatemaa;
                                    // the main.date() default applies only if that key is absent.
                                    edit.putString("mapDatemaa", pref.getString("mapLastCheck", main.date())).commit();
                                    init();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                main.mDialog.dismiss();
                                // The fallback needs both tables to hold rows. The retry calls
                                // getMap2 alone, because the first table has already been saved.
                                if (db.countMap() > 0 && db.countMapCountry() > 0) {
                                    init();
                                }
                                else {
                                    view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getMap2("https://gmobile.mn/mn/location/2.html");
                                        }
                                    });
                                }
                            }
                        }
                        else {
                            main.mDialog.dismiss();
                            if (db.countMap() > 0 && db.countMapCountry() > 0) {
                                init();
                            }
                            else {
                                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getMap2("https://gmobile.mn/mn/location/2.html");
                                    }
                                });
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        main.mDialog.dismiss();
                        // A network error takes the same fallback as a short reply: init on cached
                        // data, or a refresh view that retries getMap2.
                        if (db.countMap() > 0 && db.countMapCountry() > 0) {
                            init();
                        }
                        else {
                            view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getMap2("https://gmobile.mn/mn/location/2.html");
                                }
                            });
                        }
                    }
                }
        );
        Gmob.getInstance().addToRequestQueue(postRequest);
    }
}
