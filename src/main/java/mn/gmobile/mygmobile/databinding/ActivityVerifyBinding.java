/*
 * Gives typed access to the views of the activity_verify layout. The inflate overloads build the
 * view tree and forward its root to bind. bind finds eight required child views by ID in a fixed
 * order and passes them, with the root, to the private constructor. The first view found missing
 * stops the lookups and is reported by resource name in a NullPointerException, so any constructed
 * instance has every field set.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottomShit;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final MaterialTextView otp;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final MaterialTextView timer1;

  @NonNull
  public final MaterialTextView timer2;

  /**
   * Private; bind supplies all nine views by position, so reordering parameters here means
   * reordering that call too.
   */
  private ActivityVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout bottomShit, @NonNull ImageButton exit,
      @NonNull TextInputEditText number, @NonNull MaterialTextView otp, @NonNull ProgressBar pbar,
      @NonNull MaterialTextView timer1, @NonNull MaterialTextView timer2) {
    this.rootView = rootView;
    this.back = back;
    this.bottomShit = bottomShit;
    this.exit = exit;
    this.number = number;
    this.otp = otp;
    this.pbar = pbar;
    this.timer1 = timer1;
    this.timer2 = timer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout's own root; the optional parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_shit;
      LinearLayout bottomShit = rootView.findViewById(id);
      if (bottomShit == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.otp;
      MaterialTextView otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.timer1;
      MaterialTextView timer1 = rootView.findViewById(id);
      if (timer1 == null) {
        break missingId;
      }

      id = R.id.timer2;
      MaterialTextView timer2 = rootView.findViewById(id);
      if (timer2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVerifyBinding((LinearLayout) rootView, back, bottomShit, exit, number, otp,
          pbar, timer1, timer2);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
