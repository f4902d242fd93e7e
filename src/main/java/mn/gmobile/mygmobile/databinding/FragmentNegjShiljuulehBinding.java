/*
 * Binds the fragment_negj_shiljuuleh layout, which contains back and exit image buttons, an
 * EditText named godlevel and a button named ok, to typed fields. inflate turns the layout into
 * views and hands its root to bind. bind checks the four children in order and builds the binding
 * only when all are present, so no field of a returned instance is null.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentNegjShiljuulehBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final EditText godlevel;

  @NonNull
  public final AppCompatButton ok;

  private FragmentNegjShiljuulehBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull EditText godlevel, @NonNull AppCompatButton ok) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.godlevel = godlevel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNegjShiljuulehBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNegjShiljuulehBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. Attaching, when
    // asked, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_negj_shiljuuleh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNegjShiljuulehBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the id of the failed lookup out of the block. The code after the block
    // converts that id to a resource name and throws NullPointerException.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.godlevel;
      EditText godlevel = rootView.findViewById(id);
      if (godlevel == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // ClassCastException results here if the bound root is not a LinearLayout, even though all
      // four children were found.
      return new FragmentNegjShiljuulehBinding((LinearLayout) rootView, back, exit, godlevel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
