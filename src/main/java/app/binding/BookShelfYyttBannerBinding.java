/*
 * Binds the bookshelf banner layout, a FrameLayout root wrapping a single BannerPager. inflate
 * builds the layout unattached, optionally adds it to a parent, and calls bind, which requires the
 * banner child and casts the root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner.BannerPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/module_view_holder_book_shelf_yytt.xml}.
 */
public final class BookShelfYyttBannerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final BannerPager bannerPager;

  private BookShelfYyttBannerBinding(
      @NonNull FrameLayout rootView, @NonNull BannerPager bannerPager) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookShelfYyttBannerBinding bind(@NonNull View rootView) {
    int id;

    // This is the only required child. If it is absent, bind throws NullPointerException naming
    // book_shelf_yy_tt_banner.
    id = R.id.book_shelf_yy_tt_banner;
    BannerPager bannerPager = ViewBindings.findChildViewById(rootView, id);
    if (bannerPager == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException after the banner
    // lookup has passed.
    return new BookShelfYyttBannerBinding(((FrameLayout) rootView), bannerPager);
  }

  @NonNull
  public static BookShelfYyttBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return BookShelfYyttBannerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfYyttBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_yytt, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }

    return BookShelfYyttBannerBinding.bind(root);
  }
}
