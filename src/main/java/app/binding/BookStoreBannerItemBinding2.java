/*
 * Wraps the book store banner item layout, whose only required child is the banner image under a
 * RelativeLayout root. Both inflate paths end in bind, which returns a binding or throws if the
 * image view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BookStoreBannerItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerItemImg;

  private BookStoreBannerItemBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerItemImg) {
    this.rootView = rootView;
    this.bannerItemImg = bannerItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreBannerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreBannerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the new root rather than the parent; attachToParent
    // then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreBannerItemBinding2 bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to banner_item_img, and the code after the block
    // reports that name.
    missingId: {
      id = R.id.banner_item_img;
      ImageView bannerItemImg = ViewBindings.findDescendantById(rootView, id);
      if (bannerItemImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, because getRoot
      // promises that type.
      return new BookStoreBannerItemBinding2((RelativeLayout) rootView, bannerItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
