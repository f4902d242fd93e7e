/*
 * Shows one promotion's page, given by the "link" argument, in a WebView. onActivityCreated first
 * checks connectivity through MainActivity, then reads the link, configures the WebView and loads
 * the page. The progress bar stays until the page finishes, when the WebView is made visible.
 * Links followed inside the page load in the same WebView, and long presses are consumed.
 */
package mn.gmobile.mygmobile.fragments.mainFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Toastshdee

class PromoDetail():Fragment() {
    private val connector = ApiConnector()
    private val toast= Toastshdee()
    private var service: ApiService? = null
    private var id_2: String? = null
    private lateinit var link: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.uramshuulal_detail, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkConnect()
        // A missing argument gives null, and null.toString() yields the text "null", so link is
        // never null here.
        link = arguments?.getString("link").toString()


        requireView().findViewById<WebView>(R.id.webViewFaq).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.loadsImagesAutomatically = true
        // HTTP content is allowed inside HTTPS pages, and pages may run JavaScript and use DOM
        // storage.
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.javaScriptEnabled = true
        // A wide viewport, overview mode and an initial scale of 1 let the page lay out at its own
        // width and open zoomed out to fit the screen.
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.useWideViewPort = true
        // Pinch zoom works without the on-screen zoom buttons, and text is drawn at 90 percent.
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.displayZoomControls = false
        requireView().findViewById<WebView>(R.id.webViewFaq).settings.textZoom = 90
        requireView().findViewById<WebView>(R.id.webViewFaq).setInitialScale(1)
        // Clearing the cache and history makes each visit fetch the page afresh with an empty back
        // history.
        requireView().findViewById<WebView>(R.id.webViewFaq).clearCache(true)
        requireView().findViewById<WebView>(R.id.webViewFaq).clearHistory()
        requireView().findViewById<WebView>(R.id.webViewFaq).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Uses the fragment's nullable view because the page may finish after the view has
                // been destroyed.
                this@PromoDetail.view?.findViewById<ProgressBar>(R.id.progbar)?.visibility = View.GONE
                this@PromoDetail.view?.findViewById<WebView>(R.id.webViewFaq)?.visibility = View.VISIBLE
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true after loadUrl keeps each followed link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url)
                return true
            }
        }
        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        requireView().findViewById<WebView>(R.id.webViewFaq).setOnLongClickListener {
            true
        }
        requireView().findViewById<WebView>(R.id.webViewFaq).isLongClickable = false
        requireView().findViewById<WebView>(R.id.webViewFaq)?.loadUrl(link)
        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    fun checkConnect(){
        // Casts the host to MainActivity, so this fragment must be hosted there. When offline, it
        // shows a fixed toast and pops back.
        val activity = activity as MainActivity
        if(!activity.isConnected()){
            toast.toast("Интернет холболтоо шалгана уу")
            findNavController().popBackStack()
        }
    }

}
