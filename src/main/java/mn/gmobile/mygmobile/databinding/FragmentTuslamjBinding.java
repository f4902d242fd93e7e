/*
 * Binds the fragment_tuslamj layout, whose root is a ScrollView, to twelve typed fields: an
 * ImageButton, six LinearLayouts, one RelativeLayout and four ImageViews. inflate produces the
 * root and passes it to bind. bind resolves every child by ID in the order the fields are
 * declared, then calls the private constructor with them in that same order. If any lookup returns
 * null, bind throws instead of returning a partly filled object. Callers can therefore read every
 * public field without null checks.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentTuslamjBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scrolling container itself rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final LinearLayout bairshil;

  @NonNull
  public final RelativeLayout call1;

  @NonNull
  public final LinearLayout garah;

  @NonNull
  public final ImageView i1;

  @NonNull
  public final ImageView i2;

  @NonNull
  public final ImageView i3;

  @NonNull
  public final ImageView i4;

  @NonNull
  public final LinearLayout sanalhuselt;

  @NonNull
  public final LinearLayout switchacc;

  @NonNull
  public final LinearLayout tugeemel;

  @NonNull
  public final LinearLayout umedeelel;

  /**
   * Arguments follow field declaration order. bind must pass them in exactly this order, since
   * several share the LinearLayout or ImageView type and a swap would still compile.
   */
  private FragmentTuslamjBinding(@NonNull ScrollView rootView, @NonNull ImageButton backbutton,
      @NonNull LinearLayout bairshil, @NonNull RelativeLayout call1, @NonNull LinearLayout garah,
      @NonNull ImageView i1, @NonNull ImageView i2, @NonNull ImageView i3, @NonNull ImageView i4,
      @NonNull LinearLayout sanalhuselt, @NonNull LinearLayout switchacc,
      @NonNull LinearLayout tugeemel, @NonNull LinearLayout umedeelel) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.bairshil = bairshil;
    this.call1 = call1;
    this.garah = garah;
    this.i1 = i1;
    this.i2 = i2;
    this.i3 = i3;
    this.i4 = i4;
    this.sanalhuselt = sanalhuselt;
    this.switchacc = switchacc;
    this.tugeemel = tugeemel;
    this.umedeelel = umedeelel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuslamjBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not in any view
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuslamjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. The explicit addView below
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tuslamj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuslamjBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each of the twelve checks exit to one shared error path rather than
    // repeating the throw twelve times.
    missingId: {
      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.bairshil;
      LinearLayout bairshil = rootView.findViewById(id);
      if (bairshil == null) {
        break missingId;
      }

      id = R.id.call1;
      RelativeLayout call1 = rootView.findViewById(id);
      if (call1 == null) {
        break missingId;
      }

      id = R.id.garah;
      LinearLayout garah = rootView.findViewById(id);
      if (garah == null) {
        break missingId;
      }

      // The four ImageViews are found like the others. Each must exist, or bind stops at the first
      // one missing.
      id = R.id.i1;
      ImageView i1 = rootView.findViewById(id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.i2;
      ImageView i2 = rootView.findViewById(id);
      if (i2 == null) {
        break missingId;
      }

      id = R.id.i3;
      ImageView i3 = rootView.findViewById(id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.i4;
      ImageView i4 = rootView.findViewById(id);
      if (i4 == null) {
        break missingId;
      }

      id = R.id.sanalhuselt;
      LinearLayout sanalhuselt = rootView.findViewById(id);
      if (sanalhuselt == null) {
        break missingId;
      }

      id = R.id.switchacc;
      LinearLayout switchacc = rootView.findViewById(id);
      if (switchacc == null) {
        break missingId;
      }

      id = R.id.tugeemel;
      LinearLayout tugeemel = rootView.findViewById(id);
      if (tugeemel == null) {
        break missingId;
      }

      id = R.id.umedeelel;
      LinearLayout umedeelel = rootView.findViewById(id);
      if (umedeelel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast fails with ClassCastException if
      // the inflated root is not a ScrollView.
      return new FragmentTuslamjBinding((ScrollView) rootView, backbutton, bairshil, call1, garah,
          i1, i2, i3, i4, sanalhuselt, switchacc, tugeemel, umedeelel);
    }
    // For example, if backbutton and bairshil exist but call1 does not, the loop of checks stops
    // there, id equals R.id.call1, and the exception names call1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
