/*
 * Binds the fragment_negj_list layout to three typed child views: back and exit image buttons and
 * a RecyclerView named recyclerViews. Callers either use inflate or call bind on an existing root.
 * inflate inflates unattached, optionally adds the root to the parent, and then binds. getRoot
 * returns that root as a LinearLayout.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentNegjListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final RecyclerView recyclerViews;

  private FragmentNegjListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull RecyclerView recyclerViews) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.recyclerViews = recyclerViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNegjListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNegjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_negj_list, parent, false);
    // The root is added to the parent by hand, so a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNegjListBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return with id left at that view's id. For
    // example, a missing exit button yields a message naming exit, and recyclerViews is never
    // searched.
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

      id = R.id.recyclerViews;
      RecyclerView recyclerViews = rootView.findViewById(id);
      if (recyclerViews == null) {
        break missingId;
      }

      return new FragmentNegjListBinding((LinearLayout) rootView, back, exit, recyclerViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
