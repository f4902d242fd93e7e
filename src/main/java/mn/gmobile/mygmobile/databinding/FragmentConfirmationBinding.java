/*
 * Supplies fields for the views of the fragment_confirmation layout. These are an exit button, the
 * inner myLayout, the EditText otp1, the OtpViews otpView and shadowClone, a progress bar and the
 * titletext label, all held under a LinearLayout root. The inflate overloads create the hierarchy
 * and can optionally attach it. Every path ends in bind, which checks the seven ids one after
 * another and throws a NullPointerException for the first that finds nothing. Callers reach the
 * root through getRoot and the children through the public final fields.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;

import mn.gmobile.mygmobile.R;

public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exit;

  /**
   * A LinearLayout nested inside the root. It is separate from rootView, which bind never searches
   * for by id.
   */
  @NonNull
  public final LinearLayout myLayout;

  @NonNull
  public final EditText otp1;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final OtpView shadowClone;

  @NonNull
  public final TextView titletext;

  /**
   * Private constructor; bind calls it only after all seven views have passed their null checks.
   */
  private FragmentConfirmationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton exit,
      @NonNull LinearLayout myLayout, @NonNull EditText otp1, @NonNull OtpView otpView,
      @NonNull ProgressBar progbar, @NonNull OtpView shadowClone, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.exit = exit;
    this.myLayout = myLayout;
    this.otp1 = otp1;
    this.otpView = otpView;
    this.progbar = progbar;
    this.shadowClone = shadowClone;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root and not the parent. When
    // attachToParent is true the view is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failure. Each lookup writes its id first, so id
    // points at the first view that came back null. If exit, myLayout and otp1 are present but
    // otpView is not, the message names otpView, and progbar, shadow_clone and titletext are
    // skipped.
    missingId: {
      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.myLayout;
      LinearLayout myLayout = rootView.findViewById(id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.otp1;
      // Declared as an EditText, so a view with this id of any other type would not be accepted
      // here.
      EditText otp1 = rootView.findViewById(id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.shadow_clone;
      OtpView shadowClone = rootView.findViewById(id);
      if (shadowClone == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = rootView.findViewById(id);
      if (titletext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException even
      // with all children present.
      return new FragmentConfirmationBinding((LinearLayout) rootView, exit, myLayout, otp1, otpView,
          progbar, shadowClone, titletext);
    }
    // The id is turned into its package:type/entry name before it goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
