/*
 * Binds a dialog-style layout with eleven required children (cover, background and close images,
 * name and intro text, a button, a group and containers) to typed public fields. inflate builds
 * the layout unattached and only then adds it to the parent if asked, so bind always receives the
 * layout's own root. bind checks the children one by one in a fixed order and fails on the first
 * absent id. It also casts the root itself into the contentRoot field.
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

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class LayoutTsBsSingleNewBinding implements ViewBinding {
  @NonNull
  private final NightConstraintLayout rootView;

  @NonNull
  public final ImageView btn;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final NightConstraintLayout contentRoot;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView intro;

  @NonNull
  public final YYImageView activeIcon;

  @NonNull
  public final ImageView bottomBgImage;

  @NonNull
  public final ImageView closeDialogImage;

  @NonNull
  public final View coverBg;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout rootBg;

  /**
   * Filled from the child with id temp, and required like every other field.
   */
  @NonNull
  public final RelativeLayout temp;

  private LayoutTsBsSingleNewBinding(@NonNull NightConstraintLayout rootView,
      @NonNull ImageView btn, @NonNull NightConstraintLayout contentRoot, @NonNull Group group,
      @NonNull TextView intro, @NonNull YYImageView activeIcon, @NonNull ImageView bottomBgImage,
      @NonNull ImageView closeDialogImage, @NonNull View coverBg, @NonNull ImageView coverImage,
      @NonNull TextView nameText, @NonNull FrameLayout rootBg, @NonNull RelativeLayout temp) {
    this.rootView = rootView;
    this.btn = btn;
    this.contentRoot = contentRoot;
    this.group = group;
    this.intro = intro;
    this.activeIcon = activeIcon;
    this.bottomBgImage = bottomBgImage;
    this.closeDialogImage = closeDialogImage;
    this.coverBg = coverBg;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.rootBg = rootBg;
    this.temp = temp;
  }

  @Override
  @NonNull
  public NightConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTsBsSingleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTsBsSingleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind casts to
    // NightConstraintLayout.
    View root = inflater.inflate(R.layout.layout_ts_bs_single_new, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTsBsSingleNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The checks run in id order, btn through tv_name. A break leaves id holding the last id
    // tried, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.btn;
      ImageView btn = ViewBindings.findDescendantById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findDescendantById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findDescendantById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.iv_active;
      YYImageView activeIcon = ViewBindings.findDescendantById(rootView, id);
      if (activeIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView bottomBgImage = ViewBindings.findDescendantById(rootView, id);
      if (bottomBgImage == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeDialogImage = ViewBindings.findDescendantById(rootView, id);
      if (closeDialogImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      // Declared as a plain View, so this child's concrete type is not checked here.
      View coverBg = ViewBindings.findDescendantById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.iv_cover_img;
      ImageView coverImage = ViewBindings.findDescendantById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.root_bg;
      FrameLayout rootBg = ViewBindings.findDescendantById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. It sits before the temp and tv_name checks, so
      // a root of the wrong type throws ClassCastException before those views are checked.
      NightConstraintLayout contentRoot = (NightConstraintLayout) rootView;

      id = R.id.temp;
      RelativeLayout temp = ViewBindings.findDescendantById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findDescendantById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new LayoutTsBsSingleNewBinding((NightConstraintLayout) rootView, btn, contentRoot,
          group, intro, activeIcon, bottomBgImage, closeDialogImage, coverBg, coverImage, nameText,
          rootBg, temp);
    }
    // Only reached through a break. The id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
