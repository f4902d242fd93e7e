/*
 * Binds the main_card_item layout, a MaterialCardView root holding a RecyclerView, text views for
 * a package title and name and for an expiry title and date, a detail button, a RelativeLayout and
 * a plain View. The inflate overloads inflate the layout without attaching, optionally add it to
 * the parent, and then call bind. bind checks the eight children in a fixed order and builds the
 * binding only when all are present, so a caller can either inflate a fresh card or bind one
 * already inflated.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class MainCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested list inside the card; it is looked up like any other child and must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final RecyclerView erh;

  @NonNull
  public final MaterialTextView expireDate;

  @NonNull
  public final MaterialTextView expireTitle;

  @NonNull
  public final MaterialButton goDetail;

  @NonNull
  public final AppCompatTextView packageName;

  @NonNull
  public final MaterialTextView packageTitle;

  @NonNull
  public final RelativeLayout sadge;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vVerticalLine;

  private MainCardItemBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView erh,
      @NonNull MaterialTextView expireDate, @NonNull MaterialTextView expireTitle,
      @NonNull MaterialButton goDetail, @NonNull AppCompatTextView packageName,
      @NonNull MaterialTextView packageTitle, @NonNull RelativeLayout sadge,
      @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.erh = erh;
    this.expireDate = expireDate;
    this.expireTitle = expireTitle;
    this.goDetail = goDetail;
    this.packageName = packageName;
    this.packageTitle = packageTitle;
    this.sadge = sadge;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for when no container is known; the card root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_card_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed here and the first null ends the block; e.g. with go_detail
    // missing, erh, expire_date and expire_title are found, id becomes R.id.go_detail, and the
    // exception reads "Missing required view with ID: " followed by that resource's name.
    missingId: {
      id = R.id.erh;
      RecyclerView erh = rootView.findViewById(id);
      if (erh == null) {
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

      id = R.id.go_detail;
      MaterialButton goDetail = rootView.findViewById(id);
      if (goDetail == null) {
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

      id = R.id.sadge;
      RelativeLayout sadge = rootView.findViewById(id);
      if (sadge == null) {
        break missingId;
      }

      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; calling bind on some other view
      // type fails here even if all eight children are present.
      return new MainCardItemBinding((MaterialCardView) rootView, erh, expireDate, expireTitle,
          goDetail, packageName, packageTitle, sadge, vVerticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
