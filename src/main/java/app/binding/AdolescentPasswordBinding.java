/*
 * Binds the views of the activity_adolescent_password layout into final public fields, including a
 * PasswordEdit from another package. The inflate overloads inflate the layout and then call bind,
 * which looks up each required id in a fixed order; it returns a new instance only if every lookup
 * is non-null and otherwise throws an exception carrying the missing id's resource name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;
import com.evveza.adreader.view.PasswordEdit;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class AdolescentPasswordBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btAdolescent;

  @NonNull
  public final PasswordEdit editPassword;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout llAppeal;

  @NonNull
  public final AppCompatTextView textAdolescent;

  @NonNull
  public final AppCompatTextView textAppeal;

  @NonNull
  public final AppCompatTextView textContent;

  /**
   * Reached only through bind, which supplies views it has already checked.
   */
  private AdolescentPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btAdolescent, @NonNull PasswordEdit editPassword,
      @NonNull ImageView imageBack, @NonNull LinearLayout llAppeal,
      @NonNull AppCompatTextView textAdolescent, @NonNull AppCompatTextView textAppeal,
      @NonNull AppCompatTextView textContent) {
    this.rootView = rootView;
    this.btAdolescent = btAdolescent;
    this.editPassword = editPassword;
    this.imageBack = imageBack;
    this.llAppeal = llAppeal;
    this.textAdolescent = textAdolescent;
    this.textAppeal = textAppeal;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdolescentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdolescentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; passing false keeps the inflater from returning
    // the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.activity_adolescent_password, parent, false);
    // addView runs before bind, so a failing bind still leaves the root inside parent; a null
    // parent with true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdolescentPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_adolescent;
      AppCompatButton btAdolescent = ViewBindings.findDescendantById(rootView, id);
      if (btAdolescent == null) {
        break missingId;
      }

      id = R.id.edit_password;
      // The lookup's result is assigned to PasswordEdit, so a view of another class under
      // edit_password fails with ClassCastException at this assignment rather than at the null
      // check.
      PasswordEdit editPassword = ViewBindings.findDescendantById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findDescendantById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.ll_appeal;
      LinearLayout llAppeal = ViewBindings.findDescendantById(rootView, id);
      if (llAppeal == null) {
        break missingId;
      }

      id = R.id.text_adolescent;
      AppCompatTextView textAdolescent = ViewBindings.findDescendantById(rootView, id);
      if (textAdolescent == null) {
        break missingId;
      }

      id = R.id.text_appeal;
      AppCompatTextView textAppeal = ViewBindings.findDescendantById(rootView, id);
      if (textAppeal == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findDescendantById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new AdolescentPasswordBinding((RelativeLayout) rootView, btAdolescent, editPassword,
          imageBack, llAppeal, textAdolescent, textAppeal, textContent);
    }
    // Only reached after a break, so id names the first missing view and getResourceName turns it
    // into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
