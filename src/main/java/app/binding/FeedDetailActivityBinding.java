/*
 * Binds the feed detail screen layout, a RelativeLayout root with child views for a top bar,
 * title, description, cover image, mask, scroll container and a bottom area with a button. inflate
 * creates the hierarchy, and bind resolves all ten children in one pass. Callers therefore get
 * either a complete set of non-null fields or an exception naming the first absent id. No field
 * aliases the root; every field is a descendant found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FeedDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatTextView bottomButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView topBarLeftButton;

  @NonNull
  public final AppCompatTextView topBarTitle;

  private FeedDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull AppCompatTextView bottomButton,
      @NonNull AppCompatTextView descText, @NonNull ImageView coverImage, @NonNull View maskView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView titleText,
      @NonNull RelativeLayout topLayout, @NonNull ImageView topBarLeftButton,
      @NonNull AppCompatTextView topBarTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomButton = bottomButton;
    this.descText = descText;
    this.coverImage = coverImage;
    this.maskView = maskView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.topBarLeftButton = topBarLeftButton;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach. The inflater uses parent only to create
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.module_activity_feed_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly. The attach happens before bind, so a later missing-id exception leaves the
    // root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id name.
    int id;
    // Lookups run in the order shown. Each id assignment comes before its lookup, so the reported
    // id always matches the lookup that failed.
    missingId: {
      id = R.id.feed_detail_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.feed_detail_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.feed_detail_bottom_button;
      AppCompatTextView bottomButton = ViewBindings.findChildViewById(rootView, R.id.feed_detail_bottom_button);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.feed_detail_des;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, R.id.feed_detail_des);
      if (descText == null) {
        break missingId;
      }

      id = R.id.feed_detail_img;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.feed_detail_img);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.feed_detail_mask;
      View maskView = ViewBindings.findChildViewById(rootView, R.id.feed_detail_mask);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.feed_detail_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.feed_detail_scrollview);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.feed_detail_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.feed_detail_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.feed_detail_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.feed_detail_top);
      if (topLayout == null) {
        break missingId;
      }

      // These two ids do not share the feed_detail prefix. Like the rest, they are searched only
      // within this root's descendants, so a matching view elsewhere on screen does not satisfy
      // them.
      id = R.id.top_bar_l_button;
      ImageView topBarLeftButton = ViewBindings.findChildViewById(rootView, R.id.top_bar_l_button);
      if (topBarLeftButton == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      // A view under this id that is not an AppCompatTextView fails with ClassCastException at
      // this assignment, not with the missing-id error.
      AppCompatTextView topBarTitle = ViewBindings.findChildViewById(rootView, R.id.top_bar_title);
      if (topBarTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all ten lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException rather than as a missing-id error.
      return new FeedDetailActivityBinding((RelativeLayout) rootView, bottomLayout, bottomButton,
          descText, coverImage, maskView, scrollView, titleText, topLayout, topBarLeftButton,
          topBarTitle);
    }
    // Example: if only feed_detail_mask is absent, the first four lookups pass and id is set to
    // R.id.feed_detail_mask. The break then fires, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
