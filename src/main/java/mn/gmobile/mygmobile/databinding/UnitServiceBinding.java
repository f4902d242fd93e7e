/*
 * Binds the unit_service layout: a LinearLayout root with two ImageButtons (back and exit), the
 * MaterialTextView notfound, a ProgressBar, the RecyclerView recyclerView5 and a
 * ShimmerFrameLayout. The inflate overloads create the tree and pass its root to bind. bind looks
 * up all six children in a fixed order and builds the binding only when every lookup succeeds.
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
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class UnitServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final MaterialTextView notfound;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final RecyclerView recyclerView5;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private UnitServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull MaterialTextView notfound, @NonNull ProgressBar progbar,
      @NonNull RecyclerView recyclerView5, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.notfound = notfound;
    this.progbar = progbar;
    this.recyclerView5 = recyclerView5;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind searches. When attachToParent is
    // true, the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.unit_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break reports exactly the first absent
    // view. For example, with back, exit and notfound present but progbar missing, the error names
    // progbar and recyclerView5 and shimmer are not checked.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.notfound;
      MaterialTextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.recyclerView5;
      RecyclerView recyclerView5 = rootView.findViewById(id);
      if (recyclerView5 == null) {
        break missingId;
      }

      // findViewById returns the found view as the declared type, so an element with this id that
      // is not a ShimmerFrameLayout fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new UnitServiceBinding((LinearLayout) rootView, back, exit, notfound, progbar,
          recyclerView5, shimmer);
    }
    // The id is turned into its resource name so the exception names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
