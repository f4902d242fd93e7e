/*
 * Gives typed, final references to the children of the cancel layout under a LinearLayout root:
 * two Material text views and two AppCompatButton views. The inflate overloads build the tree and
 * pass it to bind, which resolves each child by ID. Rather than build a partial holder, it throws
 * an exception naming the first one absent.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class CancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView nomorenegj;

  @NonNull
  public final MaterialTextView sorry;

  @NonNull
  public final AppCompatButton stop;

  @NonNull
  public final AppCompatButton yes;

  private CancelBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView nomorenegj,
      @NonNull MaterialTextView sorry, @NonNull AppCompatButton stop,
      @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.nomorenegj = nomorenegj;
    this.sorry = sorry;
    this.stop = stop;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false, so parent only supplies layout params; a true attachToParent adds the root
    // by hand next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go nomorenegj, sorry, stop, yes; if stop is absent, id still holds R.id.stop at the
    // break, so the message carries its resource name and yes is not searched.
    missingId: {
      id = R.id.nomorenegj;
      MaterialTextView nomorenegj = rootView.findViewById(id);
      if (nomorenegj == null) {
        break missingId;
      }

      id = R.id.sorry;
      MaterialTextView sorry = rootView.findViewById(id);
      if (sorry == null) {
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

      // The cast to LinearLayout throws ClassCastException if the root is another view type.
      return new CancelBinding((LinearLayout) rootView, nomorenegj, sorry, stop, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
