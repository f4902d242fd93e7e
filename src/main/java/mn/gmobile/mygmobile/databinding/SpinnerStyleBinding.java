/*
 * Binds the spinner_style layout, a RelativeLayout root holding the TextView tanginabobo. bind
 * looks up that single child and throws when it is absent, then stores the root both as rootView
 * and as text1.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class SpinnerStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tanginabobo;

  @NonNull
  public final RelativeLayout text1;

  private SpinnerStyleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tanginabobo,
      @NonNull RelativeLayout text1) {
    this.rootView = rootView;
    this.tanginabobo = tanginabobo;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerStyleBinding bind(@NonNull View rootView) {
    // With only one child to find, the check is written inline instead of in a labeled block. The
    // failure message has the same form: the resource name of the missing id appended to the fixed
    // prefix.
    TextView tanginabobo = (TextView) rootView.findViewById(R.id.tanginabobo);
    if (tanginabobo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tanginabobo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // text1 is the root cast again, not a child, so text1 and getRoot return the same view.
    RelativeLayout text1 = (RelativeLayout) rootView;

    return new SpinnerStyleBinding((RelativeLayout) rootView, tanginabobo, text1);
  }
}
