/*
 * Gives typed, final references to the three required children of the autocomplete_layout resource
 * and to its RelativeLayout root. Both inflate overloads build the view tree and pass it to bind,
 * which finds each child by ID and builds the holder through the private constructor. Code that
 * already holds an inflated tree calls bind directly.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class AutocompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gats;

  @NonNull
  public final TextView myNumbers;

  @NonNull
  public final View vVerticalLine;

  private AutocompleteLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gats,
      @NonNull TextView myNumbers, @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.gats = gats;
    this.myNumbers = myNumbers;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attach is always false; attaching happens
    // below, so setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out on the first null leaves it naming that view;
    // if gats exists but myNumbers does not, the message carries the resource name of
    // R.id.myNumbers.
    missingId: {
      id = R.id.gats;
      ImageView gats = rootView.findViewById(id);
      if (gats == null) {
        break missingId;
      }

      id = R.id.myNumbers;
      TextView myNumbers = rootView.findViewById(id);
      if (myNumbers == null) {
        break missingId;
      }

      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      return new AutocompleteLayoutBinding((RelativeLayout) rootView, gats, myNumbers,
          vVerticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
