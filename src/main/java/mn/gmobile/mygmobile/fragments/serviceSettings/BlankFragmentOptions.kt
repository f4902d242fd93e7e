/*
 * Shows a nested navigation host whose first screen depends on the type string held by the parent
 * OptionsFragment. Once the activity exists, it reads that type and inflates the
 * navigation_options graph with the child NavHostFragment's inflater. It then picks the graph's
 * start destination from the type and only then installs the graph on the controller. The parent
 * must be an OptionsFragment, or the cast throws.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import mn.gmobile.mygmobile.R

class BlankFragmentOptions : Fragment() {

    /**
     * Copy of the parent's type, empty until onActivityCreated runs.
     */
    var s: String = ""
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank_tohirgoo, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        s = (parentFragment as OptionsFragment).type

        val navHostFragment = childFragmentManager.findFragmentById(R.id.my_nav_host_fragment_1) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        navGraph = navInflater.inflate(R.navigation.navigation_options)
        navController = navHostFragment.navController
        // "onoff" opens the same puk destination as "puk". Any unmatched string keeps the start
        // destination declared in the graph resource.
        if (s == "default")
            navGraph.startDestination = R.id.main_default
        else if (s == "deactivate")
            navGraph.startDestination = R.id.deactivate
        else if (s == "puk")
            navGraph.startDestination = R.id.puk
        else if (s == "login")
            navGraph.startDestination = R.id.main_login
        else if (s == "onoff")
            navGraph.startDestination = R.id.puk
        else if (s == "pin")
            navGraph.startDestination = R.id.checkpin
        else if (s == "pay")
            navGraph.startDestination = R.id.payment_package
        else if (s == "ebarimt")
            navGraph.startDestination = R.id.ebarimt
        else if (s == "pinreset")
            navGraph.startDestination = R.id.pinreset
        else if (s == "changepin") {
            navGraph.startDestination = R.id.changepin
        }
        // Setting the graph makes the controller navigate to its start destination, so the start
        // destination has to be chosen before this line.
        navController.graph = navGraph
    }
}
