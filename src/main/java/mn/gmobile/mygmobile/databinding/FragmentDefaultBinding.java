/*
 * Gives fragment code typed references to the eight child views of the fragment_default layout,
 * which sit beneath a LinearLayout root. The inflate methods build the tree and pass its root to
 * bind, and bind can also be used on a tree inflated elsewhere. bind searches for each id and
 * builds the binding only when all eight exist; otherwise it throws, naming the first missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatButton idevhjuuleh;

  @NonNull
  public final ProgressBar load;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView myTarif;

  @NonNull
  public final TextView myText;

  @NonNull
  public final TextView myTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private FragmentDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageButton exit,
      @NonNull RelativeLayout header, @NonNull AppCompatButton idevhjuuleh,
      @NonNull ProgressBar load, @NonNull LinearLayout mainLayout, @NonNull TextView myTarif,
      @NonNull TextView myText, @NonNull TextView myTitle) {
    this.rootView = rootView;
    this.exit = exit;
    this.header = header;
    this.idevhjuuleh = idevhjuuleh;
    this.load = load;
    this.mainLayout = mainLayout;
    this.myTarif = myTarif;
    this.myText = myText;
    this.myTitle = myTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
    // while parent still supplies LayoutParams for that root. Attaching is done by hand below, and
    // a true flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the one that
    // failed. Lookups run in field order, so if several views are absent the earliest is reported,
    // for example exit before myTitle.
    missingId: {
      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.idevhjuuleh;
      AppCompatButton idevhjuuleh = rootView.findViewById(id);
      if (idevhjuuleh == null) {
        break missingId;
      }

      id = R.id.load;
      ProgressBar load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.myTarif;
      TextView myTarif = rootView.findViewById(id);
      if (myTarif == null) {
        break missingId;
      }

      id = R.id.myText;
      TextView myText = rootView.findViewById(id);
      if (myText == null) {
        break missingId;
      }

      id = R.id.myTitle;
      TextView myTitle = rootView.findViewById(id);
      if (myTitle == null) {
        break missingId;
      }

      // The root cast comes only after all eight lookups succeed, so a root that is not a
      // LinearLayout and also lacks a child reports the missing id rather than a
      // ClassCastException.
      return new FragmentDefaultBinding((LinearLayout) rootView, exit, header, idevhjuuleh, load,
          mainLayout, myTarif, myText, myTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
