/*
 * Provides typed access to the fragment_uramshuulal layout: a LinearLayout root with an
 * ImageButton, a ProgressBar, a RecyclerView and a ShimmerFrameLayout. The inflate overloads
 * inflate the layout and delegate to bind. bind finds the four children by ID, in declaration
 * order, and returns an instance only when all are present. Otherwise it throws with the first
 * missing ID's resource name.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import mn.gmobile.mygmobile.R;

public final class FragmentUramshuulalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with ID shimmer_promo; the field name differs from the ID.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerPromo;

  private FragmentUramshuulalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backbutton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerPromo) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerPromo = shimmerPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUramshuulalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUramshuulalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params for that
    // parent. Attaching happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_uramshuulal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUramshuulalBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the ID that failed for
    // the error message.
    missingId: {
      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_promo;
      ShimmerFrameLayout shimmerPromo = rootView.findViewById(id);
      if (shimmerPromo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentUramshuulalBinding((LinearLayout) rootView, backbutton, progressBar,
          recyclerView, shimmerPromo);
    }
    // For example, a missing recyclerView leaves id at R.id.recyclerView, giving a message ending
    // in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
