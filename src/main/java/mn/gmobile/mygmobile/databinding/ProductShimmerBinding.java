/*
 * Binds the product_shimmer layout, whose root is a CardView, to typed fields for its text views
 * and an inner LinearLayout. bind resolves the children by id in order and throws, naming the
 * first missing id. negjList is not looked up at all, because it is the root card itself.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class ProductShimmerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout jonjon;

  /**
   * Points to the same object as rootView, so getRoot() and negjList return the same CardView.
   */
  @NonNull
  public final CardView negjList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView unitText;

  private ProductShimmerBinding(@NonNull CardView rootView, @NonNull TextView discountText,
      @NonNull LinearLayout jonjon, @NonNull CardView negjList, @NonNull TextView priceText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.jonjon = jonjon;
    this.negjList = negjList;
    this.priceText = priceText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductShimmerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discountText;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.jonjon;
      LinearLayout jonjon = rootView.findViewById(id);
      if (jonjon == null) {
        break missingId;
      }

      // There is no findViewById here: the root itself becomes negjList, and id still holds
      // R.id.jonjon. A root that is not a CardView throws ClassCastException at this cast, not a
      // missing-view error.
      CardView negjList = (CardView) rootView;

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // unitText is the last required child. Reaching the return below means all four looked-up
      // views were found.
      id = R.id.unitText;
      TextView unitText = rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      return new ProductShimmerBinding((CardView) rootView, discountText, jonjon, negjList,
          priceText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
