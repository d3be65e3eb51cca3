/*
 * Binds the module_dialog_cancel_with_draw layout to typed fields. The inflate overloads produce
 * the view tree and delegate to bind, which resolves seven required children by id and passes
 * them, with the RelativeLayout root, to the private constructor. bind either returns a fully
 * populated object or throws, so each public field is non-null after construction.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class CancelWithDrawDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final View mask;

  @NonNull
  public final AppCompatTextView notice;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout top;

  private CancelWithDrawDialogBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView cancel, @NonNull RelativeLayout line, @NonNull View mask,
      @NonNull AppCompatTextView notice, @NonNull AppCompatTextView sure,
      @NonNull AppCompatTextView title, @NonNull RelativeLayout top) {
    this.root = root;
    this.cancel = cancel;
    this.line = line;
    this.mask = mask;
    this.notice = notice;
    this.sure = sure;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CancelWithDrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached, and the caller
    // adds it to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelWithDrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout root, which bind needs. The
    // parent, if any, only supplies layout params until the addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.module_dialog_cancel_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelWithDrawDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each child is searched among the descendants of rootView, not rootView itself. The seven
    // checks run top to bottom, so when several ids are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.cancel_with_draw_cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_line;
      RelativeLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_mask;
      // mask is typed only as View, so any view class under that id satisfies the lookup.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_notice;
      AppCompatTextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cancel_with_draw_top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new CancelWithDrawDialogBinding((RelativeLayout) rootView, cancel, line, mask, notice,
          sure, title, top);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message; for
    // example, if only the last lookup failed, the name ends in id/cancel_with_draw_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
