/*
 * Binds the faq_shimmer layout, a LinearLayout root with an image view and a title text view.
 * inflate and bind work as in the other bindings here, and bind throws a NullPointerException that
 * names the first child it cannot find.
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

public final class FaqShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ruzag;

  @NonNull
  public final MaterialTextView title;

  private FaqShimmerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ruzag,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.ruzag = ruzag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // ruzag is found first, so when both children are missing the message names ruzag.
      id = R.id.ruzag;
      ImageView ruzag = rootView.findViewById(id);
      if (ruzag == null) {
        break missingId;
      }

      // The title id is taken from the com.mukesh R class rather than the app's, so the layout's
      // title view must match that id.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FaqShimmerBinding((LinearLayout) rootView, ruzag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
