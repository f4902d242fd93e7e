/*
 * Collects a PIN through an OtpView and passes it on with the arguments this screen received.
 * onActivityCreated copies five string arguments into the lateinit fields, hides the back or exit
 * button depending on the back stack and login mode, then focuses the code field and raises the
 * soft keyboard. When all digits are entered, onOtpCompleted clears the field and navigates along
 * pin_to_pin, sending the code together with the stored fields. Those fields must be set in
 * onActivityCreated before onOtpCompleted reads them.
 */
package mn.gmobile.mygmobile.fragments.loginFragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import mn.gmobile.mygmobile.R

class PinCode : Fragment(), OnOtpCompletionListener {
	/**
	 * Slide animations applied to the pin_to_pin navigation in onOtpCompleted.
	 */
	val options = NavOptions.Builder()
			.setEnterAnim(R.anim.slide_in_right)
			.setExitAnim(R.anim.slide_out_left)
			.setPopEnterAnim(R.anim.slide_in_left)
			.setPopExitAnim(R.anim.slide_out_right)
			.build()
	private lateinit var rootView: View
	private lateinit var number: String
	private lateinit var tokenInfo: String
	private lateinit var ebarimtInfo: String
	private lateinit var type: String
	private lateinit var logintype: String
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    rootView = inflater.inflate(R.layout.fragment_pincode, container, false)
    return rootView
  }

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		//Back Btn
		if (fragmentManager?.backStackEntryCount == 0) {
			requireView().findViewById<ImageButton>(R.id.back)?.visibility =
					View.GONE;
		}
		// A missing argument does not leave the field unset: getString gives null, and toString
		// turns it into the text "null".
		tokenInfo = arguments?.getString("tokenInfo")
			.toString()
		ebarimtInfo = arguments?.getString("ebarimtInfo")
			.toString()
		type = arguments?.getString("type")
			.toString()
		logintype = arguments?.getString("logintype")
			.toString()
		number = arguments?.getString("number")
			.toString()
    // Only the exact value "login" hides the exit button.
    if(logintype=="login"){
      val exit = requireView().findViewById<ImageButton>(R.id.exit)
      exit?.visibility =View.GONE
    }
		requireView().findViewById<OtpView>(R.id.otp_view)
			.setOtpCompletionListener(this@PinCode)
    requireView().findViewById<OtpView>(R.id.otp_view).requestFocus()
    val imm: InputMethodManager =
      context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(requireView().findViewById<OtpView>(R.id.otp_view), InputMethodManager.SHOW_IMPLICIT)
		val back_btn = requireView().findViewById<ImageButton>(R.id.back)
		back_btn.setOnClickListener {
      findNavController().popBackStack()

		}
    val exit_btn = requireView().findViewById<ImageButton>(R.id.exit)
    // The dismiss needs the fragment three parent levels up to be a BottomSheetDialogFragment;
    // otherwise the cast throws.
    exit_btn.setOnClickListener {
      ((parentFragment?.parentFragment?.parentFragment) as BottomSheetDialogFragment).dismiss()
    }
	}

	override fun onOtpCompleted(otp: String?) {
		val oet = requireView().findViewById<OtpView>(R.id.otp_view)
		oet?.setText("")
		val otpcode = Bundle().apply {
      // If otp is null, the template stores the text "null".
      putString("otp", "${otp}"); putString("number","${number}")
      putString("tokenInfo", tokenInfo); putString("ebarimtInfo",ebarimtInfo)
      putString("type", type); putString("logintype", logintype)
    }
		// The target receives every incoming key unchanged, plus "otp".
		findNavController().navigate(R.id.pin_to_pin, otpcode, options)
	}
}
