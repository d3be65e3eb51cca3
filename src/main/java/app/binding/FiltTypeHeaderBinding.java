/*
 * Inflates or wraps a layout whose LinearLayout root holds one required LinearLayout child, found
 * by the id filtration_type_header_layout and exposed as filterHeaderLayout. Both inflate
 * overloads delegate to bind, which throws with the resource name if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FiltTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterHeaderLayout;

  private FiltTypeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterHeaderLayout) {
    this.rootView = rootView;
    this.filterHeaderLayout = filterHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. Attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_filt_item_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltTypeHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.filtration_type_header_layout;
      LinearLayout filterHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterHeaderLayout == null) {
        break missingId;
      }

      // The field name differs from the id name. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new FiltTypeHeaderBinding((LinearLayout) rootView, filterHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
