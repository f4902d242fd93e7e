/*
 * Shows a failure message from the arguments and, for two retry types, lets the user request the
 * unit product again through ProductViewModel. onActivityCreated reads the arguments, observes the
 * view model's error and product LiveData and wires the ok, getUnit and back buttons. A getUnit
 * tap swaps the button for the progress bar and calls productInfo. Whichever observer fires swaps
 * them back. A successful response is stored on MainActivity and, depending on type, flags and
 * dismisses the OptionsFragment or ProductFragment three levels up.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.ProductInfo
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ProductViewModel
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductFragment
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class FailAlert : Fragment(){
    private var failmessage = ""
    private var type = ""
    private var connector = ApiConnector()
    private var toast = Toastshdee()
    lateinit var rootView: View
    private lateinit var service: ApiService
    /**
     * Scoped to this fragment, so its LiveData and any fetched result live only as long as this
     * fragment does.
     */
    private val productViewModel: ProductViewModel by viewModels()
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_fail_alert, container, false)
        return rootView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Request failure: hides the progress bar and brings back the getUnit button so the user
        // can retry, then toasts the error text.
        productViewModel.error.observe(
            viewLifecycleOwner,
            { s ->
                view?.findViewById<RelativeLayout>(R.id.pbar)?.visibility = View.GONE
                view?.findViewById<AppCompatButton>(R.id.getUnit)?.visibility = View.VISIBLE
                toast.toast(s) })
        // The observer reads type when a response arrives. type is assigned further down, before
        // the getUnit listener that starts any request is attached.
        productViewModel.product.observe(viewLifecycleOwner,
            { response->
                if(response.status == "successful"){
                    requireView().findViewById<RelativeLayout>(R.id.pbar)?.visibility =
                        View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.getUnit)?.visibility =
                        View.VISIBLE
                    val imm: InputMethodManager? =
                        view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(rootView.windowToken, 0)

                    val info: ProductInfo = response.info
                    (activity as MainActivity).myInfo = info
                    // type picks the host. "no_negj" requires an OptionsFragment three levels up,
                    // and the cast throws if that ancestor is missing or of another type.
                    if(type == "no_negj") {
                        Log.i("i told u", "options")
                        (parentFragment?.parentFragment?.parentFragment as OptionsFragment)
                            .isGetUnit = true
                        (parentFragment?.parentFragment?.parentFragment as OptionsFragment)
                            .dismiss()

                    }
                    if(type == "no_negjj"){
                        Log.i("i told him", "product")

                        (parentFragment?.parentFragment?.parentFragment as ProductFragment)
                            .isGetUnit = true
                        (parentFragment?.parentFragment?.parentFragment as ProductFragment)
                            .dismiss()
                    }
                }else{
                    requireView().findViewById<RelativeLayout>(R.id.pbar)?.visibility =
                        View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.getUnit)?.visibility =
                        View.VISIBLE
                    // A non-successful status shows the message text only when its show field
                    // equals 1. A null message shows nothing.
                    response.message?.let {
                        if(it.show == 1){
                            toast.toast(it.text.toString())
                        }
                    }
                }
            }
        )
        val imm: InputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences.edit()

        // With an empty back stack there is nothing to pop, so the back button is hidden. A null
        // fragmentManager compares unequal to 0 and leaves the button visible.
        if (fragmentManager?.backStackEntryCount == 0) {
            requireView().findViewById<ImageButton>(R.id.back)?.visibility = View.GONE
        }

        requireView().findViewById<ImageButton>(R.id.back)?.setOnClickListener {
            findNavController().popBackStack()
        }
        // A missing argument becomes the string "null" through toString. That matches neither
        // retry type, so the ok button stays, and a missing text would display as "null".
        type = arguments?.getString("type").toString()
        failmessage = arguments?.getString("text").toString()
        // For both retry types ok is hidden, so exit() cannot be reached from these screens.
        if(type == "no_negj" || type == "no_negjj"){
            requireView().findViewById<AppCompatButton>(R.id.ok)?.visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.getUnit)?.visibility = View.VISIBLE
        }
        requireView().findViewById<MaterialTextView>(R.id.desc).text = failmessage
        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
        exit()
        }
        requireView().findViewById<AppCompatButton>(R.id.getUnit).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.pbar)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.getUnit)?.visibility = View.GONE
            productInfo()
        }


    }
    // The hosting OptionsFragment sits three levels up the fragment hierarchy
    fun exit(){
        (parentFragment?.parentFragment?.parentFragment as OptionsFragment)
            .dismiss()
    }

    /**
     * Passes MygmobileApp.instance.username in both of the first two positions, along with "unit".
     * The result comes back through the product or error observer, not as a return value.
     */
    private fun productInfo() {
        productViewModel.fetchProducts(
                MygmobileApp.instance.username,
                MygmobileApp.instance.username,
                "unit"
        )

    }





}
