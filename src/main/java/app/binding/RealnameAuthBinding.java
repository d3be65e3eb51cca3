/*
 * Binds the game_center_auth_realname layout, a LinearLayout root holding title and message texts,
 * two EditText inputs and two buttons. inflate creates the tree and hands it to bind, which
 * resolves the six children by id in a fixed order and throws naming the first absent one. Two of
 * the ids are resolved from the com.facebook R class rather than the app's own, so the layout must
 * declare those ids for the lookups to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

public final class RealnameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatButton sureButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final EditText userIdInput;

  @NonNull
  public final EditText userNameInput;

  private RealnameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatButton sureButton, @NonNull AppCompatTextView titleText,
      @NonNull EditText userIdInput, @NonNull EditText userNameInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.sureButton = sureButton;
    this.titleText = titleText;
    this.userIdInput = userIdInput;
    this.userNameInput = userNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealnameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealnameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the parent only provides LayoutParams, and
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.game_center_auth_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealnameAuthBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The message and title ids come from the com.facebook R class, and the layout's views must
      // carry those ids for these lookups to find them.
      id = com.facebook.R.id.message;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      AppCompatButton sureButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // As with the message, a view under this id that is not an AppCompatTextView makes the cast
      // throw instead of being reported missing.
      id = com.facebook.R.id.title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userID;
      EditText userIdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userIdInput == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast here and getRoot returns it with that
      // type.
      return new RealnameAuthBinding((LinearLayout) rootView, cancelButton, messageText,
          sureButton, titleText, userIdInput, userNameInput);
    }
    // Example: when both inputs are absent, userID is checked first, so the message names only
    // that id and userName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
