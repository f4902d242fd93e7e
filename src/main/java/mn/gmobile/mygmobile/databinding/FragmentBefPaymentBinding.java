/*
 * Binds the fragment_bef_payment layout: a LinearLayout root with back and exit image buttons, an
 * EditText, a nested LinearLayout, a load container, an ok button and two text views. The inflate
 * overloads build the tree and delegate to bind. bind finds all eight children by id and stops at
 * the first absent one, throwing a NullPointerException with that id's resource name.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentBefPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  /**
   * This is the one editable view in this layout. The binding holds the view, not its text, so
   * reading it gives the current input at the time of the call.
   */
  @NonNull
  public final EditText godlevel;

  @NonNull
  public final LinearLayout iluu2;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView pricee;

  @NonNull
  public final TextView priceee;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private FragmentBefPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull EditText godlevel, @NonNull LinearLayout iluu2,
      @NonNull RelativeLayout load, @NonNull AppCompatButton ok, @NonNull TextView pricee,
      @NonNull TextView priceee) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.godlevel = godlevel;
    this.iluu2 = iluu2;
    this.load = load;
    this.ok = ok;
    this.pricee = pricee;
    this.priceee = priceee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBefPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. With false, the root is returned unattached
   * and parent only shapes its layout params.
   */
  @NonNull
  public static FragmentBefPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bef_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBefPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run back, exit, godlevel, iluu2, load, ok, pricee, priceee; when several views are
    // absent, the first in this order is the one reported.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.godlevel;
      EditText godlevel = rootView.findViewById(id);
      if (godlevel == null) {
        break missingId;
      }

      id = R.id.iluu2;
      LinearLayout iluu2 = rootView.findViewById(id);
      if (iluu2 == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pricee;
      TextView pricee = rootView.findViewById(id);
      if (pricee == null) {
        break missingId;
      }

      id = R.id.priceee;
      TextView priceee = rootView.findViewById(id);
      if (priceee == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentBefPaymentBinding((LinearLayout) rootView, back, exit, godlevel, iluu2,
          load, ok, pricee, priceee);
    }
    // Only reached by a break from the block above, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
