/*
 * Binds the views of a recommendation dialog layout: a BookStoreTSViewGroup, a mask, a close image
 * and a title text. inflate creates the tree and bind checks each required child in order. When a
 * child is absent, bind throws a NullPointerException naming its id. The root appears twice in the
 * binding, as the private root and as the public rootView2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendBookNewDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookStoreTSViewGroup bsGroup;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * Refers to the same object as the private root; it is public so callers can reach the root as a
   * field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final AppCompatTextView tvDialogName;

  /**
   * Private; bind passes the same ConstraintLayout for both rootView and rootView2.
   */
  private RecommendBookNewDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookStoreTSViewGroup bsGroup, @NonNull View dialogMask,
      @NonNull ImageView ivCloseDialog, @NonNull ConstraintLayout rootView2,
      @NonNull AppCompatTextView tvDialogName) {
    this.rootView = rootView;
    this.bsGroup = bsGroup;
    this.dialogMask = dialogMask;
    this.ivCloseDialog = ivCloseDialog;
    this.rootView2 = rootView2;
    this.tvDialogName = tvDialogName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookNewDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookNewDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root, which bind requires. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.recommend_book_new_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookNewDlgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bs_group;
      BookStoreTSViewGroup bsGroup = ViewBindings.findChildViewById(rootView, id);
      if (bsGroup == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup, so this step cannot fail with a missing
      // id; it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // Still checked after the root cast, so a missing title id is reported even though the root
      // itself was accepted.
      id = R.id.tv_dialog_name;
      AppCompatTextView tvDialogName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogName == null) {
        break missingId;
      }

      // The root is passed once for the private field and once again as rootView2.
      return new RecommendBookNewDlgBinding((ConstraintLayout) rootView, bsGroup, dialogMask,
          ivCloseDialog, rootView2, tvDialogName);
    }
    // id here names whichever of bs_group, dialog_mask, iv_close_dialog or tv_dialog_name was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
