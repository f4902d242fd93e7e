/*
 * Runs the screen where the user types the 4-digit code sent to their number, with a resend
 * countdown and the steps taken once the code is accepted. Three UserViewModel streams drive it:
 * login reports that a code was sent and restarts the countdown, verify carries the check result,
 * and error covers failures of either call, told apart by the isVerify flag. On success with a
 * usable pin code, the session goes into default SharedPreferences and the app singleton, and
 * MainActivity replaces the task. Otherwise the token data goes to the pin-code screen as
 * navigation arguments.
 */
package mn.gmobile.mygmobile.fragments.loginFragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.UserViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class VerifyFragment : Fragment() {
    private lateinit var timer: CountDownTimer
    /**
     * Set after a successful verify. The fragment instance outlives its view on the back stack, so
     * when the user returns from the pin-code screen this makes the recreated view ask for a new
     * code instead of only restarting the countdown.
     */
    private var isBack = false
    private var secondsRemaining: Long = 0
    lateinit var preferences: SharedPreferences
    lateinit var username: String
    lateinit var rootView: View
    /**
     * True while a code check is in flight and false while a code is being requested. The error
     * observer uses it to decide which UI to reset.
     */
    private var isVerify = false
    private lateinit var logintype: String
    lateinit var editor: SharedPreferences.Editor
    private var toast = Toastshdee()
    val gson = Gson()
    /**
     * Slide animations used for the navigation to the pin-code screen; a back pop plays the
     * reverse slides.
     */
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    /**
     * Opened in onCreate and released through connector.dispatcher() in onDestroy, so it spans the
     * whole fragment life rather than the view's.
     */
    private  var service: ApiService? = null
    private var connector = ApiConnector()
    /**
     * Saved accounts read from the "myAccounts" preference as JSON. On success the list is
     * rewritten so that the verified number is its only entry with status "1".
     */
    private var myAccounts:MutableList<SwitchAccountModel> = mutableListOf()
    private var myAccountString:String = ""
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.activity_verify, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i("deprecated","saw2")
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(requireView().findViewById(R.id.number),InputMethodManager.SHOW_IMPLICIT)
        // A failed check clears the typed code so the watcher can fire again on the next 4 digits.
        // A failed resend stops the countdown and brings the resend link back at once.
        userViewModel.error.observe(viewLifecycleOwner){
            if(isVerify) {
                requireView().findViewById<TextInputEditText>(R.id.number).setText("")
                requireView().findViewById<ProgressBar>(R.id.pbar)?.visibility = View.GONE
            }else{
                timer.cancel()
                requireView().findViewById<MaterialTextView>(R.id.timer2)?.visibility = View.GONE
                requireView().findViewById<MaterialTextView>(R.id.timer1)?.visibility = View.VISIBLE
            }
            toast.toast(it)
        }
        // Only a successful login (code sent) restarts the countdown, and it also marks that the
        // next error belongs to a resend.
        userViewModel.login.observe(viewLifecycleOwner){
            if(it.status == "successful") {
                isVerify = false
                startTimer()
            }
        }
        userViewModel.verify.observe(viewLifecycleOwner){
            requireView().findViewById<ProgressBar>(R.id.pbar)?.visibility = View.GONE
            if(it.status == "successful"){
                val tokenInfo = gson.toJson(it.info.token)
                val ebarimtInfo = gson.toJson(it.info.ebarimt)
                if(it.message?.show == 1)toast.toast(it.message.text ?: "")
                timer.cancel()
                isBack = true
                // A pin of at least 4 characters means the account already has one, so the user
                // goes straight in. For example, "1234" opens MainActivity, while null or "12"
                // leads to the pin-code screen.
                if(it.info.token.pinCode != "" && it.info.token.pinCode!= null && it.info.token.pinCode!!.length >=4){
                    manager.hideSoftInputFromWindow(view?.windowToken, 0)
                    preferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    editor =  preferences.edit()
                    val intent = Intent(activity, MainActivity::class.java)
                    // Example: saved [A status "1", B status "0"] and username B gives [A "0"]
                    // after the reset and the removal, then [A "0", B "1"] once the fresh entry is
                    // appended below. This avoids keeping a duplicate, stale entry for B.
                    for (i in 0 until myAccounts.size) {
                        myAccounts[i].status = "0"
                    }
                    myAccounts.removeAll { account -> account.phoneNumber == username }
                    MygmobileApp.instance.userTokenInfo = it.info.token
                    MygmobileApp.instance.pincode = it.info.token.pinCode
                    MygmobileApp.instance.username = username
                    MygmobileApp.instance.ebarimt = it.info.ebarimt
                    intent.putExtra("type","login")
                    intent.putExtra("logintype",logintype)
                    editor.putString("myNumber", username)
                    editor.putString("myName", "")
                    editor.putString("tokenInfo", tokenInfo)
                    editor.putString("ebarimtInfo", ebarimtInfo)
                    editor.putString("type","loginalready")
                    editor.putString("username", username)
                    editor.putString("pincode", it.info.token.pinCode)
                    editor.putString("logintype", logintype)
                    editor.putString("isPassOrBiometric", "0")
                    myAccounts.add(SwitchAccountModel(it.info.token,it.info.ebarimt, username, "1", it.info.token.pinCode))
                    val myAccountString = gson.toJson(myAccounts)
                    editor.putString("myAccounts", myAccountString)
                    editor.apply()
                    // Clearing the task drops this login flow from the back stack, so Back from
                    // MainActivity cannot return here.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                else{
                    manager.hideSoftInputFromWindow(view?.windowToken, 0)
                    // No session is saved on this path; the pin-code screen receives everything it
                    // needs through these arguments.
                    val bundle = bundleOf("tokenInfo" to tokenInfo, "ebarimtInfo" to ebarimtInfo,"type" to "login", "logintype" to logintype, "number" to username)
                    findNavController().navigate(R.id.verify_to_pincode, bundle, options)
                }
            }else{
                requireView().findViewById<TextInputEditText>(R.id.number).setText("")
                toast.checkToast(it.message)
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.number).requestFocus()
        // A missing argument becomes the literal text "null", which is then used as the number for
        // login and verify.
        username = requireArguments().getString("username") ?: "null"
        // A missing key gives the text "null", hence the string comparison below.
        myAccountString = PreferenceManager.getDefaultSharedPreferences(context).getString("myAccounts", null) ?: "null"
        if(myAccountString != "null"){
            myAccounts = gson.fromJson(myAccountString, object : TypeToken<MutableList<SwitchAccountModel>>() {}.type)
        }
        // Calling toString on a null string gives "null", so logintype is never null here.
        logintype = arguments?.getString("logintype").toString()
        if(logintype == "login"){
            requireView().findViewById<ImageButton>(R.id.exit)?.visibility = View.GONE
        }
        // On a first visit the code was already sent before this screen opened, so only the
        // countdown starts.
        if(isBack) {
            loginAgain()
        } else{
            startTimer()
        }
        // timer1 is the resend link shown after the countdown ends; tapping it swaps back to the
        // countdown text and requests a new code.
        requireView().findViewById<MaterialTextView>(R.id.timer1).setOnClickListener {
            requireView().findViewById<MaterialTextView>(R.id.timer2)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.timer1)?.visibility = View.GONE
            startTimer()
            // Starts a fresh countdown right away; the login observer replaces it with another
            // once the new code is sent (startTimer cancels the one it replaces).
            loginAgain()
        }
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        // Verification starts as soon as the 4-digit code is entered
        requireView().findViewById<TextInputEditText>(R.id.number).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The check fires only when the length is exactly 4. Typing a fifth digit does not
            // resend, and clearing the field after a failure lets the next 4 digits try again.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if(s.toString().length == 4){
                        requireView().findViewById<ProgressBar>(R.id.pbar)?.visibility = View.VISIBLE
                        isVerify = true
                        userViewModel.verify(username,requireView().findViewById<TextInputEditText>(R.id.number).text.toString())
                    }
                }
            }

        })
    }
    /**
     * The login observer restarts the countdown on success, and the error observer shows the
     * resend link on failure.
     */
    private fun loginAgain(){
        isVerify = false
        userViewModel.login(username)
    }
    /**
     * Cancelling the previous timer first keeps only one countdown writing to timer2 at a time.
     */
    private fun startTimer() {
        if (::timer.isInitialized) timer.cancel()
        // Counts down 60 seconds and ticks every second.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 59,400 ms left shows as 59.
                secondsRemaining = millisUntilFinished / 1000
                requireView().findViewById<MaterialTextView>(R.id.timer2)?.text = getString(R.string.verifys,secondsRemaining.toString())
            }

            override fun onFinish() {
                onTimerFinished()
            }
        }
        timer.start()
    }
    override fun onResume() {
        super.onResume()
        Log.i("hoolnii","saw2")
    }

    /**
     * Swaps the countdown text for the resend link.
     */
    private fun onTimerFinished() {
        requireView().findViewById<MaterialTextView>(R.id.timer2)?.visibility = View.GONE
        requireView().findViewById<MaterialTextView>(R.id.timer1)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer touches the view on every tick, so it must not outlive it
        if (::timer.isInitialized) timer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what connector.connect() set up in onCreate.
        connector.dispatcher()
    }
}
