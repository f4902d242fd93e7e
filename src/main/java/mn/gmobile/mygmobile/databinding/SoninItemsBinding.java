/*
 * Binds the sonin_items layout, rooted at a MaterialCardView that holds the ImageView nar and the
 * TextViews textg and textgg. The inflate overloads produce the card and pass it to bind. bind
 * finds the three children in order and throws a NullPointerException naming the first one absent.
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

public final class SoninItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView nar;

  @NonNull
  public final TextView textg;

  @NonNull
  public final TextView textgg;

  private SoninItemsBinding(@NonNull MaterialCardView rootView, @NonNull ImageView nar,
      @NonNull TextView textg, @NonNull TextView textgg) {
    this.rootView = rootView;
    this.nar = nar;
    this.textg = textg;
    this.textgg = textgg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoninItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoninItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated against parent without being attached. parent may be null only when
    // attachToParent is false, because the attach step calls addView on it.
    View root = inflater.inflate(R.layout.sonin_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoninItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nar;
      ImageView nar = rootView.findViewById(id);
      if (nar == null) {
        break missingId;
      }

      id = R.id.textg;
      TextView textg = rootView.findViewById(id);
      if (textg == null) {
        break missingId;
      }

      id = R.id.textgg;
      TextView textgg = rootView.findViewById(id);
      if (textgg == null) {
        break missingId;
      }

      // The root cast to MaterialCardView comes after all lookups, so a layout whose root is
      // another type fails here with ClassCastException.
      return new SoninItemsBinding((MaterialCardView) rootView, nar, textg, textgg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
