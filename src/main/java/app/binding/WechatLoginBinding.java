/*
 * Binds the activity_wechat_login layout: a ConstraintLayout root and fourteen required children,
 * among them a CheckBox, a ProgressBar, image views and text views. The inflate overloads create
 * the tree, under a parent only if one is given, and pass it to bind. bind resolves each child by
 * ID in the order its fields are declared and returns only when all of them are found. Otherwise
 * it throws a NullPointerException that names the first missing ID, so every field of a returned
 * binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class WechatLoginBinding implements ViewBinding {
  /**
   * The root is kept private and is reached through getRoot, which returns the concrete
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageLoginTip;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageQq;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLoginText;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvQq;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final View viewTitleBack;

  private WechatLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView imageBack, @NonNull ImageView imageBackground,
      @NonNull ImageView imageLoginTip, @NonNull ImageView imagePhone, @NonNull ImageView imageQq,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvLoginText,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvQq,
      @NonNull AppCompatTextView tvTip1, @NonNull View viewTitleBack) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.imageBack = imageBack;
    this.imageBackground = imageBackground;
    this.imageLoginTip = imageLoginTip;
    this.imagePhone = imagePhone;
    this.imageQq = imageQq;
    this.pbLoading = pbLoading;
    this.textTitle = textTitle;
    this.tvLogin = tvLogin;
    this.tvLoginText = tvLoginText;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvTip1 = tvTip1;
    this.viewTitleBack = viewTitleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens in the next step, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and leaves the block on null. For example, if cb_check
    // and image_back are found but image_background is missing, id holds R.id.image_background
    // when the error is built.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findDescendantById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findDescendantById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findDescendantById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_login_tip;
      ImageView imageLoginTip = ViewBindings.findDescendantById(rootView, id);
      if (imageLoginTip == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = ViewBindings.findDescendantById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_qq;
      ImageView imageQq = ViewBindings.findDescendantById(rootView, id);
      if (imageQq == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findDescendantById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findDescendantById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findDescendantById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      AppCompatTextView tvLoginText = ViewBindings.findDescendantById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findDescendantById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      AppCompatTextView tvQq = ViewBindings.findDescendantById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = ViewBindings.findDescendantById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.view_title_back;
      View viewTitleBack = ViewBindings.findDescendantById(rootView, id);
      if (viewTitleBack == null) {
        break missingId;
      }

      // The constructor argument order must match its parameter list. Many of the parameters share
      // a type, so swapping two ImageViews or AppCompatTextViews would still compile but bind the
      // wrong views.
      return new WechatLoginBinding((ConstraintLayout) rootView, cbCheck, imageBack, imageBackground,
          imageLoginTip, imagePhone, imageQq, pbLoading, textTitle, tvLogin, tvLoginText, tvPhone,
          tvQq, tvTip1, viewTitleBack);
    }
    // This line is reached only through a break, so id always names a required view that the
    // lookup did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
