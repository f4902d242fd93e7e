/*
 * Gives typed, final references to the children of the bagts_sungah_items layout, whose root is a
 * MaterialCardView. The inflate overloads build the tree and hand it to bind, which checks the
 * required children in a fixed order and throws on the first one that is absent.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import mn.gmobile.mygmobile.R;

public final class BagtsSungahItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: the layout root carries this ID, so it is reached by a cast rather
   * than a lookup.
   */
  @NonNull
  public final MaterialCardView moneybag;

  @NonNull
  public final ImageView ruzag;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final TextView texting;

  private BagtsSungahItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView moneybag, @NonNull ImageView ruzag, @NonNull LinearLayout s,
      @NonNull TextView texting) {
    this.rootView = rootView;
    this.moneybag = moneybag;
    this.ruzag = ruzag;
    this.s = s;
    this.texting = texting;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BagtsSungahItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagtsSungahItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bagts_sungah_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagtsSungahItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cannot be missing, as it is the root itself; a root of any other view type throws
      // ClassCastException here instead.
      MaterialCardView moneybag = (MaterialCardView) rootView;

      id = R.id.ruzag;
      ImageView ruzag = rootView.findViewById(id);
      if (ruzag == null) {
        break missingId;
      }

      id = R.id.s;
      LinearLayout s = rootView.findViewById(id);
      if (s == null) {
        break missingId;
      }

      id = R.id.texting;
      TextView texting = rootView.findViewById(id);
      if (texting == null) {
        break missingId;
      }

      return new BagtsSungahItemsBinding((MaterialCardView) rootView, moneybag, ruzag, s, texting);
    }
    // Reached only by a break, with id still holding the last ID looked up; if texting is absent,
    // the message names the resource entry of R.id.texting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
