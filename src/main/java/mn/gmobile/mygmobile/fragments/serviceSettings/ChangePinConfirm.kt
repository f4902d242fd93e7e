/*
 * A confirmation screen that asks the user to type a new PIN a second time and sends the create or
 * change request through ServiceSettingsViewModel when it matches. Navigation arguments give the
 * mode ("change" or otherwise) and the PIN values. Completing the OtpView calls onOtpCompleted,
 * which either starts the request or clears the field. LiveData observers handle the results: on
 * success they navigate to the success screen, and on failure they clear the entry and show a
 * toast.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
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
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class ChangePinConfirm : Fragment(), OnOtpCompletionListener {
    private var service: ApiService? = null
    /**
     * Filled from the navigation arguments in onActivityCreated; oldpassword is set only in
     * "change" mode, while newpassword is what the re-entered code must equal.
     */
    private var oldpassword = ""
    private var newpassword  = ""
    private var pintype = ""
    private var toast = Toastshdee()
    private var connector = ApiConnector()
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Slide animations shared by both success navigations.
     */
    val options = NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right).build()
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The connector that yields this service is released in onDestroy through dispatcher().
        service = connector.connect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_pin_confirm, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On any error the progress bar is hidden and the OtpView emptied so the user can type the
        // code again.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner, {
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility =
                View.GONE
            requireView().findViewById<OtpView>(R.id.myOtps).text = null
            toast.toast(
                it
            )
        })

        serviceSettingsViewModel.pinchange.observe(viewLifecycleOwner, {
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility =
                View.GONE
            when {
                // Only the "successful" status navigates; the bundle's "text" carries message.text
                // just when message.show is 1 and the text is non-empty, so show=0 or an empty
                // text both pass "".
                it.status.equals("successful") -> {
                    val bundle = Bundle()
                    bundle.putString("type","justfinger")
                    if(it.message?.show==1){
                        if(it.message.text.isNullOrEmpty()){
                            bundle.putString("text","")
                        }else{
                            bundle.putString("text", it.message.text)
                        }
                    }else
                        bundle.putString("text","")
                    // Only the change path stores the new PIN, under the "pincode" key, and
                    // mirrors it in MygmobileApp.instance.pincode.
                    editor.putString("pincode", newpassword)
                    editor.apply()
                    MygmobileApp.instance.pincode = newpassword
                    findNavController().navigate(R.id.changepin_to_success,bundle,options)
                }
                else -> {
                    requireView().findViewById<OtpView>(R.id.myOtps).text = null
                    toast.checkToast(it.message)
                }
            }
        })

        serviceSettingsViewModel.pincreate.observe(viewLifecycleOwner, {
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility =
                View.GONE
            when {
                it.status.equals("successful") -> {
                    val bundle = Bundle()
                    // The create path marks its result as "pin" and does not write the PIN to
                    // preferences.
                    bundle.putString("type","pin")
                    if(it.message?.show==1){
                        if(it.message.text.isNullOrEmpty()){
                            bundle.putString("text","")
                        }else{
                            bundle.putString("text", it.message.text)
                        }
                    }else
                        bundle.putString("text","")
                    findNavController().navigate(R.id.changepin_to_success,bundle,options)
                }
                else -> {
                    requireView().findViewById<OtpView>(R.id.myOtps).text = null
                    toast.checkToast(it.message)
                }

            }
        })
        // Default shared preferences; the editor created here is the one the change observer uses.
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences.edit()
        requireView().findViewById<OtpView>(R.id.myOtps).setOtpCompletionListener (this@ChangePinConfirm)
        requireView().findViewById<OtpView>(R.id.myOtps).requestFocus()
        // Asks for the soft keyboard on the OtpView that was just focused, so typing can start at
        // once.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<OtpView>(R.id.myOtps), InputMethodManager.SHOW_IMPLICIT)
        // Exactly "change" reads both old and new PINs; any other value reads only newPassword and
        // leads to createPin.
        pintype = arguments?.getString("pintype").toString()
        //oldpin password
        if(pintype=="change") {
            oldpassword = arguments?.getString("oldPassword").toString()
            newpassword =arguments?.getString("newPassword").toString()
        }else{
            newpassword =arguments?.getString("newPassword").toString()
        }
        // Closes the whole flow by dismissing the BottomSheetDialogFragment three parent levels
        // up.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            ((this.parentFragment)?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        requireView().findViewById<ImageButton>(R.id.back)?.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroy() {
        connector.dispatcher()
        super.onDestroy()
    }

    /**
     * The typed code must equal newpassword; a null otp never equals it and is treated as a
     * mismatch.
     */
    override fun onOtpCompleted(otp: String?) {
        if(otp.equals(newpassword)){
            // The progress bar stays visible until one of the observers hides it.
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility =
                View.VISIBLE
            if(pintype == "change"){
                changePin()
            }else{
                createPin()
            }
        }else{
            // On a mismatch the field is cleared and a fixed message is shown; no request is sent.
            requireView().findViewById<OtpView>(R.id.myOtps).text = null
            toast.toast("Таны оруулсан нууц үг таарахгүй байна")
        }
    }
    /**
     * Sends the current username with the old and new PINs; the result arrives through the
     * pinchange observer.
     */
    private fun changePin(){
        serviceSettingsViewModel.changePin(
            MygmobileApp.instance.username,
            oldpassword,
            newpassword
        )
    }
    /**
     * Sends the username with only the new PIN; the result arrives through the pincreate observer.
     */
    private fun createPin(){
        serviceSettingsViewModel.createPin(
            MygmobileApp.instance.username,
            newpassword
        )
    }
}
