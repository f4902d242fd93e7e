/*
 * Wraps the location_alert layout: a LinearLayout root with two AppCompatButtons, two
 * MaterialTextViews and a ShapeableImageView. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds the five children by ID, in field order, and builds the instance
 * through the private constructor. It throws at the first missing ID, so a returned instance never
 * has a null field.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class LocationAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final MaterialTextView nomorenegj;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  @NonNull
  public final MaterialTextView sorry;

  /**
   * The two buttons share a type, so bind must pass no before ok, in this order, or the fields
   * would silently swap.
   */
  private LocationAlertBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton no,
      @NonNull MaterialTextView nomorenegj, @NonNull AppCompatButton ok,
      @NonNull ShapeableImageView shapeableImageView3, @NonNull MaterialTextView sorry) {
    this.rootView = rootView;
    this.no = no;
    this.nomorenegj = nomorenegj;
    this.ok = ok;
    this.shapeableImageView3 = shapeableImageView3;
    this.sorry = sorry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent-based layout params, because parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.location_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAlertBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched at each step, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.no;
      AppCompatButton no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.nomorenegj;
      MaterialTextView nomorenegj = rootView.findViewById(id);
      if (nomorenegj == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.shapeableImageView3;
      ShapeableImageView shapeableImageView3 = rootView.findViewById(id);
      if (shapeableImageView3 == null) {
        break missingId;
      }

      id = R.id.sorry;
      MaterialTextView sorry = rootView.findViewById(id);
      if (sorry == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails if the root is not a
      // LinearLayout.
      return new LocationAlertBinding((LinearLayout) rootView, no, nomorenegj, ok,
          shapeableImageView3, sorry);
    }
    // For example, if no and nomorenegj exist but ok does not, id is R.id.ok and the message ends
    // with id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
