/*
 * Runs the last step of a purchase: it shows the number, price and order breakdown, then lets the
 * user pay with a chosen method. An order response from ProductViewModel triggers parallel
 * requests for wallet apps, card merchants and, for prepaid data, a unit balance; each observer
 * sets an "answered" flag, and the pay button is enabled only once all three flags are true. The
 * chosen method comes from shared preferences key "bankType" or from a Bundle returned through the
 * back stack's saved state. That method picks whether pay opens a wallet deeplink, shows a
 * MerchantFragment page, or buys with units. The pending order is mirrored into Globals and
 * MainActivity so that onResume can poll it after the user returns from another app.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.BankListResponse
import mn.gmobile.mygmobile.Data.CurrentPackage
import mn.gmobile.mygmobile.Data.QpayResponse
import mn.gmobile.mygmobile.Data.inUnit
import mn.gmobile.mygmobile.Data.inUnitReponse
import mn.gmobile.mygmobile.Data.metdata
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ProductViewModel
import mn.gmobile.mygmobile.fragments.adapters.OrderBalanceAdapter
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class PaymentFragment : Fragment() {
    /**
     * Key of the chosen payment method: "app" (wallet deeplink), "merchant" (card page), "inUnit"
     * (unit balance), or anything else for none. The pay click rejects only null, while
     * configPayButton treats "" as nothing chosen. Reading preferences with a "" default means it
     * is seldom null after onActivityCreated.
     */
    private var banktype: String? = null
    private lateinit var rootView: View
    /**
     * Opened in onCreate and given back through dispatcher() in onDestroy, so it lives exactly as
     * long as this fragment instance.
     */
    private var connector = ApiConnector()
    /**
     * Raw amount string; it must parse with toLong wherever the total is formatted, or a
     * NumberFormatException is thrown.
     */
    private lateinit var price: String
    /**
     * Set only when an order response is "successful"; every payment, balance and poll call reads
     * it, so they all need that response first or hit an uninitialized lateinit.
     */
    private lateinit var orderId: String
    private lateinit var keyword: String
    /**
     * invoiceId and gatewayName feed walletChoose; they come from the wallet observer or from the
     * "app" branch of the back-stack Bundle.
     */
    private lateinit var invoiceId: String
    private lateinit var gatewayName: String
    /**
     * Link opened with ACTION_VIEW after a wallet payment is registered; for the "app" method it
     * is taken from the matching wallet entry.
     */
    private lateinit var deeplink: String
    private lateinit var productName: String
    /**
     * "none" hides the card image; any other value shows metadata's image.
     */
    private lateinit var cardtype: String
    private lateinit var numbers: String
    private var toast = Toastshdee()
    private var service: ApiService? = null
    /**
     * True once a payment has been handed off, such as a wallet, a merchant page or a
     * Globals-replayed choice; onResume and jad then poll the order status with checkOrder().
     */
    private var checkOrder = false
    private var metadata: metdata? = null
    /**
     * Each *Success flag means its list request has answered with any status, and each *ResSuccess
     * means the answer was "successful". The gate for enabling pay and opening the picker needs
     * all three *Success flags. The picker Bundle includes a list only when its *ResSuccess is
     * true.
     */
    private var isQpaySuccess = false
    private var isQpayResSuccess = false
    private var isMerchantSuccess = false
    private var isMerchantResSuccess = false
    private var isInUnitSuccess = false
    private var isInUnitResSuccess = false
    /**
     * Lines of the order breakdown, kept so that onResume can reattach the adapter after the view
     * is rebuilt.
     */
    private var orderBal: List<CurrentPackage>? = null
    /**
     * Last successful wallet, merchant and unit responses. These fields outlive the view, so a
     * rebuilt view can restore the selected card from them without refetching.
     */
    private var productList1: QpayResponse? = null
    private var productList2: BankListResponse? = null
    private var productList3: inUnitReponse? = null
    /**
     * Slide animations used for every navigate call made from this screen.
     */
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    /**
     * Id of the chosen method sent to bankChoose and to the barimt screen: a merchant id, the
     * "inUnitId" preference, or the literal "app".
     */
    private lateinit var product: String
    private lateinit var productId: String

    /**
     * Fragment-scoped, so the LiveData values survive view recreation, and observers attached with
     * viewLifecycleOwner are removed with each view.
     */
    private val productViewModel : ProductViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // The inflated view is also kept in rootView.
       return inflater.inflate(R.layout.afterpay_payment_last, container, false).apply{
           this@PaymentFragment.rootView = this
       }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens for a Bundle under "what" placed on this entry's saved state by a screen that
        // pops back here. Each value switches the layout to "method chosen" and enables pay,
        // without waiting for the list gate.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("what")
            ?.observe(viewLifecycleOwner) {
               // Inside apply, getString("key") resolves to Bundle.getString on the delivered
               // Bundle, while getString(R.string.App) with an Int resolves to the Fragment's
               // resource lookup.
               it.apply {
                   requireView().findViewById<MaterialCardView>(R.id.heregsel_songoh)?.visibility = View.GONE
                   requireView().findViewById<LinearLayout>(R.id.total)?.visibility = View.VISIBLE
                   requireView().findViewById<MaterialCardView>(R.id.loadbanks)?.visibility = View.GONE
                   requireView().findViewById<MaterialCardView>(R.id.bank_alredy)?.visibility = View.VISIBLE
                   requireView().findViewById<AppCompatButton>(R.id.pay)?.isEnabled = true
                   requireView().findViewById<AppCompatButton>(R.id.pay)?.setBackgroundResource(R.drawable.round1)
                   requireView().findViewById<AppCompatButton>(R.id.pay)?.setTextColor(
                       ContextCompat.getColor(
                           MygmobileApp.instance.applicationContext,
                           R.color.white
                       )
                   )
                   requireView().findViewById<TextView>(R.id.bank_text).text =  getString("bank_name")
                   // A missing key becomes the literal "null", never Kotlin null.
                   product = getString("product") ?: "null"
                   requireView().findViewById<TextView>(R.id.bank_desc)?.visibility =
                       View.VISIBLE
                   val options = RequestOptions()
                   options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                   // The image path is relative and gets the API host prefix for "merchant" and
                   // the default case, but is loaded as given for "app". Only "app" also stores
                   // the invoice and gateway used later by walletChoose.
                   if ((getString("type") == "merchant")){
                       requireView().findViewById<TextView>(R.id.bank_desc).text = "Карт"
                       Glide.with(this@PaymentFragment).load("https://api.carrier.example/" + getString("bank_image")).apply(options).into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                   }else if ((getString("type") == "app")){
                       invoiceId = getString("invoice") ?: "null"
                       gatewayName = getString("gateway") ?: "null"
                       requireView().findViewById<TextView>(R.id.bank_desc).text = getString(R.string.App)
                       requireView().findViewById<TextView>(R.id.bank_desc).text = getString("product")
                       Glide.with(this@PaymentFragment).load(getString("bank_image")).apply(options).into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                   }else {
                       requireView().findViewById<TextView>(R.id.bank_desc).text = getString("bank_desc")
                       Glide.with(this@PaymentFragment).load("https://api.carrier.example/" + getString("bank_image")).apply(options).into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                   }
                   // Missing keys become the string "null", so banktype is never null after a
                   // Bundle arrives and the pay click goes past its null check.
                   deeplink = getString("deeplink") ?: "null"
                   banktype = getString("type") ?: "null"
               }
            }
    }

    /**
     * Wires every ViewModel observer, fills the static fields from arguments, and picks the
     * initial card state. It runs after onViewCreated, so requireView() and the view lifecycle
     * owner are available.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // A non-empty preferredChannel lets the pay button go straight to payment; otherwise the
        // click first goes to the barimt screen.
        val ebarimt = MygmobileApp.instance.ebarimt
        Log.i("fucking ebarimt", ebarimt.toString())
        // Handles the wallet error response the same way as a wallet success further below. The
        // button is restored, then the stored deeplink is opened. NEW_TASK is required because the
        // intent starts from the application context, not an Activity.
        productViewModel.errorWalletChoose.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.parse(deeplink))
                MygmobileApp.instance.applicationContext.startActivity(intent)
            } catch (e: Exception) {
                (activity as MainActivity).orderId = ""
                (activity as MainActivity).banktype = ""
                (activity as MainActivity).checkOrder = "0"
                toast.toast("Таньд тухайн application байхгүй байна")
            }
        }
        // A generic request failure returns the screen to the "choose a method" state with pay
        // disabled, and shows the message.
        productViewModel.error.observe(viewLifecycleOwner) {
            askForPaymentMethod()
            toast.toast(it)
        }
        // Receives createOrder's result and, on success, starts all per-order requests. A failed
        // status, or any exception in the block such as a non-numeric amount, shows a toast and
        // pops this screen.
        productViewModel.order.observe(viewLifecycleOwner) { data ->
            try {
                // Cleared before the status check, so the order is not recreated automatically the
                // next time this view is built, whatever the outcome.
                Globals.setChangeOrder(false)
                Globals.setIsChooseBank(false)
                if (data.status == "successful") {
                    Globals.setChangeOrder(false)
                    orderId = data.info.orderId
                    Globals.setOrder(orderId)
                    price = data.info.amount
                    requireView().findViewById<LinearLayout>(R.id.total)?.visibility = View.VISIBLE
                    // Groups digits for the default locale; for example, amount "25000" becomes
                    // "25,000₮" under a locale that groups with commas.
                    requireView().findViewById<MaterialTextView>(R.id.totalprice).text =
                        String.format("%,d", price.toLong()) + "₮"
                    Globals.setPrice(price)
                    Log.i("minii", "tuulsan gewe")
                    // Wallet list, order balance and merchant list are always requested;
                    // createWallet and createMerchant reset their flags first, which closes the
                    // gate until both answer.
                    createWallet("1")
                    orderBalance()
                    createMerchant("1")
                    // The unit balance applies only to prepaid ("0") numbers buying "data". In
                    // every other case its flags are set as "answered but unusable", so the
                    // three-way gate can still open on the other two responses.
                    if ((activity as MainActivity).isPostpaid == "0" && keyword == "data" ) {
                        Log.i("isPost", (activity as MainActivity).isPostpaid)
                        inUnit()
                    } else {
                        isInUnitSuccess = true
                        isInUnitResSuccess = false
                    }
                } else {
                    toast.checkToast(data.message)
                    findNavController().popBackStack()
                }
            } catch (e: Exception) {
                toast.toast("Алдаа гарлаа")
                findNavController().popBackStack()
            }
        }
        // Response to bankChoose. On success, the order is marked as pending both here and on
        // MainActivity, with type "merchant", before showing the returned URL in a
        // MerchantFragment that cannot be dismissed by back press or outside taps.
        productViewModel.bankchoose.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            when (it.status) {
                "successful" -> {
                    val url = it.info.url
                    // The URL in this response is used directly, so any URL left in Globals is
                    // cleared.
                    Globals.setUrl(null)
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    checkOrder = true
                    (activity as MainActivity).checkOrder = "1"
                    (activity as MainActivity).orderId = orderId
                    (activity as MainActivity).banktype = "merchant"
                    val merchant = MerchantFragment()
                    merchant.isCancelable = false
                    merchant.arguments = bundle
                    merchant.show(childFragmentManager, "merchant")

                }
                else -> {
                    toast.checkToast(it.message)
                }
            }
        }
        // Only a "successful" answer whose info is exactly "PAID" closes the ProductFragment three
        // parents up; other statuses and answers are ignored, leaving polling to the next resume.
        productViewModel.checkorder.observe(viewLifecycleOwner) {
            when (it.status) {
                "successful" -> {
                    val success = it.info == "PAID"
                    if (success) {
                        (parentFragment?.parentFragment?.parentFragment as ProductFragment).dismiss()
                    }
                }
            }
        }
        // Result of bankBuyUnit. Success goes to the success screen. An "InsufficientFunds" error
        // goes only to the fail screen with type "no_negjj". Any other failure, including one with
        // a null error, restores the pay button and shows the message.
        productViewModel.buyunit.observe(viewLifecycleOwner) {
            when (it.status == "successful") {
                true -> {
                    var bundle = Bundle()
                    bundle.putString("text", it.message?.text)
                    bundle.putString("type", "payment")
                    findNavController().navigate(R.id.payment_to_success, bundle, options)
                }
                else -> {
                    if (it.error != null) {
                        if (it.error == "InsufficientFunds") {
                            var bundle = Bundle()
                            bundle.putString("type", "no_negjj")
                            bundle.putString("text", it.message?.text)
                            findNavController().navigate(R.id.payment_to_fail, bundle, options)
                        } else {
                            requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility =
                                View.GONE
                        }
                    }
                    // This second check also covers a null error: null differs from
                    // "InsufficientFunds", so the button is restored and the message shown.
                    if (it.error != "InsufficientFunds") {
                        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
                        toast.checkToast(it.message)
                    }
                }
            }
        }
        // Unit-balance answer. It marks the list as answered, then updates the card only when
        // "inUnit" is the chosen method; a "merchant" or "app" choice is left untouched by this
        // response.
        productViewModel.inunit.observe(viewLifecycleOwner) {
            isInUnitSuccess = true
            when (it.status) {
                "successful" -> {
                    isInUnitResSuccess = true
                    this.productList3 = it
                    val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    if (banktype == "merchant") {
                        Log.i("sex", "and weed merchant")
                    } else if (banktype == "app") {
                        Log.i("sex", "and weed")
                    } else if (banktype == "inUnit") {
                        // For a unit purchase the method id is the stored "inUnitId" preference,
                        // not an id from the response.
                        product = prefs.getString("inUnitId", "").toString()
                        val unit: inUnit? = it.info
                        Log.i("myMerchant", unit.toString())
                        // Assumes a successful response always carries info; a null info throws
                        // here.
                        requireView().findViewById<TextView>(R.id.bank_text).text = unit!!.name
                        requireView().findViewById<TextView>(R.id.bank_desc).text =
                            unit.description
                        val options = RequestOptions()
                        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        Glide.with(MygmobileApp.instance.applicationContext)
                            .load("https://api.carrier.example/" + unit.logo).apply(options)
                            .into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                            View.GONE
                        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                            View.GONE
                        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                            View.VISIBLE
                    }
                    // Enables pay only if this was the last of the three lists to answer;
                    // otherwise the last observer to answer does it.
                    if (isMerchantSuccess && isQpaySuccess && isInUnitSuccess) {
                        configPayButton()
                    }
                }
                else ->
                {
                    // The gate runs before askForPaymentMethod. When the failed list was the
                    // chosen method, the button is greyed and disabled again right after
                    // configPayButton enabled it.
                    if (isMerchantSuccess && isQpaySuccess && isInUnitSuccess) {
                        configPayButton()
                    }
                    if (it.error != null) {
                        if (banktype == "inUnit" )
                        {
                            askForPaymentMethod()
                        }
                        toast.toast(it.error)
                    }
                    else {
                        if (banktype == "inUnit" ){
                            askForPaymentMethod()
                        }
                        toast.checkToast(it.message)
                    }
                }
            }
        }
        // Non-successful balance answers are ignored, leaving any earlier adapter in place.
        productViewModel.orderbal.observe(viewLifecycleOwner) {
            when (it.status) {
                "successful" -> {
                    Log.i("ma neg a", it.toString())
                    orderBal = it.info.main
                    requireView().findViewById<RecyclerView>(R.id.balanceDetail).adapter =
                        OrderBalanceAdapter(orderBal!!, MygmobileApp.instance.applicationContext)
                }
            }
        }
        // Reached after walletChoose has registered the payment; the deeplink itself is opened
        // only here or in the error observer above.
        productViewModel.walletchoose.observe(viewLifecycleOwner){
            requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.parse(deeplink))
               MygmobileApp.instance.applicationContext.startActivity(intent)
            } catch (e: Exception) {
                (activity as MainActivity).orderId = ""
                (activity as MainActivity).banktype = ""
                (activity as MainActivity).checkOrder = "0"
                toast.toast("Таньд тухайн application байхгүй байна")
            }
        }
        // Card-merchant list answer. If "merchant" is chosen, the saved "merchandId" preference is
        // looked up in the list to fill the card; if "inUnit" is chosen but units were not fetched
        // for this order, the user is sent back to choose a method.
        productViewModel.merchant.observe(viewLifecycleOwner) {
            isMerchantSuccess = true
            when (it.status) {
                "successful" -> {
                    isMerchantResSuccess = true
                    this.productList2 = it
                    val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    if (banktype == "merchant") {
                        val merchantId = prefs.getString("merchandId", "")
                        product = merchantId.toString()
                        // The saved id must be present in the list; with no match, the non-null
                        // assertion below throws.
                        val merchant = it.info.find { data2 ->
                            data2.id == merchantId
                        }
                        Log.i("myMerchant", merchant.toString())
                        requireView().findViewById<TextView>(R.id.bank_text).text = merchant!!.name
                        requireView().findViewById<TextView>(R.id.bank_desc).text = "Карт"
                        val options = RequestOptions()
                        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        Glide.with(MygmobileApp.instance.applicationContext)
                            .load("https://api.carrier.example/" + merchant.image).apply(options)
                            .into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility = View.GONE
                        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility = View.VISIBLE
                    } else if (banktype == "app") {
                        Log.i("sex", "and weed")
                    } else if (banktype == "inUnit") {
                        // Units are fetched only for prepaid data, so in this case "inUnit" cannot
                        // be honoured and the picker is shown instead.
                        if ((activity as MainActivity).isPostpaid == "1" || keyword != "data" ) {
                            requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                                View.GONE
                            requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                                View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                            View.GONE
                        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                            View.VISIBLE
                    }
                    if (isMerchantSuccess && isQpaySuccess && isInUnitSuccess) {
                        configPayButton()
                    }
                }
                else ->
                {
                    if (isMerchantSuccess && isQpaySuccess && isInUnitSuccess) {
                        configPayButton()
                    }
                    if (it.error != null) {
                        if (banktype == "merchant")
                        {
                            askForPaymentMethod()
                        }
                        toast.toast(it.error)
                    }
                    else {
                        if (banktype == "merchant" ){
                            askForPaymentMethod()
                        }
                        toast.checkToast(it.message)
                    }
                }
            }
        }
        // Wallet-app list answer. It re-reads "bankType" from preferences, so a method set earlier
        // by the back-stack Bundle is replaced by the stored one if this response arrives later.
        productViewModel.qpay.observe(viewLifecycleOwner) {
            isQpaySuccess = true
            when (it.status) {
                "successful" -> {
                    isQpayResSuccess = true
                    this.productList1 = it
                    val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    banktype = prefs.getString("bankType", "")
                    if (banktype == "app") {
                        val qpayName = prefs.getString("qpayName", "")
                        val qpayLogo = prefs.getString("qpayLogo", "")
                        // The stored name and logo must both match one entry, or the non-null
                        // assertion below throws.
                        val myQpay =
                            it.info.urls.find { data -> data.logo == qpayLogo && data.name == qpayName }
                        deeplink = myQpay!!.link
                        product = "app"
                        Log.i("myQpay", myQpay.toString())
                        requireView().findViewById<TextView>(R.id.bank_text).text =
                            myQpay.description
                        requireView().findViewById<TextView>(R.id.bank_desc).text = "Апп"
                        // For the one wallet whose description equals this fixed name, the invoice
                        // id is taken from the link itself instead of the response.
                        if (myQpay.description == "HiPay"){
                            // HiPay links carry the checkout id as the first of three path segments
                            val uri = Uri.parse(myQpay.link)
                            if (uri != null && uri.isHierarchical) {
                                val segments = uri.pathSegments
                                // When the path does not have exactly three segments, invoiceId
                                // keeps whatever value it already had.
                                if (segments.size == 3) {
                                    invoiceId = segments[0]
                                }
                            }
                        }
                        else {
                            // Every other wallet uses the invoice id of the whole response.
                            invoiceId = it.info.invoiceId
                        }
                        gatewayName = qpayName.toString()
                        val options = RequestOptions()
                        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        Glide.with(MygmobileApp.instance.applicationContext)
                            .load(myQpay.logo).apply(options)
                            .into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility = View.GONE
                        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility = View.VISIBLE
                    } else if (banktype == "merchant") {
                        Log.i("sex", "and kill")
                    } else if (banktype == "inUnit") {
                        if ((activity as MainActivity).isPostpaid == "1" || keyword != "data" ) {
                            requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                                View.GONE
                            requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                            View.GONE
                        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                            View.VISIBLE
                    }
                    if (isMerchantSuccess && isQpaySuccess && isInUnitSuccess) {
                        configPayButton()
                    }
                }
                else ->
                {
                    if (isMerchantSuccess && isQpaySuccess && isInUnitSuccess) {
                        configPayButton()
                    }
                    if (it.error != null) {
                        if (banktype == "app")
                        {
                            askForPaymentMethod()
                        }
                        toast.toast(it.error)
                    }
                    else {
                        if (banktype == "app" ){
                            askForPaymentMethod()
                        }
                        toast.checkToast(it.message)
                    }
                }
            }
        }
        // Image options for the product card; the disk cache is kept and the memory cache
        // bypassed.
        val options1 = RequestOptions()
        options1.diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
        banktype = prefs.getString("bankType", "")
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Requires this fragment to sit three levels under a ProductFragment. viewType "2" means a
        // plain bill payment whose values come from that fragment's arguments, not from this
        // fragment's own arguments.
        val mode = (parentFragment?.parentFragment?.parentFragment as ProductFragment).viewType == "2"
        if (mode) {
            // Fixed product id and title for this mode. The keyword "price" keeps the unit-balance
            // request from ever running for such orders.
            productId = "152"
            productName = "Төлбөр төлөх"
            metadata = (parentFragment?.parentFragment?.parentFragment as ProductFragment).arguments?.getSerializable(
                "metadata"
            ) as metdata?
            numbers = (parentFragment?.parentFragment?.parentFragment as ProductFragment).arguments?.getString(
                "number"
            ).toString()
            cardtype = (parentFragment?.parentFragment?.parentFragment as ProductFragment).arguments?.getString("card_type").toString()
            requireView().findViewById<MaterialTextView?>(R.id.numberMine)?.text = numbers
            price = (parentFragment?.parentFragment?.parentFragment as ProductFragment).arguments?.getString("price").toString()
            keyword = "price"
            requireView().findViewById<MaterialTextView>(R.id.totalprice).text =
                String.format("%,d", price.toLong()) + "₮"
            nameCheck()
        } else {
            // In normal mode every value comes from this fragment's arguments; a missing string
            // becomes "null" through toString(), and price must still parse as a Long.
            metadata = arguments?.getSerializable("metadata") as metdata?
            productId = metadata?.id.toString()
            productName = metadata?.name.toString()
            numbers = arguments?.getString("number").toString()
            requireView().findViewById<MaterialTextView?>(R.id.numberMine)?.text = numbers
            price = arguments?.getString("price").toString()
            keyword = arguments?.getString("keyword").toString()
            requireView().findViewById<MaterialTextView>(R.id.totalprice).text =
                String.format("%,d", price.toLong()) + "₮"
            nameCheck()
            cardtype = arguments?.getString("card_type").toString()
            if (cardtype == "none") {
                requireView().findViewById<ImageView?>(R.id.uurtai)?.visibility = View.GONE
            } else {
                requireView().findViewById<ImageView?>(R.id.uurtai)?.visibility = View.VISIBLE
                Glide.with(MygmobileApp.instance.applicationContext)
                    .load("https://api.carrier.example/" + metadata?.image).apply(options1)
                    .into(requireView().findViewById<ImageView>(R.id.uurtai))
            }
        }
        // Chooses the start state. It recreates the order only when Globals asks for it and no
        // method is being picked. Otherwise it restores the stored method from cached lists, and
        // falls back to a disabled "choose" card when those lists are absent.
        if (Globals.getChangeOrder() && Globals.getIsChooseBank() == false) {
            Globals.setChangeOrder(false)
            createOrder("0")
        } else if (banktype == "merchant") {
            // Re-read here so this branch uses the same stored value that the outer check just
            // matched.
            banktype = prefs.getString("bankType", "")
            val merchantId = prefs.getString("merchandId", "")
            product = merchantId.toString()
            // Cached lists exist only if this fragment instance already got them, for example when
            // its view is rebuilt after coming back from another screen.
            if (productList2 != null) {
                val merchant = productList2?.info?.find { data2 ->
                    data2.id == merchantId
                }
                Log.i("myMerchant", merchant.toString())
                requireView().findViewById<TextView>(R.id.bank_text).text = merchant!!.name
                requireView().findViewById<TextView>(R.id.bank_desc).text = "Карт"
                val options = RequestOptions()
                options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                Glide.with(MygmobileApp.instance.applicationContext)
                    .load("https://api.carrier.example/" + merchant.image).apply(options)
                    .into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                    View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.isEnabled = true
                requireView().findViewById<AppCompatButton?>(R.id.pay)
                    ?.setBackgroundResource(R.drawable.round1)
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.white
                    )
                )
            } else {
                requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                    View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility =
                    View.GONE
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.isEnabled = false
                requireView().findViewById<AppCompatButton?>(R.id.pay)
                    ?.setBackgroundResource(R.drawable.grey_button)
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.very_light
                    )
                )
            }

        } else if (banktype == "app") {
            val qpayName = prefs.getString("qpayName", "")
            val qpayLogo = prefs.getString("qpayLogo", "")
            // Same restoration as the merchant case, but it matches the wallet entry by stored
            // name and logo and refreshes the deeplink from it.
            if (productList1 != null) {
                val myQpay = productList1?.info?.urls?.find { data ->
                    data.logo == qpayLogo && data.name == qpayName
                }
                deeplink = myQpay!!.link
                Log.i("myQpay", myQpay.toString())
                requireView().findViewById<TextView>(R.id.bank_text).text = myQpay.description
                requireView().findViewById<TextView>(R.id.bank_desc).text = "Апп"
                val options = RequestOptions()
                options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                Glide.with(MygmobileApp.instance.applicationContext)
                    .load(myQpay.logo).apply(options)
                    .into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                    View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.isEnabled = true
                requireView().findViewById<AppCompatButton?>(R.id.pay)
                    ?.setBackgroundResource(R.drawable.round1)
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.white
                    )
                )
            } else {
                requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                    View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility =
                    View.GONE
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.isEnabled = false
                requireView().findViewById<AppCompatButton?>(R.id.pay)
                    ?.setBackgroundResource(R.drawable.grey_button)
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.very_light
                    )
                )
            }

        } else if (banktype == "inUnit") {
            // "inUnit" is shown as chosen only for prepaid data; otherwise the user must pick
            // another method, and pay stays disabled.
            if ((activity as MainActivity).isPostpaid != "0" ||  keyword != "data" ) {
                requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility = View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility = View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatButton>(R.id.pay)
                    ?.setBackgroundResource(R.drawable.grey_button)
                requireView().findViewById<AppCompatButton>(R.id.pay)?.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.very_light
                    )
                )
                requireView().findViewById<AppCompatButton>(R.id.pay)?.isEnabled = false
            } else {
                // The unit card is rebuilt from preferences, not from a response, so it can be
                // shown before the unit list answers.
                val inUnitDesc = prefs.getString("inUnitDesc", "")
                val inUnitName = prefs.getString("inUnitName", "")
                val inUnitImage = prefs.getString("inUnitImage", "")
                requireView().findViewById<TextView>(R.id.bank_text).text = inUnitName
                requireView().findViewById<TextView>(R.id.bank_desc).text = inUnitDesc
                val options = RequestOptions()
                options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                Glide.with(MygmobileApp.instance.applicationContext)
                    .load("https://api.carrier.example/" + inUnitImage).apply(options)
                    .into(requireView().findViewById<ShapeableImageView?>(R.id.bank_image))
                requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
                    View.GONE
                requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.isEnabled = true
                requireView().findViewById<AppCompatButton?>(R.id.pay)
                    ?.setBackgroundResource(R.drawable.round1)
                requireView().findViewById<AppCompatButton?>(R.id.pay)?.setTextColor(
                    ContextCompat.getColor(
                        MygmobileApp.instance.applicationContext,
                        R.color.white
                    )
                )
            }
        } else {
            requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility = View.GONE
            requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility = View.GONE
            requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.pay)
                ?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.pay)?.setTextColor(
                ContextCompat.getColor(
                    MygmobileApp.instance.applicationContext,
                    R.color.very_light

                )
            )
            requireView().findViewById<AppCompatButton>(R.id.pay)?.isEnabled = false
        }
        // With nothing to pop, the back button is hidden; its click handler checks the same count.
        if (fragmentManager?.backStackEntryCount == 0) {
            requireView().findViewById<ImageButton>(R.id.back).visibility = View.GONE
        }
        // Pay flow: with a method known, it either pays at once (when preferredChannel is set) or
        // first goes to the barimt screen carrying method, method id and order id. A null method
        // only shows a toast.
        requireView().findViewById<AppCompatButton>(R.id.pay).setOnClickListener {
            if (banktype != null) {
                // The tag is checked on the bottom-sheet type before the cast to ProductFragment,
                // so isRefresh is set only when that sheet was shown with tag "Product".
                if ((parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).tag == "Product")   {
                    (parentFragment?.parentFragment?.parentFragment as ProductFragment).isRefresh = true
                }
                if (!ebarimt.preferredChannel.isNullOrEmpty()) {
                    if (banktype == "app") {
                        Log.i("deeplink", deeplink)
                        // The pending-order markers are set before leaving for the wallet app, so
                        // that on return onResume polls the order status.
                        checkOrder = true
                        (activity as MainActivity).checkOrder = "1"
                        (activity as MainActivity).orderId = orderId
                        (activity as MainActivity).banktype = "qpay"
                        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
                        walletChoose(deeplink)
                    } else if (banktype == "merchant") {
                        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility =
                            View.VISIBLE
                        bankChoose()
                    } else {
                        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility =
                            View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility =
                            View.VISIBLE
                        bankBuyUnit()
                    }
                }
                else {
                    var bundle = Bundle()
                    bundle.putString("payment","1")
                    bundle.putString("banktype",banktype)
                    bundle.putString("bankId",product)
                    bundle.putString("orderId",orderId)
                    findNavController().navigate(R.id.payment_to_barimt,bundle,options)
                }
            }
            else {
                toast.toast("Төлбөрийн хэрэгслээ сонгоно уу.")
            }
        }
        // The method picker opens only after all three lists have answered; earlier taps do
        // nothing. Each list is passed with its own success flag so that the picker can tell a
        // failed list from an empty one.
        requireView().findViewById<RelativeLayout>(R.id.choose_bank).setOnClickListener {
            Log.i("isInUnitSuccess", isInUnitResSuccess.toString())
            if (isQpaySuccess && isMerchantSuccess && isInUnitSuccess) {
                Log.i("tez cadey", "sava")
                val bundle = Bundle()
                if (isQpayResSuccess) {
                    bundle.putBoolean("isQpaySuccess", true)
                    bundle.putSerializable("qpay", productList1)
                } else {
                    bundle.putBoolean("isQpaySuccess", false)
                }
                if (isMerchantResSuccess) {
                    bundle.putBoolean("isMerchantSuccess", true)
                    bundle.putSerializable("merchant", productList2)
                } else {
                    bundle.putBoolean("isMerchantSuccess", false)
                }
                if (isInUnitResSuccess) {
                    bundle.putBoolean("isInUnitSuccess", true)
                    bundle.putSerializable("inUnit", productList3)
                } else {
                    bundle.putBoolean("isInUnitSuccess", false)
                }
                findNavController().navigate(
                    R.id.payment_to_bankss,
                    bundle,
                    options
                )
            }
        }
        // Leaving the screen clears the global order and price, so the next payment screen does
        // not reuse them.
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            if (fragmentManager?.backStackEntryCount != 0) {
                Globals.setChangeOrder(false)
                Globals.setOrder(null)
                Globals.setPrice(null)
                findNavController().popBackStack()
            }
        }
        // Exit clears the same global order state and closes the whole bottom sheet three parents
        // up.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            Globals.setChangeOrder(false)
            Globals.setOrder(null)
            Globals.setPrice(null)
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
    }

    override fun onDestroy() {
        // The connector is released before the Fragment's own teardown.
        connector.dispatcher()
        super.onDestroy()
    }

    /**
     * Runs each time the user comes back, for example from a wallet app. It reattaches the
     * breakdown, polls a pending order, and replays a method chosen elsewhere through
     * Globals.getType().
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<LinearLayout>(R.id.total)?.visibility = View.VISIBLE
        (orderBal)?.let {
            requireView().findViewById<RecyclerView>(R.id.balanceDetail).adapter =
                OrderBalanceAdapter(it, MygmobileApp.instance.applicationContext)
        }
        if (checkOrder)
        {
            checkOrder()
        }
        // Only the wallet and merchant flags are checked here; the unit flag is not needed to hide
        // the list spinner.
        if (isQpaySuccess && isMerchantSuccess) {
            Log.i("negneg", "A")
            requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility = View.GONE
        }
        if (cardtype == "none") {
            requireView().findViewById<ImageView?>(R.id.uurtai)?.visibility = View.GONE
        } else {
            val options = RequestOptions()
            options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            requireView().findViewById<ImageView?>(R.id.uurtai)?.visibility = View.VISIBLE
            Glide.with(MygmobileApp.instance.applicationContext)
                .load("https://api.carrier.example/" + metadata?.image).apply(options)
                .into(requireView().findViewById<ImageView>(R.id.uurtai))
        }
        val type = Globals.getType()
        // The type is consumed: it is read and then cleared, so a choice is replayed on one resume
        // only.
        Globals.setType(null)
        if (!type.isNullOrEmpty()) {
            // "app" pays by wallet, "inUnit" buys with units, and any other non-empty type shows
            // the merchant page with the URL stored in Globals, which is also consumed.
            if (type == "app") {
                checkOrder = true
                (activity as MainActivity).checkOrder = "1"
                (activity as MainActivity).orderId = orderId
                (activity as MainActivity).banktype = "qpay"
                requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
                walletChoose(deeplink)
            } else if (type == "inUnit") {
                requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
                bankBuyUnit()
            } else {
                checkOrder = true
                val url = Globals.getUrl()
                Globals.setUrl(null)
                val bundle = Bundle()
                bundle.putString("url", url)
                (activity as MainActivity).checkOrder = "1"
                (activity as MainActivity).orderId = orderId
                (activity as MainActivity).banktype = "merchant"
                val merchant = MerchantFragment()
                merchant.isCancelable = false
                merchant.arguments = bundle
                merchant.show(childFragmentManager, "merchant")
            }
        }
    }
    /**
     * Asks for the status of the current order for the logged-in user; the answer arrives in the
     * checkorder observer, which closes the sheet only for "PAID".
     */
    fun checkOrder() {
        val myId = MygmobileApp.instance.username
        productViewModel.checkOrder(myId,orderId)
    }

    /**
     * Registers a card payment with the chosen merchant id; the resulting URL comes back through
     * the bankchoose observer.
     */
    private fun bankChoose() {
        val myId = MygmobileApp.instance.username
        productViewModel.bankChoose(myId,product,orderId)
    }

    /**
     * Sends number, user, product id and amount; the order observer then stores the order id and
     * fans out the list requests.
     */
    private fun createOrder(myType: String) {
        val myId = MygmobileApp.instance.username
        productViewModel.createOrder(numbers,myId,productId,price)
    }

    /**
     * Restarts payment with a fresh order. It clears the global order and price, polls the
     * previous order if one was handed off, shows the spinner, and calls createOrder.
     */
    fun jad() {
        Globals.setOrder(null)
        Globals.setPrice(null)
        if (checkOrder) {
            checkOrder()
        }
        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
        createOrder("0")
    }

    /**
     * Fetches the order's cost breakdown, shown by the orderbal observer.
     */
    private fun orderBalance() {
        productViewModel.fetchOrderBalance(orderId)
    }

    /**
     * Clearing both flags before the request keeps the pay button and picker locked until the
     * wallet list answers.
     */
    private fun createWallet(check: String) {
        isQpaySuccess = false
        isQpayResSuccess = false
        val myId = MygmobileApp.instance.username
        productViewModel.fetchWallet(myId,orderId,price,metadata?.name)
    }

    /**
     * Resets the unit flags before the request so that the three-way gate waits for this answer.
     */
    private fun inUnit() {
        isInUnitSuccess = false
        isInUnitResSuccess = false
        productViewModel.inUnit(orderId)
    }

    /**
     * Result handled by the buyunit observer, which navigates to success or fail or restores the
     * button.
     */
    private fun bankBuyUnit() {
        productViewModel.buyUnit(orderId)
    }

    /**
     * The merchant list depends only on the user, not on the order; its flags are reset so that
     * the gate waits for it.
     */
    private fun createMerchant(check: String) {
        isMerchantSuccess = false
        isMerchantResSuccess = false
        val myId = MygmobileApp.instance.username
        productViewModel.fetchBankList(myId)
    }

    /**
     * Called once all three lists have answered. It hides both spinners, then greys out pay when
     * the method is "" and enables it for any other value, null included.
     */
    private fun configPayButton() {
        requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.VISIBLE
        if (banktype == "") {
            requireView().findViewById<AppCompatButton>(R.id.pay)
                ?.setBackgroundResource(R.drawable.grey_button)
            requireView().findViewById<AppCompatButton>(R.id.pay)?.setTextColor(
                ContextCompat.getColor(
                    MygmobileApp.instance.applicationContext,
                    R.color.very_light
                )
            )
            requireView().findViewById<AppCompatButton>(R.id.pay)?.isEnabled = false
        } else {
            requireView().findViewById<AppCompatButton>(R.id.pay)?.isEnabled = true
            requireView().findViewById<AppCompatButton>(R.id.pay)
                ?.setBackgroundResource(R.drawable.round1)
            requireView().findViewById<AppCompatButton>(R.id.pay)?.setTextColor(
                ContextCompat.getColor(
                    MygmobileApp.instance.applicationContext,
                    R.color.white
                )
            )
        }
    }

    /**
     * Puts the screen back in the "no method" state: spinners hidden, picker card shown, pay
     * visible but greyed and disabled.
     */
    private fun askForPaymentMethod()
    {
        requireView().findViewById<MaterialCardView?>(R.id.loadbanks)?.visibility = View.GONE
        requireView().findViewById<MaterialCardView?>(R.id.bank_alredy)?.visibility = View.GONE
        requireView().findViewById<MaterialCardView?>(R.id.heregsel_songoh)?.visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.pay)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.pay)
            ?.setBackgroundResource(R.drawable.grey_button)
        requireView().findViewById<AppCompatButton>(R.id.pay)?.setTextColor(
            ContextCompat.getColor(
                MygmobileApp.instance.applicationContext,
                R.color.very_light
            )
        )
        requireView().findViewById<AppCompatButton>(R.id.pay)?.isEnabled = false
    }

    /**
     * The request reads the orderId, invoiceId and gatewayName fields; the link passed in is not
     * read here, because the observers open the deeplink field.
     */
    private fun walletChoose(deeplink:String){ productViewModel.walletChoose(orderId,invoiceId,gatewayName) }

    /**
     * Shows the account holder's name only when the number being paid is the logged-in user's own
     * and MainActivity has a non-empty name; in all other cases it hides the name.
     */
    private fun nameCheck() {
        if (numbers == MygmobileApp.instance.username)
        {
            val name = (activity as MainActivity).mainName
            if(!name.isNullOrEmpty()) {
                requireView().findViewById<MaterialTextView?>(R.id.nameMine)?.visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialTextView?>(R.id.nameMine)?.text =
                    (activity as MainActivity).mainName
            }
            else {
                requireView().findViewById<MaterialTextView?>(R.id.nameMine)?.visibility =
                    View.GONE
            }
        }
        else {
            requireView().findViewById<MaterialTextView?>(R.id.nameMine)?.visibility =
                View.GONE
        }
    }
}
