/*
 * Holds the views of the items layout, whose root is a MaterialCardView containing a
 * RelativeLayout, an ImageView and two MaterialTextViews. Both inflate overloads inflate the
 * layout and call bind. bind resolves the four children by ID in declaration order and builds the
 * instance. If any one is absent, it throws an exception naming that ID.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class ItemsBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot exposes card-specific methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backgr;

  @NonNull
  public final ImageView thatshit;

  @NonNull
  public final MaterialTextView thatshit0;

  @NonNull
  public final MaterialTextView thatshit1;

  private ItemsBinding(@NonNull MaterialCardView rootView, @NonNull RelativeLayout backgr,
      @NonNull ImageView thatshit, @NonNull MaterialTextView thatshit0,
      @NonNull MaterialTextView thatshit1) {
    this.rootView = rootView;
    this.backgr = backgr;
    this.thatshit = thatshit;
    this.thatshit0 = thatshit0;
    this.thatshit1 = thatshit1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done on the next lines and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the first missing ID in id.
    missingId: {
      id = R.id.backgr;
      RelativeLayout backgr = rootView.findViewById(id);
      if (backgr == null) {
        break missingId;
      }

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

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemsBinding((MaterialCardView) rootView, backgr, thatshit, thatshit0, thatshit1);
    }
    // For example, if thatshit0 is missing, the checks stop there, and the later thatshit1 lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
