/*
 * Gives typed access to the views of the anhaar layout: a RelativeLayout, a MaterialTextView and
 * two AppCompatButtons under a LinearLayout root. The inflate overloads build the tree and pass
 * its root to bind. bind requires all four children and hands them to the private constructor. It
 * throws a NullPointerException with the resource name of the first one missing.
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

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class AnhaarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final MaterialTextView mytext;

  @NonNull
  public final AppCompatButton stop;

  @NonNull
  public final AppCompatButton yes;

  private AnhaarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout load,
      @NonNull MaterialTextView mytext, @NonNull AppCompatButton stop,
      @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.load = load;
    this.mytext = mytext;
    this.stop = stop;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnhaarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnhaarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the root itself is returned; attaching happens by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.anhaar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnhaarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run load, mytext, stop, yes; a break leaves id at the first missing one.
    missingId: {
      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.mytext;
      MaterialTextView mytext = rootView.findViewById(id);
      if (mytext == null) {
        break missingId;
      }

      id = R.id.stop;
      AppCompatButton stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatButton yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a LinearLayout.
      return new AnhaarBinding((LinearLayout) rootView, load, mytext, stop, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
