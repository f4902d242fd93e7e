/*
 * Shows a full-height bottom sheet whose text comes from the "description" fragment argument, and
 * it closes from its OK button. When destroyed, it sets the host MainActivity's isPaySuccessShow
 * flag back to false.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.R

class PaymentSuccessFragment : BottomSheetDialogFragment() {

    lateinit var rootView: View
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_payment_success, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getView()?.windowToken, 0)
        // If there are no arguments or no "description" key, the value is null and the text view
        // shows nothing.
        val description = arguments?.getString("description")
        requireView().findViewById<MaterialTextView>(R.id.desc).text = description
        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("yeee", "psda")
        (activity as MainActivity).isPaySuccessShow = false
    }

    override fun onStart() {
        super.onStart()
        val view = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(view)
        // dialog!! works because onStart runs while the fragment is shown as a dialog.
        // design_bottom_sheet is the Material container whose height is stretched here.
        val heightPixels = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        heightPixels.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
