/*
 * Lets the user type a PIN in an OtpView, then passes it on to the confirm screen through
 * changepin_to_confirm. The new PIN goes with the pin type, plus the old PIN when the type is
 * "change". Where the type and old PIN come from depends on the "type" argument of the
 * OptionsFragment three parent levels up. For "changepin" they come from that fragment's arguments
 * and the back button is hidden; otherwise they come from this fragment's own arguments. The host
 * activity must be a MainActivity, whose connectivity check gates navigation.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Toastshdee

class ChangePin : Fragment(), OnOtpCompletionListener{

    private var oldOtp = ""
    private var type = ""
    private var toast = Toastshdee()
    /**
     * Slide animations for the forward move to confirm; the pop animations play when the user
     * comes back.
     */
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    private var service: ApiService? = null
    private var connector = ApiConnector()

    /**
     * Holds the "type" argument of the enclosing OptionsFragment. A missing argument becomes the
     * text "null" through toString, which matches no branch below.
     */
    private var myType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_pin, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registering this fragment makes onOtpCompleted fire once every digit is entered.
        // Focusing the field and asking for the soft keyboard lets typing start at once.
        requireView().findViewById<OtpView>(R.id.myOtp).setOtpCompletionListener(this)
        requireView().findViewById<OtpView>(R.id.myOtp).requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<OtpView>(R.id.myOtp), InputMethodManager.SHOW_IMPLICIT)


        // Three levels up: the NavHostFragment, then BlankFragmentOptions, then OptionsFragment.
        myType = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("type").toString()


        // Here this screen is the graph's start destination. No earlier screen exists to pop back
        // to, and no navigation bundle arrives, so the values come from OptionsFragment.
        if (myType == "changepin"){
            val back = requireView().findViewById<ImageButton>(R.id.back)
            back?.visibility = View.GONE
            type = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("pintype").toString()
            if (type == "change")
                oldOtp = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("oldPassword").toString()
        }
        else {
            // Reached by navigating from another destination, which passes pintype and, for
            // changes, oldPassword.
            type = arguments?.getString("pintype").toString()
            if (type == "change")
                oldOtp = arguments?.getString("oldPassword").toString()
        }

        // Exit closes the whole sheet, so the OptionsFragment must also be a
        // BottomSheetDialogFragment.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }

        val back = requireView().findViewById<ImageButton>(R.id.back)
        back?.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onOtpCompleted(otp: String?) {
        if ((activity as MainActivity).isConnected()) {
            // Clearing the field first means the screen shows empty digits if the user pops back
            // from confirm.
            requireView().findViewById<OtpView>(R.id.myOtp).setText("")
            // Example: type "change", stored old PIN "1234", typed "5678" gives pintype "change",
            // oldPassword "1234", newPassword "5678". Other types leave out oldPassword.
            if (type == "change") {
                val bundle = bundleOf(
                    Pair("pintype", type),
                    Pair("oldPassword", oldOtp),
                    Pair("newPassword", otp)
                )
                findNavController().navigate(R.id.changepin_to_confirm, bundle, options)
            } else {
                val bundle = bundleOf(
                    Pair("pintype", type),
                    Pair("newPassword", otp)
                )
                findNavController().navigate(R.id.changepin_to_confirm, bundle, options)
            }
        }
        else
            toast.toast("Интернет холболтоо шалгана уу")
    }
}
