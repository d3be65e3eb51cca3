/*
 * Binds top_bar, a RelativeLayout root that contains a close image, an AppCompatImageView under
 * top_bar_l_button and a title text. The topBar field is the root itself rather than a looked-up
 * child. inflate builds the tree and passes it to bind. bind performs three lookups and either
 * returns the binding or throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same instance as root: bind assigns the root view here instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView topBarCloseButton;

  @NonNull
  public final AppCompatImageView topBarLButton;

  @NonNull
  public final AppCompatTextView topBarTitle;

  private TopBarBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout topBar,
      @NonNull ImageView topBarCloseButton, @NonNull AppCompatImageView topBarLButton,
      @NonNull AppCompatTextView topBarTitle) {
    this.root = root;
    this.topBar = topBar;
    this.topBarCloseButton = topBarCloseButton;
    this.topBarLButton = topBarLButton;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually, so the parent only provides layout params. A true flag
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child id exists.
      RelativeLayout topBar = (RelativeLayout) rootView;

      // The three lookups run close button, top_bar_l_button, then title. If the close button is
      // missing, the message names top_bar_close_button and the other two are never searched.
      id = R.id.top_bar_close_button;
      ImageView topBarCloseButton = ViewBindings.findDescendantById(rootView, id);
      if (topBarCloseButton == null) {
        break missingId;
      }

      id = R.id.top_bar_l_button;
      AppCompatImageView topBarLButton = ViewBindings.findDescendantById(rootView, id);
      if (topBarLButton == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      AppCompatTextView topBarTitle = ViewBindings.findDescendantById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      return new TopBarBinding((RelativeLayout) rootView, topBar, topBarCloseButton, topBarLButton,
          topBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
