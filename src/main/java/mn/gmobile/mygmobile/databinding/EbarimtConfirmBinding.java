/*
 * Binds the ebarimt_confirm layout: a LinearLayout root with a load container, two text views, an
 * image view and the stop and yes buttons. Both inflate overloads end in bind, which looks up the
 * six children in a fixed order. It stops at the first one not found and reports its resource name
 * in a NullPointerException. The references are final and belong to the one tree given to bind.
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

public final class EbarimtConfirmBinding implements ViewBinding {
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

  private EbarimtConfirmBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout load,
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
  public static EbarimtConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Adding the root happens separately
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static EbarimtConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebarimt_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbarimtConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order of lookups decides which id is reported: load is checked first and yes last, so a
    // layout missing both load and yes reports load.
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

      // This id comes from the Material library's R class, not the app's, so the layout must carry
      // a view under that library id for the lookup to succeed.
      id = com.google.android.material.R.id.stop;
      AppCompatButton stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatButton yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      return new EbarimtConfirmBinding((LinearLayout) rootView, load, nomorenegj,
          shapeableImageView3, sorry, stop, yes);
    }
    // Resolves whichever id was assigned last before the break, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
