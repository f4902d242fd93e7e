/*
 * Binds the tulbur_shimmer layout: a MaterialCardView root holding the ImageViews arrr and ruzags.
 * inflate builds the tree, and bind finds both images by id and fails with the missing view's
 * resource name if either is absent.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import mn.gmobile.mygmobile.R;

public final class TulburShimmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrr;

  @NonNull
  public final ImageView ruzags;

  private TulburShimmerBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrr,
      @NonNull ImageView ruzags) {
    this.rootView = rootView;
    this.arrr = arrr;
    this.ruzags = ruzags;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TulburShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TulburShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the card itself rather than parent, and bind
    // relies on that. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.tulbur_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TulburShimmerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so if arrr is found but ruzags is not, the exception
    // names ruzags.
    missingId: {
      id = R.id.arrr;
      ImageView arrr = rootView.findViewById(id);
      if (arrr == null) {
        break missingId;
      }

      id = R.id.ruzags;
      ImageView ruzags = rootView.findViewById(id);
      if (ruzags == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView, otherwise ClassCastException
      // is thrown.
      return new TulburShimmerBinding((MaterialCardView) rootView, arrr, ruzags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
