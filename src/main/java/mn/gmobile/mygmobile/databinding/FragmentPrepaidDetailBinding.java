/*
 * Wraps the fragment_prepaid_detail layout, rooted in a ScrollView, and exposes nine children: the
 * additional layout, the backbutton button, the bestinthetown, prepaid and recyclerViewProgress
 * lists, the nfound and notfound text views, and the shimmerg and shimmergg shimmer layouts. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up all nine ids in
 * order and constructs the holder only if each is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import mn.gmobile.mygmobile.R;

public final class FragmentPrepaidDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout additional;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final RecyclerView bestinthetown;

  @NonNull
  public final TextView nfound;

  @NonNull
  public final TextView notfound;

  @NonNull
  public final RecyclerView prepaid;

  /**
   * The field name drops the underscore of its id, recyclerView_progress, so a search for the id
   * text will not find this field.
   */
  @NonNull
  public final RecyclerView recyclerViewProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerg;

  @NonNull
  public final ShimmerFrameLayout shimmergg;

  private FragmentPrepaidDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout additional, @NonNull ImageButton backbutton,
      @NonNull RecyclerView bestinthetown, @NonNull TextView nfound, @NonNull TextView notfound,
      @NonNull RecyclerView prepaid, @NonNull RecyclerView recyclerViewProgress,
      @NonNull ShimmerFrameLayout shimmerg, @NonNull ShimmerFrameLayout shimmergg) {
    this.rootView = rootView;
    this.additional = additional;
    this.backbutton = backbutton;
    this.bestinthetown = bestinthetown;
    this.nfound = nfound;
    this.notfound = notfound;
    this.prepaid = prepaid;
    this.recyclerViewProgress = recyclerViewProgress;
    this.shimmerg = shimmerg;
    this.shimmergg = shimmergg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepaidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepaidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; attaching is done by the branch below. That
    // branch throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_prepaid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepaidDetailBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup across nine checks in sequence. For example, if shimmerg is
    // absent, the first seven lookups succeed, id holds the shimmerg id at the break, and
    // shimmergg is never looked up.
    missingId: {
      id = R.id.additional;
      LinearLayout additional = rootView.findViewById(id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.bestinthetown;
      RecyclerView bestinthetown = rootView.findViewById(id);
      if (bestinthetown == null) {
        break missingId;
      }

      id = R.id.nfound;
      TextView nfound = rootView.findViewById(id);
      if (nfound == null) {
        break missingId;
      }

      id = R.id.notfound;
      TextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.prepaid;
      RecyclerView prepaid = rootView.findViewById(id);
      if (prepaid == null) {
        break missingId;
      }

      id = R.id.recyclerView_progress;
      RecyclerView recyclerViewProgress = rootView.findViewById(id);
      if (recyclerViewProgress == null) {
        break missingId;
      }

      id = R.id.shimmerg;
      ShimmerFrameLayout shimmerg = rootView.findViewById(id);
      if (shimmerg == null) {
        break missingId;
      }

      id = R.id.shimmergg;
      ShimmerFrameLayout shimmergg = rootView.findViewById(id);
      if (shimmergg == null) {
        break missingId;
      }

      // The ScrollView cast means a root of any other type fails with a ClassCastException, after
      // all nine children have been found.
      return new FragmentPrepaidDetailBinding((ScrollView) rootView, additional, backbutton,
          bestinthetown, nfound, notfound, prepaid, recyclerViewProgress, shimmerg, shimmergg);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
