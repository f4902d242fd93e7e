/*
 * Shows a confirmation screen for turning a named service off. In onActivityCreated it reads the
 * service id, change value, name and PIN flag from the arguments of the OptionsFragment three
 * parent levels up, then wires two buttons. On confirm, a PIN-protected service navigates to a
 * status-change screen with a bundle; otherwise the button gives way to a loader and
 * ServiceSettingsViewModel.changeStatus is called. The view model's error and changestatus
 * LiveData report the outcome, and each handler dismisses the enclosing bottom sheet and shows a
 * toast.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class Deactivate : Fragment() {
    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var bottomSheet: View
    lateinit var rootView: View
    private lateinit var service: ApiService
    private val toast = Toastshdee()
    private val connector = ApiConnector()
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()
    /**
     * These are assigned in onActivityCreated before the confirm listener exists, so a click
     * always sees them set.
     */
    private lateinit var serviceId: String
    /**
     * Because of toString() on a nullable result, a missing argument is stored as the text "null",
     * not as null.
     */
    private var change = ""
    private lateinit var pin_required: String
    /**
     * Slide animations, used only for the navigation to the PIN screen.
     */
    val options = NavOptions.Builder().setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right).build()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_tsutslah, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the ancestor three levels up to be a BottomSheetDialogFragment; the cast throws
        // otherwise. The handler restores the button and hides the loader before dismissing and
        // showing the error.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner, { error ->
            view!!.findViewById<AppCompatButton>(R.id.yes)?.visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
            toast.toast(error)
        })
        serviceSettingsViewModel.changestatus.observe(viewLifecycleOwner, { response ->

            if (response.status=="successful")
            {
                // Restoring the button before dismissal undoes the loading state set in the
                // confirm listener.
                view!!.findViewById<AppCompatButton>(R.id.yes)?.visibility = View.VISIBLE
                view!!.findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
                (parentFragment?.parentFragment?.parentFragment as OptionsFragment).isRef = true
                (parentFragment?.parentFragment?.parentFragment as OptionsFragment).dismiss()
                // isRef is set to true on the OptionsFragment before it is dismissed, so it is
                // already set when that fragment closes.
                toast.checkToast(response.message)
            }
            else{
                val bundle = bundleOf(
                        "message" to response.message?.text)
                (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
                // A non-successful status dismisses the sheet without resetting the button or
                // loader.
                toast.checkToast(response.message)
            }


        })
        val imm: InputMethodManager =
                context?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any open soft keyboard, using this view's window token.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        // The hosting OptionsFragment sits three levels up and carries the service arguments
        change = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("change").toString()
        serviceId = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("serviceId").toString()
        var serviceName = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("serviceName")
        pin_required = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("pin_required").toString()

        // serviceName can be null here, since it skips the toString() used for the other
        // arguments.
        view!!.findViewById<MaterialTextView>(R.id.nomorenegj).text=getString(R.string.doyou,serviceName)
        view!!.findViewById<AppCompatButton>(R.id.stop).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        view!!.findViewById<AppCompatButton>(R.id.yes).setOnClickListener {
            // Only the exact string "true" takes the PIN route. A missing flag becomes "null" and
            // goes to the direct request.
            if (pin_required.equals("true")) {
                val bundle = Bundle()
                bundle.putString("type", "changestatus")
                bundle.putString("serviceId", serviceId)
                bundle.putString("change", change)
                findNavController().navigate(
                        R.id.deactivate_to_changestatus,
                        bundle, options
                )
            } else {
                // Hiding the button while the request runs blocks repeated taps. One of the
                // observers shows it again when a result arrives.
                view!!.findViewById<AppCompatButton>(R.id.yes)?.visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
                changeStatus()
            }
        }
    }

    /**
     * Always sends "off" with the app-wide username, whatever the change argument holds. The
     * change argument is passed on only along the PIN route.
     */
    private fun changeStatus() {
        serviceSettingsViewModel.changeStatus(
                serviceId,
                MygmobileApp.instance.username,
                "off"
        )

    }

}
