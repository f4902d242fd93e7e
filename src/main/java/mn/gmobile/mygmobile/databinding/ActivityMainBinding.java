/*
 * Gives typed access to the views of the activity_main layout. inflate builds the tree and passes
 * its root to bind. bind treats the root itself as the DrawerLayout and looks up four child views
 * by ID before calling the private constructor. A missing child ends in a NullPointerException
 * that names its resource, so a built instance always holds non-null fields.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout gg;

  @NonNull
  public final ConstraintLayout progbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView zailaa;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout gg, @NonNull ConstraintLayout progbar, @NonNull ProgressBar progressBar,
      @NonNull TextView zailaa) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.gg = gg;
    this.progbar = progbar;
    this.progressBar = progressBar;
    this.zailaa = zailaa;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root view rather than parent; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so drawerLayout and getRoot return the same object; a
      // root of another type throws ClassCastException before any child lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.gg;
      LinearLayout gg = rootView.findViewById(id);
      if (gg == null) {
        break missingId;
      }

      id = R.id.progbar;
      ConstraintLayout progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zailaa;
      TextView zailaa = rootView.findViewById(id);
      if (zailaa == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, gg, progbar,
          progressBar, zailaa);
    }
    // id holds the first child found missing, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
