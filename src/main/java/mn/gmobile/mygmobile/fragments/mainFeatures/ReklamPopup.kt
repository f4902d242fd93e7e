/*
 * A cancellable dialog that loads a remote image with Glide and sizes its window from the screen
 * measured in dp. Width is a percentage of screen width, and height aims for twice the width. When
 * that would exceed the screen, height is capped at 90% of screen height. On very wide screens the
 * width is then halved from that height to keep a 1:2 shape.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mapbox.android.gestures.Utils
import com.rd.utils.DensityUtils

import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.MygmobileApp

/**
 * imgUrl is appended as a path to a fixed host.
 */
class ReklamPopup(private val context: Context,private val imgUrl : String) :
    Dialog(context)
{
    init {
        this.setCancelable(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reklam_dialog_layout)
        // LayoutParams margins are in pixels, so this is 20px, not 20dp.
        val buttonParams: RelativeLayout.LayoutParams = findViewById<ImageButton>(R.id.exit).layoutParams as RelativeLayout.LayoutParams
        buttonParams.rightMargin = 20
        val window = window!!

        // Images are cached on disk but kept out of Glide's memory cache.
        val options: com.bumptech.glide.request.RequestOptions = com.bumptech.glide.request.RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
        Glide.with(context).load("https://api.carrier.example/$imgUrl").apply(options).into(findViewById<ImageView>(R.id.myImg))
        val metrics: DisplayMetrics = MygmobileApp.instance.applicationContext.resources.displayMetrics
        // Sizes are worked out in dp and converted back with DensityUtils.dpToPx in setLayout.
        val widtReal = Utils.pxToDp(metrics.widthPixels.toFloat())
        val heightReal = Utils.pxToDp(metrics.heightPixels.toFloat())
        Log.i("widthReal",widtReal.toString())
        Log.i("heightReal",heightReal.toString())

        findViewById<ImageView>(R.id.myImg).scaleType = ImageView.ScaleType.CENTER_CROP

        // Dialog width in dp: 80% of the screen on wide screens, 90% otherwise
        val realWidth = (widtReal/100 * if (widtReal > 500f){
            80
        }else{
            90
        }).toInt()
        // Planned height is twice the width. For a 400x800dp screen: realWidth 360, time 720 ≤
        // 800, so the else branch gives 360x720dp.
        val time = realWidth *2

        // For a 600x900dp screen: realWidth 480 and time 960 > 900. Width ≤ 700, so the layout is
        // 480 wide by 810 high.
        if (time > heightReal){
            Log.i("ali ni we","true")
            // For an 800x1000dp screen: time 1280 > 1000, so value is 900 and the layout is
            // 450x900, keeping the 1:2 ratio.
            if (widtReal > 700f){
                val value = heightReal /100 *90
                window.setLayout(DensityUtils.dpToPx((value/2).toInt()), DensityUtils.dpToPx(value.toInt()))
            }else{
                window.setLayout(DensityUtils.dpToPx(realWidth), DensityUtils.dpToPx((heightReal /100 *90).toInt()))
            }
        }else{
            Log.i("ali ni we","false")
            window.setLayout(DensityUtils.dpToPx(realWidth), DensityUtils.dpToPx(realWidth*2))

        }



        Log.i("realWidth",realWidth.toString())

        // Closes the dialog. Being cancelable, it also closes on back or an outside tap.
        findViewById<ImageButton>(R.id.exit).setOnClickListener {
            dismiss()
        }
    }

}
