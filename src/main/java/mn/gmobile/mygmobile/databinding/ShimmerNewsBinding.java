/*
 * Binds the shimmer_news layout, a LinearLayout root with the ImageView newshit and the
 * MaterialTextView newshit0. The no-parent inflate delegates to the three-argument one, which
 * inflates and passes the root to bind. bind resolves both children and returns a holder, or
 * throws naming the first missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class ShimmerNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newshit;

  @NonNull
  public final MaterialTextView newshit0;

  private ShimmerNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView newshit,
      @NonNull MaterialTextView newshit0) {
    this.rootView = rootView;
    this.newshit = newshit;
    this.newshit0 = newshit0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNewsBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the throw below, with id left at the last value
    // tried. If newshit is absent, the message names newshit and newshit0 is never searched.
    missingId: {
      id = R.id.newshit;
      ImageView newshit = rootView.findViewById(id);
      if (newshit == null) {
        break missingId;
      }

      id = R.id.newshit0;
      MaterialTextView newshit0 = rootView.findViewById(id);
      if (newshit0 == null) {
        break missingId;
      }

      return new ShimmerNewsBinding((LinearLayout) rootView, newshit, newshit0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
