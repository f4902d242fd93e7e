/*
 * Gives typed access to the views of the activity_login layout. Both inflate overloads build the
 * tree from that layout and pass its root to bind. bind looks up six required child views by ID
 * and hands them, with the root, to the private constructor. Since bind is the only way to create
 * an instance, every field on a built object is non-null. A missing view ends in a
 * NullPointerException that names its resource instead.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import mn.gmobile.mygmobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomShit;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextInputEditText conormcgregor;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final RelativeLayout load;

  /**
   * Private so that bind is the only caller; views are matched to fields by position.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomShit,
      @NonNull AppCompatButton btnNext, @NonNull TextInputEditText conormcgregor,
      @NonNull EditText etNumber, @NonNull ImageButton exit, @NonNull RelativeLayout load) {
    this.rootView = rootView;
    this.bottomShit = bottomShit;
    this.btnNext = btnNext;
    this.conormcgregor = conormcgregor;
    this.etNumber = etNumber;
    this.exit = exit;
    this.load = load;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root itself is returned, while a non-null parent still
    // supplies its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first missing view in this
    // order; later views go unchecked.
    missingId: {
      id = R.id.bottom_shit;
      LinearLayout bottomShit = rootView.findViewById(id);
      if (bottomShit == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.conormcgregor;
      TextInputEditText conormcgregor = rootView.findViewById(id);
      if (conormcgregor == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, bottomShit, btnNext, conormcgregor,
          etNumber, exit, load);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
