/*
 * Binds the views of the activity_adolescent layout, whose root is a RelativeLayout, into final
 * public fields. inflate inflates the layout and forwards to bind; bind checks each required id in
 * turn and builds the instance only when all are present, otherwise it throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class AdolescentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btAdolescent;

  @NonNull
  public final ImageView imageAdolescent;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final AppCompatTextView textAdolescent;

  @NonNull
  public final AppCompatTextView textContent;

  private AdolescentBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btAdolescent,
      @NonNull ImageView imageAdolescent, @NonNull ImageView imageBack,
      @NonNull AppCompatTextView textAdolescent, @NonNull AppCompatTextView textContent) {
    this.rootView = rootView;
    this.btAdolescent = btAdolescent;
    this.imageAdolescent = imageAdolescent;
    this.imageBack = imageBack;
    this.textAdolescent = textAdolescent;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdolescentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root comes back detached and the caller must add it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdolescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; a given parent still shapes the root's layout
    // params, and attachment happens below.
    View root = inflater.inflate(R.layout.activity_adolescent, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdolescentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters only for error reporting: bt_adolescent is checked first, so if it and
    // text_content are both absent the message names bt_adolescent.
    missingId: {
      id = R.id.bt_adolescent;
      AppCompatButton btAdolescent = ViewBindings.findDescendantById(rootView, id);
      if (btAdolescent == null) {
        break missingId;
      }

      id = R.id.image_adolescent;
      ImageView imageAdolescent = ViewBindings.findDescendantById(rootView, id);
      if (imageAdolescent == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findDescendantById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_adolescent;
      AppCompatTextView textAdolescent = ViewBindings.findDescendantById(rootView, id);
      if (textAdolescent == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findDescendantById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new AdolescentBinding((RelativeLayout) rootView, btAdolescent, imageAdolescent,
          imageBack, textAdolescent, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
