/*
 * Shows a list of branch locations from the local database both as a ListView and as markers on a
 * Google map, and two buttons switch between them. onCreateView inflates the layout once, starts
 * the MapView and asks for the map with getMapAsync. Only when the map is ready does init run,
 * because init needs googleMap to move the camera and add markers. The int stored under "4_2"
 * picks which database set is loaded. Tapping a row stores its id under "4_3" and then replaces
 * this screen with Fmap_info, which reads both keys back.
 */
package mn.gmobile.mygmobile.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import mn.gmobile.mygmobile.Amain;
import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapterMap;
import mn.gmobile.mygmobile.db.DBHelper;
import mn.gmobile.mygmobile.db.SPSecure;
import mn.gmobile.mygmobile.models.Locations;

public class Fmap extends Fragment{
    View view;
    AdapterMap adapter;
    ListView list;
    MapView mMapView;
    /**
     * Null until onMapReady fires, so every use of it inside init depends on that callback having
     * run first.
     */
    public GoogleMap googleMap;
    /**
     * Starts as an empty list. If "4_2" holds neither 1 nor 2, init still builds an empty adapter
     * and adds no markers.
     */
    List<Locations> locations = new ArrayList<>();
    DBHelper db;
    Button btn1,btn2;
    private Marker marker;
    Amain main;
    Gmob gmob;
    SPSecure pref;
    SPSecure.Editor edit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment is shown again the same view
        // tree is returned instead of a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.f_map, container, false);
        }
        pref = new SPSecure(getActivity());
        edit = pref.edit();

        gmob = (Gmob) getActivity().getApplicationContext();
        gmob.setPage("4_3");

        main = (Amain) getActivity();
        mMapView = view.findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before getMapAsync or any other
        // lifecycle call reaches it.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                // Resumes drawing as soon as the map object exists; onResume also makes this call.
                mMapView.onResume();
                // A failure in MapsInitializer is only printed, so init still runs afterwards.
                try {MapsInitializer.initialize(getActivity().getApplicationContext());} catch (Exception e) {e.printStackTrace();}
                init(view);
            }
        });

        return view;
    }
    public void init(View view){
        list = (ListView) view.findViewById(R.id.list);
        db = new DBHelper(getActivity());
        // The value 1 loads the city set at zoom 14. The value 2 loads the country set at zoom 7
        // around the same centre, which shows a far wider area. Any other value, including the
        // default 0, leaves locations as it was and the camera unmoved.
        if(pref.getInt("4_2",0) == 1) {
            main.txtTitle.setText("УЛААНБААТАРЫН САЛБАРУУД");
            locations = db.selectAllMap();
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            LatLng sydney = new LatLng(47.918013, 106.912901);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 14.0f));
        }else if(pref.getInt("4_2",0) == 2){
            main.txtTitle.setText("ОРОН НУТГИЙН САЛБАРУУД");
            locations = db.selectAllMapCountry();
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            LatLng sydney = new LatLng(47.918013, 106.912901);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 7f));
        }
        if (locations != null) {
            adapter = new AdapterMap(getActivity(),locations);
            list.setAdapter(adapter);
            // Adds one marker per location in list order, with the name as title and the getImg
            // text as snippet. anchor(0,1) pins the bottom-left corner of the icon to the
            // coordinate.
            for (int i = 0; i < locations.size(); i++) {
                LatLng sydney = new LatLng(locations.get(i).getLatitude(),locations.get(i).getLongitude());
                googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.maplogo))
                        .title(locations.get(i).getName())
                        .anchor(0,1)
                        .snippet(locations.get(i).getImg())
                        .position(sydney));
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes locations directly because the adapter was built from that
                    // same list. commit writes the id at once, so Fmap_info can read it in its
                    // onCreateView.
                    edit.putInt("4_3", locations.get(position).getId()).commit();
                    setFragment(new Fmap_info());
                }
            });
        }
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        // btn1 shows the list and pauses the map. btn2 does the reverse and resumes the map. The
        // active button is painted yellow and the other white.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setBackgroundColor(Color.parseColor("#ffcc00"));
                btn2.setBackgroundColor(Color.parseColor("#ffffff"));
                list.setVisibility(View.VISIBLE);
                mMapView.setVisibility(View.GONE);
                mMapView.onPause();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn2.setBackgroundColor(Color.parseColor("#ffcc00"));
                btn1.setBackgroundColor(Color.parseColor("#ffffff"));
                mMapView.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                mMapView.onResume();
            }
        });
    }
    private void setFragment(Fragment fr) {
        if(fr != null){
            FragmentManager manager  = getActivity().getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            // Replaces whatever sits in the R.id.main container. No addToBackStack call is made,
            // so this replacement is not put on the back stack.
            trans.replace(R.id.main,fr);
            trans.commit();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
}
