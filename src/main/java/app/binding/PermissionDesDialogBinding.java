/*
 * Binds the permission-explanation dialog layout to typed fields: a RelativeLayout root holding
 * two LinearLayouts, four text views and one plain view. inflate creates the tree from its layout
 * resource, adds it to the parent only on request, and passes the root to bind. bind looks up
 * seven children in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Otherwise it builds the binding once with all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ifnovel.read.R;

public final class PermissionDesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final AppCompatTextView permissionContent;

  @NonNull
  public final AppCompatTextView textCancel;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textSet;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast.
   */
  @NonNull
  public final View viewLine;

  private PermissionDesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llConfirm, @NonNull LinearLayout llDes,
      @NonNull AppCompatTextView permissionContent, @NonNull AppCompatTextView textCancel,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textSet,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llConfirm = llConfirm;
    this.llDes = llDes;
    this.permissionContent = permissionContent;
    this.textCancel = textCancel;
    this.textContent = textContent;
    this.textSet = textSet;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the dialog's own root; with true it would hand bind
    // the parent instead of the dialog root.
    View root = inflater.inflate(R.layout.dialog_layout_permission_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDesDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The lookup order decides what is reported: with ll_confirm and text_set both absent, the
    // block breaks at ll_confirm and never reaches text_set.
    missingId: {
      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_confirm);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_des);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.permission_content;
      AppCompatTextView permissionContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.permission_content);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      AppCompatTextView textCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_cancel);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_set;
      AppCompatTextView textSet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_set);
      if (textSet == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast last, after all children were found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new PermissionDesDialogBinding((RelativeLayout) rootView, llConfirm, llDes,
          permissionContent, textCancel, textContent, textSet, viewLine);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
