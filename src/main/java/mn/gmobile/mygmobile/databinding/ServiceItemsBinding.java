/*
 * Gives typed access to the service_items layout, a LinearLayout root holding recyclerView1 and
 * the text view titgang. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each child in turn and builds the holder only when both are found.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class ServiceItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final MaterialTextView titgang;

  private ServiceItemsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView1,
      @NonNull MaterialTextView titgang) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.titgang = titgang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets the inflater give the root
    // layout params from the parent while this method decides on attaching. parent must not be
    // null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.service_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.titgang;
      MaterialTextView titgang = rootView.findViewById(id);
      if (titgang == null) {
        break missingId;
      }

      return new ServiceItemsBinding((LinearLayout) rootView, recyclerView1, titgang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
