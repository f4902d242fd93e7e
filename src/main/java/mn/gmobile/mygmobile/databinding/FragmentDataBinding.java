/*
 * Binds the fragment_data layout, rooted at a LinearLayout, to fields for its eight children.
 * These are the buydata button, the clearAll group, the conormcgregor text input, the exit button,
 * the load group, the number auto-complete field, the titles text and the vertical line. inflate
 * builds the view tree detached and attaches it only when asked. bind validates the tree by
 * finding each child by id in field order. The first id that returns null ends the search with a
 * NullPointerException carrying that id's resource name. The fields are final, so a binding keeps
 * the views it was built with.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class FragmentDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buydata;

  @NonNull
  public final LinearLayout clearAll;

  /**
   * Filled from the id conormcgregor, and the view must be a TextInputEditText.
   */
  @NonNull
  public final TextInputEditText conormcgregor;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final RelativeLayout load;

  /**
   * Declared as MaterialAutoCompleteTextView, so the view with the number id must be that class or
   * a subclass of it.
   */
  @NonNull
  public final MaterialAutoCompleteTextView number;

  @NonNull
  public final MaterialTextView titles;

  /**
   * Kept as plain View, so the vVerticalLine id may sit on any view type.
   */
  @NonNull
  public final View vVerticalLine;

  /**
   * Private constructor. bind passes the eight children only after each has been found non-null.
   */
  private FragmentDataBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buydata,
      @NonNull LinearLayout clearAll, @NonNull TextInputEditText conormcgregor,
      @NonNull ImageButton exit, @NonNull RelativeLayout load,
      @NonNull MaterialAutoCompleteTextView number, @NonNull MaterialTextView titles,
      @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.buydata = buydata;
    this.clearAll = clearAll;
    this.conormcgregor = conormcgregor;
    this.exit = exit;
    this.load = load;
    this.number = number;
    this.titles = titles;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent. The parent still shapes the layout params. Attaching happens below, and for
    // attachToParent true parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when the block is left by break, id is the first
    // child that was not found. For example, if buydata and clear_all exist but conormcgregor does
    // not, the message names conormcgregor. The remaining five ids are not searched.
    missingId: {
      id = R.id.buydata;
      AppCompatButton buydata = rootView.findViewById(id);
      if (buydata == null) {
        break missingId;
      }

      // The underscored id clear_all is stored in the camelCase field clearAll.
      id = R.id.clear_all;
      LinearLayout clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.conormcgregor;
      TextInputEditText conormcgregor = rootView.findViewById(id);
      if (conormcgregor == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialAutoCompleteTextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.titles;
      MaterialTextView titles = rootView.findViewById(id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The cast still requires the root
      // view to be a LinearLayout, otherwise it throws ClassCastException.
      return new FragmentDataBinding((LinearLayout) rootView, buydata, clearAll, conormcgregor,
          exit, load, number, titles, vVerticalLine);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
