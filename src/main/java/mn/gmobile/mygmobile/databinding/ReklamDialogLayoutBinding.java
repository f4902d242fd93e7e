/*
 * Binds the reklam_dialog_layout view tree, a RelativeLayout root with an exit button and an
 * image. The exit button is required, and bind throws if it is absent. The image is optional, so
 * myImg may be null and callers must check it before use.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class ReklamDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton exit;

  /**
   * Null when the inflated layout has no view with R.id.myImg.
   */
  @Nullable
  public final ImageView myImg;

  private ReklamDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton exit,
      @Nullable ImageView myImg) {
    this.rootView = rootView;
    this.exit = exit;
    this.myImg = myImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReklamDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReklamDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment, if asked for, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reklam_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReklamDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      // myImg is optional in this layout
      id = R.id.myImg;
      ImageView myImg = rootView.findViewById(id);

      // No break follows the myImg lookup. The error path below is therefore reachable only from
      // the exit check, and id there always equals R.id.exit.
      return new ReklamDialogLayoutBinding((RelativeLayout) rootView, exit, myImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
