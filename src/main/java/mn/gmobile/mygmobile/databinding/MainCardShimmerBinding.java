/*
 * Binds the main_card_shimmer layout, a MaterialCardView root with ten required children: six text
 * views for balance, name, package title and name and expiry title and date, two RelativeLayouts,
 * an ImageView and a plain View. Inflation goes through the inflate overloads into bind. bind
 * returns a binding only after all ten lookups succeed and otherwise throws a NullPointerException
 * naming the first missing id. Several ids match those in the card item binding, but the two
 * classes hold separate view references and share no state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class MainCardShimmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView balance;

  @NonNull
  public final RelativeLayout don;

  @NonNull
  public final MaterialTextView expireDate;

  @NonNull
  public final MaterialTextView expireTitle;

  /**
   * Declared as a plain TextView, so the layout may use any TextView subclass under this id.
   */
  @NonNull
  public final TextView name;

  /**
   * Needs an AppCompatTextView or subclass in the layout; a different view type under this id
   * raises ClassCastException when the generic findViewById result is assigned in bind.
   */
  @NonNull
  public final AppCompatTextView packageName;

  @NonNull
  public final MaterialTextView packageTitle;

  @NonNull
  public final RelativeLayout progbars;

  @NonNull
  public final ImageView ruzags;

  @NonNull
  public final View vVerticalLine;

  private MainCardShimmerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView balance, @NonNull RelativeLayout don,
      @NonNull MaterialTextView expireDate, @NonNull MaterialTextView expireTitle,
      @NonNull TextView name, @NonNull AppCompatTextView packageName,
      @NonNull MaterialTextView packageTitle, @NonNull RelativeLayout progbars,
      @NonNull ImageView ruzags, @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.balance = balance;
    this.don = don;
    this.expireDate = expireDate;
    this.expireTitle = expireTitle;
    this.name = name;
    this.packageName = packageName;
    this.packageTitle = packageTitle;
    this.progbars = progbars;
    this.ruzags = ruzags;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCardShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root card is returned; attaching, when asked, happens
    // with addView afterwards.
    View root = inflater.inflate(R.layout.main_card_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCardShimmerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, which lets the code after the block report the exact
    // view that was not found; when all ten are present the block returns and that code never
    // runs.
    missingId: {
      id = R.id.balance;
      MaterialTextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.don;
      RelativeLayout don = rootView.findViewById(id);
      if (don == null) {
        break missingId;
      }

      id = R.id.expire_date;
      MaterialTextView expireDate = rootView.findViewById(id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.expire_title;
      MaterialTextView expireTitle = rootView.findViewById(id);
      if (expireTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.package_name;
      AppCompatTextView packageName = rootView.findViewById(id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_title;
      MaterialTextView packageTitle = rootView.findViewById(id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.progbars;
      RelativeLayout progbars = rootView.findViewById(id);
      if (progbars == null) {
        break missingId;
      }

      id = R.id.ruzags;
      ImageView ruzags = rootView.findViewById(id);
      if (ruzags == null) {
        break missingId;
      }

      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several are MaterialTextView, so
      // two of them swapped would still compile and bind the wrong fields.
      return new MainCardShimmerBinding((MaterialCardView) rootView, balance, don, expireDate,
          expireTitle, name, packageName, packageTitle, progbars, ruzags, vVerticalLine);
    }
    // getResourceName yields the package:type/entry form of the id, so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
