/*
 * Wraps the rownothingselect layout, whose root is a RelativeLayout, so callers get typed access
 * to it. Both inflate overloads build the view tree and hand it to bind, which does no child
 * lookups and stores the same root object in both rootView and text1.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class RownothingselectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout text1;

  private RownothingselectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RownothingselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RownothingselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rownothingselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RownothingselectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here because text1 is the root itself, so a root that is not a
    // RelativeLayout fails with ClassCastException rather than with the missing-view exception the
    // other bind methods throw.
    RelativeLayout text1 = (RelativeLayout) rootView;

    return new RownothingselectBinding((RelativeLayout) rootView, text1);
  }
}
