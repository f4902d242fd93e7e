/*
 * Binds the toast_gang layout, which has one TextView, texts, under a LinearLayout root. inflate
 * creates the view tree and bind checks that texts is present before building the binding.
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

public final class ToastGangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView texts;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ToastGangBinding(@NonNull LinearLayout rootView, @NonNull TextView texts,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.texts = texts;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own root; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_gang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.texts;
      TextView texts = rootView.findViewById(id);
      if (texts == null) {
        break missingId;
      }

      // No lookup is needed because toastLayoutRoot is the root view itself, so it and getRoot
      // return the same object.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastGangBinding((LinearLayout) rootView, texts, toastLayoutRoot);
    }
    // Only texts can be missing here, so id always holds its id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
