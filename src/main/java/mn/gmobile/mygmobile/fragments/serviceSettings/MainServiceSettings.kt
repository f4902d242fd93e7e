/*
 * Shows the user's service settings as a list and opens an options dialog for the service the user
 * taps. onCreate gets an ApiService from an ApiConnector. onActivityCreated starts a shimmer
 * placeholder, registers observers on the ViewModel's error and services LiveData, then asks for
 * the first fetch using the stored username. A "successful" response replaces the placeholder with
 * a PaidServiceAdapter wired to itemClick; an error or any other status shows a toast and pops
 * back. The isRefresh flag gates refresh(), and every itemClick branch that opens a dialog clears
 * it first.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.Serializable
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.BariaShaahuu
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.fragments.adapters.PaidServiceAdapter
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductFragment
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class MainServiceSettings : Fragment() {
    /**
     * Assigned in onCreateView; the other methods look views up through requireView() instead.
     */
    lateinit var rootView: View
    /**
     * Rebuilt on each successful services emission, so a refresh swaps in a new adapter rather
     * than updating the old one.
     */
    private lateinit var adapter1: PaidServiceAdapter

    private var toast = Toastshdee()

    private lateinit var service: ApiService
    private var connector = ApiConnector()

    /**
     * Read only by mainServiceGet; while false, refresh() does nothing.
     */
    var isRefresh = false

    /**
     * viewModels() scopes the ViewModel to this fragment, so it outlives the fragment's view and
     * keeps its LiveData across view recreation.
     */
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MygmobileApp.instance.userTokenInfo.accessToken
        // The same connector instance is used again in onDestroy.
        service = connector.connect()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain shimmer, swipe_refresh_settings, recyclerView1 and rightarrow,
        // because the later lookups use these ids.
        rootView = inflater.inflate(R.layout.fragment_postpaid_service, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The shimmer starts before the first fetch, so the placeholder animates until one of the
        // two observers below fires.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmerAnimation()

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view. Each
        // one first clears the swipe spinner, so a failed pull-to-refresh stops spinning as well.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner) { error ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_settings).isRefreshing =
                false
            toast.toast(error)
            // An error leaves the screen instead of showing an empty or stale list.
            findNavController().popBackStack()
        }
        serviceSettingsViewModel.services.observe(viewLifecycleOwner) { response ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_settings).isRefreshing =
                false
            // Only the exact status "successful" shows the list. Any other value, including a
            // differently cased one, takes the else branch and leaves the screen.
            when (response.status) {
                "successful" -> {
                    // The list comes straight from response.info, and taps go to itemClick.
                    adapter1 = PaidServiceAdapter(
                        response.info,
                        itemClick
                    )
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView1)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView1)
                        ?.setAdapter(adapter1)
                }
                else -> {
                    // checkToast shows the server's message before the screen is popped.
                    toast.checkToast(response.message)
                    findNavController().popBackStack()
                }
            }
        }

        // The first fetch is requested only after both observers are registered.
        serviceSettings()

        requireView().findViewById<ImageButton>(R.id.rightarrow).setOnClickListener {
            findNavController().popBackStack()
        }

        // Pull-to-refresh hides the list and brings back the animated shimmer before refetching.
        // The spinner is cleared by whichever observer fires next.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_settings)
            ?.setOnRefreshListener {
                requireView().findViewById<RecyclerView>(R.id.recyclerView1)?.visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmerAnimation()
                serviceSettings()
            }
    }

    private fun serviceSettings() {
        // The stored username serves as the account whose services are fetched; getUnitProduct
        // passes the same value as "number".
        serviceSettingsViewModel.fetchServiceSettings(MygmobileApp.instance.username)
    }

    /**
     * Opens ProductFragment as a dialog with viewType "3", keyword "unit", the username as number
     * and the activity's myInfo as Serializable metadata. The cast needs the fragment to be hosted
     * by MainActivity.
     */
    fun getUnitProduct() {
        val fragmentUnit = ProductFragment()
        val bundle = Bundle()
        val category = "3"
        bundle.putString("viewType", category)
        bundle.putSerializable("metadata", (activity as MainActivity).myInfo as Serializable)
        bundle.putString("keyword", "unit")
        bundle.putString("number", MygmobileApp.instance.username)
        fragmentUnit.arguments = bundle
        fragmentUnit.show(childFragmentManager, "Product")
    }

    /**
     * Any exception thrown by mainServiceGet is caught and printed. One example is the
     * IllegalStateException from requireView() once the view is gone.
     */
    fun refresh() {
        try {
            mainServiceGet()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun onDestroy() {
        // The view is already gone once onDestroyView has run
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer)?.stopShimmerAnimation()
        // dispatcher() is called on the connector that onCreate used to build service.
        connector.dispatcher()
        super.onDestroy()
    }

    private fun mainServiceGet() {
        // Shows the shimmer, hides the list and refetches only when isRefresh is true.
        if (isRefresh) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView1)?.visibility = View.GONE
            serviceSettings()
        }

    }


    // Opens the options dialog matching the tapped service's type and state
    private val itemClick: (BariaShaahuu) -> Unit = { item: BariaShaahuu ->
        if ((activity as MainActivity).isConnected()) {
            // This runs only when MainActivity reports a connection; otherwise a toast is shown.
            // An empty state handles only the types "pin" and "puk", so an item with state "" and
            // type "vat" opens nothing.
            if (item.state == "") {
                Log.i("type", "typoo")
                if (item.type == "pin") {
                    // pincodeRequired is compared with the string "true". If it matches, the "pin"
                    // dialog opens. Any other value opens "changepin" in change mode.
                    if (item.pincodeRequired == "true") {
                        isRefresh = false
                        val ft = OptionsFragment()
                        val args = Bundle().apply {
                            putString("type", "pin")
                            putString("pin_required", item.pincodeRequired)
                        }
                        ft.arguments = args
                        ft.show(childFragmentManager, "options")
                    } else {
                        isRefresh = false
                        val ft = OptionsFragment()
                        val args = Bundle().apply {
                            putString("type", "changepin")
                            putString("pintype", "change")
                            // The app-wide stored pincode is passed as the old password, so the
                            // dialog can change it without asking for it first.
                            putString("oldPassword", MygmobileApp.instance.pincode)
                        }
                        ft.arguments = args
                        ft.show(childFragmentManager, "options")
                    }
                } else if (item.type == "puk") {
                    isRefresh = false
                    val ft = OptionsFragment()
                    val args = Bundle().apply {
                        putString("type", "puk")
                        putString("pin_required", item.pincodeRequired)
                    }
                    ft.arguments = args
                    ft.show(childFragmentManager, "options")
                }
            } else {
                Log.i("type", "typoo")
                // A state of "off" or "false" counts as disabled. Here "default" opens a dialog
                // with change "on" that identifies the service by the keys "id" and "title".
                if (item.state == "off" || item.state == "false") {

                    if (item.type == "default") {
                        isRefresh = false
                        val ft = OptionsFragment()
                        val args = Bundle().apply {
                            putString("type", "default")
                            putString("id", item.id)
                            putString("title", item.title)
                            putString("pin_required", item.pincodeRequired)
                            putString("change", "on")
                        }
                        ft.arguments = args
                        ft.show(childFragmentManager, "options")
                    } else {
                        // Type "vat" always opens the dialog type "ebarimt", whatever the item's
                        // state is.
                        if (item.type == "vat") {
                            isRefresh = false
                            val ft = OptionsFragment()
                            val args = Bundle().apply {
                                putString("type", "ebarimt")
                                putString("pin_required", item.pincodeRequired)
                            }
                            ft.arguments = args
                            ft.show(childFragmentManager, "options")
                        } else if (item.type == "pin") {
                            if (item.pincodeRequired == "true") {
                                Log.i("typeee", item.pincodeRequired.toString())
                                isRefresh = false
                                val ft = OptionsFragment()
                                val args = Bundle().apply {
                                    putString("type", "pin")
                                    putString("pin_required", item.pincodeRequired)
                                }
                                ft.arguments = args
                                ft.show(childFragmentManager, "options")
                            } else {
                                Log.i("typee", item.pincodeRequired.toString())
                                isRefresh = false
                                val ft = OptionsFragment()
                                val args = Bundle().apply {
                                    putString("type", "changepin")
                                    putString("pintype", "change")
                                    putString("oldPassword", MygmobileApp.instance.pincode)
                                }
                                ft.arguments = args
                                ft.show(childFragmentManager, "options")
                            }
                        } else if (item.type == "puk") {
                            isRefresh = false
                            val ft = OptionsFragment()
                            val args = Bundle().apply {
                                putString("type", "puk")
                                putString("pin_required", item.pincodeRequired)
                            }
                            ft.arguments = args
                            ft.show(childFragmentManager, "options")
                        }
                    }
                } else {
                    // Any other non-empty state, such as "on", "true" or an unrecognised value,
                    // counts as enabled. For example, state "on" with type "default" opens
                    // "deactivate", which uses the keys serviceId and serviceName and sets change
                    // to "off".
                    if (item.type == "vat") {
                        isRefresh = false
                        val ft = OptionsFragment()
                        val args = Bundle().apply {
                            putString("type", "ebarimt")
                            putString("pin_required", item.pincodeRequired)
                        }
                        ft.arguments = args
                        ft.show(childFragmentManager, "options")
                    } else {
                        isRefresh = false
                        val ft = OptionsFragment()
                        val args = Bundle().apply {
                            putString("type", "deactivate")
                            putString("serviceId", item.id)
                            putString("serviceName", item.title)
                            putString("change", "off")
                            putString("pin_required", item.pincodeRequired)
                        }
                        ft.arguments = args
                        ft.show(childFragmentManager, "options")
                    }
                }
            }
        } else
            toast.toast("Интернет холболтоо шалгана уу")

    }


}
