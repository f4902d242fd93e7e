/*
 * A bottom sheet offering two fixed support numbers that are dialed straight away, plus an exit
 * entry that dismisses the sheet without calling.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import mn.gmobile.mygmobile.R

class CallOperator : BottomSheetDialogFragment() {

    lateinit var rootView : View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =inflater.inflate(R.layout.call, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<MaterialTextView>(R.id.exit).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialTextView>(R.id.g1).setOnClickListener {

            // ACTION_CALL starts the call without a dialer confirmation and needs CALL_PHONE,
            // which Assistance checks before it shows this sheet.
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:+97690000000"))
            startActivity(intent)

        }

        requireView().findViewById<MaterialTextView>(R.id.g2).setOnClickListener {

            // This is the same direct call as g1, to the second number.
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:+9760000"))
            startActivity(intent)

        }

    }
}
