/*
 * Binds progress_dlg_new, a RelativeLayout containing a loading ImageView and a mask View. bind
 * looks up loading and then mask, and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ProgressDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final View mask;

  private ProgressDlgBinding(@NonNull RelativeLayout root, @NonNull ImageView loading,
      @NonNull View mask) {
    this.root = root;
    this.loading = loading;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. Attaching with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.progress_dlg_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDlgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the throw at the end can name it. If loading is missing,
      // mask is never looked up.
      id = R.id.loading;
      ImageView loading = ViewBindings.findDescendantById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findDescendantById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ProgressDlgBinding((RelativeLayout) rootView, loading, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
