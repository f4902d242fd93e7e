/*
 * Gives typed, final references to the views of the bank_item2 layout: the MaterialCardView root,
 * two images and two text views. The inflate overloads build the tree and hand it to bind, which
 * looks up the four children in order and builds the holder only if all are present.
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

public final class BankItem2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the root card itself, the same object getRoot returns.
   */
  @NonNull
  public final MaterialCardView bankCard1;

  @NonNull
  public final ImageView bankImage1;

  @NonNull
  public final TextView bankName1;

  @NonNull
  public final TextView card;

  @NonNull
  public final ImageView checkImage1;

  private BankItem2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bankCard1, @NonNull ImageView bankImage1,
      @NonNull TextView bankName1, @NonNull TextView card, @NonNull ImageView checkImage1) {
    this.rootView = rootView;
    this.bankCard1 = bankCard1;
    this.bankImage1 = bankImage1;
    this.bankName1 = bankName1;
    this.card = card;
    this.checkImage1 = checkImage1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the root gets layout params from parent without being added; the
    // next step adds it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bank_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as this field, so it needs no lookup or null check; a root that is not a
      // MaterialCardView throws ClassCastException.
      MaterialCardView bankCard1 = (MaterialCardView) rootView;

      id = R.id.bankImage1;
      ImageView bankImage1 = rootView.findViewById(id);
      if (bankImage1 == null) {
        break missingId;
      }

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

      return new BankItem2Binding((MaterialCardView) rootView, bankCard1, bankImage1, bankName1,
          card, checkImage1);
    }
    // If, say, card is the first child absent, id still holds R.id.card and its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
