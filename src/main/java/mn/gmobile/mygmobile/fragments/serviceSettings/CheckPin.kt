/*
 * Lets the user prove the current PIN before opening the PIN-change screen, either by typing it
 * into an OTP field or by a biometric prompt. The biometric prompt appears only when the default
 * shared preferences allow it. Typing the last digit triggers onOtpCompleted, which stores the
 * entry, shows the progress bar and asks ServiceSettingsViewModel to check it against the
 * logged-in username. The pincheck and error LiveData observers set up in onActivityCreated hide
 * the progress bar, clear the field, and then either navigate to the change destination with the
 * old PIN in a bundle or show a toast. The biometric path makes no server check and passes the
 * app's stored pincode instead.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.material.textview.MaterialTextView
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView

import java.util.concurrent.Executor

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class CheckPin : Fragment(), OnOtpCompletionListener{

    private var connector = ApiConnector()
    private lateinit var service: ApiService
    /**
     * Holds the last completed OTP entry. The pincheck observer reads it later, so it must be set
     * before checkPin runs, and it is the value forwarded as oldPassword.
     */
    private var myOtp : String = ""
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private val serviceSettingsViewModel by viewModels<ServiceSettingsViewModel>()
    /**
     * The same slide animations are used for every navigation out of this screen, both forward and
     * back.
     */
    val options: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    private var toast = Toastshdee()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the API service once per fragment instance, and connector.dispatcher() is called
        // again in onDestroy.
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_check_pin, container, false)
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked again when the view is recreated.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner) {
                requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                toast.toast("Хүсэлт амжилтгүй")
        }
        serviceSettingsViewModel.pincheck.observe(viewLifecycleOwner) { response: feedBackResponse ->
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            // With ignoreCase set to false this is an exact, case-sensitive match, so only
            // "successful" counts. A status such as "Successful" falls into the else branch and
            // shows response.message.
            if (response.status.equals("successful", false)) {
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                val bundle = Bundle()
                bundle.putString("pintype", "change")
                // myOtp is the PIN sent in the most recent checkPin call, and the change screen
                // receives it as the old password.
                bundle.putString("oldPassword", myOtp)
                findNavController().navigate(R.id.check_to_change, bundle, options)
            } else {
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                toast.checkToast(response.message)
            }
        }
        requireView().findViewById<OtpView>(R.id.otp_view).setOtpCompletionListener(this)
        requireView().findViewById<OtpView>(R.id.otp_view).requestFocus()
        val manager = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // This defaults to "0" when the key is absent, so the biometric prompt is shown only when
        // the stored value is exactly "1".
        val isPassOrBiometric = manager.getString("isPassOrBiometric", "0")
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            requireView().findViewById<OtpView>(R.id.otp_view),
            InputMethodManager.SHOW_IMPLICIT
        )
        // The OTP listener and keyboard are set up before this branch, so typing stays available
        // alongside the prompt. An error or a failed attempt only writes a log line.
        if (isPassOrBiometric == "1") {
            executor = ContextCompat.getMainExecutor(MygmobileApp.instance.applicationContext)
            biometricPrompt =
                BiometricPrompt(this, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        Log.i("auth error", "error")
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        // Hides the editable field behind shadow_clone and shows the progress bar,
                        // so otp_view cannot be typed into while navigation runs.
                        requireView().findViewById<OtpView>(R.id.shadow_clone)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<OtpView>(R.id.otp_view)?.visibility = View.GONE
                        requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<OtpView>(R.id.otp_view).setText("")
                        val bundlie = Bundle()
                        bundlie.putString("pintype", "change")
                        // Unlike the typed path, nothing is checked with the server here, and the
                        // old password is taken from MygmobileApp.instance.pincode.
                        bundlie.putString("oldPassword", MygmobileApp.instance.pincode)
                        findNavController().navigate(R.id.check_to_change, bundlie, options)
                        Log.i("auth succeeded", "succeeded")
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        Log.i("auth failed", "failed")
                    }
                })

            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Хуруугаа уншуулна уу")
                .setSubtitle("Та хуруугаа уншуулж баталгаажуулалтаа хийх боломжтой")
                .setNegativeButtonText("Болих")
                .build()
            biometricPrompt.authenticate(promptInfo)
        }
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            var fragment1 = this.parentFragment
            // Walks up three fragment levels: the parent, then its parent, then that one's parent.
            // This screen must sit at exactly that depth under an OptionsFragment, because the
            // cast throws otherwise.
            var fragment2 = fragment1?.parentFragment?.parentFragment
            (fragment2 as OptionsFragment).dismiss()
        }
        requireView().findViewById<MaterialTextView>(R.id.reset).setOnClickListener {
            findNavController().navigate(R.id.check_to_reset, null, options)
        }
    }


    override fun onDestroy() {
        // Pairs with connect() in onCreate, so it follows the fragment's lifetime rather than the
        // view's.
        connector.dispatcher()
        super.onDestroy()
    }

    override fun onOtpCompleted(otp: String?) {
        // A null otp turns into the four-character string "null" through toString().
        myOtp = otp.toString()
        requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
        checkPin()
    }

    private fun checkPin() {
        // The result arrives later through pincheck or error, which are observed in
        // onActivityCreated. The username comes from the app-wide MygmobileApp instance.
        serviceSettingsViewModel.checkPin(MygmobileApp.instance.username, myOtp)
    }

}
