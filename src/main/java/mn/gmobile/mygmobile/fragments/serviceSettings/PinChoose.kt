/*
 * Offers a bottom sheet with three PIN actions: close, reset and change. Change opens a child
 * OptionsFragment with type "pinchange". Reset asks ServiceSettingsViewModel to recover the PIN
 * for the app's current username. The recovery observer then opens an OptionsFragment with type
 * "pinreset" when the status is "successful", or shows the message otherwise. View model errors
 * appear as toasts.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.ServiceSettingsViewModel
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class PinChoose : BottomSheetDialogFragment() {

    private var service: ApiService? = null
    private val toast = Toastshdee()
    private val connector = ApiConnector()
    /**
     * Scoped to this fragment through viewModels(), so its LiveData lasts as long as this sheet.
     */
    private val serviceSettingsViewModel: ServiceSettingsViewModel by viewModels()
    lateinit var rootView:View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()


    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.pinchoice, container, false)
        return rootView
    }
    @SuppressLint("Range")
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when this view is
        // destroyed.
        serviceSettingsViewModel.error.observe(viewLifecycleOwner) { toast.toast(it)}
        serviceSettingsViewModel.recovery.observe(viewLifecycleOwner) {
                // Any status other than "successful" passes the message to checkToast instead.
                if(it.status.equals("successful")){
                    val optionsFragment = OptionsFragment()
                    val bundle = Bundle()
                    bundle.putString("type", "pinreset")
                    optionsFragment.arguments = bundle
                    // Because it is shown with childFragmentManager, the OptionsFragment's
                    // parentFragment is this PinChoose. Its isRef and isGetUnit stay false here,
                    // so its dismiss makes no parent calls.
                    optionsFragment.show(childFragmentManager, "pin")
                }else toast.checkToast(it.message)
        }
        // The view exists here because onActivityCreated runs after onCreateView has returned
        // rootView.
        view!!.findViewById<MaterialTextView>(R.id.exit).setOnClickListener { dismiss()}
        view!!.findViewById<MaterialTextView>(R.id.reset).setOnClickListener { pinRecovery() }
        view!!.findViewById<MaterialTextView>(R.id.change).setOnClickListener {
            val optionsFragment = OptionsFragment()
            val bundle = Bundle()
            bundle.putString("type", "pinchange")
            optionsFragment.arguments = bundle
            optionsFragment.show(childFragmentManager, "pin") }
    }

    private fun pinRecovery(){
        // Nothing is returned; the outcome arrives through the recovery observer set up in
        // onActivityCreated.
        serviceSettingsViewModel.recoveryPin(MygmobileApp.instance.username)
    }
}
