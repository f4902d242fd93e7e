/*
 * Lets the user send a text feedback message. onCreate obtains a service from ApiConnector, and
 * onDestroy calls connector.dispatcher() on that same connector. The send button checks the text
 * length, swaps itself for a loading view and passes the app's username and the text to
 * CustomerServiceViewModel. Observers on the view model's error and feedback data restore the
 * button. On success they hide the keyboard, clear the text and show FeedbackSuccess; otherwise
 * they show the returned message.
 */
package mn.gmobile.mygmobile.fragments.customerService

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.ViewModels.CustomerServiceViewModel
import mn.gmobile.mygmobile.fragments.alerts.FeedbackSuccess
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class FeedBack : Fragment() {
    lateinit var rootView: View
    private var service: ApiService? = null
    private var toast = Toastshdee()
    private var connector = ApiConnector()
    /**
     * viewModels() scopes the view model to this fragment, so it lives as long as this fragment
     * instance.
     */
    private val customerServiceViewModel: CustomerServiceViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(
            R.layout.report,
            container,
            false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again each time the view is recreated.
        customerServiceViewModel.error.observe(viewLifecycleOwner) {
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.send)?.visibility = View.VISIBLE
            toast.toast(it)
        }

        customerServiceViewModel.feedback.observe(viewLifecycleOwner) {
            requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.send)?.visibility = View.VISIBLE
            // Only the exact status "successful" counts as success. Any other value, including
            // null, shows the returned message through checkToast.
            if (it.status == "successful") {
                val inputMethodManager =
                    context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
                requireView().findViewById<EditText>(R.id.myFeedback).setText("")
                FeedbackSuccess().show(childFragmentManager, "gg")
            } else {
                toast.checkToast(it.message)
            }
        }


        requireView().findViewById<MaterialButton>(R.id.send).setOnClickListener {
            // The text must be longer than 3 characters: "abc" is rejected and "abcd" is sent.
            // Spaces count toward the length.
            if (requireView().findViewById<EditText>(R.id.myFeedback).text.length > 3) {
                feedback()
            } else {
                toast.toast("Та 3с олон тэмдэгт оруулна уу")
            }
        }
        requireView().findViewById<ImageButton>(R.id.backbutton).setOnClickListener {
            this.findNavController().popBackStack()
        }
    }

    override fun onDestroy() {
        // Calls dispatcher() on the connector that connect() used in onCreate, before the fragment
        // finishes destroying.
        connector.dispatcher()
        super.onDestroy()

    }


    private fun feedback() {
        // Hiding the send button while the request runs blocks a second tap until one of the
        // observers shows it again.
        requireView().findViewById<RelativeLayout>(R.id.load)?.visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.send)?.visibility = View.GONE
        // The phone value is the username held on the app-wide MygmobileApp instance, not anything
        // typed on this screen.
        val phone = MygmobileApp.instance.username
        val feedback = requireView().findViewById<EditText>(R.id.myFeedback).text
        customerServiceViewModel.sendFeedback(phone,feedback?.toString())
    }

}
