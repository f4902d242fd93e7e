/*
 * Shows a payment confirmation screen for changing a service's status. It reads the service id,
 * change value, price and pincode flag from the fragment arguments, and fills in the subscriber's
 * number, name and a prepaid or postpaid block. Tapping the activation button either opens a
 * pincode screen or asks ServiceSettingsViewModel to change the status directly. The observers
 * registered in onActivityCreated handle the outcome: success and InsufficientFunds navigate
 * onward with a bundle, and other failures or errors show a toast. The argument-backed fields are
 * filled before any click listener is set, so changeStatus and the navigation bundles read the
 * current values.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mukesh.OtpView

import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class ServiceSettingsPayment : Fragment() {
    private var service: ApiService? = null
    private var id_2: String = ""
    private var change: String = ""
    private var myPrice: String = ""
    private var pincode_required: String = ""

    private val toast = Toastshdee()
    private val connector = ApiConnector()

    /**
     * Every navigate call here shares these options, so forward moves slide in from the right and
     * popping reverses them.
     */
    val options: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    /**
     * The viewModels() delegate scopes the view model to this fragment, so its LiveData outlives
     * view recreation but not the fragment.
     */
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_service_payment, container, false)
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A failed request clears the OTP field before showing the message, so a retry starts from
        // empty input.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner) {
            requireView().findViewById<OtpView>(R.id.mOtp).setText("")
            toast.toast(it)
        }
        // The button and loader are restored first, undoing the swap made before changeStatus,
        // whatever the outcome.
        serviceSettingsViewModel.changestatus.observe(viewLifecycleOwner){
            requireView().findViewById<AppCompatButton>(R.id.activation)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE

            if (it.status.equals("successful")){
                (parentFragment?.parentFragment?.parentFragment as OptionsFragment).isRef = true
                val bundle = Bundle()
                bundle.putString("id", id_2)
                // The text is passed only when show is 1 and the text is non-empty, so the success
                // screen always gets a "text" key, possibly "".
                if (it.message?.show == 1 && it.message.text?.isNotEmpty() == true) {
                    bundle.putString("text", it.message.text)
                } else bundle.putString("text","")
                findNavController().navigate(
                    R.id.payment_settings_to_success, bundle,
                    options
                )
            } else {
                // A status of InsufficientFunds goes to the fail screen with type "no_negj" and
                // the server's text, while any other error is handed to checkToast below.
                if (it.error == "InsufficientFunds") {
                    val bundle = Bundle()
                    bundle.putString("type", "no_negj")
                    bundle.putString("text",it.message?.text)
                    findNavController().navigate(
                        R.id.payment_settings_to_fail,
                        bundle,
                        options
                    )
                }
                if (it.error != "InsufficientFunds") {
                    toast.checkToast(it.message)
                }
            }
        }
        // The default is "" when the key is absent, which falls into the else branch and hides
        // both blocks.
        val ispost =
            PreferenceManager.getDefaultSharedPreferences(this.context).getString("isPostpaid", "")
        Log.i("asd", "paid$ispost")
        requireView().findViewById<MaterialTextView>(R.id.number)?.text = MygmobileApp.instance.username
        // If a key is missing, toString on null yields the string "null" rather than an empty
        // value.
        id_2 = arguments?.getString("serviceId").toString()
        change = arguments?.getString("change").toString()
        myPrice = arguments?.getString("price").toString()
        pincode_required = arguments?.getString("pincode_required").toString()
        // A price argument of "5000" is shown as "5000₮".
        requireView().findViewById<MaterialTextView>(R.id.totalprice)?.text = "$myPrice₮"
        val mainAct = activity as MainActivity
        val mainName = mainAct.mainName
        if (!mainName.isNullOrEmpty()) {
            requireView().findViewById<MaterialTextView>(R.id.name)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.name)?.text = mainAct.mainName
        } else {
            requireView().findViewById<MaterialTextView>(R.id.name)?.visibility = View.GONE
        }
        // "1" shows the postpaid block and "0" the prepaid block, and any other value hides both.
        when (ispost) {
            "1" -> { //postpaid
                requireView().findViewById<LinearLayout>(R.id.post)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.pre)?.visibility = View.GONE
            }
            "0" -> { //prepaid
                requireView().findViewById<LinearLayout>(R.id.post)?.visibility = View.GONE
                // The prepaid balance block appears only when a balance string exists, for example
                // "1200" shows "Үлдэгдэл: 1200₮".
                if (!mainAct.myPreBalance.isNullOrEmpty() &&mainAct.myPreBalance!="") {
                    requireView().findViewById<LinearLayout>(R.id.pre)?.visibility = View.VISIBLE
                    requireView().findViewById<MaterialCardView>(R.id.bank_alredy)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.myBalance)?.text = "Үлдэгдэл: ${mainAct.myPreBalance}₮"
                } else requireView().findViewById<LinearLayout>(R.id.pre)?.visibility = View.GONE
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.post)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.pre)?.visibility = View.GONE
            }
        }

        requireView().findViewById<ImageButton>(R.id.back)?.setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<ImageButton>(R.id.exit)?.setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.activation)?.setOnClickListener {
            // When the connection check fails, only the toast runs and no request or navigation
            // happens.
            if ((activity as MainActivity).isConnected()) {
                // Only the exact string "true" routes to the pincode screen. It passes type
                // "changestatus" with the service id and change, so that screen can issue the
                // request itself.
                if (pincode_required == "true"){
                    val bundle = Bundle()
                    bundle.putString("type", "changestatus")
                    bundle.putString("serviceId", id_2)
                    bundle.putString("change", change)
                    findNavController().navigate(
                        R.id.payment_to_activation, bundle,
                        options
                    )
                }
                else {
                    // Hiding the button while the loader shows blocks repeat taps until the
                    // changestatus observer restores it.
                    requireView().findViewById<AppCompatButton>(R.id.activation)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
                    changeStatus()
                }
            } else toast.toast("Интернет холболтоо шалгана уу")
        }
    }

    /**
     * The request carries id_2, the logged-in username and change. Its result comes back through
     * the changestatus LiveData observed in onActivityCreated, not as a return value.
     */
    private fun changeStatus() {
        serviceSettingsViewModel.changeStatus(
            id_2,
            MygmobileApp.instance.username,
            change,
        )
    }
}
