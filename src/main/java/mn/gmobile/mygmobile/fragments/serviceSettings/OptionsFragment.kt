/*
 * Shows a full-height bottom sheet that hosts a child fragment and takes its mode from its
 * arguments. onCreateView inflates the layout and places BlankFragmentOptions in R.id.tohirgoo.
 * onActivityCreated then makes the sheet as tall as its parent, keeps it expanded, and copies the
 * "type" argument and any extra strings into fields. Callers must set arguments with a "type" key
 * before showing it. On dismiss it hides the keyboard and, depending on isRef or isGetUnit, calls
 * into a parent that must be a MainServiceSettings.
 */
package mn.gmobile.mygmobile.fragments.serviceSettings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mn.gmobile.mygmobile.R

class OptionsFragment : BottomSheetDialogFragment() {

    var rootView: View? = null
    /**
     * When true, dismiss marks the parent MainServiceSettings for refresh and calls refresh(); it
     * is checked before isGetUnit, so it wins if both are set.
     */
    var isRef:Boolean = false
    /**
     * Read only when isRef is false; dismiss then calls the parent's getUnitProduct().
     */
    var isGetUnit:Boolean = false
    lateinit var behavior: BottomSheetBehavior<View>
    lateinit var bottomSheet: View
    /**
     * These are filled from arguments in onActivityCreated. name, text and text1 are set only for
     * type "5", and onoff only for type "onoff"; otherwise they stay empty.
     */
    var type = ""
    var logintype = ""
    var name = ""
    var text = ""
    var text1 = ""
    var onoff = ""

    override fun onCreate(savedInstanceState: Bundle?) {
            // The style is set before super.onCreate so it is in place before the dialog is
            // created.
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        super.onCreate(savedInstanceState)
    }
    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_options, container, false)
        childFragmentManager.beginTransaction()
            .replace(R.id.tohirgoo, BlankFragmentOptions()).commit()
        return rootView
    }
    @SuppressLint("Range")
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The behavior belongs to the parent of this fragment's view, so this step needs the view
        // already attached inside the dialog.
        behavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheet = dialog!!.findViewById(R.id.design_bottom_sheet)
        val layoutParams = bottomSheet.layoutParams
        // Edits the existing params object in place so the sheet fills its parent's height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_HIDDEN -> {dismiss()}
                    BottomSheetBehavior.STATE_EXPANDED -> {}
                    // Any collapse is turned back into full expansion, so the sheet never rests
                    // collapsed; only the hidden state dismisses it.
                    BottomSheetBehavior.STATE_COLLAPSED -> {behavior.state =
                        BottomSheetBehavior.STATE_EXPANDED; }
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                }
            }
        })
        // Throws if the arguments or "type" are missing, while a missing logintype becomes the
        // string "null". With type "5", name, text and text1 must each be present or the !!
        // throws.
        type = requireArguments().getString("type")!!
        logintype = requireArguments().getString("logintype") ?: "null"
        if (type == "5") {
            name = requireArguments().getString("name")!!
            text = requireArguments().getString("text")!!
            text1 = requireArguments().getString("text1")!!
        } else if (type == "onoff") {
            onoff = requireArguments().getString("onoff")!!
        }
            // A "login" caller gets a sheet the user cannot drag, so it cannot be swiped to hidden
            // and dismissed that way.
            if(logintype == "login"){
                behavior.setDraggable(false)
            }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, state: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun dismiss() {
        Log.i("aaa", "aaa")
        // Hides the soft keyboard for this fragment's window before the dialog closes.
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        // Whenever either flag is set, the parent fragment must be a MainServiceSettings for these
        // casts to succeed.
        if (isRef) {
            (parentFragment as MainServiceSettings).isRefresh = true
            (parentFragment as MainServiceSettings).refresh()
        } else if (isGetUnit) {
            (parentFragment as MainServiceSettings).getUnitProduct()

        }
        // The dialog is closed only after the parent callbacks have run.
        super.dismiss()
    }
}
