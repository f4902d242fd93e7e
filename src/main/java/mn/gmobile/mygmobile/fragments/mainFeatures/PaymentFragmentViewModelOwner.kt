/*
 * Wraps one fixed fragment as a no-argument function that returns that fragment.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import androidx.fragment.app.Fragment

class PaymentFragmentViewModelOwner(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
