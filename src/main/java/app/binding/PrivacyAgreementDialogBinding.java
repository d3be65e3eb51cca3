/*
 * Binds the dialog_privact_agremment layout, a ConstraintLayout holding a NestedScrollView content
 * container, top and bottom cover images, a title text view, a user agreement text view, and the
 * privacy cancel and ok text views. bind looks up the seven children by ID in ID name order and
 * throws naming the first one it cannot find. The inflate overloads inflate the layout and then
 * call bind, so every path to a binding goes through the same checks.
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
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PrivacyAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final ImageView bottomCover;

  @NonNull
  public final ImageView topCover;

  @NonNull
  public final AppCompatTextView privacyCancel;

  @NonNull
  public final AppCompatTextView privacyOk;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView userAgreement;

  /**
   * Two ImageView parameters are followed by four AppCompatTextView parameters. Argument order
   * must match the call in bind exactly, because a swap compiles but binds the wrong view.
   */
  private PrivacyAgreementDialogBinding(@NonNull ConstraintLayout root,
      @NonNull NestedScrollView contentContainer, @NonNull ImageView bottomCover,
      @NonNull ImageView topCover, @NonNull AppCompatTextView privacyCancel,
      @NonNull AppCompatTextView privacyOk, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView userAgreement) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.bottomCover = bottomCover;
    this.topCover = topCover;
    this.privacyCancel = privacyCancel;
    this.privacyOk = privacyOk;
    this.titleText = titleText;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * id is set before each lookup so the error path can report which view is missing. Example: if
   * privacy_ok is missing, content_container, iv_bottom_cover, iv_top_cover and privacy_cancel are
   * found first, id is left at R.id.privacy_ok, and the exception message ends with that
   * resource's name.
   */
  @NonNull
  public static PrivacyAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_bottom_cover;
      ImageView bottomCover = ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      ImageView topCover = ViewBindings.findChildViewById(rootView, id);
      if (topCover == null) {
        break missingId;
      }

      id = R.id.privacy_cancel;
      AppCompatTextView privacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (privacyCancel == null) {
        break missingId;
      }

      id = R.id.privacy_ok;
      AppCompatTextView privacyOk = ViewBindings.findChildViewById(rootView, id);
      if (privacyOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven lookups have passed.
      return new PrivacyAgreementDialogBinding((ConstraintLayout) rootView, contentContainer,
          bottomCover, topCover, privacyCancel, privacyOk, titleText, userAgreement);
    }
    // getResourceName turns the integer ID into its full resource name, so the message identifies
    // the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivacyAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, and the root is added to it only when
   * attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static PrivacyAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privact_agremment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
