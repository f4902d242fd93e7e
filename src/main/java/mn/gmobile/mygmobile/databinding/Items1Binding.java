/*
 * Binds the items1 layout: a LinearLayout root holding a ShapeableImageView and a
 * MaterialTextView. bind looks up those two children by ID and reuses the root itself for the
 * third field, so only two IDs can ever be reported missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class Items1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView newshit;

  @NonNull
  public final MaterialTextView newshit0;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final LinearLayout sadge;

  private Items1Binding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView newshit,
      @NonNull MaterialTextView newshit0, @NonNull LinearLayout sadge) {
    this.rootView = rootView;
    this.newshit = newshit;
    this.newshit0 = newshit0;
    this.sadge = sadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Items1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Items1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is manual below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.items1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Items1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newshit;
      ShapeableImageView newshit = rootView.findViewById(id);
      if (newshit == null) {
        break missingId;
      }

      // Reached only if newshit was found. id is updated first so that a miss here reports
      // newshit0.
      id = R.id.newshit0;
      MaterialTextView newshit0 = rootView.findViewById(id);
      if (newshit0 == null) {
        break missingId;
      }

      // No lookup is needed: the field is the root, cast to LinearLayout, and it cannot be
      // missing.
      LinearLayout sadge = (LinearLayout) rootView;

      return new Items1Binding((LinearLayout) rootView, newshit, newshit0, sadge);
    }
    // For example, if newshit is found but newshit0 is not, the message ends with the resource
    // name of R.id.newshit0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
