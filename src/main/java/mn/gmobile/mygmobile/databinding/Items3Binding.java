/*
 * Binds the items3 layout: a LinearLayout root with two TextViews, three RelativeLayouts and one
 * LinearLayout. Four of the IDs come from the app's R class and two, off and on, from
 * com.mukesh.R. bind looks each child up in field order and throws on the first miss, so a
 * returned instance always has all six children set.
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

public final class Items3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout doremi;

  @NonNull
  public final RelativeLayout off;

  @NonNull
  public final RelativeLayout on;

  @NonNull
  public final LinearLayout onoff;

  @NonNull
  public final TextView titles;

  /**
   * Arguments follow field declaration order, which bind must match because off, on and doremi
   * share the RelativeLayout type.
   */
  private Items3Binding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull RelativeLayout doremi, @NonNull RelativeLayout off, @NonNull RelativeLayout on,
      @NonNull LinearLayout onoff, @NonNull TextView titles) {
    this.rootView = rootView;
    this.description = description;
    this.doremi = doremi;
    this.off = off;
    this.on = on;
    this.onoff = onoff;
    this.titles = titles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Items3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Items3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent only for the root's layout params. The add below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.items3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Items3Binding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById keeps the failing ID available after a break out of this
    // block.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.doremi;
      RelativeLayout doremi = rootView.findViewById(id);
      if (doremi == null) {
        break missingId;
      }

      // This ID comes from com.mukesh.R, not from the app's R class. The layout must therefore
      // give this view that ID for the lookup to succeed.
      id = com.mukesh.R.id.off;
      RelativeLayout off = rootView.findViewById(id);
      if (off == null) {
        break missingId;
      }

      id = com.mukesh.R.id.on;
      RelativeLayout on = rootView.findViewById(id);
      if (on == null) {
        break missingId;
      }

      id = R.id.onoff;
      LinearLayout onoff = rootView.findViewById(id);
      if (onoff == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = rootView.findViewById(id);
      if (titles == null) {
        break missingId;
      }

      // All six children were found. The cast fails if the root is not a LinearLayout.
      return new Items3Binding((LinearLayout) rootView, description, doremi, off, on, onoff,
          titles);
    }
    // For example, a layout with description and doremi but without off stops here with id set to
    // com.mukesh.R.id.off, and getResourceName reports that ID's own package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
