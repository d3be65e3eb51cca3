/*
 * Gives typed access to the views of the reading preference screen layout: two heading texts, boy
 * and girl images with their text views, a selection layout and a progress bar. inflate builds
 * activity_user_read_pref and passes its root to bind. bind resolves all eight children by id,
 * then casts the root to ConstraintLayout for the private constructor. The fields are final, and
 * getRoot returns the root that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class UserReadPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chooseSexHint;

  @NonNull
  public final AppCompatTextView chooseSexTitle;

  @NonNull
  public final YYImageView choseSexBoyImg;

  @NonNull
  public final AppCompatTextView choseSexBoyTv;

  @NonNull
  public final YYImageView choseSexGirlImg;

  @NonNull
  public final AppCompatTextView choseSexNoneTv;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final ProgressBar loadingBar;

  private UserReadPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chooseSexHint, @NonNull AppCompatTextView chooseSexTitle,
      @NonNull YYImageView choseSexBoyImg, @NonNull AppCompatTextView choseSexBoyTv,
      @NonNull YYImageView choseSexGirlImg, @NonNull AppCompatTextView choseSexNoneTv,
      @NonNull LinearLayout selectLayout, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.chooseSexHint = chooseSexHint;
    this.chooseSexTitle = chooseSexTitle;
    this.choseSexBoyImg = choseSexBoyImg;
    this.choseSexBoyTv = choseSexBoyTv;
    this.choseSexGirlImg = choseSexGirlImg;
    this.choseSexNoneTv = choseSexNoneTv;
    this.selectLayout = selectLayout;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserReadPrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root has no container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserReadPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent. The
    // parent, if any, only lends layout parameters, and attaching happens on the following lines.
    View root = inflater.inflate(R.layout.activity_user_read_pref, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserReadPrefBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaves the block at the first lookup that returns null, keeping that id for the message. The
    // order runs from choose_sex_hint to pb_loading, so with both chose_sex_girl_img and
    // pb_loading absent, the exception names chose_sex_girl_img.
    missingId: {
      id = R.id.choose_sex_hint;
      AppCompatTextView chooseSexHint = ViewBindings.findDescendantById(rootView, id);
      if (chooseSexHint == null) {
        break missingId;
      }

      id = R.id.choose_sex_title;
      AppCompatTextView chooseSexTitle = ViewBindings.findDescendantById(rootView, id);
      if (chooseSexTitle == null) {
        break missingId;
      }

      id = R.id.chose_sex_boy_img;
      YYImageView choseSexBoyImg = ViewBindings.findDescendantById(rootView, id);
      if (choseSexBoyImg == null) {
        break missingId;
      }

      id = R.id.chose_sex_boy_tv;
      AppCompatTextView choseSexBoyTv = ViewBindings.findDescendantById(rootView, id);
      if (choseSexBoyTv == null) {
        break missingId;
      }

      id = R.id.chose_sex_girl_img;
      YYImageView choseSexGirlImg = ViewBindings.findDescendantById(rootView, id);
      if (choseSexGirlImg == null) {
        break missingId;
      }

      id = R.id.chose_sex_none_tv;
      AppCompatTextView choseSexNoneTv = ViewBindings.findDescendantById(rootView, id);
      if (choseSexNoneTv == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout selectLayout = ViewBindings.findDescendantById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingBar = ViewBindings.findDescendantById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new UserReadPrefBinding((ConstraintLayout) rootView, chooseSexHint, chooseSexTitle,
          choseSexBoyImg, choseSexBoyTv, choseSexGirlImg, choseSexNoneTv, selectLayout,
          loadingBar);
    }
    // getResourceName turns the id into its full resource name, so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
