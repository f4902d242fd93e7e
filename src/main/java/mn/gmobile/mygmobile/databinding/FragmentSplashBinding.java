/*
 * Binds the fragment_splash layout: a LinearLayout root with the log ImageView and the version
 * TextView. bind treats the root itself as homiewtf, so only log and version are looked up by id,
 * and only they can be reported missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homiewtf;

  @NonNull
  public final ImageView log;

  @NonNull
  public final TextView version;

  private FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homiewtf,
      @NonNull ImageView log, @NonNull TextView version) {
    this.rootView = rootView;
    this.homiewtf = homiewtf;
    this.log = log;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Attaching happens only through the next branch, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before id is assigned. Each later break happens only after id has been
      // set.
      LinearLayout homiewtf = (LinearLayout) rootView;

      id = R.id.log;
      ImageView log = rootView.findViewById(id);
      if (log == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // homiewtf and the root argument are the same object.
      return new FragmentSplashBinding((LinearLayout) rootView, homiewtf, log, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
