/*
 * Binds the research_number layout, a LinearLayout with an ok button, a number input and a text
 * view, to final typed fields. The static inflate methods create the tree and pass it to bind, and
 * only bind builds instances. It checks ok, resNumber and transac in turn and throws a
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

import com.google.android.material.textfield.TextInputEditText;

import mn.gmobile.mygmobile.R;

public final class ResearchNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextInputEditText resNumber;

  @NonNull
  public final TextView transac;

  private ResearchNumberBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton ok,
      @NonNull TextInputEditText resNumber, @NonNull TextView transac) {
    this.rootView = rootView;
    this.ok = ok;
    this.resNumber = resNumber;
    this.transac = transac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to the parent
    // and leaves the add to the next step.
    View root = inflater.inflate(R.layout.research_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchNumberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.resNumber;
      TextInputEditText resNumber = rootView.findViewById(id);
      if (resNumber == null) {
        break missingId;
      }

      id = R.id.transac;
      TextView transac = rootView.findViewById(id);
      if (transac == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new ResearchNumberBinding((LinearLayout) rootView, ok, resNumber, transac);
    }
    // Say ok and resNumber exist but transac does not: id here is R.id.transac, and the message is
    // the prefix plus that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
