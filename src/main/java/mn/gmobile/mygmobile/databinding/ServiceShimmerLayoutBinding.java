/*
 * Holds typed references into the service_shimmer_layout layout, a LinearLayout root with one
 * ImageView and two MaterialTextViews. inflate creates the views and bind resolves thatshit,
 * thatshit0 and thatshit1 in that order, returning a holder only if all three exist.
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

public final class ServiceShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thatshit;

  @NonNull
  public final MaterialTextView thatshit0;

  @NonNull
  public final MaterialTextView thatshit1;

  private ServiceShimmerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thatshit, @NonNull MaterialTextView thatshit0,
      @NonNull MaterialTextView thatshit1) {
    this.rootView = rootView;
    this.thatshit = thatshit;
    this.thatshit0 = thatshit0;
    this.thatshit1 = thatshit1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves the labeled block it still holds
    // the id that failed. If thatshit and thatshit0 resolve but thatshit1 does not, the thrown
    // message names the thatshit1 entry.
    missingId: {
      id = R.id.thatshit;
      ImageView thatshit = rootView.findViewById(id);
      if (thatshit == null) {
        break missingId;
      }

      id = R.id.thatshit0;
      MaterialTextView thatshit0 = rootView.findViewById(id);
      if (thatshit0 == null) {
        break missingId;
      }

      id = R.id.thatshit1;
      MaterialTextView thatshit1 = rootView.findViewById(id);
      if (thatshit1 == null) {
        break missingId;
      }

      return new ServiceShimmerLayoutBinding((LinearLayout) rootView, thatshit, thatshit0,
          thatshit1);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception text
    // is the fixed prefix followed by that readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
