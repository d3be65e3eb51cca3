/*
 * Inflates or wraps the benefit login tip dialog layout and exposes its close control and three
 * benefit images as fields. Both inflate overloads end in bind, which looks up each child by id in
 * a fixed order and either builds the binding or throws naming the first absent id. The binding
 * holds view references only and keeps no other state, and its fields are fixed once construction
 * ends.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class BenefitLoginTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final YYImageView benefitContentImage;

  @NonNull
  public final YYImageView benefitLoginImage;

  @NonNull
  public final YYImageView benefitTipsImage;

  private BenefitLoginTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull YYImageView benefitContentImage,
      @NonNull YYImageView benefitLoginImage, @NonNull YYImageView benefitTipsImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.benefitContentImage = benefitContentImage;
    this.benefitLoginImage = benefitLoginImage;
    this.benefitTipsImage = benefitTipsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it only supplies layout params, and the next step
    // does the attaching. A true attachToParent needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.module_dialog_benefit_login_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitLoginTipBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_benefit_close;
      // Only the close view is a plain ImageView. The three benefit views must be
      // com.evveza.common.ui YYImageView instances, or their casts throw.
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dialog_benefit_content;
      YYImageView benefitContentImage = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (benefitContentImage == null) {
        break missingId;
      }

      id = R.id.dialog_benefit_login;
      YYImageView benefitLoginImage = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (benefitLoginImage == null) {
        break missingId;
      }

      id = R.id.dialog_benefit_tips;
      YYImageView benefitTipsImage = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTipsImage == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new BenefitLoginTipBinding((ConstraintLayout) rootView, closeImage, benefitContentImage,
          benefitLoginImage, benefitTipsImage);
    }
    // Example: if only the login view is absent, id still holds R.id.dialog_benefit_login here,
    // and the message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
