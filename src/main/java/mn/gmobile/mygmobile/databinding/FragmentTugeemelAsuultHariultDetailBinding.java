/*
 * Wraps the fragment_tugeemel_asuult_hariult_detail layout, a LinearLayout root holding a button,
 * a progress bar, a text view and a WebView. The inflate overloads inflate the layout and call
 * bind. bind looks up the four children by ID in field order and either returns a fully filled
 * instance or throws naming the first missing ID. No field is ever null in a returned instance.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentTugeemelAsuultHariultDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton exit;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final TextView tit;

  @NonNull
  public final WebView webViewFaq;

  private FragmentTugeemelAsuultHariultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton exit, @NonNull ProgressBar progbar, @NonNull TextView tit,
      @NonNull WebView webViewFaq) {
    this.rootView = rootView;
    this.exit = exit;
    this.progbar = progbar;
    this.tit = tit;
    this.webViewFaq = webViewFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTugeemelAsuultHariultDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is left detached with no parent-derived layout params, because no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTugeemelAsuultHariultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params. Attaching
    // is done separately, and it dereferences parent, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_tugeemel_asuult_hariult_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTugeemelAsuultHariultDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that it always names the view being searched for
    // when the block is left early.
    missingId: {
      id = R.id.exit;
      AppCompatButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.tit;
      TextView tit = rootView.findViewById(id);
      if (tit == null) {
        break missingId;
      }

      id = R.id.webViewFaq;
      WebView webViewFaq = rootView.findViewById(id);
      if (webViewFaq == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentTugeemelAsuultHariultDetailBinding((LinearLayout) rootView, exit, progbar,
          tit, webViewFaq);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a layout
    // lacking webViewFaq yields a message ending in id/webViewFaq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
