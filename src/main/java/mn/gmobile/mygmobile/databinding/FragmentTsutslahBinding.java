/*
 * Binds the fragment_tsutslah layout: a LinearLayout root holding the load RelativeLayout, the
 * nomorenegj and sorry text views, an image, and the stop and yes buttons. Both inflate overloads
 * hand the inflated root to bind. bind checks each of the six ids in turn and constructs the
 * holder only when all resolve, so its public fields are non-null after construction.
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

public final class FragmentTsutslahBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final MaterialTextView nomorenegj;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  @NonNull
  public final MaterialTextView sorry;

  @NonNull
  public final AppCompatButton stop;

  @NonNull
  public final AppCompatButton yes;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentTsutslahBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout load,
      @NonNull MaterialTextView nomorenegj, @NonNull ShapeableImageView shapeableImageView3,
      @NonNull MaterialTextView sorry, @NonNull AppCompatButton stop, @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.load = load;
    this.nomorenegj = nomorenegj;
    this.shapeableImageView3 = shapeableImageView3;
    this.sorry = sorry;
    this.stop = stop;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTsutslahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTsutslahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. attachToParent true with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_tsutslah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTsutslahBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run load, nomorenegj, shapeableImageView3, sorry, stop, yes. For example, if
    // yes is absent, the first five resolve, id ends as the yes id, and the exception names it.
    missingId: {
      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.nomorenegj;
      MaterialTextView nomorenegj = rootView.findViewById(id);
      if (nomorenegj == null) {
        break missingId;
      }

      id = R.id.shapeableImageView3;
      ShapeableImageView shapeableImageView3 = rootView.findViewById(id);
      if (shapeableImageView3 == null) {
        break missingId;
      }

      id = R.id.sorry;
      MaterialTextView sorry = rootView.findViewById(id);
      if (sorry == null) {
        break missingId;
      }

      id = R.id.stop;
      AppCompatButton stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatButton yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException instead of the
      // missing-view error.
      return new FragmentTsutslahBinding((LinearLayout) rootView, load, nomorenegj,
          shapeableImageView3, sorry, stop, yes);
    }
    // The numeric id left by the break is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
