/*
 * Binds the uramshuulal_detail layout: a LinearLayout root holding the ImageButton backbutton, a
 * ProgressBar named progbar and the WebView webViewFaq. inflate builds the layout and passes its
 * root to bind. bind finds all three by id, in order, before constructing the binding.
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

public final class UramshuulalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backbutton;

  @NonNull
  public final ProgressBar progbar;

  @NonNull
  public final WebView webViewFaq;

  private UramshuulalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backbutton, @NonNull ProgressBar progbar, @NonNull WebView webViewFaq) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.progbar = progbar;
    this.webViewFaq = webViewFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UramshuulalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UramshuulalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated layout root even when parent is given. The
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.uramshuulal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UramshuulalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a missing webViewFaq with the other two present is
    // reported as webViewFaq.
    missingId: {
      id = R.id.backbutton;
      ImageButton backbutton = rootView.findViewById(id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.progbar;
      ProgressBar progbar = rootView.findViewById(id);
      if (progbar == null) {
        break missingId;
      }

      id = R.id.webViewFaq;
      WebView webViewFaq = rootView.findViewById(id);
      if (webViewFaq == null) {
        break missingId;
      }

      // The cast ties getRoot to a LinearLayout root; any other root type throws
      // ClassCastException.
      return new UramshuulalDetailBinding((LinearLayout) rootView, backbutton, progbar,
          webViewFaq);
    }
    // Reached only after a failed lookup, and it reports that view's resource name in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
