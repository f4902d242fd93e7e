/*
 * Binds the fragment_options layout, whose root is a DrawerLayout, to two fields. drawerLayout2 is
 * the root itself, and tohirgoo is a FrameLayout found by id. inflate builds the layout and passes
 * its root to bind, which throws if tohirgoo is missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout2;

  @NonNull
  public final FrameLayout tohirgoo;

  private FragmentOptionsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout2, @NonNull FrameLayout tohirgoo) {
    this.rootView = rootView;
    this.drawerLayout2 = drawerLayout2;
    this.tohirgoo = tohirgoo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the DrawerLayout root. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a DrawerLayout fails with
    // ClassCastException even when tohirgoo is present. drawerLayout2 and getRoot return the same
    // view.
    DrawerLayout drawerLayout2 = (DrawerLayout) rootView;

    int id;
    // With a single lookup, the only id this block can report is tohirgoo.
    missingId: {
      id = R.id.tohirgoo;
      FrameLayout tohirgoo = rootView.findViewById(id);
      if (tohirgoo == null) {
        break missingId;
      }

      return new FragmentOptionsBinding((DrawerLayout) rootView, drawerLayout2, tohirgoo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
