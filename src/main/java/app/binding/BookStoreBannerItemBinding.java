/*
 * Binds the banner item layout to a BannerIndicator and a BannerPager. inflate creates the tree
 * from its layout resource, attaches it to the parent only when asked, and passes the root to
 * bind. bind requires both children by id and the root to be a ConstraintLayout; a missing child
 * ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ifnovel.read.R;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

public final class BookStoreBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final BannerPager bannerPager;

  private BookStoreBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicator bannerIndicator, @NonNull BannerPager bannerPager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreBannerItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The indicator is looked up before the pager, so when both are absent the error names
    // view_holder_banner_bi.
    missingId: {
      id = R.id.view_holder_banner_bi;
      // A view found under this id but of another class fails the cast with ClassCastException
      // instead of the missing-view error.
      BannerIndicator bannerIndicator = (BannerIndicator) ViewBindings.findChildViewById(rootView, R.id.view_holder_banner_bi);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.view_holder_banner_pg;
      BannerPager bannerPager = (BannerPager) ViewBindings.findChildViewById(rootView, R.id.view_holder_banner_pg);
      if (bannerPager == null) {
        break missingId;
      }

      return new BookStoreBannerItemBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
