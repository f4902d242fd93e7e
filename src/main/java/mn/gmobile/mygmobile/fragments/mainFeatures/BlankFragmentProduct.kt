/*
 * Hosts a nested navigation graph for the product flow and picks its start screen from the parent
 * ProductFragment's viewType. The graph is inflated and its start destination set before it is
 * assigned to the controller, so the chosen screen is the first one shown.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import mn.gmobile.mygmobile.R

class BlankFragmentProduct : Fragment() {


    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    var s: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_blank2, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the parent to be a ProductFragment; any other parent makes the cast throw.
        s = (parentFragment as ProductFragment).viewType
        val navHostFragment = childFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.production_gang)
        navController = navHostFragment.navController
        // "1", "2" and "3" map to main1, payment and unit_service; any other value keeps the start
        // destination declared in the graph.
        if (s == "1") {
            navGraph.startDestination = R.id.main1
        } else if (s == "2") {
            navGraph.startDestination = R.id.payment
        }
        else if (s == "3") {
            navGraph.startDestination = R.id.unit_service
        }
        navController.graph = navGraph

    }


}
