/*
 * Binds a simple dialog layout of an image, a title, a message and a confirm button to typed
 * fields. The layout and the button id are referenced through a fully qualified R class, while the
 * other three ids come from the imported R class. bind checks image, message, button and title in
 * that order and throws with the first missing name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class GameCenterCommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatButton sureButton;

  @NonNull
  public final AppCompatTextView title;

  private GameCenterCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView message, @NonNull AppCompatButton sureButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.sureButton = sureButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class, not the imported one. Passing false keeps
    // attaching under the control of the flag below.
    View root = inflater.inflate(com.ifnovel.read.R.layout.game_center_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id, like message and title, resolves through the imported R class. It must equal the
      // id that the inflated layout actually assigns to the view.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Unlike its neighbours, the button id comes from the fully qualified R class.
      id = com.ifnovel.read.R.id.sureBtn;
      AppCompatButton sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new GameCenterCommonDialogBinding((LinearLayout) rootView, image, message, sureButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
