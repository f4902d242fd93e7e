/*
 * Confirms a user action with a PIN or biometric check, then sends either a service status change
 * or an ebarimt settings request, and for some bank types a follow-up bank choice. The PIN from
 * the OtpView goes through checkPin; the pincheck observer then calls changeStatus or
 * ebarimtService, depending on the "type" argument. Results come back through the changestatus,
 * noat and bankchoose LiveData observers, which navigate, pop the back stack or dismiss the host
 * bottom sheet. The fields read from arguments in onActivityCreated are shared by every observer.
 * They must be set before any request fires, and they are, because requests start only on PIN
 * entry or a biometric success.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.util.Log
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import java.util.concurrent.Executor
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ProductViewModel
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class ChangeStatus : Fragment(), OnOtpCompletionListener {
    /**
     * Assigned from connector.connect() in onCreate; connector.dispatcher() is called in
     * onDestroy.
     */
    private var service: ApiService? = null

    /**
     * These are assigned only when "type" is neither "ebarimt" nor "changestatus". They are read
     * only on that path: banktype in the noat observer's non-ebarimt branch, and bankId and
     * orderId in bankChoose. Reading them on any other path throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankId: String
    private lateinit var orderId: String
    private lateinit var banktype: String

    /**
     * Set for every type except "changestatus"; the pincheck observer and the biometric callback
     * pass them on only when type is not "changestatus".
     */
    private lateinit var prefChannel: String
    private lateinit var phoneNumber: String
    private lateinit var myString: String
    /**
     * Assigned only in the noat success path, just before use.
     */
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * myOtp holds the last completed PIN. id_2 and change come only from "changestatus" arguments,
     * and type selects every branch below. Because arguments are read with toString(), a missing
     * key is stored as "null", not as an empty string.
     */
    private var myOtp = ""
    private var id_2 = ""
    private var change = ""
    private var type = ""
    /**
     * Slide animations shared by every navigate call here and returned by getOptions.
     */
    private val options: NavOptions = NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left).setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right).build()
    private var toast: Toastshdee = Toastshdee()
    private var connector: ApiConnector = ApiConnector()
    /**
     * Both view models are scoped to this fragment, so their LiveData lives as long as this
     * fragment does.
     */
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()
    private val productViewModel: ProductViewModel by viewModels()
    private val gson: Gson = Gson()

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_change_status, container, false)
    }

    /**
     * Registers all observers first, then reads arguments and possibly starts the biometric
     * prompt. This order is fine because no observer fires until a request is sent.
     */
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On any service settings error, the screen returns to PIN entry: progress and
        // shadow_clone are hidden, and the real OtpView is shown and cleared so the user can type
        // again.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner, { error ->
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.shadow_clone)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.mOtp)?.visibility = View.VISIBLE
            requireView().findViewById<OtpView>(R.id.mOtp).setText("")
            toast.toast(error)
        })

        productViewModel.error.observe(viewLifecycleOwner, { error ->
            toast.toast(error)
        })

        serviceSettingsViewModel.pincheck.observe(viewLifecycleOwner, { response ->
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            // On success the progress bar is shown again right after being hidden, because a
            // second request starts at once.
            when (response.status) {
                "successful" -> {
                    requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
                    if (type == "changestatus") {
                        changeStatus()
                    } else {
                        ebarimtService(prefChannel, myString, phoneNumber)
                    }
                }
                else -> {
                    // The two checks are mutually exclusive. A wrong PIN shows the warning in
                    // myText and hides myTextReal. Any other error shows myTextReal with a generic
                    // failure and toasts the server message.
                    if (response.error == "Not match pin code") {
                        requireView().findViewById<OtpView>(R.id.mOtp).setText("")
                        Log.i("oo shit", "shiiist")
                        requireView().findViewById<MaterialTextView>(R.id.myText).text = Html.fromHtml("Нууц код <font color='#f7b500'>буруу</font> байна<br>дахин оролдоно уу")
                        requireView().findViewById<MaterialTextView>(R.id.myTextReal)?.visibility = View.GONE
                        requireView().findViewById<MaterialTextView>(R.id.myText)?.visibility = View.VISIBLE
                    }
                    if (response.error != "Not match pin code") {
                        requireView().findViewById<OtpView>(R.id.mOtp).setText("")
                        requireView().findViewById<MaterialTextView>(R.id.myTextReal)?.visibility = View.VISIBLE
                        requireView().findViewById<MaterialTextView>(R.id.myText)?.visibility = View.GONE
                        requireView().findViewById<MaterialTextView>(R.id.myTextReal)?.text = "Амжилтгүй "
                        toast.checkToast(response.message)
                    }
                }
            }
        })

        serviceSettingsViewModel.changestatus.observe(viewLifecycleOwner, { response ->
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.shadow_clone)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.mOtp)?.visibility = View.VISIBLE
            val responses = response.status
            when (responses) {
                "successful" -> {
                    (parentFragment?.parentFragment?.parentFragment as OptionsFragment).isRef = true
                    requireView().findViewById<OtpView>(R.id.mOtp)?.setText("")
                    // Only the exact value "off" dismisses the sheet. Any other value, including
                    // "null", navigates to the success screen with the service id.
                    if (change == "off") {
                        toast.toast("Таны сонгосон үйлчилгээ цуцлагдлаа")
                        (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
                    } else {
                        val bundle = Bundle()
                        bundle.putString("id", id_2)
                        // Text is forwarded only when show == 1 and the text is non-empty. For
                        // example, show=1 with text "" and show=0 with text "x" both send "".
                        if (response.message?.show == 1) {
                            if (!response.message?.text.isNullOrEmpty()) {
                                bundle.putString("text", response.message?.text)
                            } else {
                                bundle.putString("text", "")
                            }
                        } else {
                            bundle.putString("text", "")
                        }
                        findNavController().navigate(R.id.changestatus_to_success, bundle, options)
                    }
                }
                else -> {

                    // InsufficientFunds opens the fail screen with type "no_negj" and the server
                    // text, which may be null. Every other error stays on this screen, clears the
                    // PIN and toasts.
                    if (response.error == "InsufficientFunds") {
                        val bundle = Bundle()
                        bundle.putString("type", "no_negj")
                        bundle.putString("text", response.message?.text)
                        findNavController().navigate(R.id.changestatus_to_fail, bundle, options)
                    }
                    if (response.error != "InsufficientFunds") {
                        requireView().findViewById<OtpView>(R.id.mOtp).setText("")
                        toast.checkToast(response.message)
                    }
                }
            }
        })

        serviceSettingsViewModel.noat.observe(viewLifecycleOwner, { response ->
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.shadow_clone)?.visibility = View.GONE
            requireView().findViewById<OtpView>(R.id.mOtp)?.visibility = View.VISIBLE
            val responses = response.status
            when (responses) {
                "successful" -> {
                    // The preferred channel is always stored in memory. The phone number and the
                    // JSON of the whole ebarimt object under "ebarimtInfo" are written only for
                    // "ebarimtId". apply() runs either way, even with no edits.
                    MygmobileApp.instance.ebarimt.preferredChannel = prefChannel
                    preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    editor = preferences.edit()
                    if (prefChannel == "ebarimtId") {
                        MygmobileApp.instance.ebarimt.ebarimtPhoneNumber = phoneNumber
                        val myJson = gson.toJson(MygmobileApp.instance.ebarimt)
                        editor.putString("ebarimtInfo", myJson)
                    }
                    editor.apply()
                    // For an "ebarimt" request, the success screen follows. Otherwise banktype
                    // decides: "app" and any unknown value set the global type and pop up to and
                    // including ebarimts. "merchant" first needs a bank choice, and its pop
                    // happens in the bankchoose observer.
                    if (type == "ebarimt") {
                        val bundle = Bundle()
                        if (response.message?.show == 1) {
                            if (!response.message?.text.isNullOrEmpty()) {
                                bundle.putString("text", response.message?.text)
                            } else {
                                bundle.putString("text", "")
                            }
                        } else {
                            bundle.putString("text", "")
                        }
                        findNavController().navigate(R.id.changestatus_to_success, bundle, options)
                    } else {
                        if (banktype == "app") {
                            Globals.setType("app")
                            findNavController().popBackStack(R.id.ebarimts, true)
                        } else if (banktype == "merchant") {
                            bankChoose()
                        } else {
                            Globals.setType("inUnit")
                            findNavController().popBackStack(R.id.ebarimts, true)
                        }
                    }
                }
                else -> {
                    // On failure, toasts and goes back one destination rather than to ebarimts.
                    toast.checkToast(response.message)
                    findNavController().popBackStack()
                }
            }
        })

        // Completes the merchant path. On success it hides the keyboard, stores type "merchant"
        // and the returned URL, and leaves the ebarimts flow. On failure it closes the whole sheet
        // before toasting.
        productViewModel.bankchoose.observe(viewLifecycleOwner, { response ->
            when (response.status) {
                "successful" -> {
                    val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
                    Globals.setType("merchant")
                    Globals.setUrl(response.info.url)
                    findNavController().popBackStack(R.id.ebarimts, true)
                }
                else -> {
                    (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
                    toast.checkToast(response.message)
                }
            }
        })
        // This fragment receives onOtpCompleted when all PIN digits are entered. The field is
        // focused and the soft keyboard requested for immediate typing.
        requireView().findViewById<OtpView>(R.id.mOtp).setOtpCompletionListener(this)
        requireView().findViewById<OtpView>(R.id.mOtp).requestFocus()
        // The non-null cast throws if the fragment has no context at this point.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById(R.id.mOtp), InputMethodManager.SHOW_IMPLICIT)
        // Requests focus again on a later pass of the main looper, after the setup above has run.
        requireView().findViewById<OtpView>(R.id.mOtp).postDelayed({
            requireView().findViewById<OtpView>(R.id.mOtp).requestFocus()
        }, 1)
        // The hosting bottom sheet sits three fragment levels up
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            findNavController().popBackStack()
        }

        // A missing "type" becomes "null" and falls to the final branch, which reads the bank
        // fields.
        type = arguments?.getString("type").toString()
        if (type == "ebarimt") {
            prefChannel = arguments?.getString("prefChannel").toString()
            phoneNumber = arguments?.getString("phoneNumber").toString()
            myString = arguments?.getString("myString").toString()
        } else if (type == "changestatus") {
            id_2 = arguments?.getString("serviceId").toString()
            change = arguments?.getString("change").toString()
        } else {
            bankId = arguments?.getString("bankId").toString()
            orderId = arguments?.getString("orderId").toString()
            banktype = arguments?.getString("banktype").toString()
            prefChannel = arguments?.getString("prefChannel").toString()
            phoneNumber = arguments?.getString("phoneNumber").toString()
            myString = arguments?.getString("myString").toString()
        }

        // This local shadows the preferences field. The prompt is shown on open only when
        // "isPassOrBiometric" is "1"; otherwise PIN entry alone is offered.
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.getString("isPassOrBiometric", "0") == "1") {
            // The main executor runs the callback on the UI thread, so it can touch views.
            executor = ContextCompat.getMainExecutor(MygmobileApp.instance.applicationContext)
            // A successful biometric check skips checkPin and sends the request directly. The PIN
            // view is swapped for shadow_clone until the changestatus, noat or error observer swaps
            // it back.
            biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                // Only success is handled. A cancel or failure leaves the PIN entry usable as a
                // fallback.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    requireView().findViewById<OtpView>(R.id.mOtp)?.visibility = View.GONE
                    requireView().findViewById<OtpView>(R.id.shadow_clone)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
                    if (type == "changestatus") {
                        changeStatus()
                    } else {
                        ebarimtService(prefChannel, myString, phoneNumber)
                    }
                }


            })
            // BiometricPrompt requires a negative button text when device credentials are not
            // allowed; build() throws without it.
            promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle("TOUCH ID-гаа баталгаажуулна уу").setSubtitle("Та TOUCH ID баталгаажуулалтаа хийх боломжтой").setNegativeButtonText("Болих").build()
            biometricPrompt.authenticate(promptInfo)
        }
        // Opens the PIN reset screen.
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            findNavController().navigate(R.id.changestatus_to_reset, null, options)
        }
    }

    /**
     * Exposes this fragment's shared navigation animations.
     */
    fun getOptions(): NavOptions {
        return options
    }

    /**
     * Exposes the Gson instance used to serialize the ebarimt object.
     */
    fun getGson(): Gson {
        return gson
    }

    /**
     * Calls the connector's dispatcher() before the base teardown.
     */
    override fun onDestroy() {
        connector.dispatcher()
        super.onDestroy()
    }


    /**
     * A null otp would be stored as "null". The progress bar shows while pincheck is pending.
     */
    override fun onOtpCompleted(otp: String?) {
        myOtp = otp.toString()
        requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
        checkPin()
    }

    /**
     * Sends the username and the stored PIN; the answer arrives in the pincheck observer.
     */
    private fun checkPin() {
        serviceSettingsViewModel.checkPin(MygmobileApp.instance.username, myOtp)
    }

    /**
     * The parameters shadow the fields of the same names, and callers pass those fields. The
     * keyboard is hidden before the request, whose result arrives in the noat observer.
     */
    private fun ebarimtService(prefChannel: String, myString: String, ebarimtPhoneNumber: String) {
        val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        serviceSettingsViewModel.ebarimtService(MygmobileApp.instance.username, prefChannel, myString, ebarimtPhoneNumber)
    }

    /**
     * Uses id_2 and change from the arguments; the result arrives in the changestatus observer.
     */
    private fun changeStatus() {
        serviceSettingsViewModel.changeStatus(id_2, MygmobileApp.instance.username, change)
    }


    /**
     * Reached only from the noat observer when banktype is "merchant"; the result arrives in the
     * bankchoose observer.
     */
    private fun bankChoose() {
        val username = MygmobileApp.instance.username
        productViewModel.bankChoose(username, bankId, orderId)
    }
}
