/*
 * Holds typed references to the views of the nemelt_tuslamj_items layout, which is a LinearLayout
 * root holding an ImageView and a MaterialTextView. Both inflate overloads end in bind. bind looks
 * up each child by id and throws if one is absent, so every public field is non-null once an
 * instance exists.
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

public final class NemeltTuslamjItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ruzag;

  @NonNull
  public final MaterialTextView title;

  private NemeltTuslamjItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ruzag,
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
  public static NemeltTuslamjItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NemeltTuslamjItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params. The
    // view is added only in the branch below, and parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.nemelt_tuslamj_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NemeltTuslamjItemsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ruzag;
      ImageView ruzag = rootView.findViewById(id);
      if (ruzag == null) {
        break missingId;
      }

      // The title id comes from com.mukesh.R, not the app's own R, so the layout's title view must
      // carry that id or bind throws.
      id = com.mukesh.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new NemeltTuslamjItemsBinding((LinearLayout) rootView, ruzag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
