/*
 * Holds typed references to the views of the fragment_maps layout, so callers read fields instead
 * of calling findViewById themselves. A caller gets an instance in one of two ways. The inflate
 * methods build the layout and hand the new root to bind. Callers can also call bind directly on a
 * root inflated elsewhere. bind looks up each of the thirteen child views by id and stops at the
 * first one that is absent, so the private constructor runs only when every public field can be
 * non-null.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mapbox.mapboxsdk.maps.MapView;

import mn.gmobile.mygmobile.R;

public final class FragmentMapsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton all;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final AppCompatButton closed;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView monigga;

  @NonNull
  public final ImageButton myLoc;

  @NonNull
  public final MaterialTextView notfound;

  @NonNull
  public final AppCompatButton open;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewClosed;

  @NonNull
  public final RecyclerView recyclerViewOpen;

  /**
   * Private so that instances come only from bind, after every reference has passed its null
   * check.
   */
  private FragmentMapsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton all,
      @NonNull ImageButton backbutton, @NonNull LinearLayout buttons,
      @NonNull AppCompatButton closed, @NonNull MapView mapView, @NonNull TextView monigga,
      @NonNull ImageButton myLoc, @NonNull MaterialTextView notfound, @NonNull AppCompatButton open,
      @NonNull ProgressBar progbar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewClosed, @NonNull RecyclerView recyclerViewOpen) {
    this.rootView = rootView;
    this.all = all;
    this.backbutton = backbutton;
    this.buttons = buttons;
    this.closed = closed;
    this.mapView = mapView;
    this.monigga = monigga;
    this.myLoc = myLoc;
    this.notfound = notfound;
    this.open = open;
    this.progbar = progbar;
    this.recyclerView = recyclerView;
    this.recyclerViewClosed = recyclerViewClosed;
    this.recyclerViewOpen = recyclerViewOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attachToParent is true. LayoutInflater still uses the
    // parent to build layout params for the root. Attaching is done by hand below, so that bind
    // always receives the inflated root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was searched
    // for, so the code after the block can report it. For example, if the layout has no
    // backbutton, the lookup of all succeeds and backbutton returns null. The message then names
    // backbutton, and the later views are never searched.
    missingId: {
      id = R.id.all;
      AppCompatButton all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.closed;
      AppCompatButton closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.monigga;
      TextView monigga = rootView.findViewById(id);
      if (monigga == null) {
        break missingId;
      }

      id = R.id.myLoc;
      ImageButton myLoc = rootView.findViewById(id);
      if (myLoc == null) {
        break missingId;
      }

      id = R.id.notfound;
      MaterialTextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.open;
      AppCompatButton open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewClosed;
      RecyclerView recyclerViewClosed = rootView.findViewById(id);
      if (recyclerViewClosed == null) {
        break missingId;
      }

      id = R.id.recyclerViewOpen;
      RecyclerView recyclerViewOpen = rootView.findViewById(id);
      if (recyclerViewOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout. That
      // check happens only after all thirteen child lookups have succeeded.
      return new FragmentMapsBinding((LinearLayout) rootView, all, backbutton, buttons, closed,
          mapView, monigga, myLoc, notfound, open, progbar, recyclerView, recyclerViewClosed,
          recyclerViewOpen);
    }
    // Reached only through a break. getResourceName turns the remembered numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
