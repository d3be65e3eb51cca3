/*
 * Binds the view_no_net layout. The RelativeLayout root is exposed both through getRoot and as
 * noNetLayout, along with one required text view. bind does a single descendant lookup and reuses
 * the root for the second field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ViewNoNetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView viewNoNetError;

  @NonNull
  public final RelativeLayout noNetLayout;

  private ViewNoNetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView viewNoNetError, @NonNull RelativeLayout noNetLayout) {
    this.rootView = rootView;
    this.viewNoNetError = viewNoNetError;
    this.noNetLayout = noNetLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only child that is searched for. If it is absent, the block is left and the
      // error names view_no_net_error.
      id = R.id.view_no_net_error;
      AppCompatTextView viewNoNetError = ViewBindings.findDescendantById(rootView, id);
      if (viewNoNetError == null) {
        break missingId;
      }

      // The root itself serves as noNetLayout, so noNetLayout and getRoot return the same object.
      // A layout whose root is not a RelativeLayout fails on this cast.
      RelativeLayout noNetLayout = (RelativeLayout) rootView;

      return new ViewNoNetBinding((RelativeLayout) rootView, viewNoNetError, noNetLayout);
    }
    // This line is reached only from the single break above, so id is always
    // R.id.view_no_net_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
