/*
 * Binds the layout_ts_bs_single_new_rec layout, whose root is a NightConstraintLayout holding a
 * cover image, name and intro texts, a close control, decorative images and a constraint Group.
 * inflate builds the tree and passes it to bind, which resolves fourteen children by id in a fixed
 * order and throws with the name of the first id it cannot find. contentLayout is not looked up by
 * id: it is the root itself, so getRoot and contentLayout return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class SingleNewRecBinding implements ViewBinding {
  @NonNull
  private final NightConstraintLayout rootView;

  @NonNull
  public final ImageView button;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references, so changing it affects several children at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView introText;

  @NonNull
  public final YYImageView activeImage;

  @NonNull
  public final ImageView bottomBgImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Typed as plain View, so any view class may carry this id, and bind does not cast it.
   */
  @NonNull
  public final View coverBg;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout rootBg;

  /**
   * Same instance as the root, kept as a named field alongside getRoot.
   */
  @NonNull
  public final NightConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout tempLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView moonImage;

  @NonNull
  public final ImageView starImage;

  private SingleNewRecBinding(@NonNull NightConstraintLayout rootView, @NonNull ImageView button,
      @NonNull Group group, @NonNull TextView introText, @NonNull YYImageView activeImage,
      @NonNull ImageView bottomBgImage, @NonNull ImageView closeImage, @NonNull View coverBg,
      @NonNull ImageView coverImage, @NonNull FrameLayout rootBg,
      @NonNull NightConstraintLayout contentLayout, @NonNull RelativeLayout tempLayout,
      @NonNull TextView nameText, @NonNull ImageView heartImage, @NonNull ImageView moonImage,
      @NonNull ImageView starImage) {
    this.rootView = rootView;
    this.button = button;
    this.group = group;
    this.introText = introText;
    this.activeImage = activeImage;
    this.bottomBgImage = bottomBgImage;
    this.closeImage = closeImage;
    this.coverBg = coverBg;
    this.coverImage = coverImage;
    this.rootBg = rootBg;
    this.contentLayout = contentLayout;
    this.tempLayout = tempLayout;
    this.nameText = nameText;
    this.heartImage = heartImage;
    this.moonImage = moonImage;
    this.starImage = starImage;
  }

  @Override
  @NonNull
  public NightConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleNewRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleNewRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes LayoutParams during inflation. The addView that follows attaches
    // the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ts_bs_single_new_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleNewRecBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn;
      // The btn id is bound to an ImageView, so it is exposed as an image rather than a Button.
      ImageView button = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      // Group comes from androidx.constraintlayout.widget, and a view of another class under this
      // id fails the cast before the null check.
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView introText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.iv_active;
      // This YYImageView is the com.evveza.adreader.view class. A view of a same-named class from
      // another package fails the cast.
      YYImageView activeImage = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeImage == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView bottomBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBgImage == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.iv_cover_img;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.root_bg;
      FrameLayout rootBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      // findChildViewById looks only through the root's children, so the root is taken directly by
      // cast. It has no id check and can never be the reported missing view.
      NightConstraintLayout contentLayout = (NightConstraintLayout) rootView;

      id = R.id.temp;
      RelativeLayout tempLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_heart;
      ImageView heartImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.view_moon;
      ImageView moonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moonImage == null) {
        break missingId;
      }

      id = R.id.view_star;
      ImageView starImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      // The root is cast to NightConstraintLayout twice, here and above, so a root of any other
      // class has already failed at the earlier cast.
      return new SingleNewRecBinding((NightConstraintLayout) rootView, button, group, introText,
          activeImage, bottomBgImage, closeImage, coverBg, coverImage, rootBg, contentLayout,
          tempLayout, nameText, heartImage, moonImage, starImage);
    }
    // Example: if the layout lacks view_star, the thirteen earlier lookups succeed and id still
    // holds R.id.view_star, which getResourceName expands into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
