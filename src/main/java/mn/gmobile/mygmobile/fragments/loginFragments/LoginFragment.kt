/*
 * Drives a phone-number sign-in screen: the next button is enabled only once the number field
 * holds at least 8 characters, and a tap (when online) first asks UserViewModel for the app
 * version, then, if no forced update applies, asks it to log in with the entered number. Three
 * LiveData observers react to those calls, swapping the spinner back for the button and either
 * showing a non-cancelable update sheet, a toast, or navigating to verification. The fragment
 * expects its third ancestor to be an OptionsFragment that is also a BottomSheetDialogFragment,
 * and reads login type and existing number from that ancestor's arguments.
 */
package mn.gmobile.mygmobile.fragments.loginFragments

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.UserViewModel
import mn.gmobile.mygmobile.fragments.alerts.Warning
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

/**
 * Every view lookup goes through requireView(), so these handlers must only run while the view
 * exists.
 */
class LoginFragment : Fragment(){
    lateinit var rootView: View
    private lateinit var service: ApiService
    private var toast = Toastshdee()
    private var connector = ApiConnector()
    /**
     * Starts as "login" and is overwritten from the ancestor's arguments once the view is ready.
     */
    private var myType:String = "login"
    /**
     * Stays empty unless the login type is "addaccount", so in plain login mode it never equals an
     * entered number of 8 or more characters.
     */
    private var myNumber:String = ""
    /**
     * Scoped to this fragment, so the click handler's calls and the observers below share one
     * UserViewModel instance.
     */
    private val userViewModel: UserViewModel by viewModels()
    lateinit var bottomSheet: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        service = connector.connect()
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_login, container, false)
        return rootView
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * re-registered if it is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any reported error puts the button back in place of the spinner after toasting the
        // message.
        userViewModel.error.observe(viewLifecycleOwner, Observer {
            toast.toast(it)
            requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
        })

        // Gates login on the version check: login is only requested from here, never directly from
        // the click handler.
        userViewModel.version.observe(viewLifecycleOwner, Observer {
            if (it.status == "successful"){
                // 192 is this build's version code
                if (192 < it.info.stableVersion.toInt() && it.info.updateRequired){
                    requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
                    val warningShetFragment = Warning()
                    val b = Bundle()
                    // Not cancelable, so the user cannot dismiss the update prompt and continue
                    // signing in.
                    warningShetFragment.isCancelable = false
                    b.putString("type", "update")
                    warningShetFragment.arguments = b
                    warningShetFragment.show(childFragmentManager, "update")
                }
                else{
                    // The number is read again from the field at response time, not captured at
                    // tap time.
                    userViewModel.login(requireView().findViewById<EditText>(R.id.et_number).text.toString())
                }
            }
            else{
                requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            }
        })

        userViewModel.login.observe(viewLifecycleOwner, Observer {
            val aChar = it.status
            // Case-sensitive comparison, since ignoreCase is false.
            if (aChar.equals("successful", false)){
                requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
                toast.checkToast(it.message)
                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
                val b = Bundle()
                // The login response's info is passed on as the OTP for the verification screen.
                b.putString("otp", it.info)
                b.putString("username", requireView().findViewById<EditText>(R.id.et_number).text.toString())
                Log.i("type s", (parentFragment?.parentFragment?.parentFragment as OptionsFragment).logintype)
                // The cast throws if the third ancestor is missing or is not an OptionsFragment,
                // so this navigation depends on that nesting.
                b.putString("logintype", (parentFragment?.parentFragment?.parentFragment as OptionsFragment).logintype)
                findNavController().navigate(R.id.login_to_verify, b, navOptions)
            }
            else{
                requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
                toast.checkToast(it.message)
            }
        })

        // Pans the window instead of resizing it, keeping the field visible above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<EditText>(R.id.et_number).requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Keyboard is raised immediately so the user can type into the focused field.
        imm.showSoftInput(requireView().findViewById<EditText>(R.id.et_number), InputMethodManager.SHOW_IMPLICIT)

        requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = false

        // Calling toString() on a null String gives "null", so a missing argument yields the text
        // "null" rather than an empty value.
        myType = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("logintype").toString()
        if (myType == "addaccount"){
            // Same rule: a missing "myNumber" argument becomes the text "null".
            myNumber = (parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("myNumber").toString()
        }

        // Sets the initial button state for any text already in the field, such as after view
        // recreation.
        if(requireView().findViewById<EditText>(R.id.et_number).text.toString().length >= 8){
            requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = true
            requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.round1)
            requireView().findViewById<AppCompatButton>(R.id.btn_next).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.white))
        }
        else{
            requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.btn_next).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.very_light))
            requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = false
        }

        requireView().findViewById<EditText>(R.id.et_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Eight characters is the threshold: with 7 the button is grey and disabled;
                // typing the 8th enables it, turns it white-on-round and hides the keyboard.
                if (s.toString().length >= 8){
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = true
                    requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.round1)
                    requireView().findViewById<AppCompatButton>(R.id.btn_next).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.white))
                }
                else{
                    requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.grey_button)
                    requireView().findViewById<AppCompatButton>(R.id.btn_next).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.very_light))
                    requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Re-applies enabled state and background for the current text; unlike the earlier check
        // it leaves the text color as already set.
        if(requireView().findViewById<EditText>(R.id.et_number).text.toString().length >= 8){
            requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = true
            requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.round1)
        }
        else{
            requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.btn_next).isEnabled = false
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.et_number).text.toString().isNotEmpty() && requireView().findViewById<EditText>(R.id.et_number).text.length >= 8) {
                // In "addaccount" mode this blocks re-adding the number that is already signed in,
                // showing a toast instead of calling the server.
                if (myNumber == requireView().findViewById<EditText>(R.id.et_number).text.toString() ){
                    toast.toast("Та энэ дугаараар нэвтэрсэн байна")
                }
                else{
                    if (requireView().findViewById<EditText>(R.id.et_number).text.length >= 8) {
                        requireView().findViewById<AppCompatButton>(R.id.btn_next).setBackgroundResource(R.drawable.round1)
                        // Offline taps only toast and leave the button visible.
                        if (isConnected()) {
                            // The button is swapped for the spinner until the error observer, the
                            // forced-update branch, an unsuccessful version check or the login
                            // result swaps them back.
                            requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
                            // Starts the chain: the version observer decides whether login
                            // follows.
                            userViewModel.version()
                        }
                        else {
                            toast.toast("Интернет холболтоо шалгана уу")
                        }
                    }
                }
            }
            else{
                // Reached only for fewer than 8 characters, since the button is otherwise
                // disabled; the field shows an inline error and regains focus.
                requireView().findViewById<EditText>(R.id.et_number).error = "Та утасны дугаараа бүрэн оруулна уу"
                requireView().findViewById<EditText>(R.id.et_number).requestFocus()
            }
        }

        // The same ancestor cast here as a BottomSheetDialogFragment, so it must be a subtype of
        // both types for exit and login to work.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener{
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
    }

    /**
     * Returns true only when an active network exists and its state is CONNECTED; connecting,
     * disconnected or absent networks give false.
     */
    fun isConnected(): Boolean {

        // The cast throws if the fragment is detached and context is null.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = connectivityManager.getActiveNetworkInfo()

        if (activeNetwork != null){
            if (activeNetwork.getState() == NetworkInfo.State.CONNECTED){
                return true
            }
        }

        return false
    }

    /**
     * The view may already be null here, in which case a null window token is passed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        // Called last, after the keyboard is hidden, on the same connector that created the
        // service in onCreate.
        connector.dispatcher()
    }
}
