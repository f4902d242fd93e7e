/*
 * Shows the login_dialog layout as a bottom sheet that opens at full height and closes from its OK
 * button. When it is dismissed, it asks for the notification permission on newer Android versions
 * and then calls checkAds on the host MainActivity.
 */
package mn.gmobile.mygmobile.fragments.alerts

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.MygmobileApp

class LoginSuccess : BottomSheetDialogFragment() {

    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must come before super.onCreate so that the dialog built later uses the bottom
        // sheet style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.login_dialog, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getView()?.windowToken, 0)
        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The inflated view's parent is the sheet container that BottomSheetBehavior controls.
        // Setting MATCH_PARENT height together with STATE_EXPANDED makes the sheet open fully
        // instead of at its peek height.
        val view = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(view)
        val heightPixels = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        heightPixels.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // S_V2 is API 32, so this check passes only on API 33 and later, where
            // POST_NOTIFICATIONS is a runtime permission. The answer reaches the activity's
            // permission callback with request code 69.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(
                    MygmobileApp.instance.applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    69
                )
            }
            (activity as MainActivity).checkAds(activity as MainActivity)
        }catch (e: Exception) {
        }
    }

}
