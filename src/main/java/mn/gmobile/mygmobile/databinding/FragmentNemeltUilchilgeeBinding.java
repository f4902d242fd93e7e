/*
 * Binds the fragment_nemelt_uilchilgee layout to typed references. These are a back button, the
 * TextView monigga, a MaterialTextView notfound, a RecyclerView and a ShimmerFrameLayout from the
 * Facebook shimmer library. inflate builds the views from the layout and passes the root to bind.
 * bind looks each child up by id in declaration order and stops at the first absent one, throwing
 * an exception that names it. Only when all five are found does the private constructor run, so
 * the fields are never null on a returned instance.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class FragmentNemeltUilchilgeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final TextView monigga;

  @NonNull
  public final MaterialTextView notfound;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind requires this shimmer container like any other child, so the layout must contain a view
   * with this id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerAdditional;

  private FragmentNemeltUilchilgeeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backbutton, @NonNull TextView monigga, @NonNull MaterialTextView notfound,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerAdditional) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.monigga = monigga;
    this.notfound = notfound;
    this.recyclerView = recyclerView;
    this.shimmerAdditional = shimmerAdditional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNemeltUilchilgeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNemeltUilchilgeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root. The parent is
    // consulted for layout params and, if attachToParent is set, added to by hand, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.fragment_nemelt_uilchilgee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNemeltUilchilgeeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks here with id unchanged. For example, if notfound is absent, backbutton
    // and monigga were already found, id equals R.id.notfound, and the thrown message names
    // notfound.
    missingId: {
      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.monigga;
      TextView monigga = rootView.findViewById(id);
      if (monigga == null) {
        break missingId;
      }

      id = R.id.notfound;
      MaterialTextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerAdditional;
      ShimmerFrameLayout shimmerAdditional = rootView.findViewById(id);
      if (shimmerAdditional == null) {
        break missingId;
      }

      return new FragmentNemeltUilchilgeeBinding((LinearLayout) rootView, backbutton, monigga,
          notfound, recyclerView, shimmerAdditional);
    }
    // Runs only after a break and converts the remembered numeric id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
