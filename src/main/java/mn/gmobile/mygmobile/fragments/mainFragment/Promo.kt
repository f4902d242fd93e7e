/*
 * Shows a paged list of promotions and opens one when it is tapped. onCreate builds an ApiService,
 * onCreateView inflates the layout, and onActivityCreated wires two MainProfileViewModel LiveData
 * observers before requesting offset 0 through promoFunc. Each successful, non-empty promo
 * response is appended to promoList and handed to the PromoAdapter; an empty one sets isStop so
 * scrolling requests nothing more. A scroll listener raises the offset s and requests again when
 * the list rests at its bottom. Errors or a non-successful status show a toast and pop back.
 */
package mn.gmobile.mygmobile.fragments.mainFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.newsMoreInfo
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.MainProfileViewModel
import mn.gmobile.mygmobile.fragments.adapters.PromoAdapter
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class Promo: Fragment() {
    /**
     * Assigned in onCreateView; itemClick uses it to find the NavController, so clicks only work
     * once the layout is inflated.
     */
    lateinit var rootView: View
    private var service: ApiService? = null
    private val toast= Toastshdee()
    private val promoList: MutableList<newsMoreInfo> = mutableListOf()
    private val connector = ApiConnector()
    private val mainProfileViewModel: MainProfileViewModel by viewModels()
    /**
     * Offset sent as nextId; starts at 0 and grows by 5 on each bottom-of-list load.
     */
    private var s =0
    /**
     * Set when a successful response has no items, which blocks further scroll loads; a later
     * non-empty response clears it.
     */
    private var isStop =false
    private lateinit var adapter: PromoAdapter

    /**
     * Given to PromoAdapter; navigates along uramshuulal_to_detail with the item's link under the
     * key "link", which PromoDetail reads back.
     */
    private val itemClick: (newsMoreInfo) -> Unit = { newsdata ->
        Log.i("myNews", newsdata.toString())
        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_bottom) // Entering animation for the new destination when navigating forward.
            .setExitAnim(R.anim.slide_in_top) // Exiting animation for the old destination.
            .setPopEnterAnim(R.anim.slide_out_bottom) // Entering animation for the old destination when navigating back.
            .setPopExitAnim(R.anim.slide_out_top) // Exiting animation for the new destination when navigating back.
            .build()
        val bundle = bundleOf("link" to newsdata.link)
        Navigation.findNavController(rootView).navigate(R.id.uramshuulal_to_detail, bundle, options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_uramshuulal, container, false)
        return rootView
    }




    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's fields outlive its view, and this method runs again when the view is
        // recreated. Resetting the offset and list here restarts paging from 0 with no stale
        // items.
        s = 0
        promoList.clear()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_promo)?.startShimmerAnimation()

        // Any error stops and hides the shimmer, shows a fixed toast and leaves the screen.
        mainProfileViewModel.error.observe(viewLifecycleOwner) { error ->
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_promo)?.stopShimmerAnimation()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_promo)?.visibility = View.GONE
            toast.toast("Хүсэлт амжилтгүй")
            findNavController().popBackStack()
        }
        mainProfileViewModel.promo.observe(viewLifecycleOwner) { response ->
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            // Only the exact status text "successful" counts as success; anything else shows the
            // response message and pops back.
            if (response.status == "successful") {
                if(response.info?.isNotEmpty() == true) {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_promo)?.stopShimmerAnimation()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_promo)?.visibility = View.GONE
                    // Appends to the accumulated list rather than replacing it.
                    for (i in response.info) {
                        promoList.add(i)
                    }
                    adapter.addItems(promoList)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                    isStop = false
                }
                else{
                    isStop = true
                }
            }
            else{
                toast.checkToast(response.message)
                findNavController().popBackStack()
            }
        }
        promoFunc(s.toString())
        adapter = PromoAdapter(itemClick)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false when the list cannot move further down, meaning
                // its last item is fully in view.
                val isBottom = !recyclerView.canScrollVertically(1)

                // Load the next page once the list is scrolled to the bottom and idle
                if (isBottom && newState == RecyclerView.SCROLL_STATE_IDLE && !isStop) {
                    // For example, after the first load s is 0; the first idle stop at the bottom
                    // sends nextId "5", and the next sends "10".
                    var t = s + 5
                    s = t
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE


                    promoFunc(s.toString())

                }
            }
        })
        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }
    }
    override fun onDestroy() {
        // Calls dispatcher on the same ApiConnector that built service in onCreate.
        connector.dispatcher()
        super.onDestroy()
    }
    /**
     * Sends the current app username, the fixed "5" and the offset as nextId. The fragment learns
     * of results only through the promo and error observers.
     */
    private fun promoFunc(nextId: String){
        mainProfileViewModel.fetchPromos(MygmobileApp.instance.username,"5", nextId)

    }
}
