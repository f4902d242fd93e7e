/*
 * Holds typed references to the views of the fragment_tugeemel_asuult_hariult layout, whose root
 * must be a LinearLayout. Either inflate overload inflates that layout and passes its root to
 * bind. bind finds the five child views by ID and builds the instance through the private
 * constructor. bind can also wrap a root that was inflated elsewhere. Every field is final and set
 * once, so an instance stays tied to the one view tree it was built from.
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

public final class FragmentTugeemelAsuultHariultBinding implements ViewBinding {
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

  @NonNull
  public final ShimmerFrameLayout shimmerFaq;

  /**
   * Private, so the only way to get an instance is through bind, which checks each argument first.
   */
  private FragmentTugeemelAsuultHariultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backbutton, @NonNull TextView monigga, @NonNull MaterialTextView notfound,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerFaq) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.monigga = monigga;
    this.notfound = notfound;
    this.recyclerView = recyclerView;
    this.shimmerFaq = shimmerFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTugeemelAsuultHariultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and comes back detached.
    // The caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTugeemelAsuultHariultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // type without adding the root. The add, when asked for, happens just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tugeemel_asuult_hariult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTugeemelAsuultHariultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id at the first view not found. Later views are not looked up after a miss.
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

      id = R.id.shimmer_faq;
      ShimmerFrameLayout shimmerFaq = rootView.findViewById(id);
      if (shimmerFaq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new FragmentTugeemelAsuultHariultBinding((LinearLayout) rootView, backbutton, monigga,
          notfound, recyclerView, shimmerFaq);
    }
    // For example, if backbutton and monigga are found but notfound is not, id is R.id.notfound
    // here and the message ends with its name in package:id/notfound form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
