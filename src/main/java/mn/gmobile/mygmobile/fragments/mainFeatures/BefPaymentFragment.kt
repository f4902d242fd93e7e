/*
 * Collects a payment amount in a bottom-sheet flow and forwards it to the payment screen, along
 * with the subscriber number, keyword and metdata. Arguments are read and all listeners are wired
 * in onActivityCreated, after the view exists. A TextWatcher on the amount field reformats input
 * as grouped digits with a trailing ₮. The same watcher keeps the OK button's enabled state and
 * colours in step with the text length. On OK, the formatting is stripped again and the plain
 * digit string is passed on as "price".
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DecimalFormatSymbols
import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.metdata
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.Globals
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

class BefPaymentFragment : Fragment() {
    private lateinit var number: String
    private lateinit var keyword: String

    private lateinit var metadata: metdata
    lateinit var rootView: View
    /**
     * The connector is built once per fragment: onCreate turns it into the service, and onDestroy
     * calls its dispatcher.
     */
    private var connector = ApiConnector()
    private lateinit var service: ApiService
    private var toast = Toastshdee()
    /**
     * Slide animations are used when navigating forward to the payment screen, and the pop
     * animations run when returning.
     */
    val options: NavOptions =
        NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = connector.connect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_bef_payment, container, false)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getString returns null for a missing key, and toString turns that into the text "null",
        // so number and keyword are never null.
        number = arguments?.getString("number").toString()
        keyword = arguments?.getString("keyword").toString()

        // The caller must pass a metdata under "metadata"; without it, the cast of null to a
        // non-null type throws.
        metadata = arguments?.getSerializable("metadata") as metdata
        // The price label is filled only when the number is the logged-in user's; e.g. price 15000
        // shows as "15,000 төг" under comma grouping.
        if (number == MygmobileApp.instance.username) {
            requireView().findViewById<TextView>(R.id.pricee)?.also {
                it.text = getString(R.string.gotrog, (String.format("%,d", metadata.price.toLong())) + " төг")
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.ok).isEnabled = false
        // Dismisses the bottom sheet held three parent fragments up; the cast throws if that
        // ancestor is anything else.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {

            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()
        }
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            if (fragmentManager?.backStackEntryCount != 0)
                findNavController().popBackStack()
        }
        requireView().findViewById<EditText>(R.id.godlevel).also {

            // Moves the caret to the end of the text on each tap.
            it.setOnClickListener {
                requireView().findViewById<EditText>(R.id.godlevel).setSelection(requireView().findViewById<EditText>(R.id.godlevel).text.length)
            }
            // Sets the button state once for whatever text the field already holds at setup; the
            // watcher below applies the same length rule on every edit.
            if (requireView().findViewById<EditText>(R.id.godlevel).text.toString().length > 1) {
                requireView().findViewById<AppCompatButton>(R.id.ok).isEnabled = true
                requireView().findViewById<AppCompatButton>(R.id.ok).setBackgroundResource(R.drawable.round1)
                requireView().findViewById<AppCompatButton>(R.id.ok).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.white))

            } else {
                requireView().findViewById<AppCompatButton>(R.id.ok).setBackgroundResource(R.drawable.grey_button)
                requireView().findViewById<AppCompatButton>(R.id.ok).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.very_light))
                requireView().findViewById<AppCompatButton>(R.id.ok).isEnabled = false

            }
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {


                    // The threshold counts the raw text including ₮. Typing "5" first runs with
                    // length 1 and disables OK; the setText below then re-enters with "5₮", length
                    // 2, and enables it.
                    if (s.toString().length > 1) {
                        requireView().findViewById<AppCompatButton>(R.id.ok).isEnabled = true
                        requireView().findViewById<AppCompatButton>(R.id.ok).setBackgroundResource(R.drawable.round1)
                        requireView().findViewById<AppCompatButton>(R.id.ok).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.white))

                    } else {
                        requireView().findViewById<AppCompatButton>(R.id.ok).setBackgroundResource(R.drawable.grey_button)
                        requireView().findViewById<AppCompatButton>(R.id.ok).setTextColor(ContextCompat.getColor(MygmobileApp.instance.applicationContext, R.color.very_light))
                        requireView().findViewById<AppCompatButton>(R.id.ok).isEnabled = false

                    }
                    // toLong throws NumberFormatException for text that is not all digits or
                    // exceeds the Long range; the exception is only logged.
                    try {

                        // setText below re-enters this callback; the flag skips that nested call
                        if (!isIgnore) {
                            isIgnore = true
                            val prepend = "₮"
                            // Strips commas, the locale's grouping separator and ₮ so only the
                            // digits remain, e.g. "12,3456₮" becomes "123456".
                            val newString = s.toString().replace(",", "").replace(DecimalFormatSymbols.getInstance().groupingSeparator.toString(), "").replace(prepend, "")
                            // Four or more digits get grouped: "12345" formats to "12,345", the
                            // field shows "12,345₮", and the caret goes to 6, just before ₮.
                            if (newString.length > 3) {
                                val newValue = String.format("%,d", newString.toLong())

                                requireView().findViewById<EditText>(R.id.godlevel).setText("$newValue$prepend")
                                requireView().findViewById<EditText>(R.id.godlevel).setSelection(newValue.length)

                            } else {
                                // Up to three digits need no grouping, only the ₮ suffix, with the
                                // caret placed before it; an emptied field is set back to empty
                                // with no suffix.
                                if (newString.isNotEmpty()) {
                                    requireView().findViewById<EditText>(R.id.godlevel).setText("$newString$prepend")
                                    requireView().findViewById<EditText>(R.id.godlevel).setSelection(newString.length)

                                } else {
                                    requireView().findViewById<EditText>(R.id.godlevel).setText(newString)
                                    requireView().findViewById<EditText>(R.id.godlevel).setSelection(newString.length)

                                }
                            }
                        } else {
                            // This is the nested pass caused by setText, so nothing is reformatted
                            // and the flag is cleared for the next real edit.
                            Log.i("isIgnore", isIgnore.toString())
                            isIgnore = false
                        }

                        Log.i("s.toString().length", s.toString().length.toString())
                    } catch (nfe: NumberFormatException) {
                        Log.i("pattern test error", nfe.toString())
                    }
                }
            })
        }


        // Proceeds only when MainActivity reports a connection; otherwise a toast asks the user to
        // check the internet. The keyboard is hidden before navigating.
        requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            val mainActivity = (activity as MainActivity)
            if (mainActivity.isConnected()) {
                Globals.setIsChooseBank(false)
                Globals.setChangeOrder(true)
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view?.windowToken, 0)
                val bundle = Bundle()
                bundle.putSerializable("metadata", metadata)
                // Sends the amount as bare digits, stripped the same way as in the watcher, e.g.
                // "12,345₮" becomes "12345".
                bundle.putString("price", requireView().findViewById<EditText>(R.id.godlevel).text.toString().replace(",", "").replace(DecimalFormatSymbols.getInstance().groupingSeparator.toString(), "").replace("₮", ""))
                bundle.putString("number", number)
                bundle.putString("card_type", "none")
                bundle.putString("keyword", keyword)
                findNavController().navigate(R.id.befpayment_to_payment, bundle, options)
            } else {
                toast.toast("Интернет холболтоо шалгана уу")
            }
        }
        // A view keeps a single click listener, so this replaces the back listener set earlier,
        // and back now pops without the entry-count check.
        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            findNavController().popBackStack()
        }
        // Likewise replaces the earlier exit listener with the same dismiss call.
        requireView().findViewById<ImageButton>(R.id.exit).setOnClickListener {
            (parentFragment?.parentFragment?.parentFragment as BottomSheetDialogFragment).dismiss()

        }

    }

    /**
     * Re-entry flag for the amount watcher: set before a formatting setText and cleared by the
     * nested afterTextChanged that the setText triggers.
     */
    private var isIgnore = false
    override fun onDestroy() {
        connector.dispatcher()
        super.onDestroy()
    }

}
