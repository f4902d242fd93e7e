/*
 * Wraps the data_item layout, whose whole tree is a single ImageView, so the one public view and
 * the root are the same object. inflate creates the view and hands it to bind, which only checks
 * for null and casts.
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

public final class DataItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageeee;

  private DataItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageeee) {
    this.rootView = rootView;
    this.imageeee = imageeee;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataItemBinding bind(@NonNull View rootView) {
    // The check is explicit because no findViewById call runs here that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself, so a root that is not an ImageView throws ClassCastException.
    ImageView imageeee = (ImageView) rootView;

    return new DataItemBinding((ImageView) rootView, imageeee);
  }
}
