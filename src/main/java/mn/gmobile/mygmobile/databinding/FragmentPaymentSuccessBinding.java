/*
 * Inflates or wraps the fragment_payment_success layout and keeps typed references to its root
 * LinearLayout and four children: desc and title text views, the ok button and an image. Both
 * inflate overloads end in bind. bind looks each child up by id and builds the holder only when
 * every one is found, so callers get either a complete set of views or an exception.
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

public final class FragmentPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  @NonNull
  public final MaterialTextView title;

  private FragmentPaymentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView desc, @NonNull AppCompatButton ok,
      @NonNull ShapeableImageView shapeableImageView3, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ok = ok;
    this.shapeableImageView3 = shapeableImageView3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout parameters. Attaching is done by hand just below, and that path needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was absent.
    // The lookups run in the order desc, ok, shapeableImageView3, title, so the first absent one
    // is the one reported.
    missingId: {
      id = R.id.desc;
      MaterialTextView desc = rootView.findViewById(id);
      if (desc == null) {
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

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentPaymentSuccessBinding((LinearLayout) rootView, desc, ok,
          shapeableImageView3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
