/*
 * Gives typed, final references to the views of the bank_item1 layout: a MaterialCardView root
 * holding one image and two Material text views. inflate builds the tree and passes it to bind,
 * which resolves the children and throws, naming the first required one that cannot be found.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class BankItem1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView app;

  /**
   * This is not a separate child: bind fills it with the root card, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final MaterialCardView bankCard;

  @NonNull
  public final ShapeableImageView bankImage;

  @NonNull
  public final MaterialTextView bankName;

  private BankItem1Binding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView app,
      @NonNull MaterialCardView bankCard, @NonNull ShapeableImageView bankImage,
      @NonNull MaterialTextView bankName) {
    this.rootView = rootView;
    this.app = app;
    this.bankCard = bankCard;
    this.bankImage = bankImage;
    this.bankName = bankName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params without attaching; a true attachToParent
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.bank_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app;
      MaterialTextView app = rootView.findViewById(id);
      if (app == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no null check, so it sits between the lookups without
      // changing id; a later missing view is still reported under its own ID.
      MaterialCardView bankCard = (MaterialCardView) rootView;

      id = R.id.bankImage;
      ShapeableImageView bankImage = rootView.findViewById(id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.bankName;
      MaterialTextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      return new BankItem1Binding((MaterialCardView) rootView, app, bankCard, bankImage, bankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
