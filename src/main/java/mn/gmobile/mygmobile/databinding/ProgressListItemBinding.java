/*
 * Binds the progress_list_item layout, a LinearLayout with two text views and a ProgressBar, to
 * final public fields. inflate creates the tree, attaches it if asked, then hands it to bind. bind
 * walks the three ids in order and either builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class ProgressListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView expireshdee;

  @NonNull
  public final ProgressBar progressshdee;

  @NonNull
  public final MaterialTextView titleshdee;

  private ProgressListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView expireshdee, @NonNull ProgressBar progressshdee,
      @NonNull MaterialTextView titleshdee) {
    this.rootView = rootView;
    this.expireshdee = expireshdee;
    this.progressshdee = progressshdee;
    this.titleshdee = titleshdee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout_ attributes are resolved against it; adding the
    // view is left to the branch below.
    View root = inflater.inflate(R.layout.progress_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If expireshdee is found but progressshdee is not, the break leaves id at R.id.progressshdee,
    // and titleshdee is never searched for.
    missingId: {
      id = R.id.expireshdee;
      MaterialTextView expireshdee = rootView.findViewById(id);
      if (expireshdee == null) {
        break missingId;
      }

      id = R.id.progressshdee;
      ProgressBar progressshdee = rootView.findViewById(id);
      if (progressshdee == null) {
        break missingId;
      }

      id = R.id.titleshdee;
      MaterialTextView titleshdee = rootView.findViewById(id);
      if (titleshdee == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the root given to bind is that type; any other root throws
      // ClassCastException.
      return new ProgressListItemBinding((LinearLayout) rootView, expireshdee, progressshdee,
          titleshdee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
