/*
 * Gives typed access to the views of the new user raffle result dialog layout: a mask view, two
 * images, a main linear layout and five text views. inflate builds new_user_raffle_result_dlg and
 * passes its root to bind. bind looks up all nine children by id, casts the root to RelativeLayout
 * and builds an immutable binding. getRoot returns that same RelativeLayout.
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
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class NewUserRaffleResultDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so bind needs no cast check beyond being found.
   */
  @NonNull
  public final View dialogMask;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView bigButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView getMoneyButton;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView readButton;

  private NewUserRaffleResultDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogMask, @NonNull ImageView bannerImage, @NonNull ImageView closeButton,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView bigButton,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView getMoneyButton,
      @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView readButton) {
    this.rootView = rootView;
    this.dialogMask = dialogMask;
    this.bannerImage = bannerImage;
    this.closeButton = closeButton;
    this.mainLayout = mainLayout;
    this.bigButton = bigButton;
    this.descText = descText;
    this.getMoneyButton = getMoneyButton;
    this.noticeText = noticeText;
    this.readButton = readButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRaffleResultDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRaffleResultDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the dialog root, not the parent. A
    // parent, if given, only provides layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.new_user_raffle_result_dlg, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRaffleResultDlgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id still naming that view, so the constructor only runs
    // once all nine are found. Because the order is fixed, a layout missing both iv_close and
    // tv_notice reports iv_close.
    missingId: {
      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findDescendantById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView bannerImage = ViewBindings.findDescendantById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findDescendantById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout mainLayout = ViewBindings.findDescendantById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_big_button;
      AppCompatTextView bigButton = ViewBindings.findDescendantById(rootView, id);
      if (bigButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = ViewBindings.findDescendantById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_get_money_button;
      AppCompatTextView getMoneyButton = ViewBindings.findDescendantById(rootView, id);
      if (getMoneyButton == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView noticeText = ViewBindings.findDescendantById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_read_button;
      AppCompatTextView readButton = ViewBindings.findDescendantById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      return new NewUserRaffleResultDlgBinding((RelativeLayout) rootView, dialogMask, bannerImage,
          closeButton, mainLayout, bigButton, descText, getMoneyButton, noticeText, readButton);
    }
    // The numeric id becomes a resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
