/*
 * Binds the fragment_pincode layout: a root LinearLayout holding back and exit image buttons, an
 * OtpView, the t2 layout and the text and text1 text views. Callers either inflate a new view tree
 * or pass an existing one to bind. In both cases every child is found by id before the object is
 * built, so all public fields are non-null once construction succeeds.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mukesh.OtpView;

import mn.gmobile.mygmobile.R;

public final class FragmentPincodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final LinearLayout t2;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text1;

  /**
   * Private, so an instance comes only from bind, which has already checked every argument for
   * null.
   */
  private FragmentPincodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull OtpView otpView, @NonNull LinearLayout t2,
      @NonNull MaterialTextView text, @NonNull MaterialTextView text1) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.otpView = otpView;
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
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the view is added to parent only when attachToParent is
    // true. That branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPincodeBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so an id on a nested view still
    // resolves. The first view that fails to resolve leaves its id in id and exits the block.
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

      // The root is cast to LinearLayout, so the layout's top-level element must be one. Otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      return new FragmentPincodeBinding((LinearLayout) rootView, back, exit, otpView, t2, text,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
