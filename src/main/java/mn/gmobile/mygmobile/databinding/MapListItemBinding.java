/*
 * Binds the map_list_item layout, a MaterialCardView with an address text, an image view ruzag and
 * a time text. The inflate overloads inflate it detached, optionally add it to a parent, and hand
 * the root to bind. bind fails with a NullPointerException naming the first of the three ids it
 * cannot find.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import mn.gmobile.mygmobile.R;

public final class MapListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ShapeableImageView ruzag;

  @NonNull
  public final TextView time;

  private MapListItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView address,
      @NonNull ShapeableImageView ruzag, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.ruzag = ruzag;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.ruzag;
      ShapeableImageView ruzag = rootView.findViewById(id);
      if (ruzag == null) {
        break missingId;
      }

      // The time id is taken from the com.mukesh library's R class, not the app's own R; the
      // lookup succeeds only if the time view in the layout carries that same id value.
      id = com.mukesh.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new MapListItemBinding((MaterialCardView) rootView, address, ruzag, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
