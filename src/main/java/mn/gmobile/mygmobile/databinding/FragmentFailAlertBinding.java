/*
 * Gives fragment code typed references to the six child views of the fragment_fail_alert layout
 * beneath its LinearLayout root. inflate builds the tree and passes its root to bind, and bind can
 * also be used on an existing tree. bind checks each id in turn and constructs the binding only
 * when all six are present; a missing id ends bind with a NullPointerException naming it.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class FragmentFailAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView desc;

  /**
   * Bound from R.id.get_unit as an AppCompatButton, whereas the main layout uses the same id for a
   * MaterialCardView, so this binding fits only a fragment_fail_alert tree.
   */
  @NonNull
  public final AppCompatButton getUnit;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final RelativeLayout pbar;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  @NonNull
  public final MaterialTextView title;

  private FragmentFailAlertBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView desc,
      @NonNull AppCompatButton getUnit, @NonNull AppCompatButton ok, @NonNull RelativeLayout pbar,
      @NonNull ShapeableImageView shapeableImageView2, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.getUnit = getUnit;
    this.ok = ok;
    this.pbar = pbar;
    this.shapeableImageView2 = shapeableImageView2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs, not parent;
    // parent, when given, only lends LayoutParams until it is added below.
    View root = inflater.inflate(R.layout.fragment_fail_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If pbar is missing, the first three lookups succeed, id is left as R.id.pbar, and the
    // message reads "Missing required view with ID: " followed by a name of the form
    // package:id/pbar.
    missingId: {
      id = R.id.desc;
      // findViewById takes its return type from this variable, so a view with this id but another
      // class throws ClassCastException here rather than being treated as missing.
      MaterialTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.get_unit;
      AppCompatButton getUnit = rootView.findViewById(id);
      if (getUnit == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pbar;
      RelativeLayout pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.shapeableImageView2;
      ShapeableImageView shapeableImageView2 = rootView.findViewById(id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentFailAlertBinding((LinearLayout) rootView, desc, getUnit, ok, pbar,
          shapeableImageView2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
