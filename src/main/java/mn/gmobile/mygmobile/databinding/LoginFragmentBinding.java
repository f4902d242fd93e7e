/*
 * Binds the login_fragment layout, whose root is a DrawerLayout, and exposes its single required
 * FrameLayout child loginf. Both inflate overloads funnel into bind, which throws if loginf cannot
 * be found under the root.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout loginf;

  private LoginFragmentBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout loginf) {
    this.rootView = rootView;
    this.loginf = loginf;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root; when attachToParent is true
    // the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginf;
      FrameLayout loginf = rootView.findViewById(id);
      if (loginf == null) {
        break missingId;
      }

      // Only reached once loginf was found; the root must be a DrawerLayout or the cast fails.
      return new LoginFragmentBinding((DrawerLayout) rootView, loginf);
    }
    // Turns the numeric id into its resource name so the exception names the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
