/*
 * A success screen whose "type" argument picks what it shows: a PUK code, a fingerprint toggle
 * after login ("loginfinger" or "justfinger"), or a plain payment result. The toggle rows "off"
 * and "on" each open a biometric prompt; on success they swap visibility and write "1" or "0"
 * under the preference key isPassOrBiometric, which also sets their starting state. Pressing OK
 * after "loginfinger" turns the argument strings into the application instance's session, saves
 * them and the account list to default shared preferences, and restarts MainActivity as a fresh
 * task. Any other type just dismisses the enclosing bottom sheet.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Executor
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.Data.Token
import mn.gmobile.mygmobile.Data.ebarimtRes
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment
import mn.gmobile.mygmobile.globals.MygmobileApp

class Success : Fragment() {

    private lateinit var preferredChannel: String
    /**
     * Main-thread executor, set before any click listener exists, so the biometric callbacks can
     * touch views directly.
     */
    private lateinit var executor: Executor
    /**
     * Rebuilt on each tap of a toggle row, together with promptInfo.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * The biometric success callbacks replace both fields with a fresh editor, so the OK handler
     * writes through whichever editor was made last.
     */
    lateinit var editor: SharedPreferences.Editor
    lateinit var preferences: SharedPreferences

    lateinit var rootView: View

    private val gson = Gson()
    /**
     * These five are assigned only in the "loginfinger" branch, and the OK handler reads them only
     * for that type; any other type leaves them uninitialised.
     */
    private lateinit var tokenInfo:String
    private lateinit var ebarimtInfo:String
    private lateinit var pincode:String
    private lateinit var number:String
    private lateinit var logintype:String
    private var myAccounts : MutableList<SwitchAccountModel> = mutableListOf()
    private var myAccountString: String = ""

    /**
     * Only inflates the layout; all lookups and listeners are wired in onActivityCreated, where
     * requireView() is available.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.success_fragment, container, false)
        return rootView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences.edit()
        // Defaults to "0" when never saved, so a first visit shows the "off" row.
        val isPassOrBiometric = sharedPreference.getString("isPassOrBiometric", "0")

        executor = ContextCompat.getMainExecutor(MygmobileApp.instance.applicationContext);

        // "1" means biometric login is already on, so the "on" row (which turns it off) is shown.
        if(isPassOrBiometric == "1") {
            requireView().findViewById<RelativeLayout>(R.id.off)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.on)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.off)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.on)?.visibility = View.GONE
        }

        // The nullable equals gives false when there are no arguments or no type, so control falls
        // through to the later checks.
        if (arguments?.getString("type").equals("puk")) {
            requireView().findViewById<MaterialTextView>(R.id.desc)?.visibility = View.GONE
            requireView().findViewById<MaterialTextView>(R.id.title).text =
                getString(R.string.pukcode, arguments?.getString("pukcode"))
        } else if (arguments?.getString("type") == "loginfinger") {
            // toString() on a missing argument gives the text "null", not a null reference.
            tokenInfo = arguments?.getString("tokenInfo").toString()
            ebarimtInfo = arguments?.getString("ebarimtInfo").toString()
            number = arguments?.getString("number").toString()
            pincode = arguments?.getString("pincode").toString()
            logintype = arguments?.getString("logintype").toString()
            myAccountString = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("myAccounts", null) ?: "null"
            // A missing key gives the literal text "null", so that text means no saved accounts,
            // and the list stays empty.
            if(myAccountString != "null"){
                // The TypeToken keeps the generic element type, so Gson builds SwitchAccountModel
                // objects rather than plain maps.
                myAccounts = gson.fromJson(
                    myAccountString,
                    object : TypeToken<MutableList<SwitchAccountModel>>() {}.type
                )
            }

            // Both fingerprint types show the divider and toggle row; "payment" hides them.
            requireView().findViewById<View>(R.id.myLine)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.myFinger)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.title).text = "Амжилттай"
        } else if (arguments?.getString("type") == "justfinger") {
            requireView().findViewById<View>(R.id.myLine)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.myFinger)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.title).text = "Амжилттай"
        }else if (arguments?.getString("type") == "payment") {
            requireView().findViewById<View>(R.id.myLine)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.myFinger)?.visibility = View.GONE
            requireView().findViewById<MaterialTextView>(R.id.title).text = "Амжилттай"
        }

        // Bundle.getString with a default returns "" when the key is absent.
        var text: String? = arguments?.getString("text", "")

        var desc = requireView().findViewById<MaterialTextView>(R.id.desc)

        // Null or empty text clears desc, replacing whatever the layout held.
        if (!text.isNullOrEmpty()) {
            desc?.text = text
        } else {
            desc?.text =""
        }

        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            // Only the login flow commits a session; every other type just closes the sheet.
            if (arguments?.getString("type") == "loginfinger") {
                val intent = Intent(activity, MainActivity::class.java)
                // Parsing the text "null" (a missing argument) gives a null Token.
                MygmobileApp.instance.userTokenInfo = gson.fromJson(tokenInfo, object : TypeToken<Token>() {}.type)
                MygmobileApp.instance.ebarimt = gson.fromJson(ebarimtInfo, object : TypeToken<ebarimtRes>() {}.type)
                MygmobileApp.instance.pincode = pincode as String
                MygmobileApp.instance.username = number as String
                intent.putExtra("type", "login")
                intent.putExtra("logintype", logintype)
                // All these puts are batched on one editor and written together by the single
                // apply below.
                editor.putString("myNumber", number)
                editor.putString("myName", "")
                editor.putString("tokenInfo", tokenInfo)
                editor.putString("ebarimtInfo", ebarimtInfo)
                editor.putString("pincode", pincode)
                editor.putString("type", "loginalready")
                editor.putString("logintype", logintype)
                editor.putString("username", number)
                // isPassOrBiometric keeps what the fingerprint row above was set to.

                // Mark every saved account inactive, then store this number as the active one
                myAccounts.forEachIndexed { index, _ ->
                    myAccounts[index].status = "0"
                }
                // Removing then re-adding keeps the number listed once, at the end, as the only
                // active entry. Example: [A "1", B "0"] with number B becomes [A "0", B "0"], then
                // [A "0"], then [A "0", B "1"].
                myAccounts.removeAll { it.phoneNumber == number}
                // Built from the objects just parsed into the application instance, so the stored
                // entry matches the live session.
                myAccounts.add(SwitchAccountModel(MygmobileApp.instance.userTokenInfo, MygmobileApp.instance.ebarimt, number, "1", pincode))
                val accountsJson = gson.toJson(myAccounts)
                MygmobileApp.instance.username = number
                editor.putString("myAccounts", accountsJson)

                // apply() writes asynchronously; the in-memory preferences already hold the values
                // when MainActivity starts.
                editor.apply()
                // CLEAR_TASK with NEW_TASK removes the current back stack, so MainActivity starts
                // as the only activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                // Requires this fragment to sit exactly three parent levels inside a
                // BottomSheetDialogFragment; the cast fails otherwise.
                var fragment: BottomSheetDialogFragment =
                    this.parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment
                // A null tag becomes the text "null", which matches neither branch specially.
                var tag = fragment.tag.toString()

                if (tag == "options") {
                    (fragment as OptionsFragment).dismiss()
                } else {
                    fragment.dismiss()
                }
            }

        }

        // The "off" row turns biometric login on; only a successful scan changes state, while
        // errors and failed scans just log.
        requireView().findViewById<RelativeLayout>(R.id.off).setOnClickListener {
            biometricPrompt = BiometricPrompt(this, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        Log.i("auth error", "error")
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
                    {
                        super.onAuthenticationSucceeded(result)
                        Log.i("auth succeeded", "succeeded")

                        requireView().findViewById<RelativeLayout>(R.id.off)?.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.on)?.visibility = View.VISIBLE

                        // A new editor from the current context replaces the fields, so this save
                        // does not depend on the one made in onActivityCreated.
                        preferences = PreferenceManager.getDefaultSharedPreferences(context)
                        editor = preferences.edit()
                        // This "1" is what the visibility check above reads the next time the
                        // screen opens.
                        editor.putString("isPassOrBiometric", "1")
                        editor.apply()
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        Log.i("auth failed", "failed")
                    }
                })

            // The negative button text is required here: the builder rejects a prompt without it
            // unless device credentials are allowed.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Хуруугаа уншуулна уу")
                .setSubtitle("Та хуруугаа уншуулж баталгаажуулалтаа хийх боломжтой")
                .setNegativeButtonText("Болих")
                .build()

            biometricPrompt.authenticate(promptInfo)
        }

        // Hides any soft keyboard left open by the previous screen before the user acts here.
        var imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        // Mirror of the "off" row: a successful scan turns biometric login off.
        requireView().findViewById<RelativeLayout>(R.id.on).setOnClickListener {
            biometricPrompt = BiometricPrompt(this, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        Log.i("auth error", "error")
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
                    {
                        super.onAuthenticationSucceeded(result)
                        Log.i("auth succeeded", "succeeded")

                        requireView().findViewById<RelativeLayout>(R.id.off)?.visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.on)?.visibility = View.GONE

                        preferences = PreferenceManager.getDefaultSharedPreferences(context)
                        editor = preferences.edit()
                        // Storing "0" makes the next visit start with the "off" row showing.
                        editor.putString("isPassOrBiometric", "0")
                        editor.apply()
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

    }

}
