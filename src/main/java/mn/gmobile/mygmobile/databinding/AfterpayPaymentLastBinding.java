/*
 * Gives typed access to the views of the afterpay_payment_last layout, which has 25 required child
 * views, including a RecyclerView, three MaterialCardViews and three AppCompatButtons. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind searches for each
 * child by ID in the order the fields are declared and feeds the results, with the root, to the
 * private constructor. The first view found missing stops the search and is reported by resource
 * name in a NullPointerException, so a constructed instance never has a null field.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; all other views are
 * public final fields set once in the constructor.
 */
public final class AfterpayPaymentLastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton activation;

  /**
   * Declared as an ImageView, so only ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final ImageButton back;

  /**
   * A RecyclerView; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView balanceDetail;

  /**
   * One of three MaterialCardView fields, alongside heregselSongoh and loadbanks.
   */
  @NonNull
  public final MaterialCardView bankAlredy;

  @NonNull
  public final TextView bankDesc;

  @NonNull
  public final ShapeableImageView bankImage;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final RelativeLayout chooseBank;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final LinearLayout heregsel;

  @NonNull
  public final MaterialCardView heregselSongoh;

  /**
   * A RelativeLayout here, as in the login and walk-through bindings.
   */
  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final MaterialCardView loadbanks;

  @NonNull
  public final LinearLayout merchant;

  @NonNull
  public final MaterialTextView nameMine;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final MaterialTextView numberMine;

  @NonNull
  public final AppCompatButton pay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout total;

  @NonNull
  public final MaterialTextView totalprice;

  @NonNull
  public final LinearLayout unitTrans;

  @NonNull
  public final ImageView uurtai;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this ID.
   */
  @NonNull
  public final View vVerticalLine;

  /**
   * Private; bind passes all 26 views by position, so the parameter order here must stay in step
   * with that call.
   */
  private AfterpayPaymentLastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton activation, @NonNull ImageView appCompatButton,
      @NonNull ImageButton back, @NonNull RecyclerView balanceDetail,
      @NonNull MaterialCardView bankAlredy, @NonNull TextView bankDesc,
      @NonNull ShapeableImageView bankImage, @NonNull TextView bankText,
      @NonNull RelativeLayout chooseBank, @NonNull ImageButton exit, @NonNull LinearLayout heregsel,
      @NonNull MaterialCardView heregselSongoh, @NonNull RelativeLayout load,
      @NonNull MaterialCardView loadbanks, @NonNull LinearLayout merchant,
      @NonNull MaterialTextView nameMine, @NonNull AppCompatButton next,
      @NonNull MaterialTextView numberMine, @NonNull AppCompatButton pay,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout total,
      @NonNull MaterialTextView totalprice, @NonNull LinearLayout unitTrans,
      @NonNull ImageView uurtai, @NonNull View vVerticalLine) {
    // Plain assignments with no checks; non-null values are guaranteed by bind, not by this
    // constructor.
    this.rootView = rootView;
    this.activation = activation;
    this.appCompatButton = appCompatButton;
    this.back = back;
    this.balanceDetail = balanceDetail;
    this.bankAlredy = bankAlredy;
    this.bankDesc = bankDesc;
    this.bankImage = bankImage;
    this.bankText = bankText;
    this.chooseBank = chooseBank;
    this.exit = exit;
    this.heregsel = heregsel;
    this.heregselSongoh = heregselSongoh;
    this.load = load;
    this.loadbanks = loadbanks;
    this.merchant = merchant;
    this.nameMine = nameMine;
    this.next = next;
    this.numberMine = numberMine;
    this.pay = pay;
    this.progressBar = progressBar;
    this.total = total;
    this.totalprice = totalprice;
    this.unitTrans = unitTrans;
    this.uurtai = uurtai;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not one of the child fields.
    return rootView;
  }

  @NonNull
  public static AfterpayPaymentLastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterpayPaymentLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns the layout root; a given parent still
    // contributes layout params.
    View root = inflater.inflate(R.layout.afterpay_payment_last, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterpayPaymentLastBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById, so on a break id names the first missing
    // view; views after it are never searched.
    missingId: {
      id = R.id.activation;
      AppCompatButton activation = rootView.findViewById(id);
      if (activation == null) {
        break missingId;
      }

      id = R.id.appCompatButton;
      // The generic findViewById takes its type from this assignment, so a view of an incompatible
      // class under this ID surfaces as ClassCastException.
      ImageView appCompatButton = rootView.findViewById(id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balanceDetail;
      RecyclerView balanceDetail = rootView.findViewById(id);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.bankAlredy;
      MaterialCardView bankAlredy = rootView.findViewById(id);
      if (bankAlredy == null) {
        break missingId;
      }

      id = R.id.bankDesc;
      TextView bankDesc = rootView.findViewById(id);
      if (bankDesc == null) {
        break missingId;
      }

      id = R.id.bankImage;
      ShapeableImageView bankImage = rootView.findViewById(id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.bankText;
      TextView bankText = rootView.findViewById(id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.chooseBank;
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

      id = R.id.heregselSongoh;
      MaterialCardView heregselSongoh = rootView.findViewById(id);
      if (heregselSongoh == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.loadbanks;
      MaterialCardView loadbanks = rootView.findViewById(id);
      if (loadbanks == null) {
        break missingId;
      }

      id = R.id.merchant;
      LinearLayout merchant = rootView.findViewById(id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.nameMine;
      MaterialTextView nameMine = rootView.findViewById(id);
      if (nameMine == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.numberMine;
      MaterialTextView numberMine = rootView.findViewById(id);
      if (numberMine == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatButton pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.total;
      LinearLayout total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalprice;
      MaterialTextView totalprice = rootView.findViewById(id);
      if (totalprice == null) {
        break missingId;
      }

      // The layout ID unit_trans becomes the camel-case field unitTrans.
      id = R.id.unit_trans;
      LinearLayout unitTrans = rootView.findViewById(id);
      if (unitTrans == null) {
        break missingId;
      }

      id = R.id.uurtai;
      ImageView uurtai = rootView.findViewById(id);
      if (uurtai == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 children were found.
      id = R.id.vVerticalLine;
      View vVerticalLine = rootView.findViewById(id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another type throws
      // ClassCastException after all lookups succeed.
      return new AfterpayPaymentLastBinding((LinearLayout) rootView, activation, appCompatButton,
          back, balanceDetail, bankAlredy, bankDesc, bankImage, bankText, chooseBank, exit, heregsel,
          heregselSongoh, load, loadbanks, merchant, nameMine, next, numberMine, pay, progressBar,
          total, totalprice, unitTrans, uurtai, vVerticalLine);
    }
    // getResourceName gives the full package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
