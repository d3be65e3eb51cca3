/*
 * Resolves the twenty-one child views of the fragment_book_store_item_type_rank_with_background
 * layout into public final fields, so callers reach each cover, author label, title, tag and
 * container without doing their own ID lookups. A binding comes from bind on an existing view, or
 * from either inflate overload, which inflates the layout and then calls bind. bind checks every
 * required ID in a fixed order and stops at the first one that is missing. A binding object
 * therefore exists only when all twenty-one children were found and the root was a RelativeLayout.
 * The object holds view references and no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreRankWithBackgroundBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot with its RelativeLayout type rather than as a
   * plain View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView rankBgBackground;

  @NonNull
  public final AppCompatTextView rankBgCenterAuthor;

  /**
   * One of three side groups, left, center and right. Each group is resolved as a RelativeLayout
   * container, an ImageView cover and an AppCompatTextView author label.
   */
  @NonNull
  public final RelativeLayout rankBgCenterContainer;

  @NonNull
  public final ImageView rankBgCenterCover;

  @NonNull
  public final AppCompatTextView rankBgLeftAuthor;

  @NonNull
  public final RelativeLayout rankBgLeftContainer;

  @NonNull
  public final ImageView rankBgLeftCover;

  @NonNull
  public final AppCompatTextView rankBgMore;

  @NonNull
  public final AppCompatTextView rankBgRightAuthor;

  @NonNull
  public final RelativeLayout rankBgRightContainer;

  @NonNull
  public final ImageView rankBgRightCover;

  @NonNull
  public final AppCompatTextView rankBgSubtitle;

  @NonNull
  public final AppCompatTextView rankBgTitle;

  /**
   * tag1 to tag3 map one to one onto iv_tag_1 to iv_tag_3 and are checked in that order.
   */
  @NonNull
  public final YYImageView tag1;

  @NonNull
  public final YYImageView tag2;

  @NonNull
  public final YYImageView tag3;

  /**
   * The three item_special_contain frames are the first IDs bind checks. If one of them is absent,
   * the error names it even when later views are also missing.
   */
  @NonNull
  public final FrameLayout itemSpecialContain;

  @NonNull
  public final FrameLayout itemSpecialContain1;

  @NonNull
  public final FrameLayout itemSpecialContain2;

  @NonNull
  public final LinearLayout info;

  /**
   * Parameter order follows the lookup order in bind, not the order of the field declarations.
   * Many neighbouring parameters share a type, so swapping two of them would still compile and
   * would bind the wrong view. Keep this signature and the call in bind in step.
   */
  private BookStoreRankWithBackgroundBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout itemSpecialContain, @NonNull FrameLayout itemSpecialContain1,
      @NonNull FrameLayout itemSpecialContain2, @NonNull ImageView arrow,
      @NonNull YYImageView tag1, @NonNull YYImageView tag2, @NonNull YYImageView tag3,
      @NonNull LinearLayout info, @NonNull ImageView rankBgBackground,
      @NonNull AppCompatTextView rankBgCenterAuthor,
      @NonNull RelativeLayout rankBgCenterContainer, @NonNull ImageView rankBgCenterCover,
      @NonNull AppCompatTextView rankBgLeftAuthor, @NonNull RelativeLayout rankBgLeftContainer,
      @NonNull ImageView rankBgLeftCover, @NonNull AppCompatTextView rankBgMore,
      @NonNull AppCompatTextView rankBgRightAuthor,
      @NonNull RelativeLayout rankBgRightContainer, @NonNull ImageView rankBgRightCover,
      @NonNull AppCompatTextView rankBgSubtitle, @NonNull AppCompatTextView rankBgTitle) {
    this.root = root;
    this.arrow = arrow;
    this.rankBgBackground = rankBgBackground;
    this.rankBgCenterAuthor = rankBgCenterAuthor;
    this.rankBgCenterContainer = rankBgCenterContainer;
    this.rankBgCenterCover = rankBgCenterCover;
    this.rankBgLeftAuthor = rankBgLeftAuthor;
    this.rankBgLeftContainer = rankBgLeftContainer;
    this.rankBgLeftCover = rankBgLeftCover;
    this.rankBgMore = rankBgMore;
    this.rankBgRightAuthor = rankBgRightAuthor;
    this.rankBgRightContainer = rankBgRightContainer;
    this.rankBgRightCover = rankBgRightCover;
    this.rankBgSubtitle = rankBgSubtitle;
    this.rankBgTitle = rankBgTitle;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.itemSpecialContain = itemSpecialContain;
    this.itemSpecialContain1 = itemSpecialContain1;
    this.itemSpecialContain2 = itemSpecialContain2;
    this.info = info;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Each child is looked up beneath the root with ViewBindings.findChildViewById. id is assigned
   * before each lookup so the shared error path can report the exact view that is missing.
   * Example: if rank_with_bg_more is absent, the fifteen checks before it pass, id is left at
   * R.id.rank_with_bg_more, the block is exited, and the exception message ends with that
   * resource's name.
   */
  @NonNull
  public static BookStoreRankWithBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so control reaches the lines after it only by a break.
    // Everything after the block is the failure path.
    missingId: {
      id = R.id.item_special_contain;
      FrameLayout itemSpecialContain = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialContain == null) {
        break missingId;
      }

      id = R.id.item_special_contain1;
      FrameLayout itemSpecialContain1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialContain1 == null) {
        break missingId;
      }

      id = R.id.item_special_contain2;
      FrameLayout itemSpecialContain2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialContain2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_tag_1;
      YYImageView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.iv_tag_2;
      YYImageView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.iv_tag_3;
      YYImageView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_background;
      ImageView rankBgBackground = ViewBindings.findChildViewById(rootView, id);
      if (rankBgBackground == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_center_author;
      AppCompatTextView rankBgCenterAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rankBgCenterAuthor == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_center_container;
      RelativeLayout rankBgCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankBgCenterContainer == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_center_cover;
      ImageView rankBgCenterCover = ViewBindings.findChildViewById(rootView, id);
      if (rankBgCenterCover == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_left_author;
      AppCompatTextView rankBgLeftAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rankBgLeftAuthor == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_left_container;
      RelativeLayout rankBgLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankBgLeftContainer == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_left_cover;
      ImageView rankBgLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (rankBgLeftCover == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_more;
      AppCompatTextView rankBgMore = ViewBindings.findChildViewById(rootView, id);
      if (rankBgMore == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_right_author;
      AppCompatTextView rankBgRightAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rankBgRightAuthor == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_right_container;
      RelativeLayout rankBgRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankBgRightContainer == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_right_cover;
      ImageView rankBgRightCover = ViewBindings.findChildViewById(rootView, id);
      if (rankBgRightCover == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_subtitle;
      AppCompatTextView rankBgSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rankBgSubtitle == null) {
        break missingId;
      }

      id = R.id.rank_with_bg_title;
      AppCompatTextView rankBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankBgTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here even after all children were found.
      return new BookStoreRankWithBackgroundBinding((RelativeLayout) rootView,
          itemSpecialContain, itemSpecialContain1, itemSpecialContain2, arrow, tag1, tag2, tag3,
          info, rankBgBackground, rankBgCenterAuthor, rankBgCenterContainer, rankBgCenterCover,
          rankBgLeftAuthor, rankBgLeftContainer, rankBgLeftCover, rankBgMore, rankBgRightAuthor,
          rankBgRightContainer, rankBgRightCover, rankBgSubtitle, rankBgTitle);
    }
    // getResourceName turns the integer ID into its full resource name, in the form
    // package:type/entry, so the message points at the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static BookStoreRankWithBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false. This lets the inflater build
   * layout parameters from the parent without adding the view. The view is added by hand only when
   * attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static BookStoreRankWithBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_with_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
