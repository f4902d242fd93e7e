/*
 * Runs the home screen. onActivityCreated registers observers on two fragment-scoped view models
 * and then calls refresh(), which resets the section flags, shows shimmer placeholders and asks
 * for the profile, promos, categories and a user check. Each observer swaps its shimmer for real
 * content when the response status is "successful". checkSwipe() stops the pull-to-refresh spinner
 * once news, categories and profile have all succeeded. The profile result picks prepaid or
 * postpaid, and that choice triggers either a prepaid balance fetch or a post-balance fetch that
 * fills the bill card. Several click handlers set isAsd to false before navigating away, so coming
 * back skips the forced refresh when every section was already shown.
 */
package mn.gmobile.mygmobile.fragments.mainFragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.Package
import mn.gmobile.mygmobile.Data.PostBalanceResponse
import mn.gmobile.mygmobile.Data.ProductCategoryResponse
import mn.gmobile.mygmobile.Data.SwitchAccountModel
import mn.gmobile.mygmobile.Data.UserProfile
import mn.gmobile.mygmobile.Data.categoryInfo
import mn.gmobile.mygmobile.Data.newsMoreInfo
import mn.gmobile.mygmobile.Data.newsMoreResponse
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.MainProfileViewModel
import mn.gmobile.mygmobile.ViewModels.ProductViewModel
import mn.gmobile.mygmobile.fragments.adapters.CategoryAdapter
import mn.gmobile.mygmobile.fragments.adapters.DetailAdapter
import mn.gmobile.mygmobile.fragments.adapters.PromoAdapter
import mn.gmobile.mygmobile.fragments.customerService.SwitchAccount
import mn.gmobile.mygmobile.fragments.mainFeatures.ProductFragment
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

/**
 * Keeps the last successful responses and a set of flags across view recreations. The flags decide
 * when the spinner stops and whether coming back to the screen reloads it.
 */
class Main : Fragment(){
    /**
     * Set in onCreateView. Navigation.findNavController and the category recycler lookup read the
     * view from here instead of calling requireView().
     */
    lateinit var rootView: View
    /**
     * One ProductFragment instance shared by every category click. Its arguments are replaced
     * before each show.
     */
    val dialog = ProductFragment()
    lateinit var dialogView: View
    /**
     * Assigned near the end of onActivityCreated. The rest of the class casts activity to
     * MainActivity directly.
     */
    private var mainActivity: MainActivity?=null
    /**
     * Assigned only in the post-balance observer when mustPay is not "0". The moneybag card
     * becomes VISIBLE only in that same branch, so card clicks come after this value is set.
     */
    private lateinit var myBill:String
    private val toast =Toastshdee()
    /**
     * Reset to true on every successful profile and cleared when the profile carries an image.
     * While false, the post-balance fetch and refreshProfile's profile refetch are both skipped.
     */
    private var isNeedRef=true
    private var productListCategory: List<categoryInfo> = listOf()
    /**
     * Points to the same successful profile response as profileResponse. Packages and the image
     * are read through it.
     */
    private var productList3:UserProfile?=null
    private var newsResponse:newsMoreResponse?=null
    private var categoryResponse:ProductCategoryResponse?=null
    private var profileResponse:UserProfile?=null
    private var postBalanceResponse:PostBalanceResponse?=null
    /**
     * These three flags are cleared before each load and set by their observers. checkSwipe needs
     * all three true before it stops the refresh spinner.
     */
    private var isNewsSuccess=false
    private var isCategorySuccess=false
    private var isProfileSuccess=false
    /**
     * Set true only on the prepaid path and cleared together with the three success flags.
     */
    private var isTulburHaragdah=false
    private var adapter5: PromoAdapter? =null
    /**
     * True by default and again at the end of every onActivityCreated. Navigation handlers set it
     * false so the next onActivityCreated can skip refresh().
     */
    private var isAsd=true
    /**
     * Built in onActivityCreated from the research_number layout, with a transparent window
     * background.
     */
    private var dialogs:AlertDialog?=null
    private lateinit var service: ApiService
    private var categoryAdapter: CategoryAdapter? = null
    private var adapter4: DetailAdapter? = null
    /**
     * Filled by the checkuser observer on success. The userResearch row's click handler sends it
     * as the "link" argument.
     */
    private lateinit var researchUrl:String
    /**
     * Stores the order id from the last successful order response.
     */
    private var orderId=""
    /**
     * Each is set when its section first succeeds. The profile and news flags are cleared when
     * their fetch starts. If any is false, or isAsd is true, onActivityCreated calls refresh().
     */
    private var isCategoryShowSuc=false
    private var isNewsShowSuc=false
    private var isProfileShowSuc=false
    /**
     * Handles a promo click. When online it opens the promo detail with the item's link, using the
     * bottom-slide animations; offline it only shows the internet toast.
     */
    private val itemClick: (newsMoreInfo) -> Unit = { it ->
        if ((activity as MainActivity).isConnected()){
            isAsd=false
            val bundl = Bundle()
            bundl.putString("link",it.link)
            Navigation.findNavController(this.rootView).navigate(R.id.main_to_uramshuulal_detail,bundl,optionsss)
        }
        else{
            checkInternet()
        }
    }
    /**
     * Opens the shared product dialog for a category. The keyword sets the type argument: "unit"
     * gives "1", "data" gives "4", and any other keyword gives "3". The keyword itself is also
     * passed through.
     */
    private val itemClickCategory: (categoryInfo) -> Unit = { it ->
        val bundle = Bundle()
        bundle.putString("viewType", "1")

        if (it.keyword=="unit") {
            bundle.putString("type","1")}
        else if (it.keyword=="data") {
            bundle.putString("type","4")}
        else{
            bundle.putString("type","3")}
        bundle.putString("keyword", it.keyword)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "Product")
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isEnabled=true
    }
    /**
     * Handles a package click. isAsd is cleared before the connection check, so it is false even
     * when offline. An isPostPaid of "0" opens the prepaid detail; any other value, including "1",
     * opens the afterpay detail.
     */
    private val itemClickDetail: (Package) -> Unit = { it ->
        isAsd=false
        if ((activity as MainActivity).isConnected()) {
            if (it.isPostPaid == "0") {
                findNavController().navigate(
                    R.id.main_to_prepaid_detail,
                    null,
                    optionsss
                )
            } else {
                findNavController().navigate(
                    R.id.main_to_afterpay_detail,
                    null,
                    optionsss
                )
            }
        }
        else{
            checkInternet()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // connector is created by its property initializer when the fragment is constructed, so it
        // already exists here even though it is declared further down.
        service = connector.connect()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_main, container, false)
        return rootView
    }

    val connector =ApiConnector()
    /**
     * Horizontal slide set (enter from the right). optionsss below is the vertical set used for
     * the detail and promo screens.
     */
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    val optionsss = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_bottom)
        .setExitAnim(R.anim.slide_in_top)
        .setPopEnterAnim(R.anim.slide_out_bottom)
        .setPopExitAnim(R.anim.slide_out_top)
        .build()
    /**
     * Both view models are scoped to this fragment through viewModels(), so their LiveData
     * survives view recreation and re-delivers the last value to the new observers.
     */
    private val mainProfileViewModel: MainProfileViewModel by viewModels()
    private val productViewModel: ProductViewModel by viewModels()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shows the activity's cached name before any profile response arrives, and only when that
        // name is non-null and non-empty. setText() further down overwrites these fields with the
        // values from preferences.
        if((activity as MainActivity).mainName!= null && (activity as MainActivity).mainName!!.isNotEmpty()){
            requireView().findViewById<TextView>(R.id.name)?.text= (activity as MainActivity).mainName
            requireView().findViewById<TextView>(R.id.number)?.text= MygmobileApp.instance.username
        }
        // When an order succeeds, a new ProductFragment opens in viewType "2" with the order id,
        // the amount as price and keyword "post". A failed order only shows its message.
        productViewModel.order.observe(viewLifecycleOwner) { orderResponse ->
            if (orderResponse.status == "successful") {
                val bundle1 = Bundle()
                val fragment = ProductFragment()
                bundle1.putString("viewType", "2")
                bundle1.putSerializable("metadata", null)
                orderId = orderResponse.info.orderId
                bundle1.putString("order_id", orderResponse.info.orderId)
                bundle1.putString("price", orderResponse.info.amount)
                bundle1.putString("card_type", "none")
                bundle1.putString("keyword", "post")
                bundle1.putString(
                    "number",
                    MygmobileApp.instance.username
                )
                fragment.arguments = bundle1
                fragment.show(this@Main.childFragmentManager, "Product")
            } else {
                toast.checkToast(orderResponse.message)
            }
        }
        // On success it shows the prepaid layout and the bank card, hides the loading card and
        // stores the unit on the activity. If info is null, toString() on the null unit stores the
        // text "null".
        mainProfileViewModel.preBalance.observe(viewLifecycleOwner) { respinse ->
            if (respinse.status=="successful") {
                requireView().findViewById<LinearLayout>(R.id.pre)?.visibility = LinearLayout.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.bank_alredy)?.visibility =
                    MaterialCardView.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.loadw)?.visibility =
                    MaterialCardView.GONE
                (activity as MainActivity).myPreBalance = respinse.info?.unit.toString()
            } else {
                toast.checkToast(respinse.message)
            }
        }
        // Has three outcomes. mustPay "0" hides the bill block. If saled equals mustPay or is
        // empty, only mybill shows, with mustPay. Otherwise the original amount is struck through
        // and the discount is shown. Example: mustPay "25000" and saled "20000" put 25000 struck
        // through in myBillReal and 20000 in mybill, both grouped with %,d.
        mainProfileViewModel.postBalance.observe(viewLifecycleOwner){postBalanceResponse->
            if(postBalanceResponse.status=="successful") {
                this@Main.postBalanceResponse=postBalanceResponse
                if (postBalanceResponse.info.mustPay == "0"){
                    tulburFailGone()
                }
                else{
                    if(postBalanceResponse.info.saled==postBalanceResponse.info.mustPay || postBalanceResponse.info.saled.isNullOrEmpty()){
                        requireView().findViewById<TextView>(R.id.myBillReal)?.visibility = TextView.GONE
                        requireView().findViewById<TextView>(R.id.mybill)?.text =
                            getString(
                                R.string.togrogboyss,
                                String.format("%,d", postBalanceResponse.info.mustPay.toLong())
                            )
                    }
                    else{
                        requireView().findViewById<TextView>(R.id.myBillReal)?.visibility = TextView.VISIBLE
                        requireView().findViewById<TextView>(R.id.myBillReal)?.text= getString(R.string.togrogboyss,
                            String.format("%,d",postBalanceResponse.info.mustPay.toLong())
                        )
                        // ORing in the flag keeps the view's existing paint flags and adds the
                        // strike-through.
                        requireView().findViewById<TextView>(R.id.myBillReal)?.paintFlags =
                            requireView().findViewById<TextView>(R.id.myBillReal)?. paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
                        requireView().findViewById<TextView>(R.id.mybill)?.text =
                            getString(
                                R.string.togrogboyss,
                                String.format("%,d", postBalanceResponse.info.saled.toLong())
                            )
                    }
                    // myBill keeps the undiscounted mustPay even when a discounted saled value is
                    // on screen. The moneybag click sends this value as the price.
                    myBill = postBalanceResponse.info.mustPay
                    requireView().findViewById<LinearLayout>(R.id.tulbur)?.visibility =
                        LinearLayout.VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerTulbur)?.visibility =
                        ShimmerFrameLayout.GONE
                    requireView().findViewById<MaterialCardView>(R.id.moneybag)?.visibility =
                        MaterialCardView.VISIBLE
                }
            }
            else{
                // A non-successful post-balance response hides the whole bill block.
                tulburFailGone()
            }
        }
        // A successful check shows the research row with its description and stores its url. Any
        // other status hides the row.
        mainProfileViewModel.checkuser.observe(viewLifecycleOwner) { response ->
            if (response.status == "successful") {
                requireView().findViewById<LinearLayout>(R.id.userResearch)?.visibility =
                    LinearLayout.VISIBLE
                requireView().findViewById<TextView>(R.id.researchText).text = response.info.description
                researchUrl = response.info.url
            } else {
                requireView().findViewById<LinearLayout>(R.id.userResearch)?.visibility =
                    LinearLayout.GONE
            }
        }
        // The success flags are set and checkSwipe() runs before the adapter is built, so this
        // response can be the one that stops the spinner. Each response gets a new
        // CategoryAdapter.
        mainProfileViewModel.category.observe(viewLifecycleOwner) { categoryResponse ->
            if (categoryResponse.status == "successful") {
                isCategorySuccess = true
                isCategoryShowSuc = true
                checkSwipe()
                this@Main.categoryResponse = categoryResponse
                this@Main.productListCategory = categoryResponse.info
                val recyclerView1: RecyclerView? =
                    this@Main.rootView.findViewById(R.id.recyclerViewCategory)
                categoryAdapter = CategoryAdapter(productListCategory, itemClickCategory)
                recyclerView1?.adapter = categoryAdapter
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_service)?.visibility =
                    ShimmerFrameLayout.GONE
                requireView().findViewById<MaterialTextView>(R.id.notfoundService)?.visibility =
                    MaterialTextView.GONE
                recyclerView1?.visibility = RecyclerView.VISIBLE
            } else {
                if (categoryResponse.error=="Invalid token"){
                }
            }
        }
        // Each successful promo response builds a new PromoAdapter, loads it with the items and
        // reveals the promo block in place of its shimmer.
        mainProfileViewModel.promo.observe(viewLifecycleOwner) { newsResponse ->
            if (newsResponse.status == "successful") {
                isNewsShowSuc=true
                isNewsSuccess = true
                checkSwipe()
                this@Main.newsResponse = newsResponse
                this@Main.adapter5 = PromoAdapter(itemClick)
                adapter5!!.addItems(newsResponse.info)
                this@Main.requireView().findViewById<RecyclerView>(R.id.recyclerView1)?.visibility =
                    RecyclerView.VISIBLE
                this@Main.requireView().findViewById<RecyclerView?>(R.id.recyclerView1)?.adapter =
                    adapter5
                this@Main.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_news)?.visibility =
                    ShimmerFrameLayout.GONE
                this@Main.requireView().findViewById<MaterialTextView>(R.id.notfound)?.visibility =
                    MaterialTextView.GONE
                this@Main.requireView().findViewById<LinearLayout>(R.id.promo)?.visibility =
                    LinearLayout.VISIBLE
            } else {
                if (newsResponse.error=="Invalid token"){

                }
            }
        }
        // Every error message from the profile view model is shown as a toast.
        mainProfileViewModel.error.observe(viewLifecycleOwner) {
            toast.toast(it)
        }
        // On success it stores the user on the activity, fills the name and number views, picks
        // the package layout, saves the name and number to preferences, loads the avatar and
        // builds the package adapter. After that it branches on prepaid or postpaid.
        mainProfileViewModel.profile.observe(viewLifecycleOwner) { profileResponse ->
            if (profileResponse.status == "successful") {
                isNeedRef=true
                isProfileSuccess = true
                checkSwipe()
                isProfileShowSuc = true
                this@Main.profileResponse = profileResponse
                (activity as MainActivity).mainName = profileResponse.info.user.customerName
                requireView().findViewById<TextView>(R.id.name)?.text =
                    profileResponse.info.user.customerName
                requireView().findViewById<TextView>(R.id.number)?.text =
                    profileResponse.info.user.number
                productList3 = profileResponse
                // More than one package gives a horizontal list. Zero or one package gives a
                // vertical list.
                if (profileResponse.info.packages.size > 1) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.layoutManager =
                        LinearLayoutManager(
                            MygmobileApp.instance.applicationContext,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.layoutManager =
                        LinearLayoutManager(
                            MygmobileApp.instance.applicationContext,
                            RecyclerView.VERTICAL,
                            false
                        )
                }
                (activity as MainActivity).editor.putString("myNumber", profileResponse.info.user.number)
                (activity as MainActivity).editor.putString("myName", profileResponse.info.user.customerName).apply()
                // A profile image swaps myLays for myLayss and clears isNeedRef. Glide caches the
                // image on disk but skips the memory cache.
                if (productList3!!.info.image != null) {
                    isNeedRef=false
                    requireView().findViewById<LinearLayout>(R.id.myLays)?.visibility =
                        LinearLayout.GONE
                    requireView().findViewById<LinearLayout>(R.id.myLayss)?.visibility =
                        LinearLayout.VISIBLE
                    val options: RequestOptions =
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    Glide.with(MygmobileApp.instance.applicationContext)
                        .load("https://api.operator.example/" + productList3!!.info.image).apply(options)
                        .into(requireView().findViewById<ShapeableImageView>(R.id.myImage))
                }
                // A new DetailAdapter replaces the old one on each success. refresh() and
                // refreshProfile() call stopTime() on the previous adapter before this point.
                adapter4 = DetailAdapter(productList3!!.info.packages, itemClickDetail)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.adapter = adapter4
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.visibility =
                    RecyclerView.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain)?.stopShimmerAnimation()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain)?.visibility =
                    ShimmerFrameLayout.GONE
                requireView().findViewById<MaterialTextView>(R.id.notfoundMain)?.visibility =
                    MaterialTextView.GONE
                // Prepaid or postpaid is decided from the first package only, and an empty package
                // list is treated as prepaid. Postpaid fetches the post bill unless an image cleared
                // isNeedRef. Prepaid fetches the prepaid balance and hides the bill block.
                if (profileResponse.info.packages.firstOrNull()?.isPostPaid == "1") {
                    requireView().findViewById<LinearLayout>(R.id.shuurhai)?.visibility =
                        LinearLayout.GONE
                    (activity as MainActivity).isPostpaid = "1"
                    (activity as MainActivity).editor.putString("isPostpaid", "1").apply()
                    if (isNeedRef){
                    postBalance()}
                } else {
                    // Prepaid path: fetches the prepaid balance, marks isTulburHaragdah, re-checks
                    // the spinner and hides the bill block.
                    preBalance()
                    isTulburHaragdah = true
                    checkSwipe()
                    (activity as MainActivity).isPostpaid = "0"
                    (activity as MainActivity).editor.putString("isPostpaid", "0").apply()
                    tulburFailGone()
                }
            } else {
                // An "Invalid token" error leaves the bill block as it is. Any other error, or a
                // null error, hides the block.
                if (profileResponse.error!=null){
                    if(profileResponse.error=="Invalid token"){

                    }
                    else{
                        tulburFailGone()
                    }
                }
                else{
                    tulburFailGone()
                }
            }
        }
        // Builds the research dialog from the fragment's context. The dialog is created here but
        // not shown.
        val inflater: LayoutInflater =
            context?.let { LayoutInflater.from(it) }!!
        dialogView = inflater.inflate(R.layout.research_number, null, false)
        val builder =
            AlertDialog.Builder(context)
        builder.setView(dialogView)
        dialogs = builder.create()
        dialogs!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Turns off any spinner left over from an earlier view before the loads start.
        this@Main.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
            false
        // setText() fills name and number from saved preferences, which overrides the values set
        // from mainName above. dispatcher() and checkConnect() then run before the flags reset.
        setText()
        dispatcher()
        checkConnect()
        // Clears the success flags. refresh() clears them again when it runs.
        isNewsSuccess=false
        isCategorySuccess=false
        isProfileSuccess=false
        isTulburHaragdah=false
        // Hides the soft keyboard for this fragment's window.
        val imm =context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // After a "switch" login, the stored account list is parsed from JSON. With more than one
        // account, a non-cancelable SwitchAccount dialog opens with type "blockexit".
        if (sharedPref.getString("logintype",null)=="switch") {
            val myJson = sharedPref.getString("myAccounts",null) ?: "null"
            val v: List<SwitchAccountModel> =
                Gson().fromJson(myJson, object : TypeToken<List<SwitchAccountModel?>?>() {}.type)
            if (v.count() > 1) {
                val bundl = Bundle()
                val dialog = SwitchAccount()
                dialog.isCancelable = false
                bundl.putString("type", "blockexit")
                dialog.arguments = bundl
                dialog.show(childFragmentManager, "blockexit")
            }
        }
        // Reloads when the fragment is entered fresh, or after a navigation handler cleared isAsd
        // but some section had not yet shown successfully.
        if(isAsd || !isProfileShowSuc || !isNewsShowSuc || !isCategoryShowSuc) {
            refresh()
        }
        // Restores the default, so the next creation reloads unless a handler clears isAsd again.
        isAsd=true
        // Opens the research url in the promo detail screen with promo_id "11".
        requireView().findViewById<LinearLayout>(R.id.userResearch).setOnClickListener {
            val bundl = Bundle()
            bundl.putString("promo_id","11")
            bundl.putString("link",researchUrl)
            Navigation.findNavController(this@Main.rootView).navigate(R.id.main_to_uramshuulal_detail,bundl,optionsss)
        }
        // Pull-to-refresh puts all three sections back to shimmer, clears the success flags, stops
        // the package adapter's timers and reloads. refresh() then repeats most of these resets.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            requireView().findViewById<MaterialTextView>(R.id.notfoundMain)?.visibility =
                MaterialTextView.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.visibility =
                RecyclerView.GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain)?.visibility =
                ShimmerFrameLayout.VISIBLE

            requireView().findViewById<MaterialTextView>(R.id.notfoundService)?.visibility =
                MaterialTextView.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCategory)?.visibility =
                RecyclerView.GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_service)?.visibility =
                ShimmerFrameLayout.VISIBLE

            requireView().findViewById<MaterialTextView>(R.id.notfound)?.visibility =
                MaterialTextView.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView1)?.visibility =
                RecyclerView.GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_news)?.visibility =
                ShimmerFrameLayout.VISIBLE

            isCategorySuccess=false
            isNewsSuccess=false
            isProfileSuccess=false
            isTulburHaragdah=false
            adapter4?.stopTime()
            refresh()
        }
        mainActivity=activity as MainActivity
        // The all-promos button clears isAsd and navigates only when connected.
        requireView().findViewById<AppCompatButton>(R.id.allmedee).setOnClickListener {
            isAsd=false
            if (((activity as MainActivity).isConnected())){
                findNavController().navigate(R.id.main_to_uramshuulal,null,optionsss)
            }
            else{
                checkInternet()
            }
        }
        // Opens a non-cancelable SwitchAccount dialog with type "nope". isAsd is not changed.
        requireView().findViewById<LinearLayout>(R.id.myProfile).setOnClickListener {
            val bundl = Bundle()
            val dialog = SwitchAccount()
            bundl.putString("type", "nope")
            dialog.arguments = bundl
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "sss")
        }
        // Services button: it clears isAsd and the spinner, then navigates with left-entering
        // animations, only when connected.
        requireView().findViewById<ImageButton>(R.id.service_settings).setOnClickListener {
            isAsd=false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            if (((activity as MainActivity).isConnected())){
                val options: NavOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_left)  // Custom enter animation
                    .setExitAnim(R.anim.slide_out_right) // Custom exit animation
                    .setPopEnterAnim(R.anim.slide_in_right) // Custom pop enter animation
                    .setPopExitAnim(R.anim.slide_out_left) // Custom pop exit animation
                    .build()
                val bundle = Bundle()
                findNavController().navigate(R.id.main_to_uilchilgee, bundle, options)
            }
            else{
                checkInternet()
            }
        }
        // Help button: it clears isAsd and the spinner and navigates without checking the
        // connection.
        requireView().findViewById<ImageButton>(R.id.customer_service).setOnClickListener {
            isAsd=false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            val options: NavOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)  // Custom enter animation
                .setExitAnim(R.anim.slide_out_left) // Custom exit animation
                .setPopEnterAnim(R.anim.slide_in_left) // Custom pop enter animation
                .setPopExitAnim(R.anim.slide_out_right) // Custom pop exit animation
                .build()
            val bundle = Bundle()
            findNavController().navigate(R.id.main_to_tuslamj, bundle, options)
        }
        // Sets the two Globals flags before opening the payment dialog. myBill is sent as the
        // price, with no order id, unlike the dialog opened from the order observer.
        requireView().findViewById<MaterialCardView>(R.id.moneybag)?.setOnClickListener {
            Globals.setIsChooseBank(false)
            Globals.setChangeOrder(true)
            val bundle1 = Bundle()
            val fragment = ProductFragment()
            bundle1.putString("viewType", "2")
            bundle1.putSerializable("metadata", null)
            bundle1.putString("price", myBill)
            bundle1.putString("card_type", "none")
            bundle1.putString("keyword", "post")
            bundle1.putString("number", MygmobileApp.instance.username)
            fragment.arguments = bundle1
            fragment.show(this@Main.childFragmentManager, "Product")
        }
    }
    /**
     * Opens the product dialog in viewType "3" for units, with the activity's myInfo as the
     * serializable metadata.
     */
    fun getUnitProduct(){
        val bundle1 = Bundle()
        val fragment = ProductFragment()
        bundle1.putString("viewType", "3")
        bundle1.putSerializable("metadata", (activity as MainActivity).myInfo)
        bundle1.putString("keyword", "unit")
        bundle1.putString("number", MygmobileApp.instance.username)
        fragment.arguments = bundle1
        fragment.show(childFragmentManager, "Product")
    }
    /**
     * Hands off to the connector. onActivityCreated and onDestroy both call it.
     */
    fun dispatcher(){
        connector.dispatcher()
    }
    /**
     * Reloads the whole screen. It checks the connection, stops the old package timers, clears the
     * flags and starts the shimmers. The bill shimmer shows only if a bill was already on screen.
     * It then fires four fetches. The balance fetches are not sent from here; they follow the
     * profile response.
     */
    fun refresh(){
        Log.i("ooo","lalar")
        checkConnect()
        adapter4?.stopTime()
        isTulburHaragdah=false
        isProfileSuccess=false
        isNewsSuccess=false
        isCategorySuccess=false
            this@Main.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain).startShimmerAnimation()
            this@Main.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_service).startShimmerAnimation()
            this@Main.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_news).startShimmerAnimation()
            if (this@Main.requireView().findViewById<LinearLayout>(R.id.tulbur)?.visibility == LinearLayout.VISIBLE && this@Main.requireView().findViewById<MaterialCardView>(R.id.moneybag)?.visibility == MaterialCardView.VISIBLE) {
                this@Main.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerTulbur)
                    ?.startShimmerAnimation()
                tulburShimmerVisible()
            }
        newsShimmerVisible()
        categoryShimmerVisible()
        profileShimmerVisible()
        checkUser()
        profileSummary()
        newsMore()
        getProductCategory()
    }
    /**
     * Fills name and number from the values the profile observer saved. Missing keys give null,
     * which leaves the views empty.
     */
    private fun setText() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val myName1 = sharedPref.getString("myName", null)
        val myNumber1 = sharedPref.getString("myNumber", null)
        requireView().findViewById<TextView>(R.id.name)?.text = myName1
        requireView().findViewById<TextView>(R.id.number)?.text = myNumber1
    }
    private fun checkUser(){
        mainProfileViewModel.fetchCheckUser(MygmobileApp.instance.username)
    }
    /**
     * Clears isProfileShowSuc before fetching, so a failed load makes the next onActivityCreated
     * refresh.
     */
    private fun profileSummary(){
        isProfileShowSuc=false
            mainProfileViewModel.fetchProfile(MygmobileApp.instance.username)
    }
    /**
     * Unlike the profile and news loaders, this one leaves isCategoryShowSuc as it is.
     */
    private fun getProductCategory() {
            mainProfileViewModel.fetchCategories(MygmobileApp.instance.username)
    }
    /**
     * Clears isNewsShowSuc before fetching, for the same reason as profileSummary.
     */
    private fun newsMore() {
        isNewsShowSuc=false
            mainProfileViewModel.fetchPromos(MygmobileApp.instance.username,"10","0")
    }

    /**
     * Stops the spinner only when all three sections have succeeded. If the profile and news
     * arrive first, nothing happens until the categories arrive, and their observer then stops it.
     */
    private fun checkSwipe() {
        if (isNewsSuccess && isCategorySuccess && isProfileSuccess) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                false
        }
    }
    /**
     * Sends the same profile fetch as profileSummary but leaves isProfileShowSuc unchanged.
     */
    private fun refPro(){
        mainProfileViewModel.fetchProfile(MygmobileApp.instance.username)
    }
    private fun postBalance(){
        mainProfileViewModel.fetchPostBalance(MygmobileApp.instance.username)
    }

    /**
     * Loading state for categories: hide the empty text and the list, show the shimmer.
     */
    private fun categoryShimmerVisible(){
        requireView().findViewById<MaterialTextView>(R.id.notfoundService)?.visibility=
            MaterialTextView.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCategory)?.visibility=
            RecyclerView.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_service)?.visibility=
            ShimmerFrameLayout.VISIBLE
    }

    /**
     * Loading state for promos: the whole promo block is hidden, not just the list.
     */
    private fun newsShimmerVisible(){
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_news)?.visibility=
            ShimmerFrameLayout.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.notfound)?.visibility=
            MaterialTextView.GONE
        requireView().findViewById<LinearLayout>(R.id.promo)?.visibility =
            LinearLayout.GONE
    }

    /**
     * Loading state for packages: shimmer shown, empty text and list hidden.
     */
    private fun profileShimmerVisible(){
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain)?.visibility=
            ShimmerFrameLayout.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.notfoundMain)?.visibility=
            MaterialTextView.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.visibility=
            RecyclerView.GONE
    }
    /**
     * Keeps the bill block visible with its shimmer and hides the moneybag card, so the card can't
     * be clicked while the bill reloads.
     */
    private fun tulburShimmerVisible(){
        requireView().findViewById<LinearLayout>(R.id.tulbur)?.visibility =
            LinearLayout.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerTulbur)?.visibility =
            ShimmerFrameLayout.VISIBLE
        requireView().findViewById<MaterialCardView>(R.id.moneybag)?.visibility =
            MaterialCardView.GONE
    }
    /**
     * Hides the bill block, its shimmer and the moneybag card. It is used on the prepaid path, on
     * a zero bill and on failures.
     */
    private fun tulburFailGone(){
        requireView().findViewById<LinearLayout>(R.id.tulbur)?.visibility =
            LinearLayout.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerTulbur)?.visibility =
            ShimmerFrameLayout.GONE
        requireView().findViewById<MaterialCardView>(R.id.moneybag)?.visibility =
            MaterialCardView.GONE
    }
    /**
     * Reloads only the package section. The bill shimmer shows only when a bill is on screen. The
     * profile is refetched only while isNeedRef is true, so after a profile with an image no fetch
     * is sent.
     */
    fun refreshProfile(){
        adapter4?.stopTime()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain)?.startShimmerAnimation()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerMain)?.visibility=ShimmerFrameLayout.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMain)?.visibility=RecyclerView.GONE
        requireView().findViewById<MaterialTextView>(R.id.notfoundMain)?.visibility=MaterialTextView.GONE
        if(requireView().findViewById<LinearLayout>(R.id.tulbur)?.visibility==LinearLayout.VISIBLE && requireView().findViewById<MaterialCardView>(
                R.id.moneybag
            )?.visibility==MaterialCardView.VISIBLE){
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerTulbur)?.startShimmerAnimation()
            tulburShimmerVisible()
        }
        if (isNeedRef){
        refPro()}
    }    private fun preBalance(){
        // Called only from the prepaid branch of the profile observer. Its result fills the
        // prepaid layout.
        mainProfileViewModel.fetchPreBalance(MygmobileApp.instance.username)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Calls the connector's dispatcher again when the fragment is destroyed.
        connector.dispatcher()
    }

    private fun checkInternet(){
            // Shows a fixed toast; used by every handler's offline branch.
            toast.toast("Интернет холболтоо шалгана уу")
    }
    /**
     * Switches between the main layout and the no-connection layout based on the activity's
     * isConnected(). It runs at the start of refresh() and once in onActivityCreated.
     */
    fun checkConnect(){
        if (!((activity as MainActivity).isConnected())){
            requireView().findViewById<LinearLayout>(R.id.main_layout)?.visibility=LinearLayout.GONE
            requireView().findViewById<LinearLayout>(R.id.noconnection_layout)?.visibility=LinearLayout.VISIBLE
        }
        else{
            requireView().findViewById<LinearLayout>(R.id.main_layout)?.visibility=LinearLayout.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.noconnection_layout)?.visibility=LinearLayout.GONE
        }
    }
}
