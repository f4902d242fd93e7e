/*
 * Binds the fragment_afterpay_detail layout, whose root is a ScrollView holding nineteen child
 * views: recycler lists, shimmer containers, text views, images, a card, a linear layout and a
 * back button. Code reaches the views either by inflating the layout or by passing an existing
 * tree to bind. bind resolves each child by id in one fixed order and builds the binding only when
 * all of them are present. Once built, the object only hands out the same view references and
 * keeps no other state.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import mn.gmobile.mygmobile.R;

public final class FragmentAfterpayDetailBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; it is not also exposed as a public field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout additional1;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final RecyclerView bill;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView invoice;

  @NonNull
  public final TextView invoiceText;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final ImageView myImg1;

  @NonNull
  public final ImageView myImg2;

  @NonNull
  public final ImageView myImg3;

  @NonNull
  public final TextView nfound;

  @NonNull
  public final TextView notfound;

  @NonNull
  public final MaterialCardView packageCard;

  @NonNull
  public final RecyclerView postpaid;

  @NonNull
  public final RecyclerView recyclerViewProgress1;

  @NonNull
  public final ShimmerFrameLayout shimmerPackage;

  @NonNull
  public final ShimmerFrameLayout shimmergang;

  /**
   * Takes the views in the same order bind finds them, and private access means every instance
   * passes through bind's null checks.
   */
  private FragmentAfterpayDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout additional1, @NonNull ImageButton backbutton,
      @NonNull RecyclerView bill, @NonNull TextView data, @NonNull TextView dataText,
      @NonNull TextView invoice, @NonNull TextView invoiceText, @NonNull TextView msg,
      @NonNull TextView msgText, @NonNull ImageView myImg1, @NonNull ImageView myImg2,
      @NonNull ImageView myImg3, @NonNull TextView nfound, @NonNull TextView notfound,
      @NonNull MaterialCardView packageCard, @NonNull RecyclerView postpaid,
      @NonNull RecyclerView recyclerViewProgress1, @NonNull ShimmerFrameLayout shimmerPackage,
      @NonNull ShimmerFrameLayout shimmergang) {
    this.rootView = rootView;
    this.additional1 = additional1;
    this.backbutton = backbutton;
    this.bill = bill;
    this.data = data;
    this.dataText = dataText;
    this.invoice = invoice;
    this.invoiceText = invoiceText;
    this.msg = msg;
    this.msgText = msgText;
    this.myImg1 = myImg1;
    this.myImg2 = myImg2;
    this.myImg3 = myImg3;
    this.nfound = nfound;
    this.notfound = notfound;
    this.packageCard = packageCard;
    this.postpaid = postpaid;
    this.recyclerViewProgress1 = recyclerViewProgress1;
    this.shimmerPackage = shimmerPackage;
    this.shimmergang = shimmergang;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until someone adds it to one.
   */
  @NonNull
  public static FragmentAfterpayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but false for attach, so layout params are taken from parent
   * while the add is left to the explicit addView. With attachToParent true and parent null,
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentAfterpayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_afterpay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterpayDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Nineteen lookups run in field order, and each sets id before findViewById so that a break
    // carries the id of the view just missed. With data_text absent, for instance, the first five
    // steps set id to additional1, backbutton, bill, data and data_text. The fifth lookup returns
    // null, and the message names data_text.
    missingId: {
      id = R.id.additional1;
      LinearLayout additional1 = rootView.findViewById(id);
      if (additional1 == null) {
        break missingId;
      }

      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.bill;
      RecyclerView bill = rootView.findViewById(id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      // The layout id data_text feeds the field dataText, so renaming either side means editing
      // this lookup.
      id = R.id.data_text;
      TextView dataText = rootView.findViewById(id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.invoice;
      TextView invoice = rootView.findViewById(id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.invoice_text;
      TextView invoiceText = rootView.findViewById(id);
      if (invoiceText == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.myImg1;
      ImageView myImg1 = rootView.findViewById(id);
      if (myImg1 == null) {
        break missingId;
      }

      id = R.id.myImg2;
      ImageView myImg2 = rootView.findViewById(id);
      if (myImg2 == null) {
        break missingId;
      }

      id = R.id.myImg3;
      ImageView myImg3 = rootView.findViewById(id);
      if (myImg3 == null) {
        break missingId;
      }

      id = R.id.nfound;
      TextView nfound = rootView.findViewById(id);
      if (nfound == null) {
        break missingId;
      }

      id = R.id.notfound;
      TextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.package_card;
      MaterialCardView packageCard = rootView.findViewById(id);
      if (packageCard == null) {
        break missingId;
      }

      id = R.id.postpaid;
      RecyclerView postpaid = rootView.findViewById(id);
      if (postpaid == null) {
        break missingId;
      }

      id = R.id.recyclerViewProgress1;
      RecyclerView recyclerViewProgress1 = rootView.findViewById(id);
      if (recyclerViewProgress1 == null) {
        break missingId;
      }

      id = R.id.shimmerPackage;
      ShimmerFrameLayout shimmerPackage = rootView.findViewById(id);
      if (shimmerPackage == null) {
        break missingId;
      }

      id = R.id.shimmergang;
      ShimmerFrameLayout shimmergang = rootView.findViewById(id);
      if (shimmergang == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all children are found, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view error.
      return new FragmentAfterpayDetailBinding((ScrollView) rootView, additional1, backbutton, bill,
          data, dataText, invoice, invoiceText, msg, msgText, myImg1, myImg2, myImg3, nfound,
          notfound, packageCard, postpaid, recyclerViewProgress1, shimmerPackage, shimmergang);
    }
    // getResourceName returns the full package:type/name form of the id, which is appended to the
    // fixed message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
