/*
 * Inflates or wraps the login_dialog layout and exposes its two text views, its ok button and its
 * image view as final fields, with a LinearLayout as root. Callers either use one of the inflate
 * overloads, which both end in bind, or call bind directly on a view tree they already hold. bind
 * looks up each required child by id and refuses to build the object if any is absent.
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

public final class LoginDialogBinding implements ViewBinding {
  /**
   * The root of the inflated tree; getRoot hands it out so the caller can place the whole dialog
   * content at once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialTextView materialTextView4;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  private LoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4,
      @NonNull AppCompatButton ok, @NonNull ShapeableImageView shapeableImageView2) {
    this.rootView = rootView;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
    this.ok = ok;
    this.shapeableImageView2 = shapeableImageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated tree gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns the layout root itself rather than the
    // parent; the parent, if given, is still used to resolve layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's id; e.g. if materialTextView4 is absent, materialTextView3 was
    // found, id was just set to R.id.materialTextView4, and that name goes into the message.
    missingId: {
      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = rootView.findViewById(id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = rootView.findViewById(id);
      if (materialTextView4 == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.shapeableImageView2;
      ShapeableImageView shapeableImageView2 = rootView.findViewById(id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout, otherwise a ClassCastException is
      // thrown even though every child was found.
      return new LoginDialogBinding((LinearLayout) rootView, materialTextView3, materialTextView4,
          ok, shapeableImageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
