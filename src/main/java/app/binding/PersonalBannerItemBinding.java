/*
 * Binds the personal banner item layout, a ConstraintLayout root holding one required image view.
 * inflate inflates module_fragment_personal_banner_item and hands the root to bind. bind looks up
 * the image and returns a holder with fixed references, or throws if the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class PersonalBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the id personal_banner_item_img.
   */
  @NonNull
  public final ImageView bannerImg;

  private PersonalBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImg) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_fragment_personal_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBannerItemBinding bind(@NonNull View rootView) {
    // The single required view is checked inline. When personal_banner_item_img is missing, the
    // exception message ends with that id's full resource name from getResourceName.
    int id = R.id.personal_banner_item_img;
    ImageView bannerImg = ViewBindings.findDescendantById(rootView, id);
    if (bannerImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new PersonalBannerItemBinding((ConstraintLayout) rootView, bannerImg);
  }
}
