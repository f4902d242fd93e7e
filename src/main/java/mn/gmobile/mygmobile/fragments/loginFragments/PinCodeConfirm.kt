/*
 * Asks for a PIN a second time and, in the "login" flow, registers it through UserViewModel. The
 * previous screen passes the phone number, the first PIN entry, the flow type, the login type and
 * serialized token and receipt data as arguments. onActivityCreated reads these arguments,
 * restores the saved accounts and token, and gets the OTP view ready for input. When every digit
 * is entered, onOtpCompleted either checks the digits against the first entry and calls createPin,
 * or closes the options sheet that contains this screen. The createpin observer then sends the
 * number, the PIN and the info strings on to the success screen, or clears the field and shows the
 * server message.
 */
package mn.gmobile.mygmobile.fragments.loginFragments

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.Data.Token
import mn.gmobile.mygmobile.Data.ebarimtRes
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.UserViewModel
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class PinCodeConfirm: Fragment(), OnOtpCompletionListener{

    lateinit var editor: SharedPreferences.Editor
    lateinit var preferences: SharedPreferences

    private val toast = Toastshdee()

    private val connector = ApiConnector()
    private var service: ApiService? = null

    private var tokenInfo: String = ""
    private var ebarimtInfo: String = ""
    /**
     * Set only after the second entry matches the first, then passed on as "pincode" to the
     * success screen.
     */
    private var myOtp: String = ""
    private var tokenJson: Token? = null

    private var myAccounts: List<SwitchAccountModel> = java.util.ArrayList()
    private var myAccountString: String = ""
    lateinit var type: String
    lateinit var number: String
    /**
     * PIN from the first entry; in the "login" flow, onOtpCompleted compares the second entry
     * against it.
     */
    lateinit var otpr: String
    lateinit var logintype: String
    private val gson = Gson()
    private val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right).build()

    private val userViewModel: UserViewModel by viewModels()

    /**
     * service is not set here; onActivityCreated assigns it from a second connect call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pin_code2, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clearing the field lets the user type the PIN again after a failed request.
        userViewModel.error.observe(viewLifecycleOwner){
            requireView().findViewById<OtpView>(R.id.otp_view)?.setText("")
            toast.toast(it)
        }

        userViewModel.createpin.observe(viewLifecycleOwner){
            // Hides the spinner that onOtpCompleted showed, whatever the outcome.
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            if(it.status == "successful"){
                try{
                    val data = bundleOf(
                        "type" to "loginfinger",
                        "number" to number,
                        "pincode" to myOtp,
                        "logintype" to logintype,
                        "tokenInfo" to tokenInfo,
                        "ebarimtInfo" to ebarimtInfo
                    )
                    // "text" is always put in the bundle. It holds the server text only when
                    // message.show is 1 and the text is non-empty, so show 0 with text "x" gives
                    // "".
                    if (it.message?.show == 1) {
                        if (!it.message.text.isNullOrEmpty()) {
                            data.putString("text", it.message.text)
                        } else {
                            data.putString("text", "")
                        }
                    } else {
                        data.putString("text", "")
                    }
                    // If navigation throws, the catch dismisses the bottom sheet three parent
                    // levels up instead.
                    findNavController().navigate(R.id.pin_to_success, data, options)
                }catch (e: Exception){
                    (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
                    
                }
            }else{
                // Any status other than "successful" clears the input and passes the server
                // message to checkToast.
                requireView().findViewById<OtpView>(R.id.otp_view)?.setText("")
                toast.checkToast(it.message)
            }
        }

        // A missing argument becomes the text "null", never a Kotlin null.
        tokenInfo = requireArguments().getString("tokenInfo") ?: "null"
        ebarimtInfo = requireArguments().getString("ebarimtInfo") ?: "null"
        type = requireArguments().getString("type") ?: "null"
        number = requireArguments().getString("number") ?: "null"
        otpr = requireArguments().getString("otp") ?: "null"
        logintype = requireArguments().getString("logintype") ?: "null"
        // In the "login" flow the exit button is hidden, so only back remains.
        if(logintype == "login"){
            requireView().findViewById<ImageButton>(R.id.exit)?.visibility = View.GONE
        }

        val myPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // An absent key becomes the same "null" text used for missing arguments, so the list is
        // parsed only when one was stored.
        myAccountString = myPrefs.getString("myAccounts", null) ?: "null"
        if (myAccountString != "null") {
            myAccounts = gson.fromJson(myAccountString, object : TypeToken<List<SwitchAccountModel>>() {}.type)
            Log.i("myAcc", myAccounts.toString())
        }

        try {
            // Gson returns null for the text "null", so let skips the app-wide update. Malformed
            // text is caught below, and tokenJson stays null.
            tokenJson = gson.fromJson(tokenInfo, object : TypeToken<Token>() {}.type)
            Log.i("tokenJson", tokenJson.toString())
            tokenJson?.let { MygmobileApp.instance.userTokenInfo = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If parsing or the cast fails, ebarimtInfo keeps the argument text that was read
            // above.
            ebarimtInfo =
                gson.fromJson(ebarimtInfo, object : TypeToken<ebarimtRes>() {}.type) as String
            Log.i("ebarimtJson", ebarimtInfo.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        service = connector.connect()
        // Installs the completion listener, focuses the field and opens the keyboard so the user
        // can type at once.
        requireView().findViewById<OtpView>(R.id.otp_view)?.setOtpCompletionListener(this)
        requireView().findViewById<OtpView>(R.id.otp_view)?.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(requireView().findViewById<OtpView>(R.id.otp_view), InputMethodManager.SHOW_IMPLICIT)

        requireView().findViewById<ImageButton>(R.id.back)?.setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<ImageButton>(R.id.exit)?.setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()

        }
    }

    override fun onDestroy() {
        // The connector is released before the fragment's own teardown.
        connector.dispatcher()
        super.onDestroy()
    }

    override fun onOtpCompleted(otp: String?) {
        if(type=="login"){
            // otp.toString() turns a null otp into "null", which matches otpr only if that
            // argument was missing.
            if(otpr == otp.toString()){
                myOtp = otp.toString()
                requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
                createPin(myOtp)
            }else{
                requireView().findViewById<OtpView>(R.id.otp_view)?.setText("")
                // On a mismatch the field is cleared and no request is made.
                toast.toast("Таны оруулсан нууц үг таарахгүй байна")
            }
        }else{
            // For any type other than "login", the digits are not checked: the keyboard is hidden
            // and the OptionsFragment three parent levels up is dismissed.
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
            (parentFragment?.parentFragment?.parentFragment as OptionsFragment).dismiss()
        }
    }

    private fun createPin(code: String){
        // The result comes back only through the createpin LiveData observed in onActivityCreated.
        userViewModel.createpin(number, code)
    }
}
