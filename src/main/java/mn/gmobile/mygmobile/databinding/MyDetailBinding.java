/*
 * Binds the my_detail layout, a LinearLayout root with two RelativeLayouts, caption and header,
 * and five text views for header and left and right values. The inflate overloads inflate it
 * detached, attach it to the parent on request, and pass the root to bind. bind checks the seven
 * ids in a fixed order. It builds the binding only when all are found and otherwise throws with
 * the name of the first id that came back null.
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

public final class MyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout caption;

  @NonNull
  public final RelativeLayout header;

  /**
   * headerText, headerTextRight, leftText, rightText and rightTextBold are all plain TextViews, so
   * any TextView subclass in the layout satisfies them.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerTextRight;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightTextBold;

  private MyDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout caption,
      @NonNull RelativeLayout header, @NonNull TextView headerText,
      @NonNull TextView headerTextRight, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView rightTextBold) {
    this.rootView = rootView;
    this.caption = caption;
    this.header = header;
    this.headerText = headerText;
    this.headerTextRight = headerTextRight;
    this.leftText = leftText;
    this.rightText = rightText;
    this.rightTextBold = rightTextBold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the LinearLayout itself, even when a parent is supplied
    // for layout params.
    View root = inflater.inflate(R.layout.my_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDetailBinding bind(@NonNull View rootView) {
    int id;
    // With caption and header found but headerText missing, id holds R.id.headerText when the
    // block is left, so the message names headerText rather than a view checked later.
    missingId: {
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

      id = R.id.headerTextRight;
      TextView headerTextRight = rootView.findViewById(id);
      if (headerTextRight == null) {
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

      id = R.id.rightTextBold;
      TextView rightTextBold = rootView.findViewById(id);
      if (rightTextBold == null) {
        break missingId;
      }

      // The five TextView arguments share one type, so their order here alone decides which field
      // gets which view.
      return new MyDetailBinding((LinearLayout) rootView, caption, header, headerText,
          headerTextRight, leftText, rightText, rightTextBold);
    }
    // Reached only by a break; the resource name of the last assigned id becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
