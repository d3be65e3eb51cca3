/*
 * Binds a small layout holding a web view group and a mask view to typed fields. inflate creates
 * the layout unattached, adds it to the parent only when asked, and passes the root to bind. bind
 * fails with the id of the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ModuleDialogAppWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YYWebViewGroup dialogAppWeb;

  @NonNull
  public final View mainMask;

  private ModuleDialogAppWebBinding(@NonNull FrameLayout rootView,
      @NonNull YYWebViewGroup dialogAppWeb, @NonNull View mainMask) {
    this.rootView = rootView;
    this.dialogAppWeb = dialogAppWeb;
    this.mainMask = mainMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDialogAppWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogAppWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the layout root; a true attachToParent flag
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.module_dialog_app_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogAppWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Checked in order dialog_app_web, then main_mask. If both are absent, only dialog_app_web is
    // reported.
    missingId: {
      id = R.id.dialog_app_web;
      YYWebViewGroup dialogAppWeb = ViewBindings.findDescendantById(rootView, id);
      if (dialogAppWeb == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findDescendantById(rootView, id);
      if (mainMask == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ModuleDialogAppWebBinding((FrameLayout) rootView, dialogAppWeb, mainMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
