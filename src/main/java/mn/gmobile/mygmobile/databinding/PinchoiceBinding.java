/*
 * Binds the pinchoice layout, a LinearLayout holding three text views and a plain View divider, to
 * final typed fields. Instances come only from the static factories. inflate builds the tree and
 * defers to bind, and bind checks that each expected child exists before it calls the private
 * constructor.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class PinchoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView change;

  @NonNull
  public final MaterialTextView exit;

  @NonNull
  public final MaterialTextView reset;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View vVerticalLine;

  private PinchoiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView change,
      @NonNull MaterialTextView exit, @NonNull MaterialTextView reset,
      @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.change = change;
    this.exit = exit;
    this.reset = reset;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinchoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinchoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pinchoice, parent, false);
    // Passing attachToParent as true with a null parent fails at addView, so callers must pass a
    // parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinchoiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.change;
      MaterialTextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.exit;
      MaterialTextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.reset;
      MaterialTextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      // vVerticalLine is the last check. If only it is missing, the three text views have already
      // been found, but no binding is returned and the error names vVerticalLine.
      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // The LinearLayout cast presumes the root came from the pinchoice layout; a root of another
      // type throws ClassCastException here.
      return new PinchoiceBinding((LinearLayout) rootView, change, exit, reset, vVerticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
