/*
 * Binds the upgrade screen layout, giving typed access to its close and upgrade buttons, title and
 * description text, a title image, an inner content container and a night mask view. inflate
 * inflates the layout, attaches it to the parent by hand only on request, and then calls bind.
 * bind looks up the seven children in a fixed order and throws NullPointerException naming the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class FragmentUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnUpgrade;

  /**
   * Held as a plain View, so whatever class the layout uses for night_mask is accepted.
   */
  @NonNull
  public final View nightMask;

  @NonNull
  public final AppCompatTextView tvUpdateDesc;

  @NonNull
  public final AppCompatTextView tvUpgradeTitle;

  /**
   * Found by id below the root, so it is a separate container nested inside rootView and not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout updateContentRoot;

  /**
   * Must be a YYImageView in the layout; any other class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final YYImageView updateTitleImg;

  private FragmentUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnUpgrade, @NonNull View nightMask,
      @NonNull AppCompatTextView tvUpdateDesc, @NonNull AppCompatTextView tvUpgradeTitle,
      @NonNull ConstraintLayout updateContentRoot, @NonNull YYImageView updateTitleImg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgrade = btnUpgrade;
    this.nightMask = nightMask;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.updateContentRoot = updateContentRoot;
    this.updateTitleImg = updateTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the screen root; when attachToParent is
    // true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out with id holding the id that failed. If btn_upgrade and
    // update_title_img are both missing, btn_upgrade is checked earlier and is the one reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      AppCompatTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      AppCompatTextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      AppCompatTextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.update_content_root;
      ConstraintLayout updateContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (updateContentRoot == null) {
        break missingId;
      }

      id = R.id.update_title_img;
      YYImageView updateTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleImg == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentUpgradeBinding((ConstraintLayout) rootView, btnClose, btnUpgrade,
          nightMask, tvUpdateDesc, tvUpgradeTitle, updateContentRoot, updateTitleImg);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
