/*
 * Shows four onboarding pages in a ViewPager linked to a tab indicator, and forces light mode. The
 * login button records the "isFirst" flag as "1" and opens OptionsFragment as a non-cancelable
 * dialog tagged "login". On later launches, that flag makes onCreate open the same dialog right
 * away. Both paths look up the "login" tag first, so only one copy of the dialog is shown.
 */
package mn.gmobile.mygmobile.Activities

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import mn.gmobile.mygmobile.Data.OnBoardingData
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.fragments.adapters.OnBoardingViewPagerAdapter
import mn.gmobile.mygmobile.fragments.serviceSettings.OptionsFragment

class WalkThrough : AppCompatActivity() {


    var onBoardingViewPagerAdapter : OnBoardingViewPagerAdapter? = null
    var onBoardingViewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_walk_through)
        // Applies to the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            tabLayout = findViewById<TabLayout>(R.id.tab_indicator)

        // Each entry holds a title, a description and an image; list order is page order.
        val onBoardingData: MutableList<OnBoardingData> = ArrayList()
        onBoardingData.add(
            OnBoardingData(
                "Хэрэглээгээ хяна",
                "Бүртгүүлсэн бүх дугаарын хэрэглээг хянах боломж", R.drawable.walktrough1
            )
        )
        onBoardingData.add(
            OnBoardingData(
                "Цогц үйлчилгээ ав",
                "Өөртөө болон бусдад нэгж, дата хялбархан авч өгөх боломж", R.drawable.walktrough2
            )
        )
        onBoardingData.add(
            OnBoardingData(
                "Төлбөрөө хялбараар төл",
                "Өөрийн болон бусдын төлбөрийг хялбархан төлөх боломж", R.drawable.walktrough3
            )
        )

        onBoardingData.add(
            OnBoardingData(
                "Танд тусалъя",
                "Асуудлаа шийдвэрлүүлж тусламж авах төвлөрсөн боломж", R.drawable.walktrough4
            )
        )


        setOnBoardingViewPagerAdapter(onBoardingData)


       val prefs = PreferenceManager.getDefaultSharedPreferences(baseContext)
        val s =prefs.getString("isFirst", null)

         // The tag check keeps a second copy from stacking when the fragment manager has already
         // restored the dialog, for example after a rotation.
         if( s != null && getSupportFragmentManager().findFragmentByTag("login") == null ) {
            if (s.equals("1")) {
                val frag2 = OptionsFragment()
                val args = Bundle()
                args.putString("type", "login")
                args.putString("logintype", "login")
                frag2.setCancelable(false)
                frag2.arguments = args
                frag2.show(getSupportFragmentManager(), "login")
            }
        }
        // The flag is written before the dialog opens, so the next launch opens it automatically
        // even if the user leaves without logging in.
        findViewById<AppCompatButton>(R.id.login).setOnClickListener { v -> preferences =  PreferenceManager.getDefaultSharedPreferences(baseContext)

            editor = preferences.edit()
            editor.putString("isFirst", "1")
            editor.apply()
            // Returns early when the dialog is already showing, so repeated taps open only one.
            if (getSupportFragmentManager().findFragmentByTag("login") != null) return@setOnClickListener
            findViewById<AppCompatButton>(R.id.login).isEnabled = false
            val frag2 = OptionsFragment()
            val args = Bundle()
            args.putString("type", "login")
            args.putString("logintype", "login")
            frag2.setCancelable(false)
            frag2.arguments = args
            // showNow commits at once, so the "login" tag can be found right away by the check
            // above; the button is disabled only for the length of this call.
            frag2.showNow(getSupportFragmentManager(), "login")
            findViewById<AppCompatButton>(R.id.login).isEnabled = true
        }


    }

    override fun onBackPressed() {
       finish()
    }
    /**
     * tabLayout must be looked up before this runs; otherwise the safe call skips linking the
     * indicator.
     */
    private fun setOnBoardingViewPagerAdapter(onBoardingData: MutableList<OnBoardingData>) {
        onBoardingViewPager = findViewById<ViewPager>(R.id.screenPager)
        onBoardingViewPagerAdapter = OnBoardingViewPagerAdapter(
            this,
            onBoardingData
        )
        // The non-null assertion throws if the layout has no screenPager view.
        onBoardingViewPager!!.setAdapter(onBoardingViewPagerAdapter)
        tabLayout?.setupWithViewPager(onBoardingViewPager)
    }
}
