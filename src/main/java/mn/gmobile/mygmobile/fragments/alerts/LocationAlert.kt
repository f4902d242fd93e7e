/*
 * Bottom sheet asking the user to agree to location access. The ok and no buttons both dismiss it
 * and record the answer in isOk. onDestroy then reads isOk to decide whether the parent Assistance
 * fragment starts its location permission request.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.annotation.SuppressLint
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
import mn.gmobile.mygmobile.fragments.customerService.Assistance

class LocationAlert : BottomSheetDialogFragment() {
      /**
       * Stays false when the sheet is closed any other way than ok, such as by swiping or pressing
       * back, so no permission request follows.
       */
      private var isOk: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }
    lateinit var rootView: View
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.location_alert, container, false)
        return rootView
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm: InputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        // isOk is read only in onDestroy, after the dismissal has finished, so setting it after
        // dismiss() still decides the outcome.
        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            dismiss()
            isOk = true
        }
        requireView().findViewById<AppCompatButton>(R.id.no).setOnClickListener {
            dismiss()
            isOk = false
        }


    }

    // The permission request is started only after the dialog is gone and the user agreed
    override fun onDestroy() {
            super.onDestroy()
        // Requires the direct parent to be an Assistance fragment. The cast throws otherwise.
        if(isOk){
            (parentFragment as Assistance).startLocationPermissionRequest()
        }
    }


    override fun onStart() {
        super.onStart()
        // Forces the sheet to full screen height and the expanded state instead of opening at its
        // peek height. The parent view must carry BottomSheetBehavior for from() to succeed.
        var rootView2 = requireView().parent as View
        var behavior = BottomSheetBehavior.from(rootView2)
        val bottomSheet =
                dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }



}
