/*
 * Binds the unit_list layout: a LinearLayout root containing the RecyclerView recyclerViewp and
 * the TextView titlep. inflate creates the layout detached and passes it to bind. bind finds both
 * children and throws a NullPointerException naming the first one that is absent.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class UnitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewp;

  @NonNull
  public final TextView titlep;

  private UnitListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewp,
      @NonNull TextView titlep) {
    this.rootView = rootView;
    this.recyclerViewp = recyclerViewp;
    this.titlep = titlep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false means root is the layout root and not parent, which bind needs. Any attaching
    // is done by the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findViewById, so if recyclerViewp is present but titlep is
    // missing, the message names titlep.
    missingId: {
      id = R.id.recyclerViewp;
      RecyclerView recyclerViewp = rootView.findViewById(id);
      if (recyclerViewp == null) {
        break missingId;
      }

      id = R.id.titlep;
      TextView titlep = rootView.findViewById(id);
      if (titlep == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and it becomes the view returned by
      // getRoot.
      return new UnitListBinding((LinearLayout) rootView, recyclerViewp, titlep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
