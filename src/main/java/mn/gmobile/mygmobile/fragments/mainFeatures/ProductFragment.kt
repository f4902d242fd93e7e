/*
 * Shows a product view in a full-height bottom sheet dialog, with a BlankFragmentProduct in its
 * country container. Setup reads the arguments once the activity exists: viewType and keyword
 * always, type only when viewType is "1", and a serialized ProductInfo only when viewType is "3".
 * Any failure during setup shows a toast and dismisses. The public isGetUnit and isRefresh flags
 * are set from outside and decide whether dismiss() asks a parent Main to reload unit products or
 * the profile.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mn.gmobile.mygmobile.Data.ProductInfo
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.fragments.mainFragment.Main
import mn.gmobile.mygmobile.globals.Toastshdee

class ProductFragment : BottomSheetDialogFragment() {
    lateinit var bottomSheet: View
    lateinit var keyword: String

    var rootView: View? = null
    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var viewType: String
    lateinit var type: String
    lateinit var metadata: ProductInfo
    var isGetUnit: Boolean = false
    var isRefresh = false

    private var toast = Toastshdee()
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_product, container, false)

        // The child is added through childFragmentManager, so it lives and is removed with this
        // sheet.
        childFragmentManager.beginTransaction()
            .replace(R.id.country, BlankFragmentProduct()).commit()


        return rootView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any throw in this block reaches the catch. Examples are a missing viewType or keyword
        // hitting !!, or viewType "3" with no ProductInfo under metadata.
        try {
            val parent = requireView().parent as View
            behavior = BottomSheetBehavior.from(parent)

            bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT


            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            viewType = requireArguments().getString("viewType")!!
            // type and metadata stay uninitialized for other viewType values, so reading them then
            // throws UninitializedPropertyAccessException.
            if (viewType == "1")
                type = requireArguments().getString("type")!!
            else if (viewType == "3") {
                metadata = requireArguments().getSerializable("metadata") as ProductInfo
            }

            keyword = requireArguments().getString("keyword")!!
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            Log.i("BottomSheetBehavior", "STATE_HIDDEN")
                            dismiss()
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // A collapse is undone at once, which keeps the sheet fully expanded.
                            // The peek height is logged first.
                            Log.i("BottomSheetBehavior", behavior.peekHeight.toString())
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            Log.i("BottomSheetBehavior", "STATE_COLLAPSED")
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        } catch (e: Exception) {
            // Shows a toast with a fixed failure message, then closes the sheet.
            toast.toast("Амжилтгүй боллоо")
            dismiss()
        }
    }

    /**
     * The flags run the parent refresh even when dismissing after a setup failure. A sheet opened
     * by a deep link has no parent fragment, so it has no dashboard to refresh.
     */
    override fun dismiss() {
        // Each flag is checked on its own, so both reloads can run, with unit products first.
        if (isGetUnit) {
            Log.i("asd", "goodii")
            (parentFragment as? Main)?.getUnitProduct()
        }
        if (isRefresh)
            (parentFragment as? Main)?.refreshProfile()

        // The keyboard is hidden before super.dismiss(), while the view's window token can still
        // be read.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.view?.windowToken, 0)

        // A cancel by back press or outside tap goes through onDismiss rather than this method, so
        // the flags and the keyboard step do not run then.
        super.dismiss()
    }
}
