/*
 * Binds the unit_item layout, whose only view is the root ImageView imagee. inflate builds it
 * without attaching during inflation, and bind wraps it directly with no id lookups.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class UnitItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imagee;

  private UnitItemBinding(@NonNull ImageView rootView, @NonNull ImageView imagee) {
    this.rootView = rootView;
    this.imagee = imagee;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitItemBinding bind(@NonNull View rootView) {
    // A null root stops here with the message rootView. Otherwise the cast below throws
    // ClassCastException if the root is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imagee = (ImageView) rootView;

    // The root and imagee are the same object; there are no children to check, so bind cannot fail
    // on a missing id.
    return new UnitItemBinding(imagee, imagee);
  }
}
