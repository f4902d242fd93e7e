/*
 * Holds typed references to the views of the switch_account layout, so callers do not repeat
 * findViewById lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up five required children by id and builds the binding only when all of them are found.
 * getRoot returns the root LinearLayout, and each child is a final public field set once in the
 * private constructor.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class SwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout asd;

  @NonNull
  public final LinearLayout bottomShit;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final LinearLayout garah;

  @NonNull
  public final RecyclerView recyclerView;

  private SwitchAccountBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout asd,
      @NonNull LinearLayout bottomShit, @NonNull ImageButton exit, @NonNull LinearLayout garah,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.asd = asd;
    this.bottomShit = bottomShit;
    this.exit = exit;
    this.garah = garah;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the layout root; with true, LayoutInflater would
    // return the parent and bind would search the wrong view. parent is still passed so its layout
    // params apply, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view. For example,
    // if asd exists but bottom_shit does not, the error names bottom_shit and the later views are
    // never checked.
    missingId: {
      id = R.id.asd;
      RelativeLayout asd = rootView.findViewById(id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.bottom_shit;
      LinearLayout bottomShit = rootView.findViewById(id);
      if (bottomShit == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.garah;
      LinearLayout garah = rootView.findViewById(id);
      if (garah == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SwitchAccountBinding((LinearLayout) rootView, asd, bottomShit, exit, garah,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
