/*
 * Binds the fragment_merchant layout, a LinearLayout containing two image buttons, a progress bar
 * and a WebView, to typed fields. inflate builds the layout and passes the root to bind. bind
 * finds the four children by id and constructs the binding only when all four are present;
 * otherwise it throws, naming the first missing id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mn.gmobile.mygmobile.R;

public final class FragmentMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final ProgressBar load;

  @NonNull
  public final WebView webViewMerchant;

  private FragmentMerchantBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton exit, @NonNull ProgressBar load, @NonNull WebView webViewMerchant) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.load = load;
    this.webViewMerchant = webViewMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root, not the parent, is returned for bind. The
    // parent, if any, still supplies layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: back, exit, load, webViewMerchant. A break leaves id at the
    // failed lookup, so the message below names it.
    missingId: {
      id = R.id.back;
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.load;
      ProgressBar load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.webViewMerchant;
      WebView webViewMerchant = rootView.findViewById(id);
      if (webViewMerchant == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, and the cast fails
      // if the root is another type.
      return new FragmentMerchantBinding((LinearLayout) rootView, back, exit, load,
          webViewMerchant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
