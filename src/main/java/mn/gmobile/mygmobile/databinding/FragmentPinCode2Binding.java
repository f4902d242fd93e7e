/*
 * Inflates or wraps the fragment_pin_code2 layout and keeps typed references to its root
 * LinearLayout and seven children: back and exit image buttons, an OtpView, the progbar progress
 * bar, the t2 layout and the text and text1 text views. Inflation always goes through bind. bind
 * resolves the children by id in a fixed order and either returns the filled holder or throws,
 * naming the first id it could not find.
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

public final class FragmentPinCode2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final LinearLayout t2;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text1;

  private FragmentPinCode2Binding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull OtpView otpView, @NonNull ProgressBar progbar,
      @NonNull LinearLayout t2, @NonNull MaterialTextView text, @NonNull MaterialTextView text1) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.otpView = otpView;
    this.progbar = progbar;
    this.t2 = t2;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCode2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView, so attaching requires a real
    // container. When a parent is given, it still shapes the root's layout parameters even though
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_pin_code2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCode2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, exit, otpView, progbar, t2, text, text1. Because id is reassigned before
    // each one, a break leaves it holding the first missing id, which the code after the block
    // turns into the exception message.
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

      id = R.id.t2;
      LinearLayout t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new FragmentPinCode2Binding((LinearLayout) rootView, back, exit, otpView, progbar, t2,
          text, text1);
    }
    // getResourceName gives the package:type/entry form of the id. The message therefore
    // identifies the view by its layout name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
