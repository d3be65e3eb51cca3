/*
 * Binds a notification prompt holder with an open button, a text, a cancel image and a framed
 * background on a ConstraintLayout root. Both inflate methods load the layout and end in bind.
 * bind resolves the four children by id and assigns the root to background, then builds the
 * binding or throws naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class HolderMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root layout itself and not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final FrameLayout frNotifyBackground;

  @NonNull
  public final AppCompatButton notifyOpen;

  @NonNull
  public final AppCompatTextView notifyText;

  /**
   * This field is filled from id image_notify_cancel, so search for that id when tracing it in the
   * layout.
   */
  @NonNull
  public final ImageView notificationCancel;

  /**
   * The parameter order follows the field order, and bind's final call must match it. notifyOpen
   * is looked up first but passed fourth.
   */
  private HolderMessageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull FrameLayout frNotifyBackground,
      @NonNull AppCompatButton notifyOpen, @NonNull AppCompatTextView notifyText,
      @NonNull ImageView notificationCancel) {
    this.rootView = rootView;
    this.background = background;
    this.frNotifyBackground = frNotifyBackground;
    this.notifyOpen = notifyOpen;
    this.notifyText = notifyText;
    this.notificationCancel = notificationCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, so bind always receives the ConstraintLayout root. Asking to
   * attach with a null parent fails at addView.
   */
  @NonNull
  public static HolderMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMessageNotificationBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before its lookup so a missing one can be reported.
    int id;
    missingId: {
      // The lookup order is bt_notify_open, fr_notify_background, image_notify_cancel, tv_notify.
      // If the button and text are both missing, bt_notify_open is reported.
      id = R.id.bt_notify_open;
      AppCompatButton notifyOpen = ViewBindings.findDescendantById(rootView, id);
      if (notifyOpen == null) {
        break missingId;
      }

      // The root cast sits between lookups and never breaks, but a root of another type throws
      // ClassCastException here.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.fr_notify_background;
      FrameLayout frNotifyBackground = ViewBindings.findDescendantById(rootView, id);
      if (frNotifyBackground == null) {
        break missingId;
      }

      id = R.id.image_notify_cancel;
      ImageView notificationCancel = ViewBindings.findDescendantById(rootView, id);
      if (notificationCancel == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      AppCompatTextView notifyText = ViewBindings.findDescendantById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      return new HolderMessageNotificationBinding((ConstraintLayout) rootView, background,
          frNotifyBackground, notifyOpen, notifyText, notificationCancel);
    }
    // Control arrives only from a break, with id holding the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
