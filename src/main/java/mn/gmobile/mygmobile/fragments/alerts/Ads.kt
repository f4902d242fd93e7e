/*
 * Shows an ad banner as a full-screen dialog. The image comes from the API host joined with the
 * "image" argument, and a non-empty "url" argument makes a tap on the image open that address in a
 * viewer. The close button starts hidden and reappears after "showTime" seconds through a delayed
 * post on a main-looper handler. onDestroyView clears that handler, and onStart stretches the
 * dialog window to the whole screen.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.Constants

/**
 * The banner popup MainActivity.checkAds opens. Arguments: "image" (path under the API host),
 * "url" (opened on a tap of the image), "showTime" (seconds before the close button shows).
 */
class Ads : DialogFragment() {
    /**
     * Runs the delayed reveal of the close button on the UI thread; its pending posts are dropped
     * in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reklam_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(R.id.myImg)
        Glide.with(this).load(Constants.BASE_URL + arguments?.getString("image")).into(image)
        val url = arguments?.getString("url")
        // With no url, or an empty one, the image gets no click listener, so a tap does nothing.
        if (!url.isNullOrEmpty()) {
            image.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        val exit = view.findViewById<ImageButton>(R.id.exit)
        // Hidden first so the user cannot dismiss the banner until the delay has passed.
        exit.visibility = View.GONE
        exit.setOnClickListener { dismiss() }
        // The delay arrives as text. "5" waits 5000 ms, while a missing or non-numeric value
        // becomes 0, so the button shows on the next looper pass.
        val seconds = arguments?.getString("showTime")?.toLongOrNull() ?: 0L
        handler.postDelayed({ exit.visibility = View.VISIBLE }, seconds * 1000)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; it fills the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Removes the pending reveal so it cannot touch a destroyed view when the dialog closes
        // early.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
