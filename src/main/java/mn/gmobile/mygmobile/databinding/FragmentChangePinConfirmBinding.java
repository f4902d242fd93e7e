/*
 * Binds the fragment_change_pin_confirm layout to fields for two image buttons, an OtpView stored
 * as myOtps, a progress bar and the t2 layout, all under a LinearLayout root. The layout is
 * inflated without attaching and is added to the parent only on request. bind then resolves every
 * view in a fixed order, and the first id it cannot resolve stops it with a NullPointerException.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;

import mn.gmobile.mygmobile.R;

public final class FragmentChangePinConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final OtpView myOtps;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final LinearLayout t2;

  /**
   * Takes views only after bind has looked each one up and confirmed it is non-null.
   */
  private FragmentChangePinConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton back, @NonNull ImageButton exit, @NonNull OtpView myOtps,
      @NonNull ProgressBar progbar, @NonNull LinearLayout t2) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.myOtps = myOtps;
    this.progbar = progbar;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePinConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor sized by a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the layout root itself. With attachToParent true,
    // the addView call below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_pin_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this labelled block is the only route to the error below. Because id is
    // written before each findViewById, it always names the view that failed. If everything up to
    // myOtps is found and myOtps is not, the message names R.id.myOtps.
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

      id = R.id.myOtps;
      OtpView myOtps = rootView.findViewById(id);
      if (myOtps == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.t2;
      LinearLayout t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast demands that the root view itself is
      // a LinearLayout.
      return new FragmentChangePinConfirmBinding((LinearLayout) rootView, back, exit, myOtps,
          progbar, t2);
    }
    // getResources().getResourceName gives the readable package:type/entry form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
