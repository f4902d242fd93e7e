/*
 * Shows service branches as markers on a Mapbox map, with three lists of the same branches (all,
 * open, closed) that tab buttons switch between, and can follow the device location on the map.
 * onCreateView sets up Mapbox and the MapView, whose async load leads to onMapReady, and
 * onMapReady starts a single location fix once the style has loaded. onActivityCreated wires the
 * buttons, observes the view model's LiveData and starts the fetch. Each successful response
 * replaces the markers and rebuilds the adapters. Every map call goes through the nullable
 * mapboxMap, so it does nothing until onMapReady has run.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.textview.MaterialTextView
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.LocationInfo
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.CustomerServiceViewModel
import mn.gmobile.mygmobile.fragments.adapters.MapListAdapter
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

/**
 * Passed to getMapAsync as the OnMapReadyCallback. Its PermissionsListener callbacks only show a
 * toast.
 */
class Maps : Fragment(), OnMapReadyCallback, PermissionsListener {

    /**
     * Stays null until onMapReady assigns it. Marker and camera calls use the safe-call operator,
     * so they are skipped before then.
     */
    private var mapboxMap: MapboxMap? = null
    private var mapView: MapView? = null
    /**
     * Assigned only in checkLocationPermission. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationRequest: LocationRequest? = null
    /**
     * Holds the callback of the request that is currently registered, so a new getLocation call or
     * onDestroyView can unregister it first.
     */
    private var activeLocationCallback: LocationCallback? = null
    private lateinit var adapter: MapListAdapter
    /**
     * adapter1 backs the closed list and adapter2 the open list. All three adapters are recreated
     * on each successful response.
     */
    private lateinit var adapter1: MapListAdapter
    private lateinit var adapter2: MapListAdapter
    /**
     * Overwritten with each fix delivered to the callback in getLocation.
     */
    private var longitude:Double ?= 1.01
    private var latitude:Double ?= 1.01
    private var service: ApiService? = null
    /**
     * Both lists are cleared and refilled from each successful response, split on the isOpen
     * value.
     */
    private var productListOpen: MutableList<LocationInfo> = mutableListOf()
    private var productListClosed: MutableList<LocationInfo> = mutableListOf()

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * with it.
     */
    private val customerServiceViewModel: CustomerServiceViewModel by viewModels()
    private var connector = ApiConnector()
    private var toast = Toastshdee()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Mapbox has to be initialized with the access token before the layout that holds the
        // MapView is inflated, so this call must stay first.
        Mapbox.getInstance(
            MygmobileApp.instance.applicationContext.applicationContext,
            getString(R.string.mapbox_AccessToken)
        )
        val view = inflater.inflate(R.layout.fragment_maps, container, false)

        mapView = view.findViewById(R.id.mapView) as MapView
        // A MapView needs the host's lifecycle forwarded to it. This fragment forwards onCreate
        // here and onSaveInstanceState, onStart, onStop, onLowMemory and onDestroy below.
        mapView!!.onCreate(savedInstanceState)
        // Loads the map in the background and then calls onMapReady on this fragment.
        mapView!!.getMapAsync(this)

        return view
    }

    /**
     * Saves mapView bundle
     *
     * @param outState Bundle in which to place your saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mapView was set in onCreateView, so the non-null assertion holds once the view exists.
        mapView!!.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        service = connector.connect()
        requireView().findViewById<ImageButton>(R.id.myLoc).setOnClickListener {
            // The first tap creates the location client and request if onMapReady has not already
            // done so. Each tap then asks for one new fix.
            if (!::fusedLocationClient.isInitialized) checkLocationPermission()
            getLocation()
        }

        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }
        // Errors from the view model are shown as a toast for as long as this view lives.
        customerServiceViewModel.error.observe(viewLifecycleOwner) {
            toast.toast(it)
        }
        customerServiceViewModel.location.observe(viewLifecycleOwner) {
            // Only the status string "successful" is treated as success. Any other status passes
            // its message to checkToast.
            if (it.status == "successful") {
                val locations = it.info
                // A null or empty info list hides the lists and shows the not-found text instead.
                if (!locations.isNullOrEmpty()) {

                    requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<MaterialTextView>(R.id.notfound)?.visibility =
                        View.GONE
                    // Clears any earlier markers and recenters the camera before adding the new
                    // ones.
                    addMarkersToMap(locations)

                    adapter = MapListAdapter(
                        items = locations,
                        itemClick = itemClick
                    )
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
                    // Clearing first stops a second emission from adding duplicate entries to the
                    // open and closed lists.
                    productListOpen.clear()
                    productListClosed.clear()
                    for (location in locations) {
                        // Only the exact string "1" counts as open, and any other value goes to
                        // the closed list. For example, values "1", "0", "1" give two open entries
                        // and one closed entry.
                        if (location.isOpen.equals("1")) {
                            productListOpen.add(location)
                        }else{
                            productListClosed.add(location)
                        }
                    }

                    // The open and closed adapters get the same itemClick as the full list, so a
                    // tap in any list moves the camera the same way.
                    adapter1 = MapListAdapter(
                        items = productListClosed,
                        itemClick = itemClick
                    )
                    adapter2 = MapListAdapter(
                        items = productListOpen,
                        itemClick = itemClick
                    )
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewClosed)?.adapter =
                        adapter1
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewOpen)?.adapter =
                        adapter2

                } else {
                    requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility =
                        View.GONE
                    requireView().findViewById<MaterialTextView>(R.id.notfound)?.visibility =
                        View.VISIBLE

                }
            } else toast.checkToast(it.message)
        }
        // The observers are registered before the fetch starts, so the response reaches them
        // whichever tab is selected.
        getLocs()
        // Highlight the "all" tab
        requireView().findViewById<AppCompatButton>(R.id.all)?.setBackgroundResource(R.drawable.round1)
        requireView().findViewById<AppCompatButton>(R.id.all)?.setTextColor(
            MygmobileApp.instance.applicationContext.getColor(R.color.white)
        )
        requireView().findViewById<AppCompatButton>(R.id.open)?.setBackgroundResource(R.drawable.grey_button)
        requireView().findViewById<AppCompatButton>(R.id.open)?.setTextColor(
            MygmobileApp.instance.applicationContext.getColor(R.color.black)
        )
        requireView().findViewById<AppCompatButton>(R.id.closed)?.setBackgroundResource(R.drawable.grey_button)
        requireView().findViewById<AppCompatButton>(R.id.closed)?.setTextColor(
            MygmobileApp.instance.applicationContext.getColor(R.color.black)
        )

        // Show the full list and hide the open/closed lists
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOpen)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewClosed)?.visibility = View.GONE
        // The three tab listeners follow one pattern: the selected button gets round1 with white
        // text, the other two get grey_button with black text, and only the matching RecyclerView
        // is shown. They change visibility only, since the observer has already filled all three
        // lists.
        requireView().findViewById<AppCompatButton>(R.id.all)?.setOnClickListener {

            requireView().findViewById<AppCompatButton>(R.id.all)?.setBackgroundResource(R.drawable.round1)
            requireView().findViewById<AppCompatButton>(R.id.all)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.white)
            )
            requireView().findViewById<AppCompatButton>(R.id.open)?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.open)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.black)
            )
            requireView().findViewById<AppCompatButton>(R.id.closed)?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.closed)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.black)
            )

            // Show the full list and hide the open/closed lists
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewOpen)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewClosed)?.visibility = View.GONE
        }
        // Shows only the open list, whose adapter is adapter2.
        requireView().findViewById<AppCompatButton>(R.id.open)?.setOnClickListener {

            requireView().findViewById<AppCompatButton>(R.id.all)?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.all)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.black)
            )
            requireView().findViewById<AppCompatButton>(R.id.open)?.setBackgroundResource(R.drawable.round1)
            requireView().findViewById<AppCompatButton>(R.id.open)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.white)
            )
            requireView().findViewById<AppCompatButton>(R.id.closed)?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.closed)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.black)
            )

            // Show only the open list
            requireView().findViewById<RecyclerView>(R.id.recyclerViewOpen)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewClosed)?.visibility = View.GONE
        }
        // Shows only the closed list, whose adapter is adapter1.
        requireView().findViewById<AppCompatButton>(R.id.closed)?.setOnClickListener {
            requireView().findViewById<AppCompatButton>(R.id.all)?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.all)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.black)
            )
            requireView().findViewById<AppCompatButton>(R.id.open)?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.open)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.black)
            )
            requireView().findViewById<AppCompatButton>(R.id.closed)?.setBackgroundResource(R.drawable.round1)
            requireView().findViewById<AppCompatButton>(R.id.closed)?.setTextColor(
                MygmobileApp.instance.applicationContext.getColor(R.color.white)
            )

            // Show only the closed list
            requireView().findViewById<RecyclerView>(R.id.recyclerViewOpen)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewClosed)?.visibility = View.VISIBLE
        }
    }

    // locationCallback to handle location updates
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // Stores the position, then unregisters itself and turns on the map's location component,
        // so each call to getLocation normally gives one fix.
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    // Store the position, stop updates and show it on the map
                    latitude = location?.latitude
                    longitude = location?.longitude
                    fusedLocationClient.removeLocationUpdates(this)
                    showCurrentLocation()
                }
            }
        }

        // fusedLocationClient and locationRequest are set only by checkLocationPermission, which
        // must run before this call.
        if (!hasLocationPermission()) {
            return
        }
        // Removing the earlier callback first keeps repeated taps on myLoc from stacking
        // registrations.
        activeLocationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        activeLocationCallback = locationCallback
        // Delivering on the main looper runs the callback on the UI thread, where
        // showCurrentLocation can work with the map.
        fusedLocationClient.requestLocationUpdates(
            locationRequest!!,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    private fun showCurrentLocation() {
        // The puck has a black accuracy circle and a black pulse at 0.4 alpha, with a bounce
        // interpolator.
        val customLocationComponentOptions =
            LocationComponentOptions.builder(MygmobileApp.instance.applicationContext)
                .trackingGesturesManagement(true)
                .accuracyColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.black
                    )
                )
                .pulseEnabled(true)
                .pulseColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.black
                    )
                )
                .pulseAlpha(0.4f)
                .pulseInterpolator(BounceInterpolator())
                .build()

        // This is null when the map or its style is not ready yet. Activation is then skipped.
        val locationComponentActivationOptions = mapboxMap?.style?.let { style ->
            LocationComponentActivationOptions.builder(
                MygmobileApp.instance.applicationContext,
                style
            ).locationComponentOptions(customLocationComponentOptions).build()
        }

        // Mapbox requires the component to be activated before it is enabled or its camera and
        // render modes are set, which is why activation comes first here.
        mapboxMap?.locationComponent?.run {
            locationComponentActivationOptions?.let {
                activateLocationComponent(
                    it
                )
            }
            if (!hasLocationPermission()) {
                // TODO: Consider calling
                //    ActivityCompat#requestPermissions
                // here to request the missing permissions, and then overriding
                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                //                                          int[] grantResults)
                // to handle the case where the user grants the permission. See the documentation
                // for ActivityCompat#requestPermissions for more details.
                return
            }
            isLocationComponentEnabled = true
            // TRACKING keeps the camera following the user's position, and COMPASS draws the puck
            // with a bearing arrow.
            cameraMode = CameraMode.TRACKING
            renderMode = RenderMode.COMPASS
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(mapboxMap: MapboxMap) {
        // The reference is stored before setStyle so that code running after the style loads can
        // reach the map.
        this.mapboxMap = mapboxMap

        // The location steps run inside the style-loaded callback because showCurrentLocation
        // needs mapboxMap.style to activate the location component.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11") {
            mapboxMap.uiSettings.isAttributionEnabled = false
            mapboxMap.uiSettings.isLogoEnabled = false
            // The order matters: checkLocationPermission creates fusedLocationClient and
            // locationRequest, and getLocation uses both of them.
            this.checkLocationPermission()
            this.getLocation()
        }
    }

    override fun onStart() {
        super.onStart()
        // The map's lifecycle calls follow the fragment's own.
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /** Whether fine or coarse location has been granted. */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(MygmobileApp.instance.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(MygmobileApp.instance.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun onDestroyView() {
        super.onDestroyView()
        // activeLocationCallback is set only by getLocation, which runs after
        // checkLocationPermission, so fusedLocationClient is initialized whenever this callback is
        // non-null.
        activeLocationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        activeLocationCallback = null
        mapView?.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called once the fragment itself is destroyed, after its view.
        connector.dispatcher()
    }


    /**
     * Only builds the fused client and a high-accuracy request. Permission is checked later
     * through hasLocationPermission in getLocation. Calling it again replaces both objects.
     */
    private fun checkLocationPermission() {
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(MygmobileApp.instance.applicationContext)
        locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    }

    private fun addMarkersToMap(branches: List<LocationInfo>) {
        val customMarkerIcon = IconFactory.getInstance(MygmobileApp.instance.applicationContext)
            .fromResource(R.drawable.locationmarker)
        // Remove existing markers first

        mapboxMap?.removeAnnotations()
        // Recenters the camera on a fixed position every time markers are rebuilt.
        setLoc()
        // Add markers for each branch
        for (branch in branches) {
            // Entries with a blank coordinate are skipped. A value that isn't a number throws
            // NumberFormatException, which is caught, so one bad entry doesn't stop the others:
            // latitude "abc" is logged and the loop goes on.
            if (branch.latitude.isNotBlank() && branch.longitude.isNotBlank()) {
                try {
                    val marker = MarkerOptions()
                        .title(branch.name)
                        .setIcon(customMarkerIcon)
                        .position(
                            LatLng(
                                branch.latitude.toDouble(),
                                branch.longitude.toDouble()
                            ) // Ensure correct order
                        )
                    mapboxMap?.addMarker(marker)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A marker tap eases the camera onto that marker. Returning true marks the event as
        // handled, so Mapbox's default marker behaviour does not run.
        mapboxMap?.setOnMarkerClickListener() {
            val position = CameraPosition.Builder()
                .target(LatLng(it.position.latitude, it.position.longitude))
                .build()
            mapboxMap?.easeCamera(CameraUpdateFactory.newCameraPosition(position))
            true
        }
    }

    /**
     * Shows the same toast as onPermissionResult and makes no permission request.
     */
    override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        Toast.makeText(MygmobileApp.instance.applicationContext, "mongo", Toast.LENGTH_LONG).show()
    }

    override fun onPermissionResult(granted: Boolean) {
        Toast.makeText(MygmobileApp.instance.applicationContext, "mongo", Toast.LENGTH_LONG).show()
    }

    /**
     * Parses the item's string coordinates and eases to them at zoom 15. The 1500 bottom padding
     * shrinks the viewport from below, so the target lands in the upper part of the map. Parse
     * failures are caught and logged.
     */
    val itemClick: (LocationInfo) -> Unit = {
        try {
            Log.i("This Location:", it.toString())
            val position: CameraPosition = CameraPosition.Builder()
                .target(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
                .zoom(15.0)
                .padding(0.0, 0.0, 0.0, 1500.0)
                .build()

            mapboxMap?.easeCamera(
                CameraUpdateFactory.newCameraPosition(
                    position
                )
            )
        } catch (nfe: Exception) {
            nfe.printStackTrace()
        }

    }

    private fun getLocs() {
        // Starts the fetch for the current username. The result comes back through the location
        // LiveData observed in onActivityCreated.
        customerServiceViewModel.fetchLocation(MygmobileApp.instance.username);
    }

    /**
     * Eases the camera to the same fixed target each time, at zoom 15 and with the same bottom
     * padding that itemClick uses. It is called from addMarkersToMap before the markers are added.
     */
    private fun setLoc() {
        try {
            Log.i("yaad","ag psda we")
            val position: CameraPosition = CameraPosition.Builder()

                .target(LatLng(47.917955, 106.913031))
                .zoom(15.0)
                .padding(0.0, 0.0, 0.0, 1500.0)
                .build()

            mapboxMap?.easeCamera(
                CameraUpdateFactory.newCameraPosition(
                    position
                )
            )
        } catch (nfe: Exception) {
            nfe.printStackTrace()
        }

    }

}
