/*
 * Gives typed access to the views of the new user raffle button layout: two alternative linear
 * layouts, a shadow layout and five text views. inflate builds view_new_user_raffle_button and
 * passes the root to bind. bind resolves all eight children by id before casting the root to
 * FrameLayout and running the private constructor. Nothing changes after construction, and getRoot
 * returns the FrameLayout given to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class NewUserRaffleButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout needReadLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final RelativeLayout shadowLayout;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final AppCompatTextView bottomButton;

  @NonNull
  public final AppCompatTextView playingButton;

  @NonNull
  public final AppCompatTextView topButton;

  @NonNull
  public final AppCompatTextView topText;

  private NewUserRaffleButtonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout needReadLayout, @NonNull LinearLayout normalLayout,
      @NonNull RelativeLayout shadowLayout, @NonNull AppCompatTextView bottomText,
      @NonNull AppCompatTextView bottomButton, @NonNull AppCompatTextView playingButton,
      @NonNull AppCompatTextView topButton, @NonNull AppCompatTextView topText) {
    this.rootView = rootView;
    this.needReadLayout = needReadLayout;
    this.normalLayout = normalLayout;
    this.shadowLayout = shadowLayout;
    this.bottomText = bottomText;
    this.bottomButton = bottomButton;
    this.playingButton = playingButton;
    this.topButton = topButton;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRaffleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied and the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRaffleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the button root, which bind
    // needs. The parent, if any, only supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_new_user_raffle_button, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRaffleButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left early on the first id whose lookup returns null. The checks run from
    // ll_need_read through tv_top, so with both tv_bottom and tv_top absent, the exception names
    // tv_bottom.
    missingId: {
      id = R.id.ll_need_read;
      LinearLayout needReadLayout = ViewBindings.findDescendantById(rootView, id);
      if (needReadLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout normalLayout = ViewBindings.findDescendantById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.rl_shadow;
      RelativeLayout shadowLayout = ViewBindings.findDescendantById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      AppCompatTextView bottomText = ViewBindings.findDescendantById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_button_bottom;
      AppCompatTextView bottomButton = ViewBindings.findDescendantById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.tv_button_playing;
      AppCompatTextView playingButton = ViewBindings.findDescendantById(rootView, id);
      if (playingButton == null) {
        break missingId;
      }

      id = R.id.tv_button_top;
      AppCompatTextView topButton = ViewBindings.findDescendantById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView topText = ViewBindings.findDescendantById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new NewUserRaffleButtonBinding((FrameLayout) rootView, needReadLayout, normalLayout,
          shadowLayout, bottomText, bottomButton, playingButton, topButton, topText);
    }
    // getResourceName gives the full resource name of the missing id, which the exception message
    // then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
