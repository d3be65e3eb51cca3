/*
 * Binds a list footer made of a description text and an icon inside a FrameLayout root. The
 * inflate methods load the layout and pass its root to bind, which needs both children present.
 * Callers update footerStateDesc and footerStateIcon through the fields instead of searching the
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FooterStateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView footerStateDesc;

  @NonNull
  public final AppCompatImageView footerStateIcon;

  private FooterStateViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView footerStateDesc, @NonNull AppCompatImageView footerStateIcon) {
    this.rootView = rootView;
    this.footerStateDesc = footerStateDesc;
    this.footerStateIcon = footerStateIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from returning the parent, so bind receives the FrameLayout
   * root. A given parent still supplies layout params.
   */
  @NonNull
  public static FooterStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterStateViewBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before its lookup so a missing one can be reported.
    int id;
    missingId: {
      // The description is checked first, so when both views are missing the message names
      // footer_state_desc.
      id = R.id.footer_state_desc;
      AppCompatTextView footerStateDesc = ViewBindings.findDescendantById(rootView, id);
      if (footerStateDesc == null) {
        break missingId;
      }

      id = R.id.footer_state_icon;
      AppCompatImageView footerStateIcon = ViewBindings.findDescendantById(rootView, id);
      if (footerStateIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws before a binding exists.
      return new FooterStateViewBinding((FrameLayout) rootView, footerStateDesc, footerStateIcon);
    }
    // id still holds the failed lookup's value, and getResourceName converts it into readable text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
