/*
 * Wraps the fragment_check_pin layout in an object that holds its LinearLayout root and five
 * children: an exit button, the OtpViews otpView and shadowClone, a progress bar and the reset
 * text view. The inflate overloads produce the view hierarchy, and bind validates it. bind
 * searches ids in a fixed order and throws a NullPointerException naming the first id that is
 * absent, so a returned binding always has every field set.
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

import com.google.android.material.textview.MaterialTextView;
import com.mukesh.OtpView;

import mn.gmobile.mygmobile.R;

public final class FragmentCheckPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final MaterialTextView reset;

  @NonNull
  public final OtpView shadowClone;

  /**
   * Reached only from bind once exit, otpView, progbar, reset and shadowClone have all been found.
   */
  private FragmentCheckPinBinding(@NonNull LinearLayout rootView, @NonNull ImageButton exit,
      @NonNull OtpView otpView, @NonNull ProgressBar progbar, @NonNull MaterialTextView reset,
      @NonNull OtpView shadowClone) {
    this.rootView = rootView;
    this.exit = exit;
    this.otpView = otpView;
    this.progbar = progbar;
    this.reset = reset;
    this.shadowClone = shadowClone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so layout params come from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate hand back the layout root, not the parent.
    // That root is added to the parent manually when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPinBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break carries the id of the first missing view. If
    // exit and otpView are found but progbar is missing, the error names progbar, and reset and
    // shadow_clone go unchecked.
    missingId: {
      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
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

      id = R.id.reset;
      MaterialTextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      // The shadow_clone id feeds the shadowClone field, and its value must be an OtpView.
      id = R.id.shadow_clone;
      OtpView shadowClone = rootView.findViewById(id);
      if (shadowClone == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentCheckPinBinding((LinearLayout) rootView, exit, otpView, progbar, reset,
          shadowClone);
    }
    // getResourceName yields the full resource name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
