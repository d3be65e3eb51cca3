/*
 * Holds the views of a dialog layout: a RelativeLayout root with a background image, an action
 * text, a close image and a content text. Both inflate overloads inflate dialog_pull_act and hand
 * the root to bind. bind looks up the four children in order and builds the binding only when all
 * are present, so each public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPullActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatTextView button;

  /**
   * Bound from tv_close but typed as ImageView, so the layout must put an ImageView or a subclass
   * at that id.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Private; instances come only from bind.
   */
  private DialogPullActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull AppCompatTextView button, @NonNull ImageView closeButton,
      @NonNull AppCompatTextView content) {
    this.root = rootView;
    this.background = background;
    this.button = button;
    this.closeButton = closeButton;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPullActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPullActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the addView call below, while a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.dialog_pull_act, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPullActBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Example: if iv_bg exists but tv_btn is absent, the break happens with id set to tv_btn.
      // tv_close and tv_content are then never looked up, and the message names tv_btn.
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Last lookup; passing it means all four children were found.
      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogPullActBinding((RelativeLayout) rootView, background, button, closeButton,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
