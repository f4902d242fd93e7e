/*
 * Gives typed access to the seven child views of the pin_reset layout under a LinearLayout root.
 * inflate creates the tree from R.layout.pin_reset and can attach it to a parent. bind then
 * resolves every child with findViewById in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find. The fields are final and set once in
 * the private constructor, so a binding never switches to another view tree.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class PinResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottomShit;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final TextInputEditText galdanshataa;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final MaterialTextView timer1;

  @NonNull
  public final MaterialTextView timer2;

  private PinResetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout bottomShit, @NonNull ImageButton exit,
      @NonNull TextInputEditText galdanshataa, @NonNull ProgressBar pbar,
      @NonNull MaterialTextView timer1, @NonNull MaterialTextView timer2) {
    this.rootView = rootView;
    this.back = back;
    this.bottomShit = bottomShit;
    this.exit = exit;
    this.galdanshataa = galdanshataa;
    this.pbar = pbar;
    this.timer1 = timer1;
    this.timer2 = timer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not turned into layout params.
    // The tree stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinResetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run from back to timer2. Say back and bottom_shit are present but exit is absent:
      // control leaves at the exit check with id equal to R.id.exit, and the thrown message names
      // that resource.
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.galdanshataa;
      TextInputEditText galdanshataa = rootView.findViewById(id);
      if (galdanshataa == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.timer1;
      MaterialTextView timer1 = rootView.findViewById(id);
      if (timer1 == null) {
        break missingId;
      }

      id = R.id.timer2;
      MaterialTextView timer2 = rootView.findViewById(id);
      if (timer2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views; the cast assumes the root is
      // a LinearLayout.
      return new PinResetBinding((LinearLayout) rootView, back, bottomShit, exit, galdanshataa, pbar,
          timer1, timer2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
