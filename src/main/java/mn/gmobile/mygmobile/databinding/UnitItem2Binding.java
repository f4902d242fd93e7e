/*
 * Binds the unit_item2 layout, whose root is itself the ImageView imageee. bind needs no child
 * lookup, and getRoot and imageee both refer to that single view.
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

public final class UnitItem2Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageee;

  private UnitItem2Binding(@NonNull ImageView rootView, @NonNull ImageView imageee) {
    this.rootView = rootView;
    this.imageee = imageee;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitItem2Binding bind(@NonNull View rootView) {
    // This check gives a clear NullPointerException naming rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageee = (ImageView) rootView;

    // The same ImageView is passed as both root and imageee, so changing one field's view changes
    // the other.
    return new UnitItem2Binding(imageee, imageee);
  }
}
