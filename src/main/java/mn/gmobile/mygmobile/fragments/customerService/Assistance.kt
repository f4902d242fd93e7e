/*
 * Shows the help menu, where each entry either opens a dialog or navigates with shared slide
 * animations. Entries that need the network first ask the host MainActivity whether it is
 * connected; if not, they show a toast instead. The call and location entries gate on runtime
 * permissions. The two ActivityResult launchers registered at construction finish those flows once
 * the user grants permission: the call launcher shows CallOperator and the location launcher opens
 * the maps screen.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.fragments.alerts.LocationAlert
import mn.gmobile.mygmobile.globals.Toastshdee

class Assistance : Fragment() {

    lateinit var rootView : View
    private val toast = Toastshdee()

    /**
     * These are the slide animations used by every navigate call in this fragment, including the
     * one in the location permission callback.
     */
    val options =  NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tuslamj, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Hides any keyboard still open from the previous screen, using the fragment view's window
        // token.
        val imm: InputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // Hide the keyboard using the fragment view's window token
        var view = view
        imm.hideSoftInputFromWindow(view?.windowToken, 0)


        // CALL_PHONE is checked first because CallOperator places calls with ACTION_CALL. When the
        // permission is missing, the request is launched, and requestPermissionLauncherCall shows
        // the sheet only if the user grants it.
        requireView().findViewById<RelativeLayout>(R.id.call1).setOnClickListener { _: View ->

            if(ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CALL_PHONE
                )
                != PackageManager.PERMISSION_GRANTED
            ){
                startCallPermissionRequest()
            }else{
                CallOperator().show(this.childFragmentManager,"Asd")
            }


        }

        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }


        requireView().findViewById<LinearLayout>(R.id.tugeemel).setOnClickListener {
            
            // isConnected is read from the host, so this cast requires the fragment to sit in
            // MainActivity. When offline, a toast is shown and nothing navigates.
            if(((activity as MainActivity).isConnected())){
                val bundle = Bundle()
                Navigation.findNavController(rootView).navigate(R.id.tuslamj_to_tugeemel,bundle,options)
            }else{
                toast.toast("Интернет холболтоо шалгана уу")
            }


        }


        requireView().findViewById<LinearLayout>(R.id.umedeelel).setOnClickListener {

            if(((activity as MainActivity).isConnected())){
                val bundle = Bundle()
                Navigation.findNavController(rootView).navigate(R.id.tuslamj_to_nemelt_uilchilgee,bundle,options)
            }else{
                toast.toast("Интернет холболтоо шалгана уу")

            }


        }


        // Unlike the other menu entries, this one navigates without a connectivity check.
        requireView().findViewById<LinearLayout>(R.id.sanalhuselt).setOnClickListener {
            val bundle = Bundle()
            Navigation.findNavController(rootView).navigate(R.id.tuslamj_to_sanalhuselt,bundle,options)
        }





        requireView().findViewById<LinearLayout>(R.id.bairshil).setOnClickListener {


            if(((activity as MainActivity).isConnected())){
                // Without location permission, LocationAlert is shown rather than the system
                // request; the maps screen opens directly only when permission is already granted.
                if(ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                ){
                    LocationAlert().show(this.childFragmentManager,"location")
                }else{
                    val bundle = Bundle()
                    Navigation.findNavController(rootView).navigate(R.id.tuslamj_to_maps,bundle,options)
                }
            }else{
                toast.toast("Интернет холболтоо шалгана уу")

            }

        }


        // garah and switchacc behave the same way: both open the SwitchAccount sheet in the child
        // fragment manager.
        requireView().findViewById<LinearLayout>(R.id.garah).setOnClickListener {
            val acc = SwitchAccount()
            val bundle = Bundle()
            bundle.putString("type","nope")
            acc.show(childFragmentManager, "sss")

        }




        requireView().findViewById<LinearLayout>(R.id.switchacc).setOnClickListener {
            val acc = SwitchAccount()
            val bundle = Bundle()
            bundle.putString("type","nope")
            acc.show(childFragmentManager, "sss")

        }




    }



    /**
     * Launches the system location request. A grant leads to the maps navigation in
     * requestPermissionLauncherLocation; a denial does nothing.
     */
    fun startLocationPermissionRequest() {
        requestPermissionLauncherLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun startCallPermissionRequest() {
        requestPermissionLauncherCall.launch(Manifest.permission.CALL_PHONE)

    }



    // Register the permissions callback, which handles the user's response to the
// system permissions dialog.
    val requestPermissionLauncherLocation =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Runs only on grant. It reads rootView, so the result must arrive after
                // onCreateView has set it.
                Navigation.findNavController(rootView).navigate(R.id.tuslamj_to_maps,null,options)

            }
        }

    /**
     * Both launchers are registered as property initializers, so they exist before the fragment is
     * created, as registerForActivityResult requires.
     */
    val requestPermissionLauncherCall =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                CallOperator().show(this.childFragmentManager,"Asd")
            }
        }





}
