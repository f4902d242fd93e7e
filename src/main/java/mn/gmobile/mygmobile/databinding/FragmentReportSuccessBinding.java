/*
 * Binds the fragment_report_success layout: a LinearLayout root with two text views, an ok button
 * and an image. Inflation runs through bind. bind resolves those four children by id in order and
 * builds the holder only when all are present, otherwise throwing with the resource name of the
 * first one missing.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class FragmentReportSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialTextView materialTextView4;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  private FragmentReportSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4,
      @NonNull AppCompatButton ok, @NonNull ShapeableImageView shapeableImageView3) {
    this.rootView = rootView;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
    this.ok = ok;
    this.shapeableImageView3 = shapeableImageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the attachToParent flag below. That
    // branch requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run materialTextView3, materialTextView4, ok, shapeableImageView3. id is updated
    // before each lookup, so a break leaves it on the first one that returned null.
    missingId: {
      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = rootView.findViewById(id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = rootView.findViewById(id);
      if (materialTextView4 == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.shapeableImageView3;
      ShapeableImageView shapeableImageView3 = rootView.findViewById(id);
      if (shapeableImageView3 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException after all
      // four lookups have succeeded.
      return new FragmentReportSuccessBinding((LinearLayout) rootView, materialTextView3,
          materialTextView4, ok, shapeableImageView3);
    }
    // The id that caused the break is mapped to its resource name, so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
