/*
 * Exposes the views of the shimmer_text layout, a LinearLayout root containing the RelativeLayouts
 * caption and header and the TextViews headerText, leftText and rightText. inflate builds the tree
 * and bind fetches the five children in a fixed order. bind returns a holder with final fields
 * only when every child is found.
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

public final class ShimmerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout caption;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private ShimmerTextBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout caption,
      @NonNull RelativeLayout header, @NonNull TextView headerText, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.caption = caption;
    this.header = header;
    this.headerText = headerText;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false makes the inflater use the parent to create
    // layout params for the root without adding it. The add is done just below, and only when
    // requested.
    View root = inflater.inflate(R.layout.shimmer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is caption, header, headerText, leftText, rightText. For a layout missing
      // both header and rightText, only header is reported, since the first break ends the block.
      id = R.id.caption;
      RelativeLayout caption = rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      return new ShimmerTextBinding((LinearLayout) rootView, caption, header, headerText, leftText,
          rightText);
    }
    // This is reached only through a break, at which point id holds the child id that findViewById
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
