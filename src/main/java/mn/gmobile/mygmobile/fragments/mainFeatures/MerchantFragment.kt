package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.Globals

class MerchantFragment : BottomSheetDialogFragment() {
    lateinit var rootView: View
    private lateinit var url: String
    private lateinit var parent: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so it is in place when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // This only inflates the layout. All setup waits for onActivityCreated, when requireView()
        // and the dialog both exist.
        rootView = inflater.inflate(R.layout.fragment_merchant, container, false)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing argument becomes the text "null", which for "url" is then loaded as the URL.
        url = requireArguments().getString("url") ?: "null"
        parent = requireArguments().getString("parent") ?: "null"

        requireView().findViewById<WebView>(R.id.webViewMerchant).settings.javaScriptEnabled = true
        // Wide viewport plus overview mode lays the page out at its own declared width, then zooms
        // out to fit the screen.
        requireView().findViewById<WebView>(R.id.webViewMerchant).settings.loadWithOverviewMode =
            true
        requireView().findViewById<WebView>(R.id.webViewMerchant).settings.useWideViewPort = true
        // A fixed 100 stops page text from scaling with the system font size.
        requireView().findViewById<WebView>(R.id.webViewMerchant).settings.textZoom = 100
        // DOM storage lets the page use localStorage and sessionStorage.
        requireView().findViewById<WebView>(R.id.webViewMerchant).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webViewMerchant).scrollBarStyle =
            View.SCROLLBARS_OUTSIDE_OVERLAY
        requireView().findViewById<WebView>(R.id.webViewMerchant)?.loadUrl(url)

        // The keyboard is hidden first, while the window token still exists. The cast requires
        // this sheet to be a child of a PaymentFragment.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
            Globals.setChangeOrder(true)
            (parentFragment as PaymentFragment).jad()
            // dismiss() leads to onDismiss, so checkOrder() runs after jad().
            dismiss()
        }

        requireView().findViewById<WebView>(R.id.webViewMerchant).webViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

                    // Non-web schemes are handed to other apps; the WebView itself never navigates
                    if (!url.contains("http://") && !url.contains("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(intent);
                        } catch (e: ActivityNotFoundException) {
                            Log.w("MerchantFragment", "No app can open this link", e)
                        }
                    }
                    return true;
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The null-checked lookups mean a page that finishes after the view is gone
                    // changes nothing.
                    this@MerchantFragment.view?.findViewById<ProgressBar?>(R.id.load)?.visibility = View.GONE
                    this@MerchantFragment.view?.findViewById<WebView?>(R.id.webViewMerchant)?.visibility =
                        View.VISIBLE
                }
            }

        // This local parent is the sheet's container view, and it shadows the parent field.
        val parent: View = requireView().parent as View
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)

        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        val metrics = DisplayMetrics()

        // MATCH_PARENT on the design_bottom_sheet view makes the sheet fill the screen height
        // instead of the peek height.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // With dragging off, and the collapse case below forcing STATE_EXPANDED, the sheet stays
        // fully open until it is dismissed.
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Log.i("BottomSheetBehavior", "STATE_HIDDEN")
                        // A hidden sheet dismisses the fragment, so the dialog does not linger.
                        dismiss()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        Log.i("BottomSheetBehavior", "STATE_COLLAPSED")
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as MainActivity).checkOrder()
    }
}
