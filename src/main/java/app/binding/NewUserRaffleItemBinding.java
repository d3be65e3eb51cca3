/*
 * Binds one new-user raffle item: a FrameLayout root with an award icon, award text and two
 * RelativeLayouts, rl_main and rl_shadow, exposed as final fields. Both inflate overloads pass the
 * inflated root to bind. bind looks the four children up by id and builds the binding only when
 * all are present; otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewUserRaffleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A distinct view from mainLayout; bind resolves it by rl_shadow after rl_main.
   */
  @NonNull
  public final RelativeLayout shadowLayout;

  @NonNull
  public final AppCompatTextView awardText;

  private NewUserRaffleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView awardIcon,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout shadowLayout,
      @NonNull AppCompatTextView awardText) {
    this.rootView = rootView;
    this.awardIcon = awardIcon;
    this.mainLayout = mainLayout;
    this.shadowLayout = shadowLayout;
    this.awardText = awardText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRaffleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRaffleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is view_new_user_raffle_item. Attach stays false so root is the inflated
    // top view, and the flag is applied below.
    View root = inflater.inflate(R.layout.view_new_user_raffle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRaffleItemBinding bind(@NonNull View rootView) {
    // Holds the last id tried; the throw after the block reads it.
    int id;
    missingId: {
      id = R.id.iv_award;
      ImageView awardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_shadow;
      RelativeLayout shadowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_award;
      AppCompatTextView awardText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      return new NewUserRaffleItemBinding((FrameLayout) rootView, awardIcon, mainLayout,
          shadowLayout, awardText);
    }
    // Example: a missing rl_shadow leaves id at rl_shadow after the iv_award and rl_main lookups
    // pass, giving a message ending with id/rl_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
