/*
 * Binds the tusch_msg_items layout: a MaterialCardView root with the TextView fkintxt and the
 * ImageView fkinzurag. The inflate overloads create the card, and bind looks up both children,
 * returning a binding only when both exist.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import mn.gmobile.mygmobile.R;

public final class TuschMsgItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView fkintxt;

  @NonNull
  public final ImageView fkinzurag;

  private TuschMsgItemsBinding(@NonNull MaterialCardView rootView, @NonNull TextView fkintxt,
      @NonNull ImageView fkinzurag) {
    this.rootView = rootView;
    this.fkintxt = fkintxt;
    this.fkinzurag = fkinzurag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TuschMsgItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuschMsgItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the card root even when a parent is given. parent only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.tusch_msg_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuschMsgItemsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first missing view with id left at its value. For example, if
    // fkintxt is absent, fkinzurag is never searched and the message names fkintxt.
    missingId: {
      id = R.id.fkintxt;
      TextView fkintxt = rootView.findViewById(id);
      if (fkintxt == null) {
        break missingId;
      }

      id = R.id.fkinzurag;
      ImageView fkinzurag = rootView.findViewById(id);
      if (fkinzurag == null) {
        break missingId;
      }

      // getRoot returns this cast card, so a non-card root fails here rather than later.
      return new TuschMsgItemsBinding((MaterialCardView) rootView, fkintxt, fkinzurag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
