/*
 * Binds the laachka layout, a LinearLayout root holding one TextView found by ID. inflate inflates
 * the layout and calls bind. bind throws, naming the ID, if that TextView is absent.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class LaachkaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sexandweed;

  private LaachkaBinding(@NonNull LinearLayout rootView, @NonNull TextView sexandweed) {
    this.rootView = rootView;
    this.sexandweed = sexandweed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaachkaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaachkaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching sets the root's layout params. The add below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.laachka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaachkaBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID this block can report is R.id.sexandweed.
    missingId: {
      id = R.id.sexandweed;
      TextView sexandweed = rootView.findViewById(id);
      if (sexandweed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LaachkaBinding((LinearLayout) rootView, sexandweed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
