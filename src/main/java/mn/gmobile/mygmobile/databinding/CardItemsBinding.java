/*
 * Holds typed references to the views of the card_items layout, whose root is a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view tree to bind. Both paths end in bind, which looks up each child by id and builds the object
 * through the private constructor. Every field is final and set once, so the references stay tied
 * to the one view tree they were found in.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class CardItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView balance;

  /**
   * Refers to the same object as the root view, not to a separately found child.
   */
  @NonNull
  public final RelativeLayout don;

  @NonNull
  public final TextView name;

  @NonNull
  public final CustomGauge progbar;

  @NonNull
  public final RelativeLayout progbarhide;

  @NonNull
  public final RelativeLayout progbars;

  @NonNull
  public final ImageView ruzag;

  @NonNull
  public final ImageView ruzags;

  @NonNull
  public final MaterialTextView total;

  /**
   * Private so that instances come only from bind, which has already checked that no view is null.
   */
  private CardItemsBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView balance,
      @NonNull RelativeLayout don, @NonNull TextView name, @NonNull CustomGauge progbar,
      @NonNull RelativeLayout progbarhide, @NonNull RelativeLayout progbars,
      @NonNull ImageView ruzag, @NonNull ImageView ruzags, @NonNull MaterialTextView total) {
    this.rootView = rootView;
    this.balance = balance;
    this.don = don;
    this.name = name;
    this.progbar = progbar;
    this.progbarhide = progbarhide;
    this.progbars = progbars;
    this.ruzag = ruzag;
    this.ruzags = ruzags;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true, so
   * a true flag with a null parent throws NullPointerException at addView. The parent is still
   * passed to the inflater so that the root's layout params come from it.
   */
  @NonNull
  public static CardItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup sets id first, so on a break the id of the first missing view is what reaches
    // getResourceName. For example, if name is absent, id holds R.id.name and the message names
    // that resource.
    missingId: {
      id = R.id.balance;
      MaterialTextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      // This is the root itself, cast to RelativeLayout with no lookup, so a root of any other
      // type throws ClassCastException here.
      RelativeLayout don = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progbar;
      CustomGauge progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.progbarhide;
      RelativeLayout progbarhide = rootView.findViewById(id);
      if (progbarhide == null) {
        break missingId;
      }

      id = R.id.progbars;
      RelativeLayout progbars = rootView.findViewById(id);
      if (progbars == null) {
        break missingId;
      }

      id = R.id.ruzag;
      ImageView ruzag = rootView.findViewById(id);
      if (ruzag == null) {
        break missingId;
      }

      id = R.id.ruzags;
      ImageView ruzags = rootView.findViewById(id);
      if (ruzags == null) {
        break missingId;
      }

      id = R.id.total;
      MaterialTextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      return new CardItemsBinding((RelativeLayout) rootView, balance, don, name, progbar,
          progbarhide, progbars, ruzag, ruzags, total);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
