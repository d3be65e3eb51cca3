/*
 * Binds the fragment_book_store_feed_big_banner layout, a LinearLayout root that holds one
 * required Banner child. inflate creates the views and hands the root to bind. If that child is
 * absent, bind throws a NullPointerException naming its id, so bookStoreFeedBigBanner is non-null
 * on every instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner2.Banner;

public final class FragmentBookStoreFeedBigBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bookStoreFeedBigBanner;

  private FragmentBookStoreFeedBigBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bookStoreFeedBigBanner) {
    this.rootView = rootView;
    this.bookStoreFeedBigBanner = bookStoreFeedBigBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreFeedBigBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreFeedBigBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_feed_big_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreFeedBigBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.book_store_feed_big_banner_group;
      // The Banner is read through the book_store_feed_big_banner_group id, which differs from the
      // field name. The layout must give that id to a Banner, or the assignment throws
      // ClassCastException.
      Banner bookStoreFeedBigBanner = ViewBindings.findChildViewById(rootView, R.id.book_store_feed_big_banner_group);
      if (bookStoreFeedBigBanner == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentBookStoreFeedBigBannerBinding((LinearLayout) rootView,
          bookStoreFeedBigBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
