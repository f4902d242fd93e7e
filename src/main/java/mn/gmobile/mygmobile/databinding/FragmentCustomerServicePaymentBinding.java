/*
 * Collects references to the nineteen child views of the fragment_customer_service_payment layout,
 * whose root must be a LinearLayout. The children include the activation button, the back and exit
 * buttons, the bank card, image and text, several RelativeLayout and LinearLayout groups, balance,
 * name, number and total text views, and a vertical line. The layout comes either from inflate,
 * which inflates detached and attaches only on request, or from an existing root handed to bind.
 * bind checks the ids in the same order as the fields and throws a NullPointerException naming the
 * first absent view. A successful result therefore holds every field non-null.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class FragmentCustomerServicePaymentBinding implements ViewBinding {
  /**
   * Stays private and is returned by getRoot typed as a LinearLayout, so the root is not searched
   * for by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton activation;

  /**
   * Declared as an ImageView, not a button type, so the lookup accepts any ImageView with the
   * appCompatButton id.
   */
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final ImageButton back;

  /**
   * Filled from the bank_alredy id, and the underscored id becomes the camelCase field name.
   */
  @NonNull
  public final MaterialCardView bankAlredy;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final RelativeLayout chooseBank;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final LinearLayout heregsel;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final MaterialCardView loadw;

  /**
   * Looked up under the my_balance id but stored as a plain TextView, unlike the MaterialTextView
   * fields name, number and totalprice.
   */
  @NonNull
  public final TextView myBalance;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView number;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final LinearLayout pre;

  @NonNull
  public final RelativeLayout total;

  @NonNull
  public final MaterialTextView totalprice;

  /**
   * Typed as plain View, so whatever kind of view carries the vVerticalLine id satisfies the
   * lookup.
   */
  @NonNull
  public final View vVerticalLine;

  /**
   * Takes all nineteen children in field order. Only bind calls it, once every lookup has returned
   * non-null.
   */
  private FragmentCustomerServicePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton activation, @NonNull ImageView appCompatButton,
      @NonNull ImageButton back, @NonNull MaterialCardView bankAlredy,
      @NonNull ImageView bankImage, @NonNull TextView bankText,
      @NonNull RelativeLayout chooseBank, @NonNull ImageButton exit,
      @NonNull LinearLayout heregsel, @NonNull RelativeLayout load,
      @NonNull MaterialCardView loadw, @NonNull TextView myBalance,
      @NonNull MaterialTextView name, @NonNull MaterialTextView number,
      @NonNull LinearLayout post, @NonNull LinearLayout pre, @NonNull RelativeLayout total,
      @NonNull MaterialTextView totalprice, @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.activation = activation;
    this.appCompatButton = appCompatButton;
    this.back = back;
    this.bankAlredy = bankAlredy;
    this.bankImage = bankImage;
    this.bankText = bankText;
    this.chooseBank = chooseBank;
    this.exit = exit;
    this.heregsel = heregsel;
    this.load = load;
    this.loadw = loadw;
    this.myBalance = myBalance;
    this.name = name;
    this.number = number;
    this.post = post;
    this.pre = pre;
    this.total = total;
    this.totalprice = totalprice;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServicePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServicePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. The
    // parent, when present, only supplies layout params. addView below runs for attachToParent
    // true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_customer_service_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServicePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById the target id is stored, so a break leaves id on the first failure.
    // Lookups run in the order written, and the search stops at the first miss. For example, if
    // both bank_image and load are absent, bank_image comes earlier, so the message names
    // bank_image and nothing after it is searched.
    missingId: {
      id = R.id.activation;
      AppCompatButton activation = rootView.findViewById(id);
      if (activation == null) {
        break missingId;
      }

      id = R.id.appCompatButton;
      ImageView appCompatButton = rootView.findViewById(id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The id bank_alredy must resolve to a MaterialCardView, because the result is assigned
      // straight to that type.
      id = R.id.bank_alredy;
      MaterialCardView bankAlredy = rootView.findViewById(id);
      if (bankAlredy == null) {
        break missingId;
      }

      id = R.id.bank_image;
      ImageView bankImage = rootView.findViewById(id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.bank_text;
      TextView bankText = rootView.findViewById(id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.choose_bank;
      RelativeLayout chooseBank = rootView.findViewById(id);
      if (chooseBank == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.heregsel;
      LinearLayout heregsel = rootView.findViewById(id);
      if (heregsel == null) {
        break missingId;
      }

      // load and loadw are distinct ids with different types, a RelativeLayout and a
      // MaterialCardView, and each needs its own view in the layout.
      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.loadw;
      MaterialCardView loadw = rootView.findViewById(id);
      if (loadw == null) {
        break missingId;
      }

      id = R.id.my_balance;
      TextView myBalance = rootView.findViewById(id);
      if (myBalance == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialTextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.post;
      LinearLayout post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.pre;
      LinearLayout pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.total;
      RelativeLayout total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalprice;
      MaterialTextView totalprice = rootView.findViewById(id);
      if (totalprice == null) {
        break missingId;
      }

      // The last lookup. Reaching its success path means all nineteen ids were found under
      // rootView.
      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of any other type throws
      // ClassCastException at this point.
      return new FragmentCustomerServicePaymentBinding((LinearLayout) rootView, activation,
          appCompatButton, back, bankAlredy, bankImage, bankText, chooseBank, exit, heregsel, load,
          loadw, myBalance, name, number, post, pre, total, totalprice, vVerticalLine);
    }
    // Converts the failed int id into its package:type/entry name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
