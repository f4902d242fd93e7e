/*
 * Shows a bottom-sheet dialog that covers the whole screen, and its confirm button acts on the
 * "type" string read from the fragment's arguments. With "logout" it calls the logout endpoint
 * and, on success, clears the stored preferences except the first-run flag, then restarts at
 * WalkThrough. With "switch" it makes the last remaining saved account the active one and restarts
 * MainActivity. With "update" it opens the app's store page. The ApiService is built in onCreate
 * and used only by the logout branch. The sheet fields are set in onActivityCreated before the
 * state callback reads them.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.Activities.WalkThrough
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.Data.UserResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Warning : BottomSheetDialogFragment(){

    lateinit var rootView : View
    private lateinit var service:ApiService
    private val connector: ApiConnector =
        ApiConnector()
    lateinit var accessToken:String
    lateinit var refreshToken:String
    /**
     * Both are assigned only inside the logout-success and switch branches, just before they are
     * used, so reading them anywhere else would throw an uninitialized-property exception.
     */
    lateinit var editor : SharedPreferences.Editor
    lateinit var preferences: SharedPreferences
    val toast: Toastshdee = Toastshdee()
    /**
     * Set in onActivityCreated; if the "type" argument is missing, toString() turns the null into
     * the text "null", which matches no branch, so the confirm button does nothing.
     */
    lateinit var type : String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is created, or the dialog ignores it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
        // Built once per fragment instance; only the logout request uses it.
        service = connector.connect()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        rootView = inflater.inflate(R.layout.anhaar, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Hides any soft keyboard left open by the screen underneath so it does not cover the
        // sheet.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        type = arguments?.getString("type").toString()

        // The parent of the fragment's view is the container that BottomSheetBehavior manages;
        // both fields are assigned here because the state callback below reads them.
        behavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheet = dialog!!.findViewById(R.id.design_bottom_sheet)

        // A MATCH_PARENT height together with STATE_EXPANDED makes the sheet fill the screen
        // instead of stopping at its peek height.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // In update mode the sheet cannot be dragged away and the stop button is hidden, so the
        // confirm button is the only way forward.
        if(type == "update"){
            behavior.isDraggable = false
            var mytext = requireView().findViewById<MaterialTextView>(R.id.mytext)
            mytext.text = "Та апп-аа update хийнэ үү"
            var btn = requireView().findViewById<AppCompatButton>(R.id.stop)
            btn?.visibility = View.GONE
            var btntwo = requireView().findViewById<AppCompatButton>(R.id.yes)
            btntwo?.text = "Тэгье"

        }
        // A collapsed sheet snaps back to expanded, and a hidden one dismisses the dialog, so the
        // sheet is only ever fully open or gone.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet expanded; dismiss when it gets hidden
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()

                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })



        requireView().findViewById<AppCompatButton>(R.id.yes)
            .setOnClickListener() {


                if (type == "logout") {

                    var loadIn = requireView().findViewById<RelativeLayout>(R.id.load)
                    // Showing the loader and hiding the button blocks a second tap while the
                    // request is in flight; both callbacks reverse this.
                    loadIn?.visibility = View.VISIBLE

                    var btn = requireView().findViewById<AppCompatButton>(R.id.yes)
                    btn?.visibility = View.GONE

                    var jsonObject = JSONObject()
                    // The body sent is {"phoneNumber": current username, "ostype": "android"}.
                    jsonObject.put("phoneNumber", MygmobileApp.instance.username)
                    jsonObject.put("ostype", "android")

                    val jsonObjectString = jsonObject.toString()

                    val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())
                    service.logout(requestBody).enqueue(object : Callback<UserResponse> {
                        // The button is restored so the user can try again; view?. guards against
                        // the fragment's view already being gone when the callback arrives.
                        override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                            t.printStackTrace()
                            var loadOut = view?.findViewById<RelativeLayout>(R.id.load)
                            loadOut?.visibility = View.GONE

                            var btn = view?.findViewById<AppCompatButton>(R.id.yes)
                            btn?.visibility = View.VISIBLE
                        }
                        override fun onResponse(
                            call: Call<UserResponse>, response: Response<UserResponse>) {
                            var loadOut = view?.findViewById<RelativeLayout>(R.id.load)
                            loadOut?.visibility = View.GONE

                            var btn = view?.findViewById<AppCompatButton>(R.id.yes)
                            btn?.visibility = View.VISIBLE
                            // Logout proceeds only with an HTTP success, a non-null body and
                            // status "successful"; otherwise it shows the error, or the message if
                            // there is no error, and a non-2xx reply just restores the button.
                            if (response.isSuccessful){
                                var str = response.body()
                                if (str != null) {
                                    if (str.status.equals("successful")){

                                        var getPref = PreferenceManager.getDefaultSharedPreferences(MygmobileApp.instance)
                                        // The first-run value is read before clear() and written
                                        // back afterwards so the walkthrough state survives
                                        // logout; commit() finishes the clear synchronously first.
                                        // If the value was null, putString with null leaves the
                                        // key absent.
                                        var isFirstTime = getPref.getString("isFirst", null)
                                        getPref.edit().clear().commit()

                                        preferences = PreferenceManager.getDefaultSharedPreferences(MygmobileApp.instance)
                                        editor = preferences.edit()
                                        editor.putString("isFirst", isFirstTime)
                                        editor.apply()

                                        toast.checkToast(str.message)

                                        var intent = Intent(MygmobileApp.instance, WalkThrough::class.java)
                                        // NEW_TASK is needed because the application context
                                        // starts the activity; CLEAR_TASK removes the back stack
                                        // so Back cannot return to signed-in screens.
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        MygmobileApp.instance.startActivity(intent)

                                    }
                                    else{
                                        if (str.error != null){
                                            toast.toast(str.error)
                                        }
                                        else{
                                            toast.checkToast(str.message)
                                        }
                                    }
                                }
                            }

                        }
                    })
                } else if (type == "switch") {
                    var getPref = PreferenceManager.getDefaultSharedPreferences(context)
                    var getAccounts = getPref.getString("myAccounts", null)
                    var myAccounts = getAccounts.toString()


                    val gson = Gson()
                    val type: java.lang.reflect.Type = object : TypeToken<List<SwitchAccountModel>?>() {}.type

                    var list: MutableList<SwitchAccountModel> = gson.fromJson(myAccounts, type)
                    // Drops the current account from the saved list; the last remaining entry
                    // becomes the new active one. For example, with [A, B, C] and current user B,
                    // the list becomes [A, C] and C is activated.
                    list.removeAll { it.phoneNumber == MygmobileApp.instance.username }


                    preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    editor = preferences.edit()
                    // Status is set on the object before serialization, so the saved list records
                    // C as active.
                    list.get(list.size - 1).status = "1"

                    val json = gson.toJson(list)

                    editor.putString("myNumber", list?.get(list.size - 1)?.phoneNumber)
                    editor.putString("myAccounts", json)

                    val intent = Intent(activity as Context, MainActivity::class.java)
                    intent.putExtra("logintype", "switch")
                    intent.putExtra("type", "switch")

                    // The in-memory app state is updated together with the preferences so
                    // MainActivity uses the new account at once.
                    MygmobileApp.instance.userTokenInfo = list.get(list.size - 1).tokenInfo
                    MygmobileApp.instance.username = list.get(list.size - 1).phoneNumber
                    MygmobileApp.instance.pincode = list.get(list.size - 1).pinCode
                    MygmobileApp.instance.ebarimt = list.get(list.size - 1).ebarimt


                    // The nested token and ebarimt objects are stored as their own JSON strings
                    // under separate keys.
                    val json2 = gson.toJson(list?.get(list.size - 1)?.tokenInfo)
                    editor.putString("tokenInfo", json2)

                    val json3 = gson.toJson(list?.get(list.size - 1)?.ebarimt)
                    editor.putString("ebarimtInfo", json3)

                    editor.putString("username", list?.get(list.size - 1)?.phoneNumber)
                    editor.putString("pincode", list?.get(list.size - 1)?.pinCode)
                    editor.putString("logintype", "switch")
                    editor.putString("type", "loginalready")
                    // apply() writes to disk asynchronously, but the in-memory preferences already
                    // hold the new values when MainActivity reads them.
                    editor.apply()

                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }else if (type == "update"){
                    // ACTION_VIEW on the store URL lets the system choose a store app or a browser
                    // to open the page.
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=mn.gmobile.mygmobile")))
                }
            }


        requireView().findViewById<AppCompatButton>(R.id.stop)
            .setOnClickListener() {
                    // Closes the dialog with no other effect; this button is hidden in update
                    // mode.
                    dismiss()
            }
    }

    override fun onStart() {
        super.onStart()
        // Re-applies full height and expansion each time the dialog starts again, for example
        // after returning from another app. It uses local variables, so it does not depend on the
        // fields.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        val bottomSheet: View = dialog!!.findViewById(R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Assigned in onActivityCreated and read by the state callback to force the expanded state.
     */
    lateinit var behavior : BottomSheetBehavior<View>
    lateinit var bottomSheet : View
}
