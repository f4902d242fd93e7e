/*
 * Gives typed access to the eight child views of the fragment_change_status layout. The children
 * are two image buttons, two OtpViews (mOtp and shadowClone), two MaterialTextViews, a progress
 * bar and a reset TextView, all under a LinearLayout root. A caller either inflates the layout
 * through inflate, which attaches it to a parent only when asked, or passes an existing root to
 * bind. In both cases bind checks every child in declaration order and rejects the first one that
 * is missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mukesh.OtpView;

import mn.gmobile.mygmobile.R;

public final class FragmentChangeStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final OtpView mOtp;

  @NonNull
  public final MaterialTextView myText;

  @NonNull
  public final MaterialTextView myTextReal;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final TextView reset;

  /**
   * Fed from the view whose id is shadow_clone, since bind maps that underscored id to this
   * camelCase field.
   */
  @NonNull
  public final OtpView shadowClone;

  /**
   * Only bind calls this, after each of the eight lookups has returned a non-null view.
   */
  private FragmentChangeStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull OtpView mOtp, @NonNull MaterialTextView myText,
      @NonNull MaterialTextView myTextReal, @NonNull ProgressBar progbar, @NonNull TextView reset,
      @NonNull OtpView shadowClone) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.mOtp = mOtp;
    this.myText = myText;
    this.myTextReal = myTextReal;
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
  public static FragmentChangeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root, and the parent only contributes
    // layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_change_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeStatusBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so after a break id still identifies the failed view. For
    // example, if back, exit, mOtp and myText resolve but myTextReal does not, the search stops
    // there. The error names myTextReal, and progbar, reset and shadow_clone are never searched.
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

      id = R.id.mOtp;
      OtpView mOtp = rootView.findViewById(id);
      if (mOtp == null) {
        break missingId;
      }

      id = R.id.myText;
      MaterialTextView myText = rootView.findViewById(id);
      if (myText == null) {
        break missingId;
      }

      id = R.id.myTextReal;
      MaterialTextView myTextReal = rootView.findViewById(id);
      if (myTextReal == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.reset;
      // A plain TextView type is enough here. Any TextView subclass with this id satisfies the
      // lookup.
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.shadow_clone;
      OtpView shadowClone = rootView.findViewById(id);
      if (shadowClone == null) {
        break missingId;
      }

      // All eight views were found, but the root must still be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentChangeStatusBinding((LinearLayout) rootView, back, exit, mOtp, myText,
          myTextReal, progbar, reset, shadowClone);
    }
    // Resolves the failed int id to its package:type/entry name so the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
