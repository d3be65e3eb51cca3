/*
 * Builds a typed holder for the views of the activity_account_manager layout. Both inflate
 * overloads inflate that layout and end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order and passes them to the
 * private constructor only when all are found, so every public field is non-null once a binding
 * exists. A missing child ends binding with an exception that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class AccountManagerBinding implements ViewBinding {
  /**
   * Private and typed as the layout's top container; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line2;

  @NonNull
  public final View mainMask;

  @NonNull
  public final View markTopLine;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvCancelAccount;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvFacebookState;

  @NonNull
  public final AppCompatTextView tvGoogle;

  @NonNull
  public final AppCompatTextView tvGoogleState;

  @NonNull
  public final AppCompatTextView tvLogoutAccount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewTemp;

  /**
   * Private so that instances come only from bind, which has already rejected null for every
   * argument.
   */
  private AccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull View line2, @NonNull View mainMask,
      @NonNull View markTopLine, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatTextView tvCancelAccount, @NonNull AppCompatTextView tvFacebook,
      @NonNull AppCompatTextView tvFacebookState, @NonNull AppCompatTextView tvGoogle,
      @NonNull AppCompatTextView tvGoogleState, @NonNull AppCompatTextView tvLogoutAccount,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.line2 = line2;
    this.mainMask = mainMask;
    this.markTopLine = markTopLine;
    this.rlTitle = rlTitle;
    this.tvCancelAccount = tvCancelAccount;
    this.tvFacebook = tvFacebook;
    this.tvFacebookState = tvFacebookState;
    this.tvGoogle = tvGoogle;
    this.tvGoogleState = tvGoogleState;
    this.tvLogoutAccount = tvLogoutAccount;
    this.tvTitle = tvTitle;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-generated layout params; the
    // caller attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: the parent only supplies layout params, so the
    // returned root is the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException; the
    // root is added before bind, so it stays attached even if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to the failed id; success returns
    // from inside, so the lines after the block run only on failure. With several views missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findDescendantById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findDescendantById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findDescendantById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = ViewBindings.findDescendantById(rootView, id);
      if (markTopLine == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findDescendantById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      AppCompatTextView tvCancelAccount = ViewBindings.findDescendantById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      AppCompatTextView tvFacebook = ViewBindings.findDescendantById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_facebook_state;
      AppCompatTextView tvFacebookState = ViewBindings.findDescendantById(rootView, id);
      if (tvFacebookState == null) {
        break missingId;
      }

      id = R.id.tv_google;
      AppCompatTextView tvGoogle = ViewBindings.findDescendantById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google_state;
      AppCompatTextView tvGoogleState = ViewBindings.findDescendantById(rootView, id);
      if (tvGoogleState == null) {
        break missingId;
      }

      id = R.id.tv_logout_account;
      AppCompatTextView tvLogoutAccount = ViewBindings.findDescendantById(rootView, id);
      if (tvLogoutAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findDescendantById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findDescendantById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // The cast is unchecked and throws ClassCastException if the root is not a ConstraintLayout,
      // even when all children were found.
      return new AccountManagerBinding((ConstraintLayout) rootView, ivBack, line2, mainMask,
          markTopLine, rlTitle, tvCancelAccount, tvFacebook, tvFacebookState, tvGoogle,
          tvGoogleState, tvLogoutAccount, tvTitle, viewTemp);
    }
    // getResourceName gives the package:type/entry form, so a missing line2, for example, is
    // reported by that name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
