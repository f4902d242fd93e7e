/*
 * Shows a postpaid account's detail screen: while the view model fetches the detail for the app's
 * current username, two shimmer placeholders animate, and the observed result then either fills
 * three lists and the package card or reveals the not-found texts. onCreate opens the API
 * connection through the connector, onCreateView inflates the layout, and onActivityCreated
 * registers the error and postpaid observers before calling getDetail to start the fetch. A
 * successful response and its adapters are kept in fields, and onDestroy releases the connector.
 */
package mn.gmobile.mygmobile.fragments.mainFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.PostpaidDetailResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.MainProfileViewModel
import mn.gmobile.mygmobile.fragments.adapters.BillAdapter
import mn.gmobile.mygmobile.fragments.adapters.ExtraServiceAdapter
import mn.gmobile.mygmobile.fragments.adapters.MyDetailAdapter
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class PostpaidDetail : Fragment() {
    private lateinit var adapter1: MyDetailAdapter
    private lateinit var adapter2: BillAdapter
    private  lateinit var adapter3: ExtraServiceAdapter
    private lateinit var listModel: PostpaidDetailResponse
    lateinit var rootView: View
    private var service: ApiService? = null
    private var toast = Toastshdee()
    /**
     * The connector is opened in onCreate and released in onDestroy, so these two calls stay
     * paired with the fragment's own lifecycle rather than its view's.
     */
    private var connector: ApiConnector = ApiConnector()
    /**
     * viewModels() scopes the view model to this fragment, so its LiveData outlive view recreation
     * but are not shared with other fragments.
     */
    private val mainProfileViewModel: MainProfileViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_afterpay_detail, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both placeholders animate before any observer exists, so the loading state stays visible
        // until one of the two observers hides them.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.startShimmerAnimation()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.startShimmerAnimation()
        // Any error emission, whatever its value, hides both placeholders and shows the two
        // not-found texts; the lists and package card keep whatever state they had.
        mainProfileViewModel.error.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.stopShimmerAnimation()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.setVisibility(View.GONE)
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.stopShimmerAnimation()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.nfound)?.setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.notfound)?.setVisibility(View.VISIBLE)
        })
        // Only the exact status string "successful" counts as success; any other status shows the
        // server message through the toast helper and falls back to the same not-found state as
        // the error observer.
        mainProfileViewModel.postpaid.observe(viewLifecycleOwner, Observer { listModel ->
            if(listModel.status!! == "successful"){
                this.listModel = listModel
                // previousUsage feeds the postpaid list and postBalance feeds the bill list; every
                // successful emission builds fresh adapters that replace the previous ones.
                adapter1 = MyDetailAdapter(listModel.info.previousUsage)
                requireView().findViewById<RecyclerView>(R.id.postpaid)?.setAdapter(adapter1)
                adapter2 = BillAdapter(listModel.info.postBalance)
                requireView().findViewById<RecyclerView>(R.id.bill)?.setAdapter(adapter2)
                requireView().findViewById<RecyclerView>(R.id.bill)?.setVisibility(View.VISIBLE)
                // "хязгааргүй" (unlimited) is shown as ∞
                if(listModel.info.currentPackage.voice.description == "хязгааргүй") requireView().findViewById<TextView>(R.id.invoice_text)?.setText("∞") else requireView().findViewById<TextView>(R.id.invoice_text)?.setText(listModel.info.currentPackage.voice.description)
                // Each of the six description and value strings is checked separately, so a voice
                // value of the unlimited marker with an ordinary description shows "∞" next to the
                // unchanged description text.
                if(listModel.info.currentPackage.voice.value == "хязгааргүй") requireView().findViewById<TextView>(R.id.invoice)?.setText("∞") else requireView().findViewById<TextView>(R.id.invoice)?.setText(listModel.info.currentPackage.voice.value)
                if(listModel.info.currentPackage.sms.description == "хязгааргүй") requireView().findViewById<TextView>(R.id.msg_text)?.setText("∞") else requireView().findViewById<TextView>(R.id.msg_text)?.setText(listModel.info.currentPackage.sms.description)
                if(listModel.info.currentPackage.sms.value == "хязгааргүй") requireView().findViewById<TextView>(R.id.msg)?.setText("∞") else requireView().findViewById<TextView>(R.id.msg)?.setText(listModel.info.currentPackage.sms.value)
                if(listModel.info.currentPackage.data.description == "хязгааргүй") requireView().findViewById<TextView>(R.id.data_text)?.setText("∞") else requireView().findViewById<TextView>(R.id.data_text)?.setText(listModel.info.currentPackage.data.description)
                if(listModel.info.currentPackage.data.value == "хязгааргүй") requireView().findViewById<TextView>(R.id.data)?.setText("∞") else requireView().findViewById<TextView>(R.id.data)?.setText(listModel.info.currentPackage.data.value)
                // isNullOrEmpty treats a null list and an empty list alike and hides the
                // extra-services section; only a non-empty list creates adapter3, so that field
                // can remain uninitialised.
                if(listModel.info.extraService.isNullOrEmpty()){
                    requireView().findViewById<LinearLayout>(R.id.additional1)?.setVisibility(View.GONE)
                } else{
                    requireView().findViewById<LinearLayout>(R.id.additional1)?.setVisibility(View.VISIBLE)
                    adapter3 = ExtraServiceAdapter(listModel.info.extraService)
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewProgress1)?.setAdapter(adapter3)
                }
                // Placeholders are hidden only after every view is bound, so the package card and
                // list appear already filled when made visible.
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.setVisibility(View.GONE)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.setVisibility(View.GONE)
                requireView().findViewById<MaterialCardView>(R.id.packageCard)?.setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.postpaid)?.setVisibility(View.VISIBLE)
            } else {
                toast.checkToast(listModel.message)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage)?.setVisibility(View.GONE)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergang)?.setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.nfound)?.setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.notfound)?.setVisibility(View.VISIBLE)
            }
        })
        // The fetch starts only after both observers are attached to viewLifecycleOwner.
        getDetail()
        // This lookup has no null-safe call, unlike the others, so the layout must contain
        // backbutton; pressing it pops this screen off the navigation back stack.
        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }
    }
    override fun onDestroy() {
        // The connector is released before super.onDestroy, mirroring connect being called after
        // super.onCreate.
        connector.dispatcher()
        super.onDestroy()
    }
    private fun getDetail() {
        // The username comes from the app-wide singleton; the outcome arrives only through the
        // postpaid or error LiveData observed above, not as a return value.
        mainProfileViewModel.fetchPostpaidDetail(MygmobileApp.instance.username)
    }
}
