/*
 * Holds typed views for the fragment_postpaid_service layout, whose root is a SwipeRefreshLayout
 * containing the progbar progress bar, the recyclerView1 list, the rightarrow button and a shimmer
 * layout. Both inflate overloads delegate to bind. bind checks the four children by id and then
 * reuses the root itself as swipeRefreshSettings, so getRoot() and that field refer to the same
 * object.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import mn.gmobile.mygmobile.R;

public final class FragmentPostpaidServiceBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final ImageButton rightarrow;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Same object as rootView, set in bind from the root rather than found by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshSettings;

  private FragmentPostpaidServiceBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar progbar, @NonNull RecyclerView recyclerView1,
      @NonNull ImageButton rightarrow, @NonNull ShimmerFrameLayout shimmer,
      @NonNull SwipeRefreshLayout swipeRefreshSettings) {
    this.rootView = rootView;
    this.progbar = progbar;
    this.recyclerView1 = recyclerView1;
    this.rightarrow = rightarrow;
    this.shimmer = shimmer;
    this.swipeRefreshSettings = swipeRefreshSettings;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostpaidServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostpaidServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attachment happens in the next step,
    // and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_postpaid_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostpaidServiceBinding bind(@NonNull View rootView) {
    int id;
    // Only the four children are looked up, in the order progbar, recyclerView1, rightarrow,
    // shimmer. If any is absent, id is left on it and the block is exited to build the exception.
    missingId: {
      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.rightarrow;
      ImageButton rightarrow = rootView.findViewById(id);
      if (rightarrow == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }

      // No lookup is done here: the root view is taken as this view. This cast, like the one
      // below, requires the layout's top element to be a SwipeRefreshLayout, and this view can
      // never be the reported missing id.
      SwipeRefreshLayout swipeRefreshSettings = (SwipeRefreshLayout) rootView;

      return new FragmentPostpaidServiceBinding((SwipeRefreshLayout) rootView, progbar,
          recyclerView1, rightarrow, shimmer, swipeRefreshSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
