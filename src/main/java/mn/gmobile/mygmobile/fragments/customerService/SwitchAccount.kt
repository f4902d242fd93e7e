/*
 * Shows a bottom sheet that lists the accounts saved as JSON under the "myAccounts" preference.
 * From it the user can add, edit, delete, save and switch accounts, and there is a separate logout
 * path. onActivityCreated parses the JSON into myAccounts and builds the display list myList from
 * it: one row per account, an add row and, when there are two or more accounts, an edit row. It
 * hands myList to SwitchAccountAdapter along with the itemClick and itemDelete callbacks. Both
 * callbacks change myAccounts and myList together, and rows are matched to accounts by comparing a
 * row's name with an account's phone number. Switching copies the chosen account's token, ebarimt,
 * username and pincode into both MygmobileApp.instance and preferences, then restarts MainActivity
 * in a new task.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.AddAccModel
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.Data.Token
import mn.gmobile.mygmobile.Data.ebarimtRes
import mn.gmobile.mygmobile.fragments.adapters.SwitchAccountAdapter
import mn.gmobile.mygmobile.fragments.alerts.Warning
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp

/**
 * Row status values used below: "1" marks the account currently logged in, "2" marks the other
 * accounts while edit mode is on, and "0" marks ordinary rows, including the fixed label rows.
 */
class SwitchAccount : BottomSheetDialogFragment() {
    private lateinit var adapter: SwitchAccountAdapter
    /**
     * connect() is called in onCreate and dispatcher() in onDestroy, so the connector lives as
     * long as the fragment.
     */
    private var connector: ApiConnector = ApiConnector()
    lateinit var rootView: View

    /**
     * Display rows for the adapter; account rows use the phone number as their name, followed by
     * the fixed label rows.
     */
    private var myList: MutableList<AddAccModel> = arrayListOf()
    /**
     * Parsed account list; it is written back to "myAccounts" only by the save row and by a
     * switch.
     */
    private var myAccounts: MutableList<SwitchAccountModel> = arrayListOf()
    private var myAccountString: String = ""
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    lateinit var behavior: BottomSheetBehavior<View>
    private var service: ApiService? = null
    lateinit var bottomSheet: View
    /**
     * These four are set only inside the switch loop, when a stored phone number equals the
     * clicked row's name, and are then read right after the loop.
     */
    private lateinit var tokenInfo: Token
    private lateinit var ebarimt: ebarimtRes
    private var username: String = ""
    private var pincode: String = ""
    val gson = Gson()

    /**
     * Removes every stored account whose phone number equals the row's name, then the row itself
     * from myList and the adapter. Preferences are not touched here, so the deletion lasts only
     * once the save row or a switch writes myAccounts.
     */
    private val itemDelete: (AddAccModel) -> Unit = {
        Log.i("long", it.toString())
        myAccounts.removeIf { a -> a.phoneNumber == it.name }
        myList.remove(it)
        adapter.deleteItem(it)
    }
    /**
     * Decides by row name: the three fixed label strings are checked first, and any other row is
     * treated as an account.
     */
    private val itemClick: (AddAccModel) -> Unit = {
        if (it.name == "\u04e8\u04e9\u0440 \u0434\u0443\u0433\u0430\u0430\u0440 \u0431\u04af\u0440\u0442\u0433\u044d\u0445") {
            val loginFragment = OptionsFragment()
            val args = Bundle()
            args.putString("type", "login")
            args.putString("logintype", "addaccount")
            args.putString("myNumber", MygmobileApp.instance.username)
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            editor = preferences.edit()
            editor.putString("myNumber", "")
            editor.putString("myName", "")
            editor.apply()
            loginFragment.arguments = args
            loginFragment.show(childFragmentManager, "login")
        } else if (it.name == "\u0417\u0430\u0441\u0432\u0430\u0440\u043b\u0430\u0445") {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            myAccountString = sharedPreferences.getString("myAccounts", null) ?: "null"
            myAccounts = Gson().fromJson(
                myAccountString,
                object : TypeToken<List<SwitchAccountModel>>() {}.type
            )
            Log.i("myAcc", myAccounts.toString())
            // Cleared first so the rebuilt rows do not stack on top of the old ones.
            myList.clear()

            for ((i, a) in myAccounts.withIndex()) {
                if (myAccounts[i].phoneNumber == MygmobileApp.instance.username) {
                    myList.add(AddAccModel(R.drawable.realperson, myAccounts[i].phoneNumber, "1"))
                } else
                    myList.add(AddAccModel(R.drawable.realperson, myAccounts[i].phoneNumber, "2"))
            }
            myList.add(AddAccModel(R.drawable.addacc, "\u04e8\u04e9\u0440 \u0434\u0443\u0433\u0430\u0430\u0440 \u0431\u04af\u0440\u0442\u0433\u044d\u0445", "0"))
            myList.add(AddAccModel(R.drawable.ic_activated, "\u0425\u0430\u0434\u0433\u0430\u043b\u0430\u0445", "0"))
            adapter.addItems(myList)
        } else if (it.name == "\u0425\u0430\u0434\u0433\u0430\u043b\u0430\u0445") {
            for ((i, a) in myList.withIndex()) {
                if (myList[i].status == "2") {
                    myList[i].status = "0"
                }
                if (myList[i].name == "\u0425\u0430\u0434\u0433\u0430\u043b\u0430\u0445") {
                    myList[i].name = "\u0417\u0430\u0441\u0432\u0430\u0440\u043b\u0430\u0445"
                    myList[i].image = R.drawable.editt
                }
            }
            // Example: after deletions leave one account, myList holds that account, the add row
            // and the edit row (3 rows), so the edit row is dropped. This matches
            // onActivityCreated, which shows it only for more than one account.
            if (myList.size == 3) {
                myList.removeIf { a -> a.name == "\u0417\u0430\u0441\u0432\u0430\u0440\u043b\u0430\u0445" }
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            editor = preferences.edit()
            // Saves myAccounts, which already reflects any deletions made through itemDelete.
            editor.putString("myAccounts", Gson().toJson(myAccounts))
            editor.apply()
            adapter.addItems(myList)

        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            editor = preferences.edit()
            // Tapping the current account only has an effect in blockexit mode, where it stores
            // logintype "login" and closes the sheet; rows with status "2" match neither branch
            // and do nothing.
            if (it.status == "1") {
                if (arguments?.getString("type") == "blockexit") {
                    editor.putString("logintype", "login")
                    editor.apply()
                    dismiss()
                }
            }
            // A "0" row that is not a label row is another saved account, so this switches to it.
            if (it.status == "0") {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                val menuIntent = Intent(activity, MainActivity::class.java)
                // Marks the chosen account "1" and captures its credentials. The account that was
                // active is refreshed from MygmobileApp's live token, pincode and ebarimt before
                // it becomes "0", so switching back later uses its latest values.
                for ((i, a) in myAccounts.withIndex()) {
                    if (myAccounts[i].phoneNumber == it.name) {
                        myAccounts[i].status = "1"
                        tokenInfo = myAccounts[i].tokenInfo
                        ebarimt = myAccounts[i].ebarimt
                        username = myAccounts[i].phoneNumber
                        pincode = myAccounts[i].pinCode
                    } else {
                        if (myAccounts[i].phoneNumber == MygmobileApp.instance.username) {
                            myAccounts[i].phoneNumber = MygmobileApp.instance.username
                            myAccounts[i].tokenInfo = MygmobileApp.instance.userTokenInfo
                            myAccounts[i].pinCode = MygmobileApp.instance.pincode
                            myAccounts[i].ebarimt = MygmobileApp.instance.ebarimt
                        }
                        myAccounts[i].status = "0"
                    }
                }
                menuIntent.putExtra("type", "loginalready")
                menuIntent.putExtra("logintype", "login")
                // Has to run after the loop, because the loop is what fills tokenInfo, ebarimt,
                // username and pincode.
                MygmobileApp.instance.userTokenInfo = tokenInfo
                var card2Json = gson.toJson(tokenInfo)
                editor.putString("tokenInfo", card2Json)
                MygmobileApp.instance.ebarimt = ebarimt
                var card2Json2 = gson.toJson(ebarimt)
                editor.putString("ebarimtInfo", card2Json2)
                MygmobileApp.instance.username = username
                editor.putString("username", username)
                MygmobileApp.instance.pincode = pincode
                editor.putString("pincode", pincode)
                editor.putString("type", "loginalready")
                editor.putString("myNumber", "")
                editor.putString("myName", "")
                editor.putString("logintype", "login")
                editor.putString("isPassOrBiometric", "0")
                // Saves the new "1"/"0" statuses and the refreshed credentials in the same apply
                // as the login values.
                editor.putString("myAccounts", Gson().toJson(myAccounts))
                editor.apply()


                // NEW_TASK together with CLEAR_TASK discards the existing activities, so
                // MainActivity starts over under the newly selected account.
                menuIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(menuIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.switch_account, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        myAccountString = sharedPreferences.getString("myAccounts", null) ?: "null"
        myAccounts = Gson().fromJson(
            myAccountString,
            object : TypeToken<List<SwitchAccountModel>>() {}.type
        )
        Log.i("myAcc", myAccounts.toString())
        // Here each row's status comes straight from storage, unlike the edit branch, which works
        // it out from the current username.
        for (a in myAccounts) {
            myList.add(AddAccModel(R.drawable.realperson, a.phoneNumber, a.status))
        }
        myList.add(AddAccModel(R.drawable.addacc, "\u04e8\u04e9\u0440 \u0434\u0443\u0433\u0430\u0430\u0440 \u0431\u04af\u0440\u0442\u0433\u044d\u0445", "0"))
        // The edit row appears only when there are at least two accounts, the same rule the save
        // branch applies with its size check.
        if (myAccounts.size > 1) {
            myList.add(AddAccModel(R.drawable.editt, "\u0417\u0430\u0441\u0432\u0430\u0440\u043b\u0430\u0445", "0"))
        }

        // In blockexit mode the adapter is given "1", and "0" otherwise.
        if (arguments?.getString("type") == "blockexit") {
            adapter = SwitchAccountAdapter(itemClick, "1", itemDelete)
        } else {
            adapter = SwitchAccountAdapter(itemClick, "0", itemDelete)
        }
        adapter.addItems(myList)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter

        // BottomSheetBehavior is attached to the container around this fragment's view, not to the
        // view itself.
        val parent = requireView().parent as View
        behavior = BottomSheetBehavior.from<View>(parent)

        bottomSheet = dialog!!.findViewById(R.id.design_bottom_sheet)
        val windowManager =
            context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = DisplayMetrics()
        display.getMetrics(size)

        // Non-blockexit sheets take 80% of the screen height; for example, a 2000 px tall display
        // gives 1600 px.
        val height = (size.heightPixels * 0.8).toInt()

        // In blockexit mode the exit button and the asd layout are hidden and the sheet fills the
        // screen. In both modes the sheet cannot be dragged and opens expanded.
        if (arguments?.getString("type") == "blockexit") {
            requireView().findViewById<ImageButton>(R.id.exit)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.asd)?.visibility = View.GONE
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setDraggable(false)
        } else {
            behavior.setDraggable(false)
            bottomSheet.layoutParams.height = height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Keep the sheet expanded; only the hidden state closes the dialog
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_DRAGGING -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_SETTLING -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        this@SwitchAccount.dismiss()
                    }
                    else -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Sets the state back to expanded on every slide callback as well, not only when the
            // state changes.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        behavior.addBottomSheetCallback(bottomSheetCallback)
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            dismiss()
        }
        // Clears isPassOrBiometric and myName, rereads the stored accounts and opens Warning:
        // "switch" when more than one account is saved, otherwise "logout".
        requireView().findViewById<LinearLayout>(R.id.garah).setOnClickListener {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            editor = preferences.edit()
            editor.putString("isPassOrBiometric", "0")
            editor.putString("myName", "")
            editor.apply()
            myAccountString = sharedPreferences.getString("myAccounts", null) ?: "null"
            myAccounts = Gson().fromJson(
                myAccountString,
                object : TypeToken<List<SwitchAccountModel>>() {}.type
            )

            Log.i("myAcc Size", myAccounts.size.toString())

            val loginFragment = Warning()
            val args = Bundle()
            if (myAccounts.size > 1) {
                args.putString("type", "switch")
            } else {
                args.putString("type", "logout")
            }

            loginFragment.arguments = args
            loginFragment.show(childFragmentManager, "switch")
        }
    }

    /**
     * Calls dispatcher() on the connector before the fragment is torn down.
     */
    override fun onDestroy() {
        connector.dispatcher()
        super.onDestroy()
    }
}
