/*
 * Gives typed, final references to the fourteen required children of the banks_service layout
 * under a LinearLayout root: two image buttons, two images, a card, two plain and two Material
 * text views, two RecyclerViews, two ShimmerFrameLayouts and an inner LinearLayout. The inflate
 * overloads build the tree and pass it to bind, which finds each child by ID in a fixed order. It
 * builds the holder only when all fourteen are found, and otherwise throws naming the first one
 * missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class BanksServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView checkImage1;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final MaterialCardView myNegjCard;

  @NonNull
  public final ImageView myNegjImage;

  @NonNull
  public final TextView myUnitBalance;

  @NonNull
  public final TextView myUnitName;

  @NonNull
  public final MaterialTextView notfound;

  @NonNull
  public final MaterialTextView notfoundMerchant;

  @NonNull
  public final RecyclerView recyclerView10;

  @NonNull
  public final RecyclerView recyclerView11;

  @NonNull
  public final ShimmerFrameLayout shimmerMerchant;

  @NonNull
  public final ShimmerFrameLayout shimmerQpay;

  @NonNull
  public final LinearLayout unitpack;

  /**
   * All fourteen references must be non-null; only bind calls this constructor, after each lookup
   * has passed.
   */
  private BanksServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageView checkImage1, @NonNull ImageButton exit,
      @NonNull MaterialCardView myNegjCard, @NonNull ImageView myNegjImage,
      @NonNull TextView myUnitBalance, @NonNull TextView myUnitName,
      @NonNull MaterialTextView notfound, @NonNull MaterialTextView notfoundMerchant,
      @NonNull RecyclerView recyclerView10, @NonNull RecyclerView recyclerView11,
      @NonNull ShimmerFrameLayout shimmerMerchant, @NonNull ShimmerFrameLayout shimmerQpay,
      @NonNull LinearLayout unitpack) {
    this.rootView = rootView;
    this.back = back;
    this.checkImage1 = checkImage1;
    this.exit = exit;
    this.myNegjCard = myNegjCard;
    this.myNegjImage = myNegjImage;
    this.myUnitBalance = myUnitBalance;
    this.myUnitName = myUnitName;
    this.notfound = notfound;
    this.notfoundMerchant = notfoundMerchant;
    this.recyclerView10 = recyclerView10;
    this.recyclerView11 = recyclerView11;
    this.shimmerMerchant = shimmerMerchant;
    this.shimmerQpay = shimmerQpay;
    this.unitpack = unitpack;
  }

  /**
   * Returns the same LinearLayout that bind received and under which every child reference was
   * looked up.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BanksServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BanksServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true the root is added by hand next,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.banks_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BanksServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the fourteen lookups, so breaking out on the first null
    // leaves it naming that view; with back present but checkImage1 absent, the error names
    // checkImage1 and the twelve views after it are never searched.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // R.id.checkImage1 is the same constant the bank_item2 holder uses; the search covers only
      // this root and its descendants, so a view from that other layout is not returned.
      id = R.id.checkImage1;
      ImageView checkImage1 = rootView.findViewById(id);
      if (checkImage1 == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.myNegjCard;
      MaterialCardView myNegjCard = rootView.findViewById(id);
      if (myNegjCard == null) {
        break missingId;
      }

      id = R.id.myNegjImage;
      ImageView myNegjImage = rootView.findViewById(id);
      if (myNegjImage == null) {
        break missingId;
      }

      id = R.id.myUnitBalance;
      TextView myUnitBalance = rootView.findViewById(id);
      if (myUnitBalance == null) {
        break missingId;
      }

      id = R.id.myUnitName;
      TextView myUnitName = rootView.findViewById(id);
      if (myUnitName == null) {
        break missingId;
      }

      id = R.id.notfound;
      MaterialTextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      // The resource entry is notfound_merchant while the field is camelCase, so a missing view is
      // reported under the underscored name.
      id = R.id.notfound_merchant;
      MaterialTextView notfoundMerchant = rootView.findViewById(id);
      if (notfoundMerchant == null) {
        break missingId;
      }

      id = R.id.recyclerView10;
      RecyclerView recyclerView10 = rootView.findViewById(id);
      if (recyclerView10 == null) {
        break missingId;
      }

      id = R.id.recyclerView11;
      RecyclerView recyclerView11 = rootView.findViewById(id);
      if (recyclerView11 == null) {
        break missingId;
      }

      // Both ShimmerFrameLayout children are required like every other view here, so a layout that
      // drops either one makes bind throw.
      id = R.id.shimmerMerchant;
      ShimmerFrameLayout shimmerMerchant = rootView.findViewById(id);
      if (shimmerMerchant == null) {
        break missingId;
      }

      id = R.id.shimmerQpay;
      ShimmerFrameLayout shimmerQpay = rootView.findViewById(id);
      if (shimmerQpay == null) {
        break missingId;
      }

      id = R.id.unitpack;
      LinearLayout unitpack = rootView.findViewById(id);
      if (unitpack == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view of the tree is not a LinearLayout,
      // even when all fourteen lookups succeeded.
      return new BanksServiceBinding((LinearLayout) rootView, back, checkImage1, exit, myNegjCard,
          myNegjImage, myUnitBalance, myUnitName, notfound, notfoundMerchant, recyclerView10,
          recyclerView11, shimmerMerchant, shimmerQpay, unitpack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
