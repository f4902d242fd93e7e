/*
 * Binds the dialog layout, a LinearLayout root holding an ok button and a transac text view.
 * inflate creates the tree and passes it to bind, which finds both children by id and throws a
 * NullPointerException naming the first one absent.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView transac;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton ok,
      @NonNull TextView transac) {
    this.rootView = rootView;
    this.ok = ok;
    this.transac = transac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The view is added only after inflation, so bind
   * always runs on the inflated root whether or not it is attached.
   */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The ok lookup runs first, so when both views are absent the error names ok.
    missingId: {
      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.transac;
      TextView transac = rootView.findViewById(id);
      if (transac == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayout.
      return new DialogBinding((LinearLayout) rootView, ok, transac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
