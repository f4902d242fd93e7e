/*
 * Confirms the user by typed PIN or fingerprint, then moves to a success screen, first asking for
 * the PUK when the parent's type is "puk". The view model's three LiveData streams (error, puk,
 * pincheck) drive the screen. A completed code calls checkPin, and a successful pincheck or a
 * fingerprint match calls pinPassed, which either requests the PUK or navigates. Observers are
 * registered in onActivityCreated before any request is sent, so each reply reaches the current
 * view. The code input, its shadow clone and the progress bar are switched together between an
 * input state and a waiting state.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import java.util.concurrent.Executor
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class FragmentPukConfirmation : Fragment(), OnOtpCompletionListener {

    lateinit var rootView: View
    private lateinit var service: ApiService
    private lateinit var type: String;
    /**
     * Last completed code from the OtpView; set only in onOtpCompleted and read by checkPin.
     */
    private var myOtp = ""
    private var toast = Toastshdee()
    /**
     * Replaced in onActivityCreated with the hosting OptionsFragment's argument; until then it
     * holds "false".
     */
    private var pin_required = "false";
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()

    /**
     * Slide animations used by both navigations to the success screen, so forward and back
     * transitions match.
     */
    val options: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    /**
     * Creates the service in onCreate, and its dispatcher is called in onDestroy, tying both calls
     * to this fragment's lifetime.
     */
    private var connector = ApiConnector();
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_confirmation, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any error puts the screen back into its input state, with the code cleared, the input
        // shown and the shadow and spinner hidden, so the user can enter the code again.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            requireView().findViewById<OtpView>(R.id.otp_view).setText("")
            val shadow:OtpView? = requireView().findViewById<OtpView>(R.id.shadow_clone)
            shadow?.visibility = View.GONE
            val otpView:OtpView? = requireView().findViewById<OtpView>(R.id.otp_view)
            otpView?.visibility = View.VISIBLE
            val progbar:ProgressBar? = requireView().findViewById<ProgressBar>(R.id.progbar)
            progbar?.visibility = View.GONE
            toast.toast(it)
        })

        serviceSettingsViewModel.puk.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val shadow:OtpView? = requireView().findViewById<OtpView>(R.id.shadow_clone)
            shadow?.visibility = View.GONE
            val otpView:OtpView? = requireView().findViewById<OtpView>(R.id.otp_view)
            otpView?.visibility = View.VISIBLE
            val progbar:ProgressBar? = requireView().findViewById<ProgressBar>(R.id.progbar)
            progbar?.visibility = View.GONE
            // Only the exact status "successful" navigates, carrying type "puk" and the info text
            // as "pukcode"; any other status clears the code and shows the message.
            if (it.status == "successful") {
                var bundle: Bundle = Bundle()
                bundle.putString("type", "puk")
                bundle.putString("pukcode", it.info.toString())
                findNavController().navigate(R.id.puk_to_success, bundle, options)
            } else {
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                toast.checkToast(it.message)
            }
        })
        // On success the spinner stays visible, because pinPassed goes on to a PUK request or
        // navigation. On failure it is hidden and the code cleared for another try.
        serviceSettingsViewModel.pincheck.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it.status == "successful") {
                pinPassed()
            } else {
                val progbar:ProgressBar? = requireView().findViewById<ProgressBar>(R.id.progbar)
                progbar?.visibility = View.GONE
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                toast.checkToast(it.message)
            }
        })
        // The hosting OptionsFragment sits three levels up, BlankFragmentOptions two
        var mainFrag = this.parentFragment?.parentFragment?.parentFragment as OptionsFragment
        // A missing argument becomes the text "null" through toString. That is not "false", so the
        // PIN step is shown.
        pin_required = mainFrag.arguments?.getString("pin_required").toString()
        // Both casts throw if this fragment is not nested under BlankFragmentOptions and
        // OptionsFragment as expected.
        type = (this.parentFragment?.parentFragment as BlankFragmentOptions).s
        if(type == "puk"){
            requireView().findViewById<TextView>(R.id.titletext).text =  getString(R.string.nuutskod)

        }
        // Only the exact text "false" skips the PIN step; the code input is hidden and, behind the
        // spinner, the PUK is requested straight away for type "puk" and any other type goes to
        // the success screen, as after a passed PIN.
        if(pin_required == "false"){
            requireView().findViewById<TextView>(R.id.titletext)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.otp_view)?.visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
            pinPassed()
        }else {
            // Filling every digit calls onOtpCompleted. Focus and a forced keyboard let the user
            // type at once.
            requireView().findViewById<OtpView>(R.id.otp_view).setOtpCompletionListener(this)
            requireView().findViewById<OtpView>(R.id.otp_view).requestFocus()
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById<OtpView>(R.id.otp_view), InputMethodManager.SHOW_FORCED)



            val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Fingerprint is offered only when the stored preference is exactly "1", with "0" as
            // the default. The typed code stays available either way.
            if (sharedPref.getString("isPassOrBiometric", "0") == "1") {
                // The main-thread executor runs the callbacks on the UI thread, so they can change
                // views directly.
                executor = ContextCompat.getMainExecutor(MygmobileApp.instance.getApplicationContext())
                biometricPrompt = BiometricPrompt(this, executor,
                    object : BiometricPrompt.AuthenticationCallback() {

                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult
                        ) {
                            super.onAuthenticationSucceeded(result)
                            // A fingerprint match stands in for the typed PIN, so checkPin is
                            // skipped; for type "puk" the PUK is fetched directly, any other type
                            // goes to the success screen, while the shadow view replaces the input.
                            val shadow:OtpView? = requireView().findViewById<OtpView>(R.id.shadow_clone)
                            shadow?.visibility = View.VISIBLE
                            val otpView:OtpView? = requireView().findViewById<OtpView>(R.id.otp_view)
                            otpView?.visibility = View.GONE
                            val progbar:ProgressBar? = requireView().findViewById<ProgressBar>(R.id.progbar)
                            progbar?.visibility = View.VISIBLE
                            pinPassed()
                        }

                        // A rejected fingerprint changes nothing here. The prompt handles the
                        // retry, and the typed code remains an option.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                        }
                    })

                promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Хуруугаа уншуулна уу")
                    .setSubtitle("Та хуруугаа уншуулж баталгаажуулалтаа хийх боломжтой")
                    .setNegativeButtonText("Болих")
                    .build()
                // The prompt appears as soon as the screen is set up, over the code input.
                biometricPrompt.authenticate(promptInfo)
            }
        }
        // Closing dismisses the OptionsFragment three levels up, which ends this whole flow.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            var mainFrag = this.parentFragment?.parentFragment?.parentFragment as OptionsFragment
            mainFrag.dismiss()
        }

    }


    /**
     * The connector's dispatcher is called before the framework teardown in super.onDestroy.
     */
    override fun onDestroy() {
        connector.dispatcher();
        super.onDestroy()
    }


    /**
     * A null otp would become the text "null" and still be sent to checkPin. The spinner is shown
     * until pincheck or error replies.
     */
    override fun onOtpCompleted(otp: String?) {
        myOtp = otp.toString()
        requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
        checkPin()
    }


    /** Type "puk" asks for the PUK; any other type goes to the success screen with no arguments. */
    private fun pinPassed() {
        if(type == "puk"){
            getPuk()
        }else{
            findNavController().navigate(R.id.puk_to_success, null, options)
        }
    }

    /**
     * Requests the PUK for the app's current username. The reply arrives on the puk or error
     * observer.
     */
    private fun getPuk() {
        serviceSettingsViewModel.fetchPuk(MygmobileApp.instance.username)
    }



    /**
     * Sends the app's username with the stored code. The verdict arrives on the pincheck or error
     * observer.
     */
    private fun checkPin() {
        serviceSettingsViewModel.checkPin(MygmobileApp.instance.username, myOtp)
    }
}
