/*
 * Shows a product list in a RecyclerView and sends the tapped product, with its chosen price, to
 * the payment screen. Its inputs come from one of two places. When the ProductFragment three
 * parents up has viewType "3", they are read from that fragment. Otherwise they come from the
 * arguments bundle. onActivityCreated gathers these inputs, hides the keyboard and builds a
 * ProductAdapter wired to itemClick. itemClick then checks connectivity and navigates with a
 * bundle. The exit button dismisses the enclosing bottom sheet, and the back button pops the
 * navigation stack.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.Data.ProductInfo
import mn.gmobile.mygmobile.Data.Productdef
import mn.gmobile.mygmobile.Data.metdata
import mn.gmobile.mygmobile.Data.productUserDataHonogtoi
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.fragments.adapters.ProductAdapter
import mn.gmobile.mygmobile.fragments.alerts.FailAlert
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class ProductList : Fragment() {
    /**
     * Set from metadata.products in onActivityCreated, before the adapter that reads it is built.
     */
    private lateinit var productList1 : List<Productdef>
    lateinit var rootView: View
    private val productlist2 : MutableList<productUserDataHonogtoi> = mutableListOf()
    private var toast = Toastshdee()
    /**
     * number and keyword are lateinit and assigned in onActivityCreated. itemClick reads them, and
     * it can only fire after the adapter is attached, which happens after that assignment.
     */
    private lateinit var number : String
    private lateinit var keyword : String
    private lateinit var adapter1: ProductAdapter
    private lateinit var metadata : ProductInfo
    private lateinit var viewType : String


    /**
     * Slide animations for the move to payment; the pop pair reverses the direction on return.
     */
    val options: NavOptions = navOptions {
        anim {
            enter = R.anim.slide_in_right
            exit =  R.anim.slide_out_left
            popEnter =R.anim.slide_in_left
            popExit = R.anim.slide_out_right
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater : LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.unit_service, container, false)
        return rootView
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.startShimmerAnimation()
        // An empty back stack leaves nothing to pop, so back is hidden. If fragmentManager is
        // null, null == 0 is false and the button stays visible.
        if (fragmentManager?.backStackEntryCount == 0){
            requireView().findViewById<ImageButton>(R.id.back).visibility = View.GONE }
        // Requires the great-grandparent to be a ProductFragment. A null parent or another type
        // throws on this cast.
        viewType = (parentFragment?.parentFragment?.parentFragment as ProductFragment).viewType

        // In this mode the phone number is the logged-in username rather than an argument.
        if(viewType == "3"){
            metadata = (parentFragment?.parentFragment?.parentFragment as ProductFragment).metadata
            keyword = (parentFragment?.parentFragment?.parentFragment as ProductFragment).keyword
            number = MygmobileApp.instance.username
            // Tries to close a FailAlert four levels up. Any exception, including a failed cast,
            // is caught and printed, so its absence is tolerated.
            try{
                (parentFragment?.parentFragment?.parentFragment?.parentFragment as FailAlert).exit()
            }catch (e : Exception){e.printStackTrace()}

        }else{
            // Calling toString on a null String? yields the text "null", so a missing argument
            // becomes "null", not null.
            number = arguments?.getString("number").toString()
            Log.i("bool","++" + arguments?.getString("number").toString())

            keyword = arguments?.getString("keyword").toString()
            // metadata is mandatory here; !! throws NullPointerException when it is missing.
            metadata = arguments?.getSerializable("metadata")!! as ProductInfo
        }

        // Hides the soft keyboard for the window holding rootView.
        val inputManager: InputMethodManager =
            requireView().context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            rootView.windowToken, 0
        )
        productlist2.clear()

        // The products already sit in metadata and nothing is fetched. These steps end with the
        // shimmer stopped and hidden and the list shown.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView5)?.visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.stopShimmerAnimation()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView5)?.visibility = View.VISIBLE
        productList1 = metadata.products
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.visibility = View.GONE

        // The adapter gets the product list, the keyword and itemClick as its tap callback.
        rootView.findViewById<RecyclerView>(R.id.recyclerView5).apply {
            adapter1 = ProductAdapter(productList1, keyword,itemClick)
            adapter = adapter1
        }

        // Requires the great-grandparent to be a BottomSheetDialogFragment.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            // Pops only when there is an entry, mirroring the visibility check above.
            if (fragmentManager?.backStackEntryCount != 0){
                findNavController().popBackStack()}
        }
    }

    /**
     * Called by ProductAdapter with the tapped item and a string that is only logged. The
     * parameter metadata shadows the field of the same name. It shows the progress bar while
     * navigation is attempted.
     */
    private val itemClick : (metdata, String) -> Unit = { metadata, s ->
        Log.i("metdata:",metadata.toString())
        Log.i("s:",s)
        requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView5)?.visibility = View.GONE

        if ((requireActivity() as MainActivity).isConnected()){

            val bundle = Bundle()
            bundle.putSerializable("metadata",metadata)
            bundle.putString("keyword",keyword)
            bundle.putString("number",number)
            // A null saledPrice passes this check and reaches the inner test, which falls back to
            // price. For example, saledPrice "5000" with price "8000" sends "5000", while null or
            // "" sends "8000".
            if (metadata.saledPrice != ""){
                if (metadata.saledPrice.isNullOrEmpty()){
                    bundle.putString("price",metadata.price)
                }else{
                    bundle.putString("price",metadata.saledPrice)
                }
            }else{
                bundle.putString("price",metadata.price)
            }
            // Both global flags are set before navigate is called.
            Globals.setIsChooseBank(false)
            Globals.setChangeOrder(true)
            findNavController().navigate(R.id.unit_service_to_payment,bundle,options)
        }else{
            // With no connection, the loading state is undone so the list can be tapped again.
            requireView().findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView5)?.visibility = View.VISIBLE
            toast.toast("Интернет холболтоо шалгана уу")
        }
    }

    override fun onDestroy() {
        // view is null once the view has been destroyed, and the ?. chain then does nothing.
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer)?.stopShimmerAnimation()
        super.onDestroy()
    }

}
