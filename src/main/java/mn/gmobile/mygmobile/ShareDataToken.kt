/*
 * Shows a token passed in by the launching activity under the "token" extra and lets the user
 * share it as plain text through the system chooser. The share message is built once in onCreate
 * with the token embedded near its end. If the extra is absent, the view stays empty and the
 * string template inserts the text null.
 */
package mn.gmobile.mygmobile

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class ShareDataToken : AppCompatActivity() {
    private lateinit var tvToken: TextView
    private lateinit var btnShare: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_share_token)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        tvToken = findViewById(R.id.tv_token)
        btnShare = findViewById(R.id.btn_share)
        val token = intent.getStringExtra("token")
        tvToken.text = token
        // Fixed message with the token interpolated before the final word. The click listener
        // captures this string, so only the value read in onCreate is ever shared.
        val textToShare = "\u0414\u0430\u0442\u0430 \u0431\u0443\u0443\u0445\u0438\u0430\u043d\u0434 \u0443\u0440\u044c\u0436 \u0431\u0430\u0439\u043d\u0430. \u0422\u0430 \u0447 \u0431\u0430\u0441 \u0431\u0443\u0443\u0445\u0438\u0430\u0433 \u0434\u0430\u043c\u0436\u0443\u0443\u043b\u0430\u0445 \u0431\u043e\u043b\u043e\u043c\u0436\u0442\u043e\u0439 \u0442\u0443\u043b \u04e9\u04e9\u0440\u0442 \u043e\u0439\u0440 \u04af\u0439\u043b\u0447\u0438\u043b\u0433\u044d\u044d\u043d\u0438\u0439 \u0441\u0430\u043b\u0431\u0430\u0440\u0442 \u0445\u0430\u043d\u0434\u0430\u043d\u0430 \u0443\u0443. \u0411\u0443\u0443\u0445\u0438\u0430 \u043a\u043e\u0434 $token Gmobile"
        btnShare.setOnClickListener {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, textToShare)
                type = "text/plain"
            }
            // createChooser always shows the app picker, here with an empty title, instead of
            // going straight to a default sharing app.
            startActivity(Intent.createChooser(shareIntent, ""))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed()
        return true
    }
}
