/*
 * Shows a bottom-sheet dialog that loads the URL passed in the "desc" argument into a WebView,
 * sized to 80% of the screen height and held expanded. onCreate applies the dialog style,
 * onCreateView inflates the layout, and onActivityCreated does the rest in order: it configures
 * the WebView, sizes and expands the sheet, wires the exit button, sets a WebViewClient that keeps
 * links inside the view and swaps the progress bar for the page once loading ends, loads the URL,
 * and finally attaches the sheet-state callback.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mn.gmobile.mygmobile.R

class FAQdetails : BottomSheetDialogFragment() {

    lateinit var rootView: View
    lateinit var bottomSheet: View
    lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run before super.onCreate, because the dialog is built with whatever
        // style is set at that point.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(
            R.layout.fragment_tugeemel_asuult_hariult_detail,
            container,
            false
        )
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle; a
        // missing key gives null.
        val title = requireArguments().getString("title")
        val desc = requireArguments().getString("desc")

        // Wide viewport, overview mode and an initial scale of 1 together fit the page to the
        // screen width. Pinch zoom stays enabled while the on-screen zoom buttons are hidden, and
        // textZoom 110 renders text at 110% of its normal size.
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.loadsImagesAutomatically =
            true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.displayZoomControls = false
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.textZoom = 110
        requireView().findViewById<WebView>(R.id.webViewFaq).setInitialScale(1)
        // Passing true also removes the disk cache, so the page is fetched again each time the
        // sheet opens.
        requireView().findViewById<WebView>(R.id.webViewFaq).clearCache(true)
        requireView().findViewById<WebView>(R.id.webViewFaq).clearHistory()
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        requireView().findViewById<WebView>(R.id.webViewFaq)
            .setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    return true
                }
            })
        requireView().findViewById<WebView>(R.id.webViewFaq).isLongClickable = false
        // The fragment's view sits inside the sheet container the dialog creates, so its parent
        // carries the BottomSheetBehavior. dialog!! throws if the fragment is not shown as a
        // dialog.
        behavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheet = dialog!!.findViewById(R.id.design_bottom_sheet)
        val wm: WindowManager =
            context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = DisplayMetrics()
        display.getMetrics(size)
        val height = size.heightPixels
        // For example, a heightPixels of 2000 gives a sheet height of 1600 pixels.
        val bottomSheetHeight = (height * .8).toInt()
        bottomSheet.layoutParams.height = bottomSheetHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        requireView().findViewById<AppCompatButton>(R.id.exit).setOnClickListener {
            this@FAQdetails.dismiss()
        }
        // Keeps the sheet expanded and dismisses the dialog once the sheet is hidden.
        val bottomSheetBehaviorCallback = object :
            BottomSheetBehavior.BottomSheetCallback() {

            // Collapsed and dragging states are forced straight back to expanded, so a drag cannot
            // leave the sheet part-way down. Other states, such as settling, take no action here.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Log.i("BottomSheetBehavior", "STATE_HIDDEN")
                        this@FAQdetails.dismiss()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        Log.i("BottomSheetBehavior", "STATE_COLLAPSED")
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        Log.i("BottomSheetBehavior", "STATE_DRAGGING")
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {}


                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

        requireView().findViewById<WebView>(R.id.webViewFaq).webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // Runs after each finished load. The injected script adds 1500px of bottom padding to
            // the page body, so the content can scroll up well past its last line.
            override fun onPageFinished(view: WebView, url: String) {
                this@FAQdetails.view?.findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
                this@FAQdetails.view?.findViewById<WebView>(R.id.webViewFaq)?.visibility = View.VISIBLE
                view.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '1500px'})()");

            }
        }
        // desc.toString() turns a missing argument into the text "null", which is then passed to
        // loadUrl.
        requireView().findViewById<WebView>(R.id.webViewFaq)?.loadUrl(desc.toString())
        // The callback is attached only at this point, after the sheet has been sized and set to
        // expanded.
        behavior.addBottomSheetCallback(bottomSheetBehaviorCallback)
    }
}
