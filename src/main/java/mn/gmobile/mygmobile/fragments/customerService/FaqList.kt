/*
 * Fetches the FAQ groups for the signed-in username through CustomerServiceViewModel and lists
 * them with FaqAdapter. A shimmer placeholder runs until the first reply arrives. Both observers
 * are attached before fetchFaq is called and are tied to the view's lifecycle. An error message or
 * a reply whose status is not "successful" shows a toast and pops this screen off the back stack.
 * Tapping a question opens FAQdetails as a child dialog tagged "faq".
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import mn.gmobile.mygmobile.Data.Typees
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.CustomerServiceViewModel
import mn.gmobile.mygmobile.fragments.adapters.FaqAdapter
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

/**
 * Lists the frequently asked questions, grouped by title; a question opens its page in FAQdetails.
 */
class FaqList : Fragment() {

    private val toast = Toastshdee()
    /**
     * Scoped to this fragment, so the fetched list lasts only as long as this screen's ViewModel.
     */
    private val customerServiceViewModel: CustomerServiceViewModel by viewModels()

    /**
     * Hands the question's title, and its link under the key "desc", to a non-cancelable
     * FAQdetails. The dialog goes on the child manager under tag "faq", where callers look it up.
     */
    private val itemClick = { typess: Typees ->
        val qdetails = FAQdetails()
        val bundle = Bundle()
        bundle.putString("title", typess.title)
        bundle.putString("desc", typess.link)
        qdetails.arguments = bundle
        qdetails.isCancelable = false
        qdetails.show(this.childFragmentManager, "faq")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tugeemel_asuult_hariult, container, false)

    /**
     * Setup happens here rather than in onCreateView because the view must already exist for
     * requireView and viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val shimmer = requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_faq)
        shimmer.startShimmerAnimation()

        // Any error ends the screen: the message is toasted first, then the back stack is popped.
        customerServiceViewModel.error.observe(viewLifecycleOwner, { errorText ->
            toast.toast(errorText)
            findNavController().popBackStack()
        })

        // The first reply hides the placeholder whatever its status is.
        customerServiceViewModel.faq.observe(viewLifecycleOwner, { response ->
            shimmer.stopShimmerAnimation()
            shimmer.visibility = View.GONE
            // Only the exact status "successful" counts as success; anything else shows its
            // message and leaves.
            if (response.status == "successful") {
                // An empty info list shows the "notfound" view, and the adapter is still set with
                // the empty list.
                requireView().findViewById<View>(R.id.notfound).visibility =
                    if (response.info.isEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    FaqAdapter(response.info, "0", itemClick)
            } else {
                toast.checkToast(response.message)
                findNavController().popBackStack()
            }
        })

        // Runs after both observers exist, using the username kept on the app instance.
        customerServiceViewModel.fetchFaq(MygmobileApp.instance.username)

        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
