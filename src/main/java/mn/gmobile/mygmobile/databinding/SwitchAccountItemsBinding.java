/*
 * Binds the switch_account_items layout: inflate creates the layout without attaching it during
 * inflation, then bind finds the TextViews delete, notnumber and number and the ImageViews rr and
 * stat inside the root. The binding keeps the root LinearLayout for getRoot and exposes each found
 * child as a final public field.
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

import mn.gmobile.mygmobile.R;

public final class SwitchAccountItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView notnumber;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView rr;

  @NonNull
  public final ImageView stat;

  private SwitchAccountItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView notnumber, @NonNull TextView number, @NonNull ImageView rr,
      @NonNull ImageView stat) {
    this.rootView = rootView;
    this.delete = delete;
    this.notnumber = notnumber;
    this.number = number;
    this.rr = rr;
    this.stat = stat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself, which bind needs. It is
    // added to parent afterwards only when asked, so a null parent is allowed only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.switch_account_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountItemsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and the first null jumps out with id still set to that
    // view. For example, a layout without number fails on number even when rr and stat exist.
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.notnumber;
      TextView notnumber = rootView.findViewById(id);
      if (notnumber == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rr;
      ImageView rr = rootView.findViewById(id);
      if (rr == null) {
        break missingId;
      }

      id = R.id.stat;
      ImageView stat = rootView.findViewById(id);
      if (stat == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new SwitchAccountItemsBinding((LinearLayout) rootView, delete, notnumber, number, rr,
          stat);
    }
    // The message uses the resource name rather than the raw int, so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
