/*
 * Shows the payment choices handed over in this fragment's arguments: a list of QPay deeplinks, a
 * list of merchants and a single unit card. Three success flags from the arguments decide, for
 * each section, whether it is filled or replaced by a not-found message or hidden. Picking any
 * choice writes its details to default SharedPreferences, sets two Globals flags, puts a Bundle
 * under "what" in the previous back stack entry's savedStateHandle and pops back, so the calling
 * screen reads the choice from there. onActivityCreated must run before any click, because it
 * creates the preferences editor that every handler uses.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.Data.BankListResponse
import mn.gmobile.mygmobile.Data.ListInfo
import mn.gmobile.mygmobile.Data.QPayDeeplink
import mn.gmobile.mygmobile.Data.QpayResponse
import mn.gmobile.mygmobile.Data.inUnitReponse
import mn.gmobile.mygmobile.fragments.adapters.MerchantAdapter
import mn.gmobile.mygmobile.fragments.adapters.WalletAdapter
import mn.gmobile.mygmobile.globals.Globals

class BanksService : Fragment() {
    /**
     * These flags are read from the arguments in onActivityCreated; each one decides whether its
     * matching lateinit response below gets assigned.
     */
    private var qpaySucess = false;
    private var inUnitSucess = false;
    private var merchantSucess = false;
    /**
     * Assigned only when the matching success flag is true; reading one that was never assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var productList1: QpayResponse
    private lateinit var productList2: BankListResponse
    private lateinit var productList3: inUnitReponse
    private lateinit var adapter1: WalletAdapter
    private lateinit var adapter2: MerchantAdapter
    private lateinit var preferences:SharedPreferences
    private lateinit var editor:SharedPreferences.Editor
    lateinit var rootView: View;
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_left)
        .setExitAnim(R.anim.slide_out_right)
        .setPopEnterAnim(R.anim.slide_in_right)
        .setPopExitAnim(R.anim.slide_out_left)
        .build()
    /**
     * Given to WalletAdapter and run with the tapped deeplink; the Bundle keys it writes are the
     * same ones the merchant and unit handlers write, so the receiving screen can tell them apart
     * by "type".
     */
    private val itemClick: (QPayDeeplink) -> Unit = { item: QPayDeeplink ->
        val bundle  = Bundle()
        val type = "app"
        editor.putString("bankType",type)
        editor.putString("qpayLogo",item.logo)
        editor.putString("qpayDescription",item.description)
        editor.putString("qpayName",item.name)
        editor.apply()
        Globals.setChangeOrder(true)
        Globals.setIsChooseBank(true)

        bundle.putString("bank_image",item.logo)
        bundle.putString("deeplink",item.link)
        bundle.putString("bank_name",item.description)
        bundle.putString("gateway",item.name)
        if(item.name == "HiPay")
        {
          // For HiPay the invoice comes from the deeplink path instead of the QPay response; a
          // link whose path is /abc/x/y gives segments [abc, x, y] and invoice "abc".
          val url = Uri.parse(item.link)
            if ( url != null && url.isHierarchical ) {
                val segments = url.pathSegments
                // Any other segment count, or a link that is not hierarchical, leaves the
                // "invoice" key out of the bundle.
                if ( segments.size == 3 ) {
                    // The invoice id is the first of three path segments
                    bundle.putString("invoice",segments[0]);
                }
            }
        }else
        {
            // Other gateways share the invoice id of the QPay response; this path is only reached
            // through adapter1, which exists only when productList1 was assigned.
            bundle.putString("invoice",productList1.info.invoiceId);
        }
        bundle.putString("product","app");
        bundle.putString("type",type);
                val prev: NavBackStackEntry? = findNavController().previousBackStackEntry
        prev?.savedStateHandle?.set("what",bundle)
        findNavController().popBackStack()

    }

    /**
     * Given to MerchantAdapter; unlike the QPay handler it sends no invoice and uses the merchant
     * id as "product".
     */
    private val itemClick2: (ListInfo) -> Unit = { item: ListInfo ->
        val bundle  = Bundle()
        val type = "merchant"
        editor.putString("bankType",type)
        editor.putString("merchandId",item.id)
        editor.putString("merchantName",item.name)
        editor.putString("merchantImage",item.image)
        editor.apply()
        Globals.setChangeOrder(true)
        Globals.setIsChooseBank(true)
        bundle.putString("bank_image",item.image)
        bundle.putString("bank_name",item.name)
        bundle.putString("product",item.id)
        bundle.putString("type",type)
                val prev: NavBackStackEntry? = findNavController().previousBackStackEntry
        prev?.savedStateHandle?.set("what",bundle)
        findNavController().popBackStack()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.banks_service,container,false)
        return rootView;
    }

    /**
     * This runs after onCreateView, so view is already set when the view!! calls below run.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A single editor is created here and reused by all three click handlers; each handler
        // commits with apply, which does not wait for the disk write.
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences.edit()
        // The shimmers are stopped a few lines later without any loading in between, because all
        // data already comes in the arguments.
        view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_qpay)?.startShimmerAnimation()
        view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_merchant)?.startShimmerAnimation()
        // getBoolean gives false for a missing key; the !! only throws when the fragment has no
        // arguments at all.
        qpaySucess = arguments?.getBoolean("isQpaySuccess")!!
        merchantSucess = arguments?.getBoolean("isMerchantSuccess")!!
        inUnitSucess = arguments?.getBoolean("isInUnitSuccess")!!

        view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_qpay)?.stopShimmerAnimation()
        view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_merchant)?.stopShimmerAnimation()

        if(qpaySucess)
        {


            // A true flag requires a QpayResponse under "qpay"; the cast throws if that value is
            // missing or of another type.
            productList1=  arguments?.getSerializable("qpay") as QpayResponse;
            view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_qpay)?.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.recyclerView10)?.visibility = View.VISIBLE
            view!!.findViewById<MaterialTextView>(R.id.notfound)?.visibility = View.GONE
            // The deeplink list from the response is what the adapter shows, and each row hands
            // its item back to itemClick.
            var imageUrl = productList1.info.urls
            adapter1 = WalletAdapter(imageUrl, itemClick)
            view!!.findViewById<RecyclerView>(R.id.recyclerView10).adapter = adapter1

        }else
        {
            view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_qpay)?.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.recyclerView10)?.visibility = View.GONE
            view!!.findViewById<MaterialTextView>(R.id.notfound)?.visibility = View.VISIBLE

        }
        if(merchantSucess)
        {
            // A true flag requires a BankListResponse under "merchant"; its info list feeds
            // MerchantAdapter and itemClick2.
            productList2=  arguments?.getSerializable("merchant") as BankListResponse;
            view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_merchant)?.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.recyclerView11)?.visibility = View.VISIBLE
            view!!.findViewById<MaterialTextView>(R.id.notfoundMerchant)?.visibility = View.GONE
            var imageUrl = productList2.info;
            adapter2 = MerchantAdapter(imageUrl,itemClick2)
            view!!.findViewById<RecyclerView>(R.id.recyclerView11).adapter = adapter2

        }else
        {
            view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_merchant)?.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.recyclerView11)?.visibility = View.GONE
            view!!.findViewById<MaterialTextView>(R.id.notfoundMerchant)?.visibility = View.VISIBLE


        }
        if(inUnitSucess)
        {
            productList3=  arguments?.getSerializable("inUnit") as inUnitReponse;
            // Glide caches the logo on disk for both source and transformed data, but skips the
            // memory cache.
            val requestOptions =
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            // The logo field is joined to the fixed base URL, so it is treated as a relative path;
            // a null info makes the path end in "null".
            Glide.with(this).load("https://api.operator.example/"+productList3.info?.logo).apply(requestOptions)
                .into(view!!.findViewById<ImageView>(R.id.myNegjImage))

            view!!.findViewById<TextView>(R.id.myUnitBalance)?.text = productList3.info?.description
            view!!.findViewById<TextView>(R.id.myUnitName)?.text = productList3.info?.name
            view!!.findViewById<LinearLayout>(R.id.unitpack)?.visibility = View.VISIBLE

        }else
        {
            view!!.findViewById<LinearLayout>(R.id.unitpack)?.visibility = View.GONE

        }
        // The listener is set whether or not inUnitSucess is true, and it reads productList3,
        // which is assigned only when that flag is true.
        view!!.findViewById<MaterialCardView>(R.id.myNegjCard).setOnClickListener {
            val bundle = Bundle()
            val type = "inUnit"
            editor.putString("bankType",type)
            editor.putString("inUnitDesc",productList3.info?.description)
            editor.putString("inUnitName",productList3.info?.name)
            editor.putString("inUnitImage",productList3.info?.logo)
            editor.apply()
            Globals.setChangeOrder(true)
            Globals.setIsChooseBank(true)
            bundle.putString("bank_image",productList3.info?.logo)
            bundle.putString("bank_name",productList3.info?.name)
            bundle.putString("bank_desc",productList3.info?.description)
            // For the unit, "product" carries the unit id, as the merchant id does for merchants.
            bundle.putString("product",productList3.info?.id);
            bundle.putString("type",type)
                    val prev: NavBackStackEntry? = findNavController().previousBackStackEntry
            prev?.savedStateHandle?.set("what",bundle)
            findNavController().popBackStack()

        }

        // The cast requires the third ancestor fragment to be a BottomSheetDialogFragment; any
        // other ancestor chain throws a ClassCastException or NullPointerException.
        view!!.findViewById<ImageButton>(R.id.exit).setOnClickListener {

            (this@BanksService.parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        // Back clears the change-order flag and sets no "what" bundle, so the previous screen gets
        // no new choice.
        view!!.findViewById<ImageButton>(R.id.back).setOnClickListener {
            Globals.setChangeOrder(false)

            // When fragmentManager is null, the count is null, which is also not 0, so the pop
            // still runs.
            if(fragmentManager?.backStackEntryCount != 0 )
            {
                findNavController().popBackStack()

            }

        }

    }
    /**
     * Only calls the superclass; this fragment releases nothing of its own here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
