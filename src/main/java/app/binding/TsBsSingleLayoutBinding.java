/*
 * Binds a layout whose ConstraintLayout root wraps one TSSingleBooksView. inflate inflates it
 * detached, adds it to the parent only on request, and calls bind, which throws
 * NullPointerException if that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSSingleBooksView;

public final class TsBsSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id bs_ts_single_view_id; the field name does not follow the id name.
   */
  @NonNull
  public final TSSingleBooksView singleView;

  private TsBsSingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TSSingleBooksView singleView) {
    this.rootView = rootView;
    this.singleView = singleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsBsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsBsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; when attachToParent is true, addView
    // attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ts_bs_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsBsSingleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The only lookup, so a failure always reports bs_ts_single_view_id.
    missingId: {
      id = R.id.bs_ts_single_view_id;
      // The layout must declare this id as a TSSingleBooksView, or the assignment throws
      // ClassCastException.
      TSSingleBooksView singleView = ViewBindings.findChildViewById(rootView, id);
      if (singleView == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout.
      return new TsBsSingleLayoutBinding((ConstraintLayout) rootView, singleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
