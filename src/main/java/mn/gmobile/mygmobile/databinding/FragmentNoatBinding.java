/*
 * Binds the fragment_noat layout to twenty typed fields. Its root LinearLayout contains text
 * inputs, buttons, three RelativeLayouts, two LinearLayout groups, a Spinner and two TextViews.
 * inflate produces the views and hands the root to bind. bind looks up nineteen children by id in
 * field order and throws on the first one missing, naming its id. The noat field is not looked up:
 * it is the root itself, so it and getRoot refer to the same view. Every public field of an
 * instance returned by bind is non-null.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import mn.gmobile.mygmobile.R;

public final class FragmentNoatBinding implements ViewBinding {
  /**
   * Same object as the noat field; both come from the single view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout automat;

  @NonNull
  public final AppCompatButton automatic;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final AppCompatButton burtgeh;

  @NonNull
  public final TextInputEditText ebarimtId;

  @NonNull
  public final TextInputEditText ebarimtPhone;

  @NonNull
  public final AppCompatButton email;

  @NonNull
  public final TextInputEditText emailorphone;

  @NonNull
  public final LinearLayout emails;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final AppCompatButton givebarimt;

  @NonNull
  public final RelativeLayout loadburtgeh;

  @NonNull
  public final RelativeLayout loadgivebarimt;

  @NonNull
  public final RelativeLayout loadorganization;

  /**
   * Public alias of the root view, so callers can reach the root through a named field as well as
   * through getRoot.
   */
  @NonNull
  public final LinearLayout noat;

  @NonNull
  public final TextInputEditText organization;

  @NonNull
  public final AppCompatButton organizationButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText1;

  /**
   * Private, with bind as its only caller. bind passes the root twice, once as rootView and once
   * as noat.
   */
  private FragmentNoatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout automat,
      @NonNull AppCompatButton automatic, @NonNull ImageButton back,
      @NonNull AppCompatButton burtgeh, @NonNull TextInputEditText ebarimtId,
      @NonNull TextInputEditText ebarimtPhone, @NonNull AppCompatButton email,
      @NonNull TextInputEditText emailorphone, @NonNull LinearLayout emails,
      @NonNull ImageButton exit, @NonNull AppCompatButton givebarimt,
      @NonNull RelativeLayout loadburtgeh, @NonNull RelativeLayout loadgivebarimt,
      @NonNull RelativeLayout loadorganization, @NonNull LinearLayout noat,
      @NonNull TextInputEditText organization, @NonNull AppCompatButton organizationButton,
      @NonNull Spinner spinner, @NonNull TextView tvText, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.automat = automat;
    this.automatic = automatic;
    this.back = back;
    this.burtgeh = burtgeh;
    this.ebarimtId = ebarimtId;
    this.ebarimtPhone = ebarimtPhone;
    this.email = email;
    this.emailorphone = emailorphone;
    this.emails = emails;
    this.exit = exit;
    this.givebarimt = givebarimt;
    this.loadburtgeh = loadburtgeh;
    this.loadgivebarimt = loadgivebarimt;
    this.loadorganization = loadorganization;
    this.noat = noat;
    this.organization = organization;
    this.organizationButton = organizationButton;
    this.spinner = spinner;
    this.tvText = tvText;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method gets the layout root back for bind. With attachToParent
    // true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_noat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoatBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nineteen lookups breaks out on null with id still set to that lookup's id. For
    // example, if loadgivebarimt is absent, the first twelve lookups succeed and the thirteenth
    // returns null. The exception then names loadgivebarimt, and the remaining views are not
    // searched.
    missingId: {
      id = R.id.automat;
      LinearLayout automat = rootView.findViewById(id);
      if (automat == null) {
        break missingId;
      }

      id = R.id.automatic;
      AppCompatButton automatic = rootView.findViewById(id);
      if (automatic == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.burtgeh;
      AppCompatButton burtgeh = rootView.findViewById(id);
      if (burtgeh == null) {
        break missingId;
      }

      id = R.id.ebarimtId;
      TextInputEditText ebarimtId = rootView.findViewById(id);
      if (ebarimtId == null) {
        break missingId;
      }

      id = R.id.ebarimtPhone;
      TextInputEditText ebarimtPhone = rootView.findViewById(id);
      if (ebarimtPhone == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatButton email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailorphone;
      TextInputEditText emailorphone = rootView.findViewById(id);
      if (emailorphone == null) {
        break missingId;
      }

      id = R.id.emails;
      LinearLayout emails = rootView.findViewById(id);
      if (emails == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.givebarimt;
      AppCompatButton givebarimt = rootView.findViewById(id);
      if (givebarimt == null) {
        break missingId;
      }

      id = R.id.loadburtgeh;
      RelativeLayout loadburtgeh = rootView.findViewById(id);
      if (loadburtgeh == null) {
        break missingId;
      }

      id = R.id.loadgivebarimt;
      RelativeLayout loadgivebarimt = rootView.findViewById(id);
      if (loadgivebarimt == null) {
        break missingId;
      }

      id = R.id.loadorganization;
      RelativeLayout loadorganization = rootView.findViewById(id);
      if (loadorganization == null) {
        break missingId;
      }

      // The root needs no lookup or null check. The cast fails with ClassCastException if the view
      // given to bind is not a LinearLayout, before the remaining children are searched.
      LinearLayout noat = (LinearLayout) rootView;

      id = R.id.organization;
      TextInputEditText organization = rootView.findViewById(id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.organizationButton;
      AppCompatButton organizationButton = rootView.findViewById(id);
      if (organizationButton == null) {
        break missingId;
      }

      // This id is taken from the androidx.preference.ktx R class rather than the app's R. The
      // lookup succeeds only if a Spinner in the layout carries that id.
      id = androidx.preference.ktx.R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as noat.
      return new FragmentNoatBinding((LinearLayout) rootView, automat, automatic, back, burtgeh,
          ebarimtId, ebarimtPhone, email, emailorphone, emails, exit, givebarimt, loadburtgeh,
          loadgivebarimt, loadorganization, noat, organization, organizationButton, spinner, tvText,
          tvText1);
    }
    // Reached only by a break. The stored id is turned into its resource name and reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
