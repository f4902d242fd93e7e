/*
 * Shows one service's details inside a bottom sheet and leads on to payment. It reads the service
 * id, change flag and pin flag from the arguments of the OptionsFragment three parents up, then
 * asks ServiceSettingsViewModel to fetch the default info for the current username and that id. A
 * "successful" response fills the texts and keeps the amount, which the confirm button sends to
 * the payment screen with the other arguments. An error or any other status shows a toast and
 * dismisses the enclosing dialog.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class FragmentDefault : Fragment() {

    lateinit var rootView: View
    lateinit var bottomSheet: View
    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var id : String
    private lateinit var myPrice : String
    private var service: ApiService? = null
    /**
     * Empty until onActivityCreated copies the parent arguments in; then forwarded unchanged to
     * the payment screen.
     */
    private var change = ""
    private var pincode_required = ""
    private val toast: Toastshdee = Toastshdee()
    private var connector: ApiConnector = ApiConnector()
    /**
     * Scoped to this fragment by viewModels(), so its LiveData and fetch live as long as this
     * fragment.
     */
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        rootView = inflater.inflate(R.layout.fragment_default, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are registered before the fetch starts, so an early result or error is not
        // missed; both close the bottom sheet three parents up.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner) { errorMessage ->
            toast.toast(errorMessage)
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }

        serviceSettingsViewModel.default.observe(viewLifecycleOwner) { defaultResponse ->
            if (defaultResponse.status == "successful") {
                // Reveals the content and hides the spinner only once a successful response has
                // arrived.
                requireView().findViewById<LinearLayout>(R.id.main_layout)?.visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.load)?.visibility = View.GONE

                // The title comes from the parent's arguments, not from the response.
                requireView().findViewById<TextView>(R.id.myTitle)?.text = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("title")
                requireView().findViewById<TextView>(R.id.myText)?.text = defaultResponse.info.description
                requireView().findViewById<TextView>(R.id.myTarif)?.text = defaultResponse.info.plan

                // Kept for the confirm button; it is only set by a successful response.
                myPrice = defaultResponse.info.amount

            } else {
                toast.checkToast(defaultResponse.message)
                (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
            }
        }

        // The service arguments are held by the enclosing OptionsFragment three levels up
        id = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("id").toString()
        // Calling toString() on a missing argument yields the text "null" rather than an empty
        // string.
        change = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("change").toString()
        pincode_required = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("pin_required").toString()

        // Must run after id is assigned above, since the fetch is keyed by it.
        getDefault()

        requireView().findViewById<AppCompatButton>(R.id.idevhjuuleh).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("price", myPrice)
            bundle.putString("serviceId", id)
            bundle.putString("change", change)
            bundle.putString("pincode_required", pincode_required)
            // The options property is initialized when the fragment is constructed, so it is ready
            // here even though it is declared at the end.
            findNavController().navigate(R.id.doremi_to_payment, bundle, options)
        }

        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, pairing with connect() in onCreate.
        connector.dispatcher()
        super.onDestroy()
    }
    private fun getDefault() {
        serviceSettingsViewModel.fetchDefault(MygmobileApp.instance.username, id)
    }

    /**
     * Built once per fragment: the new screen slides in from the right, and on back the motion is
     * reversed.
     */
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
}
