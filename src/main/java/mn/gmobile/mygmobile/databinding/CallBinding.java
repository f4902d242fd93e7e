/*
 * Gives typed, final references to the children of the call layout under a LinearLayout root:
 * three Material text views and a plain View. inflate builds the tree and passes it to bind, which
 * looks each child up by ID and throws with the resource name of the first one missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class CallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView exit;

  @NonNull
  public final MaterialTextView g1;

  @NonNull
  public final MaterialTextView g2;

  /**
   * R.id.vVerticalLine is shared with the autocomplete_layout holder; lookups are scoped to this
   * root, so each holder finds its own view.
   */
  @NonNull
  public final View vVerticalLine;

  private CallBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView exit,
      @NonNull MaterialTextView g1, @NonNull MaterialTextView g2, @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.exit = exit;
    this.g1 = g1;
    this.g2 = g2;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params; the root is attached by hand below when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first null exits with id on that view; with exit found
    // but g1 missing, the message names the entry of g1 and g2 is never searched.
    missingId: {
      id = R.id.exit;
      MaterialTextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.g1;
      MaterialTextView g1 = rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.g2;
      MaterialTextView g2 = rootView.findViewById(id);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      return new CallBinding((LinearLayout) rootView, exit, g1, g2, vVerticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
