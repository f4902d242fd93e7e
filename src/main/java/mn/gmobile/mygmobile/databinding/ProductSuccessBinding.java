/*
 * Gives typed access to the product_success layout, a LinearLayout root holding two text views, an
 * ok button and a shapeable image. Calls run inflate, then bind, then the private constructor.
 * bind is also the entry point when a view tree already exists. Every field is final and non-null
 * once construction succeeds.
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

public final class ProductSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  private ProductSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2,
      @NonNull AppCompatButton ok, @NonNull ShapeableImageView shapeableImageView3) {
    this.rootView = rootView;
    this.materialTextView = materialTextView;
    this.materialTextView2 = materialTextView2;
    this.ok = ok;
    this.shapeableImageView3 = shapeableImageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attachment, so the caller gets a detached
    // tree and must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_success, parent, false);
    // The root is added as the parent's last child. bind still searches only inside root, not
    // inside the rest of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSuccessBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Checks run in declaration order. A missing ok button, for example, stops the search before
    // shapeableImageView3 is looked up, and the error names ok.
    missingId: {
      id = R.id.materialTextView;
      MaterialTextView materialTextView = rootView.findViewById(id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = rootView.findViewById(id);
      if (materialTextView2 == null) {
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

      return new ProductSuccessBinding((LinearLayout) rootView, materialTextView, materialTextView2,
          ok, shapeableImageView3);
    }
    // The id left in place by the break becomes its resource name, so the message names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
