/*
 * Wraps the views of the fragment_book_store_feed_small_banner_img layout so callers reach them as
 * typed fields instead of repeated id lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up five child views by id and builds the instance, and it can
 * also be called on a view that is already inflated. The root must be a LinearLayout and every
 * child must exist, otherwise bind throws before any object is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;

/**
 * A view binding class for the layout <code>fragment_book_store_feed_small_banner_img.xml</code>.
 */
public final class BookStoreFeedSmallBannerImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView usageCount;

  @NonNull
  public final ImageView eyeIcon;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked against null.
   */
  private BookStoreFeedSmallBannerImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView usageCount,
      @NonNull ImageView eyeIcon) {
    this.rootView = rootView;
    this.cover = cover;
    this.description = description;
    this.title = title;
    this.usageCount = usageCount;
    this.eyeIcon = eyeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreFeedSmallBannerImgBinding bind(@NonNull View view) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves id holding
    // that view's id, so the message names the first missing view in this order: cover, des,
    // title, ucount, then u_eye.
    missingId: {
      id = R.id.book_store_feed_small_banner_img_cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(view, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_banner_img_des;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_banner_img_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_banner_img_ucount;
      AppCompatTextView usageCount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (usageCount == null) {
        break missingId;
      }

      id = R.id.book_store_feed_small_banner_u_eye;
      ImageView eyeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (eyeIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view message.
      return new BookStoreFeedSmallBannerImgBinding((LinearLayout) view, cover, description, title,
          usageCount, eyeIcon);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookStoreFeedSmallBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreFeedSmallBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_feed_small_banner_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
