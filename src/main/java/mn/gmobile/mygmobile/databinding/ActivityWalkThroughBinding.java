/*
 * Gives typed access to the views of the activity_walk_through layout. inflate creates the tree
 * and hands its root to bind. bind requires four child views, among them a ViewPager and a
 * TabLayout, and passes them to the private constructor. A missing view ends in a
 * NullPointerException carrying the resource name of the first one not found.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mn.gmobile.mygmobile.R;

public final class ActivityWalkThroughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final ViewPager screenPager;

  @NonNull
  public final TabLayout tabIndicator;

  private ActivityWalkThroughBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout load, @NonNull AppCompatButton login,
      @NonNull ViewPager screenPager, @NonNull TabLayout tabIndicator) {
    this.rootView = rootView;
    this.load = load;
    this.login = login;
    this.screenPager = screenPager;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkThroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root needs attach set to false; the parent, if any, still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_walk_through, parent, false);
    if (attachToParent) {
      // Throws from addView if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkThroughBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.screenPager;
      ViewPager screenPager = rootView.findViewById(id);
      if (screenPager == null) {
        break missingId;
      }

      // The layout ID tab_indicator maps to the field tabIndicator.
      id = R.id.tab_indicator;
      TabLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      return new ActivityWalkThroughBinding((LinearLayout) rootView, load, login, screenPager,
          tabIndicator);
    }
    // id still holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
