/*
 * Takes an eight-digit phone number, keeps a per-service history of recently used numbers in the
 * default shared preferences as JSON, and asks ProductViewModel for product information about that
 * number. onActivityCreated reads type and keyword from the ProductFragment three parents up,
 * picks the history key and title, loads the history into the dropdown and attaches the listeners.
 * Pressing buydata swaps the button for the loader and calls productInfo. The product observer
 * then either moves the number to the front of the history and navigates with the response info,
 * or restores the button and shows the message; view-model errors go through changeButton.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import android.widget.AutoCompleteTextView
import android.widget.TextView

import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.Productdef
import mn.gmobile.mygmobile.Data.metdata
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ProductViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class ProductMainFragment : Fragment() {

    private lateinit var service: ApiService
    private var toast = Toastshdee()
    /**
     * Default history key; it stays in use only when s is none of "4", "1", "3" or "5".
     */
    private var myServiceType = "postAutoCompleteNumbers"
    /**
     * Set in productInfo just before the fetch, so the observer records the number that was
     * actually sent, even if the field was edited afterwards.
     */
    private var myNumber = ""
    /**
     * This is the same list object handed to the ArrayAdapter, so edits made in the product
     * observer act on the adapter's list.
     */
    private lateinit var AutoCompleteNumbers: MutableList<String>
    lateinit var rootView: View
    /**
     * These getters look the view up on every access, so they can only be used after onCreateView
     * has assigned rootView.
     */
    private val number get() = rootView.findViewById<AutoCompleteTextView>(R.id.number)
    private val titles get() = rootView.findViewById<TextView>(R.id.titles)
    private val buydata get() = rootView.findViewById<TextView>(R.id.buydata)
    private val load get() = rootView.findViewById<View>(R.id.load)
    private val clear_all get() = rootView.findViewById<View>(R.id.clear_all)
    private val exit get() = rootView.findViewById<View>(R.id.exit)
    /**
     * Shared by all three navigations in the product observer.
     */
    private val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    lateinit var keyword: String
    lateinit var s: String
    private var connector = ApiConnector()
    private val productViewModel: ProductViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with connector.dispatcher() in onDestroy.
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_data, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Observers are registered before keyword is assigned further down; that is fine
            // because keyword is only read when a response arrives, which needs a buydata click
            // first.
            productViewModel.error.observe(viewLifecycleOwner) { changeButton(it) }
            productViewModel.product.observe(viewLifecycleOwner) { response ->
                if (response.status.equals("successful")) {
                    // Keep at most ten recent numbers, newest first
                    if (AutoCompleteNumbers.size == 10)
                        // Trimming happens before de-duplication. For example, with ten entries
                        // and myNumber at index 3, removeAt leaves 9, removeAll leaves 8 and add
                        // gives 9, so a repeated number can shrink the list.
                        AutoCompleteNumbers.removeAt(9)

                    // Removes every earlier copy, so the number appears once, at the front.
                    AutoCompleteNumbers.removeAll(listOf(myNumber))
                    AutoCompleteNumbers.add(0, myNumber)
                    // Saved under the current service's key, so the next visit to this service
                    // offers the number.
                    saveList(
                        myServiceType,
                        AutoCompleteNumbers
                    )

                    val inputMethodManager =
                        view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // Hides the keyboard before leaving the screen.
                    inputMethodManager?.hideSoftInputFromWindow(rootView.windowToken, 0)

                    val bundle = Bundle()
                    bundle.putString("number", myNumber)
                    bundle.putString("keyword", keyword)
                    // "unit" and "data" both go to the same destination with the whole info
                    // object. "post" goes to a different destination with a single entry. For any
                    // other keyword the history is still saved, but no navigation happens.
                    if (keyword.equals("unit")) {
                        bundle.putSerializable("metadata", response.info as Serializable)
                        findNavController().navigate(R.id.product_to_unit_service, bundle, options)
                    } else if (keyword.equals("data")) {
                        bundle.putSerializable("metadata", response.info as Serializable)
                        findNavController().navigate(R.id.product_to_unit_service, bundle, options)
                    } else if (keyword.equals("post")) {
                        // Expects at least one product with at least one data entry, and casts the
                        // first entry to metdata. This runs inside the observer, later on, so the
                        // surrounding try does not cover it.
                        bundle.putSerializable(
                            "metadata",
                            (response.info!!.products[0] as Productdef).data[0] as metdata as Serializable
                        )
                        findNavController().navigate(R.id.product_to_befpayment, bundle, options)
                    }
                } else {
                    // The failure path brings back the button that the click hid and stops the
                    // loader.
                    buydata?.visibility = View.VISIBLE
                    load?.visibility = View.GONE
                    toast.checkToast(response.message)
                }
            }
            // Both values come from the ProductFragment three levels up. If the parent chain
            // differs, the cast throws, and the catch dismisses that same ancestor as a
            // BottomSheetDialogFragment.
            s = (parentFragment?.parentFragment?.parentFragment as ProductFragment).type
            keyword = (parentFragment?.parentFragment?.parentFragment as ProductFragment).keyword
            // Maps the service type to its title and history key, so each service keeps its own
            // separate recent-number list.
            if (s.equals("4")) {
                titles.setText(getString(R.string.dtaa))
                myServiceType = "dataAutoCompleteNumbers"
            } else if (s.equals("1")) {
                titles.setText(getString(R.string.ngej))
                myServiceType = "unitAutoCompleteNumbers"
            } else if (s.equals("3")) {
                titles.setText(getString(R.string.tulbur))
                myServiceType = "postAutoCompleteNumbers"
            } else if (s.equals("5")) {
                titles.setText(getString(R.string.shilj))
                myServiceType = "transferAutoCompleteNumbers"
            }

            // getList falls back to "[]", so the first visit to a service starts with an empty,
            // mutable list.
            AutoCompleteNumbers = getList(myServiceType)

            val adapter = ArrayAdapter(activity as Context, R.layout.autocomplete_layout, R.id.myNumbers, AutoCompleteNumbers)

            number.setThreshold(0)
            number.setAdapter(adapter)
            number.setDropDownBackgroundDrawable(resources.getDrawable(R.drawable.autocomplete_rounded_corner))

            buydata.isEnabled = false
            // Sets the initial button state with the same rule as afterTextChanged, for text
            // already in the field before the watcher is attached. For example, "9911223" (7
            // characters) gives a grey, disabled button.
            if (number.text.toString().length == 8) {
                buydata.isEnabled = true
                buydata.setBackgroundResource(R.drawable.round1)
                buydata.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.white
                    )
                )
            } else {
                buydata.setBackgroundResource(R.drawable.grey_button)
                buydata.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.very_light
                    )
                )
                buydata.isEnabled = false
            }
            if (number.text.toString().isNullOrEmpty()) {
                clear_all?.visibility = View.GONE
            } else {
                clear_all?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
            e.printStackTrace()
        }

        // These listeners sit outside the try, so they are attached even when the setup above
        // failed.
        number.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                number.showDropDown()
            }
        }
        number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Exactly 8 characters enables the button; both 7 and 9 disable it.
                if (number.text.toString().length == 8) {
                    buydata.isEnabled = true
                    buydata.setBackgroundResource(R.drawable.round1)
                    buydata.setTextColor(
                        ContextCompat.getColor(
                            MygmobileApp.instance.applicationContext,
                            R.color.white
                        )
                    )
                } else {
                    buydata.setBackgroundResource(R.drawable.grey_button)
                    buydata.setTextColor(
                        ContextCompat.getColor(
                            MygmobileApp.instance.applicationContext,
                            R.color.very_light
                        )
                    )
                    buydata.isEnabled = false
                }
                if (number.text.toString().isNullOrEmpty()) {
                    clear_all?.visibility = View.GONE
                } else {
                    clear_all?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        clear_all.setOnClickListener {
            number.setText("")
        }
        buydata.setOnClickListener {
            // Checks the length again and asks MainActivity for connectivity before fetching. Each
            // failing case shows a toast and leaves the button visible.
            if (this.number.text != null && this.number.text!!.length == 8) {
                if ((activity as MainActivity).isConnected()) {
                    buydata?.visibility = View.GONE
                    // The button stays hidden and the loader shown until either the product
                    // observer's failure branch or changeButton restores them.
                    load?.visibility = View.VISIBLE
                    productInfo()
                } else {
                    toast.toast("Интернет холболтоо шалгана уу")
                }
            } else {
                toast.toast("Та утасны дугаараа бүрэн оруулна уу.")
            }
        }
        exit.setOnClickListener {

            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }

    }

    /**
     * Serialises the list to a JSON array string with Gson and stores it under key. apply writes
     * asynchronously.
     */
    fun saveList(key: String, list: List<String>) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = prefs.edit()
        val gson = Gson()
        val json = gson.toJson(list)
        editor.putString(key, json)
        editor.apply()
    }

    /**
     * Reverse of saveList: it parses the stored JSON array back into a MutableList<String>, so the
     * caller can insert into it and remove from it.
     */
    fun getList(key: String): MutableList<String> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        var gson = Gson()
        val json = prefs.getString(key, "[]")
        val type = object : TypeToken<MutableList<String>>() {}.type
        return gson.fromJson(json, type)
    }

    private fun productInfo() {
        // Captured before the request so the observer can store the number that was actually sent.
        myNumber = this.number.text.toString()
        productViewModel.fetchProducts(
            MygmobileApp.instance.username,
            this.number.text?.toString(),
            keyword
        )
    }

    /**
     * Error path from the view model: restores the buy button, hides the loader and shows the
     * error text.
     */
    private fun changeButton(text: String) {
        buydata?.visibility = View.VISIBLE
        load?.visibility = View.GONE

        toast.toast(text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whatever the ApiConnector set up in connect(), called once per fragment
        // lifetime.
        connector.dispatcher()
    }
}
