/*
 * Holds typed references to the views of the fragment_change_pin layout, whose root must be a
 * LinearLayout. Both inflate overloads lead to bind, which finds the back and exit buttons, the
 * OtpView, the progress bar and t2 by id. If any of them is absent, bind throws a
 * NullPointerException that names the first missing one.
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

public final class FragmentChangePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final OtpView myOtp;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final LinearLayout t2;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentChangePinBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull OtpView myOtp, @NonNull ProgressBar progbar,
      @NonNull LinearLayout t2) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.myOtp = myOtp;
    this.progbar = progbar;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root and not the parent. A given
    // parent still supplies layout params, and attaching happens by hand below. Passing true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. For
    // example, if back is found but exit is not, id is R.id.exit and exit is the view reported.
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

      id = R.id.myOtp;
      OtpView myOtp = rootView.findViewById(id);
      if (myOtp == null) {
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

      // The unchecked cast means a root that is not a LinearLayout fails with ClassCastException
      // even when all five children exist.
      return new FragmentChangePinBinding((LinearLayout) rootView, back, exit, myOtp, progbar, t2);
    }
    // Converts the int id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
