/*
 * Bottom sheet confirming a submitted feedback report, with one ok button that dismisses it.
 * onStart stretches the sheet to full height and opens it expanded.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mn.gmobile.mygmobile.R

class FeedbackSuccess : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run before the dialog is created, so it comes ahead of super.onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }
    var rootView: View? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_report_success, container, false)
        return rootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm: InputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            dismiss()
        }





    }

    override fun onStart() {
        super.onStart()
        // The inflated view's parent is the sheet container that carries BottomSheetBehavior.
        // from() throws if it has none.
        var rootView2 = requireView().parent as View
        var behavior = BottomSheetBehavior.from(rootView2)
        val bottomSheet =
                dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        // MATCH_PARENT height together with STATE_EXPANDED opens the sheet at full screen height
        // instead of its peek height.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }



}
