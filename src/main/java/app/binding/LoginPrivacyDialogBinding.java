/*
 * Holds typed references to the login privacy dialog layout: two buttons, a text view, a
 * LinearLayout and a plain View, all under a ConstraintLayout root. Both inflate overloads load
 * the layout and pass it to bind. bind finds the five children by ID in order and throws a
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/** View binding for {@code dialog_login_privacy.xml}. */
public final class LoginPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Looked up by ID beneath the root rather than taken from it, so it is a different object from
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView privacyText;

  @NonNull
  public final View themeView;

  /**
   * agreeButton and cancelButton share a type and sit next to each other. Swapping them in bind's
   * call would compile but route agree handling to the cancel view.
   */
  private LoginPrivacyDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView privacyText,
      @NonNull View themeView) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.rootLayout = rootLayout;
    this.privacyText = privacyText;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens through addView only when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPrivacyDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // With bt_agree and bt_cancel present but ll_root absent, the break leaves id at R.id.ll_root.
    // The exception names it, and tv_privacy and view_theme are never looked up.
    missingId: {
      id = R.id.bt_agree;
      AppCompatButton agreeButton = ViewBindings.findDescendantById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      AppCompatButton cancelButton = ViewBindings.findDescendantById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout rootLayout = ViewBindings.findDescendantById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView privacyText = ViewBindings.findDescendantById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.view_theme;
      View themeView = ViewBindings.findDescendantById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new LoginPrivacyDialogBinding((ConstraintLayout) rootView, agreeButton, cancelButton,
          rootLayout, privacyText, themeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
