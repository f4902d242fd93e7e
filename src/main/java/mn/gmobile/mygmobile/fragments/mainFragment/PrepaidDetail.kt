/*
 * Shows a subscriber's prepaid details. Two shimmer placeholders start when the view is ready. The
 * fragment then observes the view model's error and prepaid LiveData and asks the view model to
 * fetch details for the app-wide username. A successful response hides the placeholders and fills
 * three RecyclerViews through their adapters. A failed status or an error hides the placeholders
 * and shows the two not-found text views instead. The back button pops the navigation back stack.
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
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.MainProfileViewModel
import mn.gmobile.mygmobile.fragments.adapters.CurrentPackageAdapter
import mn.gmobile.mygmobile.fragments.adapters.ExtraServiceAdapter
import mn.gmobile.mygmobile.fragments.adapters.MyDetailAdapter
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee
import mn.gmobile.mygmobile.Data.PrepaidDetailResponse

class PrepaidDetail : Fragment() {
    /**
     * Set only when a response has status "successful". The adapters read from this copy, so do
     * not access it before that first success.
     */
    private lateinit var listModel: PrepaidDetailResponse
    lateinit var rootView: View
    private lateinit var adapter1: MyDetailAdapter
    private lateinit var adapter2: CurrentPackageAdapter
    private lateinit var adapter3: ExtraServiceAdapter
    private lateinit var service: ApiService
    private val toast = Toastshdee()
    private val connector = ApiConnector()
    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes but is
     * not shared with other fragments.
     */
    private val mainProfileViewModel: MainProfileViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_prepaid_detail, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both placeholders animate until either observer below hides them. The null-safe calls
        // skip any view the layout does not contain.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.startShimmerAnimation()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.startShimmerAnimation()

        // Runs for any emitted error whatever its value. It ends in the same visible state as a
        // failed status: no placeholders and both not-found texts shown. The viewLifecycleOwner
        // detaches the observer when the view is destroyed.
        mainProfileViewModel.error.observe(viewLifecycleOwner) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.stopShimmerAnimation()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.visibility = View.GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.stopShimmerAnimation()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.nfound)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.notfound)?.visibility = View.VISIBLE

        }

        mainProfileViewModel.prepaid.observe(viewLifecycleOwner) {
            // Only the exact string "successful" counts as success. Any other status, such as
            // "Successful" or "failed", takes the else branch.
            if (it.status == "successful") {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.startShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.startShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.bestinthetown)?.visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.prepaid)?.visibility = View.VISIBLE
                listModel = it
                // New adapters are built on every successful emission, replacing whatever the
                // lists showed before.
                adapter1 = MyDetailAdapter(listModel.info.previousUsage)
                requireView().findViewById<RecyclerView>(R.id.prepaid)?.adapter = adapter1
                adapter2 = CurrentPackageAdapter(listModel.info.currentPackage)
                requireView().findViewById<RecyclerView>(R.id.bestinthetown)?.adapter = adapter2
                // The extra-service section appears only for a non-null, non-empty list. A null or
                // empty list, for example, keeps the "additional" layout hidden.
                if (it.info.extraService != null && it.info.extraService.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.additional)?.visibility = View.VISIBLE
                    adapter3 = ExtraServiceAdapter(listModel.info.extraService)
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewProgress).adapter = adapter3
                } else {
                    requireView().findViewById<LinearLayout>(R.id.additional)?.visibility = View.GONE

                }


            } else {

                // The server's message is shown through the toast helper before the placeholders
                // are replaced by the not-found texts.
                toast.checkToast(it.message)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmergg)?.visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerg)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.nfound)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.notfound)?.visibility = View.VISIBLE
            }
        }
        // Called after both observers are attached, so the result of this fetch reaches them.
        getDetail()
        NavOptions.Builder().setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener { findNavController().popBackStack() }
    }


    private fun getDetail() {
        // The fetch is keyed on the username held by the global application instance.
        mainProfileViewModel.fetchPrepaidDetail(MygmobileApp.instance.username)
    }
}
