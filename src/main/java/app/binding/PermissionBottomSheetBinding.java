/*
 * Binds a permission bottom sheet: a RelativeLayout root holding a close icon, a FrameLayout line,
 * a mask view and a RecyclerView. The inflate overloads inflate the layout without attaching it,
 * add it to the parent on request, and delegate to bind. bind looks up the four children in the
 * order close, line, mask, list, throwing on the first one not found. The root cast happens only
 * once all four are present, so each returned binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/module_fragment_bottom_sheet_permission.xml}.
 */
public final class PermissionBottomSheetBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView permissionClose;

  /**
   * Typed as FrameLayout, so the layout must declare permission_line as a FrameLayout or a
   * subclass.
   */
  @NonNull public final FrameLayout permissionLine;

  /**
   * A plain View, so the lookup accepts whatever view type the layout declares for it.
   */
  @NonNull public final View permissionMask;

  /**
   * A RecyclerView reference only. The binding sets no adapter or layout manager, so callers must
   * do both before items show.
   */
  @NonNull public final RecyclerView permissionRecyclerView;

  private PermissionBottomSheetBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView permissionClose,
      @NonNull FrameLayout permissionLine,
      @NonNull View permissionMask,
      @NonNull RecyclerView permissionRecyclerView) {
    this.rootView = rootView;
    this.permissionClose = permissionClose;
    this.permissionLine = permissionLine;
    this.permissionMask = permissionMask;
    this.permissionRecyclerView = permissionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With permission_mask and permission_recycler_view both absent, the thrown message names
   * permission_mask, because lookups stop at the first failure.
   */
  @NonNull
  public static PermissionBottomSheetBinding bind(@NonNull View rootView) {
    int id;

    // The same id variable carries each resource through the lookup and its error message, so the
    // message always matches the failed lookup.
    id = R.id.permission_close;
    ImageView permissionClose = ViewBindings.findChildViewById(rootView, id);
    if (permissionClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.permission_line;
    FrameLayout permissionLine = ViewBindings.findChildViewById(rootView, id);
    if (permissionLine == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.permission_mask;
    View permissionMask = ViewBindings.findChildViewById(rootView, id);
    if (permissionMask == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.permission_recycler_view;
    RecyclerView permissionRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (permissionRecyclerView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The RelativeLayout cast runs after all lookups. A root of another type fails here rather
    // than at inflation.
    return new PermissionBottomSheetBinding(
        ((RelativeLayout) rootView),
        permissionClose,
        permissionLine,
        permissionMask,
        permissionRecyclerView);
  }

  @NonNull
  public static PermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return PermissionBottomSheetBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching the view. The optional addView below does it instead, so
    // the result is always the inflated root.
    View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_permission, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }

    return PermissionBottomSheetBinding.bind(root);
  }
}
