/*
 * Binds the new_user_raffle_dlg layout. The root is a RelativeLayout with five named children: an
 * action button and a raffle view from the NewUserReffle package, a mask view, a close image and a
 * LinearLayout. inflate builds the tree and calls bind. bind finds each child by id in a fixed
 * order, throwing at the first gap. A returned binding therefore always has all six references
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;

public final class NewUserRaffleDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RaffleButtonView here and NewUserRaffleView below must be the exact classes the layout
   * declares under these ids, or the implicit cast in bind throws.
   */
  @NonNull
  public final RaffleButtonView btnAction;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final NewUserRaffleView raffleView;

  private NewUserRaffleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RaffleButtonView btnAction, @NonNull View dialogMask, @NonNull ImageView ivClose,
      @NonNull LinearLayout llMain, @NonNull NewUserRaffleView raffleView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.dialogMask = dialogMask;
    this.ivClose = ivClose;
    this.llMain = llMain;
    this.raffleView = raffleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRaffleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is passed and attaching is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRaffleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true the root is added
    // with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.new_user_raffle_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRaffleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first miss wins. For example, if ll_main is absent,
    // btn_action, dialog_mask and iv_close are found first, then id holds R.id.ll_main.
    // raffle_view is never searched.
    missingId: {
      id = R.id.btn_action;
      RaffleButtonView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      // Declared as plain View, so any view class with this id passes.
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.raffle_view;
      NewUserRaffleView raffleView = ViewBindings.findChildViewById(rootView, id);
      if (raffleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new NewUserRaffleDialogBinding((RelativeLayout) rootView, btnAction, dialogMask,
          ivClose, llMain, raffleView);
    }
    // Reached only via a break; the resource name of the first missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
