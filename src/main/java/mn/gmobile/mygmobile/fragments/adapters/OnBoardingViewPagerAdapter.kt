/*
 * Supplies onboarding pages to a ViewPager, each built from one OnBoardingData with an image, a
 * title and a description. instantiateItem inflates a page, adds it to the container and returns
 * the view itself as the page key. isViewFromObject matches that key by equality, and destroyItem
 * removes the same view again.
 */
package mn.gmobile.mygmobile.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import mn.gmobile.mygmobile.Data.OnBoardingData
import mn.gmobile.mygmobile.R

class OnBoardingViewPagerAdapter(
    private var context: Context, private var onBoardingDataList: List<OnBoardingData>
) : PagerAdapter() {

    override fun getCount(): Int {
        return onBoardingDataList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated with no parent and then added by hand below; imageUrl is used as a
        // drawable resource id, not a web address.
        val view = LayoutInflater.from(context).inflate(R.layout.onboarding_screen_layout,  null)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val textTitle = view.findViewById<TextView>(R.id.title)
        val textDesc = view.findViewById<TextView>(R.id.desc)

        imageView.setImageResource(onBoardingDataList[position].imageUrl)
        textTitle.text = onBoardingDataList[position].title
        textDesc.text = onBoardingDataList[position].desc

        container.addView(view)

        return view
    }

}
