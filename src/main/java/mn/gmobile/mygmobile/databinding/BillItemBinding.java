/*
 * Gives typed, final references to the children of the bill_item layout under a LinearLayout root:
 * a header RelativeLayout and three text views. The inflate overloads build the tree and pass it
 * to bind, which resolves each child by ID and throws, naming the first one absent, instead of
 * returning a partial holder.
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

public final class BillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView value;

  private BillItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull RelativeLayout header, @NonNull TextView sign, @NonNull TextView value) {
    this.rootView = rootView;
    this.desc = desc;
    this.header = header;
    this.sign = sign;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so parent only provides layout params; adding happens next when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is desc, header, sign, value; if sign is absent, id still holds R.id.sign when the
    // block is left, so the exception names that entry and value is never searched.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      return new BillItemBinding((LinearLayout) rootView, desc, header, sign, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
