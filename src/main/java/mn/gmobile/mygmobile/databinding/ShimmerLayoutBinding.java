/*
 * Binds the shimmer_layout layout, a LinearLayout root containing the RelativeLayout doremi and
 * the TextViews texts and titles. bind checks the three children in declaration order and stops at
 * the first one absent, so each call reports at most one missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class ShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout doremi;

  @NonNull
  public final TextView texts;

  @NonNull
  public final TextView titles;

  private ShimmerLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout doremi,
      @NonNull TextView texts, @NonNull TextView titles) {
    this.rootView = rootView;
    this.doremi = doremi;
    this.texts = texts;
    this.titles = titles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doremi;
      // findViewById searches the root and its descendants and returns null when the id is absent.
      // A view that has the id but is of another class instead fails the assignment cast with
      // ClassCastException.
      RelativeLayout doremi = rootView.findViewById(id);
      if (doremi == null) {
        break missingId;
      }

      id = R.id.texts;
      TextView texts = rootView.findViewById(id);
      if (texts == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = rootView.findViewById(id);
      if (titles == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // surfaces here rather than before the lookups.
      return new ShimmerLayoutBinding((LinearLayout) rootView, doremi, texts, titles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
