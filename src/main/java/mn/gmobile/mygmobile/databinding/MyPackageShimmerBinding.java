/*
 * Binds the my_package_shimmer layout, whose MaterialCardView root has no child views exposed; the
 * binding carries only that root. The inflate overloads feed bind, which checks the root for null
 * and casts it.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import mn.gmobile.mygmobile.R;

public final class MyPackageShimmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private MyPackageShimmerBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPackageShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPackageShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_package_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPackageShimmerBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check left is on the root itself; a null view is
    // rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a MaterialCardView fails this cast.
    return new MyPackageShimmerBinding((MaterialCardView) rootView);
  }
}
