/*
 * Binds the mapbottomshit layout, a LinearLayout holding a notfound text view and a RecyclerView.
 * Both inflate overloads end in bind, which returns the binding only when both children exist
 * under the root and otherwise throws, naming the missing one.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class MapbottomshitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView notfound;

  @NonNull
  public final RecyclerView recyclerView;

  private MapbottomshitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView notfound, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.notfound = notfound;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapbottomshitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapbottomshitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own LinearLayout, which
    // is what bind casts.
    View root = inflater.inflate(R.layout.mapbottomshit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapbottomshitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // notfound is checked before recyclerView, so if both are absent the message names notfound.
      id = R.id.notfound;
      MaterialTextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a LinearLayout.
      return new MapbottomshitBinding((LinearLayout) rootView, notfound, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
