/*
 * Exposes typed views of the shimmer_merchant layout, whose root is a MaterialCardView. bind
 * treats the root itself as bankCard1, then looks up bankName1, card, checkImage1 and thatshit,
 * throwing on the first one missing. As a result, getRoot and bankCard1 return the same object.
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

public final class ShimmerMerchantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView bankCard1;

  @NonNull
  public final TextView bankName1;

  @NonNull
  public final TextView card;

  @NonNull
  public final ImageView checkImage1;

  @NonNull
  public final ImageView thatshit;

  private ShimmerMerchantBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bankCard1, @NonNull TextView bankName1, @NonNull TextView card,
      @NonNull ImageView checkImage1, @NonNull ImageView thatshit) {
    this.rootView = rootView;
    this.bankCard1 = bankCard1;
    this.bankName1 = bankName1;
    this.card = card;
    this.checkImage1 = checkImage1;
    this.thatshit = thatshit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent afterwards when requested. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.shimmer_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerMerchantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bankCard1 needs no lookup because it is the root, so id is not set here and the first id
      // written is bankName1. Every break comes after an assignment, so the failure path always
      // has an id to report. A root that is not a card fails this cast before any child is
      // checked.
      MaterialCardView bankCard1 = (MaterialCardView) rootView;

      id = R.id.bankName1;
      TextView bankName1 = rootView.findViewById(id);
      if (bankName1 == null) {
        break missingId;
      }

      id = R.id.card;
      TextView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.checkImage1;
      ImageView checkImage1 = rootView.findViewById(id);
      if (checkImage1 == null) {
        break missingId;
      }

      id = R.id.thatshit;
      ImageView thatshit = rootView.findViewById(id);
      if (thatshit == null) {
        break missingId;
      }

      return new ShimmerMerchantBinding((MaterialCardView) rootView, bankCard1, bankName1, card,
          checkImage1, thatshit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
