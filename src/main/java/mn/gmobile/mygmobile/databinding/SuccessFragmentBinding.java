/*
 * Gives typed access to the success_fragment layout, a LinearLayout root with eight required
 * children of several widget types. inflate creates the tree and passes it to bind. bind resolves
 * the children in a fixed order and builds the holder only when every one is found, otherwise it
 * throws naming the first missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class SuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final RelativeLayout myFinger;

  /**
   * myLine is typed as a plain View, so bind accepts any view class for this id and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View myLine;

  @NonNull
  public final RelativeLayout off;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final RelativeLayout on;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  @NonNull
  public final MaterialTextView title;

  private SuccessFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView desc,
      @NonNull RelativeLayout myFinger, @NonNull View myLine, @NonNull RelativeLayout off,
      @NonNull AppCompatButton ok, @NonNull RelativeLayout on,
      @NonNull ShapeableImageView shapeableImageView3, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.myFinger = myFinger;
    this.myLine = myLine;
    this.off = off;
    this.ok = ok;
    this.on = on;
    this.shapeableImageView3 = shapeableImageView3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but left detached. Passing attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order: desc, myFinger, myLine, off, ok, on, shapeableImageView3,
      // title. Each assigns id first, so if the first six resolve and shapeableImageView3 does
      // not, the message names shapeableImageView3 and title is never searched.
      id = R.id.desc;
      MaterialTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.myFinger;
      RelativeLayout myFinger = rootView.findViewById(id);
      if (myFinger == null) {
        break missingId;
      }

      id = R.id.myLine;
      // Assigning to View can never fail a cast, so only absence of the id can stop the block
      // here.
      View myLine = rootView.findViewById(id);
      if (myLine == null) {
        break missingId;
      }

      id = R.id.off;
      RelativeLayout off = rootView.findViewById(id);
      if (off == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.on;
      RelativeLayout on = rootView.findViewById(id);
      if (on == null) {
        break missingId;
      }

      id = R.id.shapeableImageView3;
      ShapeableImageView shapeableImageView3 = rootView.findViewById(id);
      if (shapeableImageView3 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All eight children are found by this point, and the final cast of the root to LinearLayout
      // throws ClassCastException if the layout's root is another type.
      return new SuccessFragmentBinding((LinearLayout) rootView, desc, myFinger, myLine, off, ok,
          on, shapeableImageView3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
