/*
 * Binds the fragment_product layout, whose root is a DrawerLayout with a FrameLayout child named
 * country. bind looks up only that child by id. The drawerLayout1 field is the root itself, so it
 * and getRoot() return the same object.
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

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout country;

  @NonNull
  public final DrawerLayout drawerLayout1;

  private FragmentProductBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout country,
      @NonNull DrawerLayout drawerLayout1) {
    this.rootView = rootView;
    this.country = country;
    this.drawerLayout1 = drawerLayout1;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. If attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country;
      FrameLayout country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be reported missing. A root that
      // is not a DrawerLayout fails here with a ClassCastException.
      DrawerLayout drawerLayout1 = (DrawerLayout) rootView;

      return new FragmentProductBinding((DrawerLayout) rootView, country, drawerLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
