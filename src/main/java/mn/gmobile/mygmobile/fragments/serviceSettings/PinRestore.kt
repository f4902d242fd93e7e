/*
 * Runs the PIN recovery screen. On setup it asks ServiceSettingsViewModel for a recovery code for
 * the app's username and starts a 60-second countdown, which it shows in timer2. When four
 * characters are typed, they are sent with the username for checking. A successful check stops the
 * countdown and navigates to the change screen with pintype "reset". When the countdown ends,
 * timer1 replaces timer2; tapping timer1 restarts the countdown and requests a new code.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class PinRestore : Fragment() {

    /**
     * Assigned in startTimer. The checkotp observer cancels it, so startTimer must run before a
     * successful check result is handled.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Chooses what the error observer does: true leaves the screen, false only clears the code
     * field.
     */
    private var isPop = false
    /**
     * Whole seconds left, truncated; a tick at 45999 ms gives 45.
     */
    private var secondsRemaining: Long = 0
    private var myOtp = ""
    private var connector = ApiConnector()
    /**
     * Slide animations for the navigation to the change screen.
     */
    val options: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    private var toast = Toastshdee()
    private var service: ApiService? = null
    private val serviceSettingsViewModel : ServiceSettingsViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroy calls dispatcher on this same connector.
        service = connector.connect()
        Log.i("onCraete","create")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i("onCraete","onCreateView")
        return inflater.inflate(R.layout.pin_reset, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The text field is found again on each error because the observer does not keep a view
        // reference.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner) {
            toast.toast(it)
            if(isPop){
                findNavController().popBackStack()
            }else{
                requireView().findViewById<TextInputEditText>(R.id.galdanshataa)?.setText("")
            }
        }

        // Any status other than "successful" shows the message and pops back, so no code can be
        // entered.
        serviceSettingsViewModel.recovery.observe(viewLifecycleOwner) {
            if (it.status.equals("successful")) {
                Log.i("psda", "aliishu")
            }else{
                toast.checkToast(it.message)
                findNavController().popBackStack()
            }
        }

        serviceSettingsViewModel.checkotp.observe(viewLifecycleOwner) {
            // Hides the spinner shown by afterTextChanged, for every result, successful or not.
            requireView().findViewById<ProgressBar>(R.id.pbar)?.visibility = View.GONE
            val status = it.status
            if (status.equals("successful")) {
                timer.cancel()
                // Clears the field before navigating, so the old code is not shown when returning
                // to this screen.
                requireView().findViewById<TextInputEditText>(R.id.galdanshataa)?.setText("")
                val bundle = Bundle()
                bundle.putString("pintype", "reset")
                findNavController().navigate(R.id.reset_to_change, bundle, options)
            } else {
                // Clearing the field lets the user type a new four-character code, which triggers
                // another check.
                requireView().findViewById<TextInputEditText>(R.id.galdanshataa)?.setText("")
                toast.checkToast(it.message)
            }
        }
        Log.i("onCraete","onActivityCreated")
        // Shows the countdown view and hides the retry view before the first timer starts.
        requireView().findViewById<MaterialTextView>(R.id.timer2)?.visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.timer1)?.visibility = View.GONE
        startTimer()
        pinRecovery()
        val imm: InputMethodManager = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            findNavController().popBackStack()
        }
        // Casts the third ancestor fragment to OptionsFragment; this throws unless the screen is
        // nested exactly that way.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (
                    parentFragment?.parentFragment?.parentFragment as OptionsFragment).dismiss()
        }

        requireView().findViewById<TextInputEditText>(R.id.galdanshataa).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A complete 4-digit code triggers verification
                if (requireView().findViewById<TextInputEditText>(R.id.galdanshataa)?.text?.length == 4) {
                    requireView().findViewById<ProgressBar>(R.id.pbar)?.visibility = View.VISIBLE
                    // The check runs on every edit, so deleting a character and retyping it sends
                    // the code again.
                    myOtp = requireView().findViewById<TextInputEditText>(R.id.galdanshataa)?.text.toString()
                    checkOtp()
                }
            }

        })

        // timer1 is visible only after onTimerFinished, so the earlier timer has already ended
        // when startTimer replaces it.
        requireView().findViewById<MaterialTextView>(R.id.timer1).setOnClickListener {
            requireView().findViewById<MaterialTextView>(R.id.timer2)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.timer1)?.visibility = View.GONE
            startTimer()
            pinRecovery()
        }
    }

    override fun onDestroy() {
        // Calls dispatcher on the connector before the fragment finishes its own teardown.
        connector.dispatcher()
        super.onDestroy()
    }

    private fun pinRecovery(){
        serviceSettingsViewModel.recoveryPin(MygmobileApp.instance.username)
    }

    private fun checkOtp(){
        serviceSettingsViewModel.checkOtp(MygmobileApp.instance.username, myOtp)
    }

    private fun startTimer() {
        // Counts down 60000 ms, ticking every 1000 ms, so the label steps from 59 down to 0 before
        // onFinish runs.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                onTimerFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                secondsRemaining = millisUntilFinished / 1000
                // Uses view? because a tick can arrive after the view has been destroyed.
                view?.findViewById<MaterialTextView>(R.id.timer2)?.text =  getString(R.string.verifys, secondsRemaining.toString())
            }

        }.start()
    }

    /**
     * Swaps the countdown label for the retry label, which lets the user request a new code.
     */
    private fun onTimerFinished() {
        view?.findViewById<MaterialTextView>(R.id.timer2)?.visibility = View.GONE
        view?.findViewById<MaterialTextView>(R.id.timer1)?.visibility = View.VISIBLE
    }

}
