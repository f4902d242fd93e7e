/*
 * Wraps the onboarding_screen_layout view tree and exposes its description text, image and title
 * as final fields on a LinearLayout root. Callers either inflate a fresh tree or hand an existing
 * root to bind. Both paths end in bind, which checks desc, imageView and title in that order and
 * builds no object if any of them is missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class OnboardingScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView title;

  private OnboardingScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView desc, @NonNull ImageView imageView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.onboarding_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreenLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing view's id. Of
    // desc, imageView and title, the first one missing is the one reported.
    missingId: {
      id = R.id.desc;
      MaterialTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Like the other file bindings, title is looked up by the com.mukesh.R id, not by an id from
      // the app's R.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException instead of the missing-view message below.
      return new OnboardingScreenLayoutBinding((LinearLayout) rootView, desc, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
