/*
 * Gives typed, final references to the header row and the two text views of the
 * balance_detail_item layout, whose root is a LinearLayout. inflate builds the tree and passes it
 * to bind, which fills the holder only when every required child is found.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class BalanceDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView titlee;

  @NonNull
  public final TextView valuee;

  private BalanceDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout header, @NonNull TextView titlee, @NonNull TextView valuee) {
    this.rootView = rootView;
    this.header = header;
    this.titlee = titlee;
    this.valuee = valuee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the manual addView below runs only when attachToParent
    // is true, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.balance_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run header, titlee, valuee; the first null leaves the block with id pointing at that
    // view, so only the first missing child is reported even when several are absent.
    missingId: {
      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.titlee;
      TextView titlee = rootView.findViewById(id);
      if (titlee == null) {
        break missingId;
      }

      id = R.id.valuee;
      TextView valuee = rootView.findViewById(id);
      if (valuee == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new BalanceDetailItemBinding((LinearLayout) rootView, header, titlee, valuee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
