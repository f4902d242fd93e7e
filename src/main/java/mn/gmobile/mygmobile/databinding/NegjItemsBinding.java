/*
 * Binds the negj_items layout, a MaterialCardView root with a single required text view negj. The
 * inflate overloads inflate the card detached, add it to the parent when asked, and call bind.
 * bind returns the binding once negj is found and otherwise throws a NullPointerException naming
 * that id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import mn.gmobile.mygmobile.R;

public final class NegjItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView negj;

  private NegjItemsBinding(@NonNull MaterialCardView rootView, @NonNull TextView negj) {
    this.rootView = rootView;
    this.negj = negj;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NegjItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NegjItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the card take layout params from the container while
    // still returning the card itself.
    View root = inflater.inflate(R.layout.negj_items, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NegjItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negj;
      TextView negj = rootView.findViewById(id);
      if (negj == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a different root type fails this cast after negj was
      // already found.
      return new NegjItemsBinding((MaterialCardView) rootView, negj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
