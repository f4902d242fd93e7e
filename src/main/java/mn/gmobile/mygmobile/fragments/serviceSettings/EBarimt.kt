/*
 * Collects where a receipt should go and submits it through
 * ServiceSettingsViewModel.ebarimtService. The target is an email or 8-character phone number, an
 * organization value, or an id paired with an 8-character phone number. Each submit button either
 * sends the request at once (in payment mode, or when pin_required is "false") or navigates to a
 * change-status destination with the chosen channel in a bundle. ebarimtService leaves the
 * channel, value and loadType in fields; the noat observer reads them to restore the right button
 * and to save the accepted value into MygmobileApp.instance.ebarimt and default SharedPreferences.
 * onResume prefills the form from the ebarimtInfo reference taken in onActivityCreated.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.ebarimtRes
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ProductViewModel
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

/**
 * Outside payment mode, pin_required is read from an OptionsFragment three parentFragment levels
 * up. The exit button and a failed bank choice always dismiss a BottomSheetDialogFragment at that
 * depth. The hard casts there assume this nesting.
 */
class EBarimt : Fragment() {
    /**
     * Set in onCreateView; onActivityCreated looks up the spinner through it.
     */
    lateinit var rootView : View
    /**
     * Assigned, together with editor, only when a noat response reports "successful".
     */
    lateinit var preferences: SharedPreferences
    lateinit var behavior : BottomSheetBehavior<View>
    lateinit var bottomSheet : View;
    lateinit var editor: SharedPreferences.Editor

    private lateinit var service: ApiService
    private var toast = Toastshdee()

    /**
     * "0" when the organization form is shown and "1" for the email/phone form. The spinner
     * listener and onResume set it.
     */
    var isIndividual = "1"
    /**
     * "1" only when the "payment" argument is exactly "1". A missing argument becomes the string
     * "null" through toString, which counts as non-payment mode.
     */
    private var payment="0"
    /**
     * orderId, banktype and bankId are filled only in payment mode, and only payment-mode code
     * reads them. pin_required is filled and read only outside payment mode.
     */
    private lateinit var orderId:String
    private lateinit var pin_required:String
    private lateinit var banktype:String
    private lateinit var bankId:String
    /**
     * Slide animations for forward and pop transitions, passed with every navigate call to a
     * change-status destination.
     */
    val options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

    private var connector= ApiConnector()
    private val serviceSettingsViewModel : ServiceSettingsViewModel by viewModels()
    private val productViewModel : ProductViewModel by viewModels()
    /**
     * Taken from MygmobileApp.instance.ebarimt in onActivityCreated. onResume decides what to
     * prefill from its preferredChannel.
     */
    private lateinit var ebarimtInfo : ebarimtRes

    /**
     * preffChannel, phoneNumber and myStr are written by ebarimtService just before each request.
     * The noat observer reads preffChannel and phoneNumber when the response succeeds.
     */
    private var preffChannel=""
    private var phoneNumber=""
    private var myStr=""
    /**
     * Value submitted by the last ebarimtService call. On success it is stored into the ebarimt
     * field that matches preffChannel.
     */
    private lateinit var barimtString: String
    /**
     * Decides which button/progress pair the observers restore. "1" is email or phone, "2" is
     * companyReg, and any other value (ebarimtId sets "3") selects the burtgeh pair.
     */
    private var loadType="1"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the ApiService before any view exists.
        service=connector.connect()
    }
    val gson = Gson()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it. Every later requireView() lookup depends on
        // the view returned here.
        rootView = inflater.inflate(R.layout.fragment_noat, container, false)
        return rootView
    }

    /**
     * Wires the three result observers first, then the spinner and click listeners. It runs after
     * onCreateView, so requireView() is available.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ebarimtInfo= MygmobileApp.instance.ebarimt
        // On a settings request error, shows the message and brings back the button for the
        // current loadType. The typed input is cleared for types 1 and 2; the id and phone fields
        // of type 3 are kept.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner)
        {
            toast.toast(it)
            if (loadType=="1") {
                requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.GONE
                requireView().findViewById<TextInputEditText>(R.id.emailorphone).setText("")
            } else if (loadType=="2") {
                requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.GONE
                requireView().findViewById<TextInputEditText>(R.id.organization).setText("")
            } else {
                requireView().findViewById<AppCompatButton>(R.id.burtgeh)?.visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.GONE
            }
        }
        // Same restoring as the settings error observer, but for bank-choice errors, with the
        // toast shown after the views are reset.
        productViewModel.error.observe(viewLifecycleOwner)
        {
            if (loadType=="1") {
                requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.GONE
                requireView().findViewById<TextInputEditText>(R.id.emailorphone).setText("")
            } else if (loadType=="2") {
                requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.GONE
                requireView().findViewById<TextInputEditText>(R.id.organization).setText("")
            } else {
                requireView().findViewById<AppCompatButton>(R.id.burtgeh)?.visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.GONE
            }
            toast.toast(it)
        }
        // Handles the result of ebarimtService. It first resets the loading state, then on success
        // persists the value and routes depending on payment mode and banktype.
        serviceSettingsViewModel.noat.observe(viewLifecycleOwner){ response ->

            if (payment=="1") {
                // The progress view stays visible only for a successful response in merchant
                // payment mode, because bankChoose follows. Example: payment "1", banktype
                // "merchant", status "successful" makes both tests false, so the loader keeps
                // spinning until the bankchoose observer answers.
                if (banktype!="merchant" || response.status!="successful") {
                    if (loadType == "1") {
                        requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.GONE
                    } else if (loadType == "2") {
                        requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility =
                                View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility =
                                View.GONE
                    } else {
                        requireView().findViewById<AppCompatButton>(R.id.burtgeh)?.visibility=View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.GONE
                    }
                }
            } else {
                if (loadType=="1") {
                    requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.GONE
                } else if (loadType=="2") {
                    requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.GONE
                } else {
                    requireView().findViewById<AppCompatButton>(R.id.burtgeh)?.visibility=View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.GONE
                }
            }

            if (response.status=="successful"){
                // preferredChannel is overwritten on every success. Only the one field matching
                // the channel changes; ebarimtId also stores the paired phone number.
                MygmobileApp.instance.ebarimt.preferredChannel = preffChannel

                if (preffChannel == "companyReg") {
                    MygmobileApp.instance.ebarimt.companyReg=barimtString
                } else if (preffChannel == "ebarimtId") {
                    MygmobileApp.instance.ebarimt.ebarimtPhoneNumber = phoneNumber
                    MygmobileApp.instance.ebarimt.ebarimtId=barimtString
                } else if (preffChannel == "email") {
                    MygmobileApp.instance.ebarimt.email=barimtString
                } else if (preffChannel == "phoneNumber") {
                    MygmobileApp.instance.ebarimt.phoneNumber=barimtString
                }

                // Serializes the whole ebarimt object with Gson under the key "ebarimtInfo" in
                // default shared preferences. apply() writes asynchronously, and the following log
                // line reads the in-memory value back.
                preferences = PreferenceManager.getDefaultSharedPreferences(context)
                editor=preferences.edit()
                Log.i("ebarimt all", MygmobileApp.instance.ebarimt.toString())
                val myJson = gson.toJson(MygmobileApp.instance.ebarimt)
                editor.putString("ebarimtInfo", myJson)
                editor.apply()
                Log.i("ebarimt all shdee", preferences.getString("ebarimtInfo",null) ?: "null")
                val bundle = Bundle()
                if (response.message?.show == 1) {
                    if (!response.message.text.isNullOrEmpty()) {
                        bundle.putString("text", response.message.text)
                    } else {
                        bundle.putString("text","")
                    }
                } else {
                    bundle.putString("text","")
                }
                if (payment=="1"){
                    // banktype "app" and any value other than "merchant" record a type in Globals
                    // and pop back at once. "merchant" instead starts a second request.
                    if(banktype=="app") {
                        Globals.setType("app")
                        findNavController().popBackStack()
                    } else {
                        if (banktype=="merchant") {
                            // The result arrives in the bankchoose observer, which finishes the
                            // navigation.
                            bankChoose()
                        } else {
                            Globals.setType("inUnit")
                            findNavController().popBackStack()
                        }
                    }
                } else {
                    // Outside payment mode, sets isRef on the OptionsFragment three levels up
                    // before dismissing it.
                    toast.toast("Амжилттай")
                    (parentFragment?.parentFragment?.parentFragment as OptionsFragment).isRef = true
                    (parentFragment?.parentFragment?.parentFragment as OptionsFragment).dismiss()
                }

            }
            else {
                // On failure the button was already restored above, so only the server message is
                // shown through checkToast.
                Log.i("test","ebarimt")
                toast.checkToast(response.message)
            }
        }
        // On success, hides the keyboard, stores "merchant" and the returned URL in Globals, then
        // pops back. On failure, dismisses the enclosing bottom sheet and shows the message.
        productViewModel.bankchoose.observe(viewLifecycleOwner){ response->
            if(response.status=="successful") {
                val imm: InputMethodManager? = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view?.windowToken, 0)
                Globals.setType("merchant")
                Globals.setUrl(response.info.url)
                findNavController().popBackStack()
            } else {
                (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
                toast.checkToast(response.message)
            }
        }
        val sp: Spinner?
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // With no back-stack entries in the hosting FragmentManager there is nothing to go back
        // to, so the back button is hidden.
        if (fragmentManager?.backStackEntryCount==0){
            requireView().findViewById<ImageButton>(R.id.back)?.visibility=View.GONE
        }

        // Example: no "payment" argument gives null, and toString() turns it into "null", so the
        // else branch runs.
        payment = arguments?.getString("payment").toString()
        if (payment=="1"){
            // requireArguments is not null here, because "payment" was read from it. Missing keys
            // become the literal "null".
            banktype = requireArguments().getString("banktype") ?: "null"
            bankId = requireArguments().getString("bankId") ?: "null"
            orderId = requireArguments().getString("orderId") ?: "null"
        } else {
            // A missing key yields "null", which is not "false", so the submit buttons take the
            // PIN navigation route.
            pin_required = (this.parentFragment?.parentFragment?.parentFragment as OptionsFragment).arguments?.getString("pin_required").toString()
            Log.i("pin_required",pin_required)
        }
        sp = rootView.findViewById(R.id.spinner)
        if (sp!=null) {
            // Fills the spinner from the string array ebarimt, using laachka as the row layout and
            // sexandweed as its text view.
            val ad: ArrayAdapter<*> = ArrayAdapter<Any?>(requireActivity(), R.layout.laachka, R.id.sexandweed, resources.getStringArray(R.array.ebarimt))
            sp.adapter = ad
        }
        if (sp!=null) {
            // Choosing the item whose text equals the literal below shows the organization input.
            // Any other item shows the email/phone input. Every selection hides all three loaders,
            // and Android also calls this listener when onResume's setSelection changes the
            // position.
            sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    connector.dispatcher()
                    if (parent?.getItemAtPosition(position).toString() == "Байгууллага") {
                        isIndividual = "0"
                        requireView().findViewById<TextInputEditText>(R.id.emailorphone)?.visibility=View.GONE
                        requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.GONE
                        requireView().findViewById<TextInputEditText>(R.id.organization)?.visibility=View.VISIBLE
                        requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.GONE
                    }
                    else{
                        isIndividual = "1"
                        requireView().findViewById<TextInputEditText>(R.id.emailorphone)?.visibility=View.VISIBLE
                        requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.GONE
                        requireView().findViewById<TextInputEditText>(R.id.organization)?.visibility=View.GONE
                        requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.GONE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }

        // Sends the organization value directly in payment mode or when pin_required is "false".
        // Otherwise it navigates with type, prefChannel, myString and an empty phoneNumber. The
        // input is not validated here.
        requireView().findViewById<AppCompatButton>(R.id.organization_button).setOnClickListener {
            val bundle = Bundle()
            if (payment=="1"){
                requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.GONE
                requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.VISIBLE
                ebarimtService("companyReg",requireView().findViewById<TextInputEditText>(R.id.organization).text.toString(),"")
            } else {
                if (pin_required=="false") {
                    requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility=View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility=View.VISIBLE
                    ebarimtService("companyReg",requireView().findViewById<TextInputEditText>(R.id.organization).text.toString(),"")
                } else {
                    bundle.putString("type", "ebarimt")
                    bundle.putString("type", "ebarimt")
                    bundle.putString("prefChannel", "companyReg")
                    bundle.putString("myString", requireView().findViewById<TextInputEditText>(R.id.organization).text.toString())
                    bundle.putString("phoneNumber", "")
                    if (payment == "1") {
                        findNavController().navigate(R.id.barimt_to_changestatus, bundle, options)
                    } else {
                        findNavController().navigate(R.id.noat_to_changestatus, bundle, options)
                    }
                }
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.givebarimt).setOnClickListener {
            if (isValidEmail(requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString())) {
                val bundle = Bundle()
                if (payment=="1"){
                    requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.VISIBLE
                    ebarimtService("email",requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString(),"")
                } else {
                    if (pin_required=="false") {
                        requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.VISIBLE
                        ebarimtService("email",requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString(),"")
                    } else {
                        bundle.putString("type", "ebarimt")
                        bundle.putString("prefChannel", "email")
                        bundle.putString("myString", requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString())
                        bundle.putString("phoneNumber", "")
                        if (payment == "1") {
                            findNavController().navigate(R.id.barimt_to_changestatus, bundle, options)
                        } else {
                            findNavController().navigate(R.id.noat_to_changestatus, bundle, options)
                        }
                    }
                }
            } else if (requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString().length==8) {
                val bundle = Bundle()
                if (payment=="1"){
                    requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.VISIBLE
                    ebarimtService("phoneNumber",requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString(),"")
                } else {
                    if (pin_required=="false") {
                        requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt)?.visibility=View.VISIBLE
                        ebarimtService("phoneNumber",requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString(),"")
                    } else {
                        bundle.putString("type", "ebarimt")
                        bundle.putString("prefChannel", "phoneNumber")
                        bundle.putString("myString", requireView().findViewById<TextInputEditText>(R.id.emailorphone).text.toString())
                        bundle.putString("phoneNumber", "")
                        if (payment == "1") {
                            findNavController().navigate(R.id.barimt_to_changestatus, bundle, options)
                        } else {
                            findNavController().navigate(R.id.noat_to_changestatus, bundle, options)
                        }
                    }
                }
            } else {
                toast.toast("Та зөв оруулна уу")
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.burtgeh).setOnClickListener {
            // Requires the phone to be exactly 8 characters and the id at least 2 characters.
            // Example: phone "99112233" with id "A" is rejected.
            if (requireView().findViewById<TextInputEditText>(R.id.ebarimtPhone).text.toString().length==8 && requireView().findViewById<TextInputEditText>(R.id.ebarimtId).text.toString().length > 1) {
                val bundle = Bundle()
                if (payment=="1"){
                    requireView().findViewById<AppCompatButton>(R.id.burtgeh)?.visibility=View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.VISIBLE
                    ebarimtService("ebarimtId",requireView().findViewById<TextInputEditText>(R.id.ebarimtId).text.toString(),requireView().findViewById<TextInputEditText>(R.id.ebarimtPhone).text.toString())
                } else {
                    if (pin_required=="false") {
                        requireView().findViewById<AppCompatButton>(R.id.burtgeh)?.visibility=View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility=View.VISIBLE
                        ebarimtService("ebarimtId",requireView().findViewById<TextInputEditText>(R.id.ebarimtId).text.toString(),requireView().findViewById<TextInputEditText>(R.id.ebarimtPhone).text.toString())
                    } else {
                        bundle.putString("type", "ebarimt")
                        bundle.putString("prefChannel", "ebarimtId")
                        bundle.putString("myString", requireView().findViewById<TextInputEditText>(R.id.ebarimtId).text.toString())
                        bundle.putString("phoneNumber", requireView().findViewById<TextInputEditText>(R.id.ebarimtPhone).text.toString())
                        // On the PIN route both fields are emptied before navigating. Their values
                        // travel only in the bundle.
                        requireView().findViewById<TextInputEditText>(R.id.ebarimtPhone)?.setText("")
                        requireView().findViewById<TextInputEditText>(R.id.ebarimtId)?.setText("")
                        if (payment == "1") {
                            findNavController().navigate(R.id.barimt_to_changestatus, bundle, options)
                        } else {
                            findNavController().navigate(R.id.noat_to_changestatus, bundle, options)
                        }
                    }
                }
            } else {
                toast.toast("Та зөв оруулна уу")
            }
        }

        // Ignored while any loader is visible, so the layout cannot switch mid-request. It
        // animates the noat container and shows the automat section in place of emails.
        requireView().findViewById<AppCompatButton>(R.id.email).setOnClickListener{
            if (requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt).visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility!=View.VISIBLE) {
                TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.noat))
                requireView().findViewById<LinearLayout>(R.id.automat)?.visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.emails)?.visibility=View.GONE
            }
        }

        // The reverse swap: emails becomes visible and automat is hidden, with the same guard
        // against pending requests.
        requireView().findViewById<AppCompatButton>(R.id.automatic).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt).visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility!=View.VISIBLE) {
                TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.noat))
                requireView().findViewById<LinearLayout>(R.id.automat)?.visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.emails)?.visibility=View.VISIBLE
            }
        }

        // Hides the keyboard, then dismisses the bottom sheet three levels up. Ignored while a
        // request is pending.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt).visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility!=View.VISIBLE) {
                val imm: InputMethodManager =
                    context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
            }
        }

        // Hides the keyboard before popping back, under the same pending-request guard.
        requireView().findViewById<ImageButton>(R.id.back)?.setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.loadgivebarimt).visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadburtgeh)?.visibility!=View.VISIBLE && requireView().findViewById<RelativeLayout>(R.id.loadorganization)?.visibility!=View.VISIBLE) {
                val imm: InputMethodManager =
                    context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                findNavController().popBackStack()
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // The empty check runs first. The Android EMAIL_ADDRESS pattern must then match the whole
        // string, not just part of it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Must run before any request result can arrive. The observers rely on barimtString, loadType,
     * preffChannel and phoneNumber being set here.
     */
    private fun ebarimtService(prefChannel:String, myString:String, ebarimtPhoneNumber:String) {
        barimtString=myString
        val imm: InputMethodManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        // loadType picks which button/progress pair to restore when the response arrives
        when (prefChannel) {
            "phoneNumber" -> {
                loadType="1"
            }
            "companyReg" -> {
                loadType="2"
            }
            "email" -> {
                loadType="1"
            }
            "ebarimtId" -> {
                loadType="3"
            }
        }
        // An unrecognized channel leaves loadType at its previous value. The remembered fields are
        // still overwritten.
        preffChannel=prefChannel
        phoneNumber=ebarimtPhoneNumber
        myStr=myString
        // The account sent is MygmobileApp.instance.username. The result is delivered to the noat
        // or error observer.
        serviceSettingsViewModel.ebarimtService(MygmobileApp.instance.username,prefChannel,myString,ebarimtPhoneNumber)
    }

    private fun bankChoose() {
        // bankId and orderId come from the payment-mode arguments. Its result is handled by the
        // bankchoose observer.
        productViewModel.bankChoose(MygmobileApp.instance.username,bankId,orderId)
    }

    override fun onResume() {
        super.onResume()
        // ebarimtId prefills the id from ebarimtInfo and the phone from
        // MygmobileApp.instance.ebarimt, then shows the automat section.
        if (ebarimtInfo.preferredChannel=="ebarimtId") {
            requireView().findViewById<TextInputEditText>(R.id.ebarimtId).setText(ebarimtInfo.ebarimtId)
            requireView().findViewById<TextInputEditText>(R.id.ebarimtPhone).setText(MygmobileApp.instance.ebarimt.ebarimtPhoneNumber)
            requireView().findViewById<LinearLayout>(R.id.automat)?.visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.emails)?.visibility=View.GONE
        } else {
            // companyReg moves the spinner to position 1 and shows the organization input.
            if (ebarimtInfo.preferredChannel=="companyReg") {
                requireView().findViewById<TextInputEditText>(R.id.organization)?.setText(ebarimtInfo.companyReg)
                isIndividual = "0"
                requireView().findViewById<Spinner>(R.id.spinner).setSelection(1)
                requireView().findViewById<TextInputEditText>(R.id.emailorphone)?.visibility = View.GONE
                requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility = View.GONE
                requireView().findViewById<TextInputEditText>(R.id.organization)?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.automat)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.emails)?.visibility = View.VISIBLE
            } else {
                // email or phoneNumber moves the spinner to position 0 and fills the matching
                // value. Any other preferredChannel leaves the form as the layout and spinner set
                // it.
                if (ebarimtInfo.preferredChannel == "email" || ebarimtInfo.preferredChannel == "phoneNumber") {
                    Log.i("ebarimtInfo", MygmobileApp.instance.ebarimt.toString())
                    requireView().findViewById<Spinner>(R.id.spinner).setSelection(0)
                    requireView().findViewById<TextInputEditText>(R.id.emailorphone)?.run {
                        if (ebarimtInfo.preferredChannel == "email") {
                            setText(ebarimtInfo.email)
                        } else {
                            setText(ebarimtInfo.phoneNumber)
                        }
                    }
                    isIndividual = "1"
                    requireView().findViewById<TextInputEditText>(R.id.emailorphone)?.visibility = View.VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.givebarimt)?.visibility = View.VISIBLE
                    requireView().findViewById<TextInputEditText>(R.id.organization)?.visibility = View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.organization_button)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.automat)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.emails)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroy() {
        // dispatcher() on the connector is called before the fragment finishes destroying.
        connector.dispatcher()
        super.onDestroy()
    }
}
