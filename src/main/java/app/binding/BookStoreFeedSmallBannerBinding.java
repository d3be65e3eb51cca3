/*
 * Wraps the inflated small-banner feed layout and holds typed references to its root LinearLayout
 * and its single Banner child. Either inflate overload inflates the layout and hands the result to
 * bind, which finds the banner by id and builds the instance. bind can also be called directly on
 * a view that is already inflated. The class keeps no other state, and its references are fixed at
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner2.Banner;

/**
 * The implementation of view binding for {@code fragment_book_store_feed_small_banner}.
 * 
 */
public final class BookStoreFeedSmallBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id book_store_feed_small_banner_group, not under an id named after the field.
   */
  @NonNull
  public final Banner smallBanner;

  private BookStoreFeedSmallBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner smallBanner) {
    this.rootView = rootView;
    this.smallBanner = smallBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreFeedSmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take the parent's layout params
    // while the code below decides on attaching. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_feed_small_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreFeedSmallBannerBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.book_store_feed_small_banner_group;
      Banner smallBanner = ViewBindings.findDescendantById(rootView, id);
      if (smallBanner == null) {
        break missingId;
      }

      return new BookStoreFeedSmallBannerBinding((LinearLayout) rootView, smallBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
