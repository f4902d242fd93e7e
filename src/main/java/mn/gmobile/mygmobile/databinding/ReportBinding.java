/*
 * Binds the report layout, a ScrollView root with four required children, to final typed fields.
 * inflate builds the tree from R.layout.report and calls bind. bind looks up each child in order
 * and returns a binding only when all four are found. Otherwise it throws with the name of the
 * first missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import mn.gmobile.mygmobile.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final EditText myFeedback;

  @NonNull
  public final MaterialButton send;

  private ReportBinding(@NonNull ScrollView rootView, @NonNull ImageButton backbutton,
      @NonNull RelativeLayout load, @NonNull EditText myFeedback, @NonNull MaterialButton send) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.load = load;
    this.myFeedback = myFeedback;
    this.send = send;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report, parent, false);
    // Needs a non-null parent; the root is added as its last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is backbutton, load, myFeedback, send; the first of these absent from the tree
      // is the one named in the exception.
      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.myFeedback;
      EditText myFeedback = rootView.findViewById(id);
      if (myFeedback == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The ScrollView cast presumes bind received the report root; other roots throw
      // ClassCastException here.
      return new ReportBinding((ScrollView) rootView, backbutton, load, myFeedback, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
