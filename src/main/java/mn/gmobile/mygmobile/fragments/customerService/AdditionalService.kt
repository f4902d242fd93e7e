/*
 * Shows a list of additional services fetched through CustomerServiceViewModel, with a shimmer
 * placeholder until the data arrives. onActivityCreated first registers observers on the view
 * model's error and addservice LiveData, then triggers the fetch for the current username. A
 * successful response swaps the shimmer for a RecyclerView filled by FaqAdapter. An error, or any
 * status other than "successful", shows a toast and pops back. Tapping an item opens a FAQdetails
 * dialog built from that item.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.Typees
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.CustomerServiceViewModel
import mn.gmobile.mygmobile.fragments.adapters.FaqAdapter
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class  AdditionalService : Fragment() {

    private var toast = Toastshdee()
    private var adapter: FaqAdapter? = null
    private val customerServiceViewModel: CustomerServiceViewModel by viewModels()
    private val connector = ApiConnector()
    private lateinit var rootView: View
    private var service: ApiService? = null
    /**
     * Click handler handed to FaqAdapter. It passes the item's title under "title" and its link
     * under "desc", and marks the dialog non-cancelable so a back press or an outside touch does
     * not close it.
     */
    private val itemClick = { typess: Typees ->

        Log.i("AdditionalService",typess.toString())

        val qdetails = FAQdetails()
        val bundle = Bundle()
        bundle.putString("title",typess.title)
        bundle.putString("desc",typess.link)
        qdetails.arguments = bundle
        qdetails.isCancelable = false
        qdetails.show(this.childFragmentManager,"faq")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_nemelt_uilchilgee, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The shimmer starts before the fetch, so the placeholder animates while the request is
        // pending.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_additional)?.startShimmerAnimation()
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not stacked up if the view is recreated.
        customerServiceViewModel.error.observe(viewLifecycleOwner, {errorText ->
            toast.toast(errorText)
            findNavController().popBackStack()
        })



        customerServiceViewModel.addservice.observe(viewLifecycleOwner,{response ->

            when(response.status){
                "successful" ->{
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_additional)?.stopShimmerAnimation()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_additional)?.visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE

                    // A new adapter is built on each successful emission, from response.info and
                    // the shared item click handler.
                    adapter = FaqAdapter(response.info,"1",itemClick)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                }
                else -> {
                    toast.checkToast(response.message)
                    findNavController().popBackStack()

                }
            }

        })


        getAdditional()


        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }


    }


    override fun onDestroy() {
        // The view is already gone here once onDestroyView has run
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_additional)?.stopShimmerAnimation()

        connector.dispatcher()


        super.onDestroy()
    }


    private fun getAdditional(){
        // The username comes from the app-wide MygmobileApp instance. The result arrives through
        // the addservice or error observers above, not as a return value.
        customerServiceViewModel.fetchAddService(MygmobileApp.instance.username)
    }

}
