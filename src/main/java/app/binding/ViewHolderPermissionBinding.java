/*
 * Gives typed access to the two text views of the module_view_holder_permission layout. inflate
 * builds the layout and passes its root to bind, which finds both views by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ViewHolderPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds rootView cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatTextView permissionDesc;

  @NonNull
  public final AppCompatTextView permissionTitle;

  private ViewHolderPermissionBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView permissionDesc, @NonNull AppCompatTextView permissionTitle) {
    this.root = root;
    this.permissionDesc = permissionDesc;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so an attachToParent of true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.module_view_holder_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPermissionBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.view_holder_permission_des;
      AppCompatTextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      // Example: if only view_holder_permission_title is missing, the description lookup succeeds,
      // id becomes R.id.view_holder_permission_title, and the exception names it.
      id = R.id.view_holder_permission_title;
      AppCompatTextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewHolderPermissionBinding((FrameLayout) rootView, permissionDesc,
          permissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
