/*
 * Gives typed, final fields for the views in the fragment_book_store_item_type_banner_item_style3d
 * layout. inflate builds the tree and calls bind, which checks eleven children by id in field
 * order. It throws a NullPointerException naming the first one absent, so the layout and this
 * class must agree on every id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.TDCoverImageView;

public final class BookStoreBannerItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerRankLeft;

  @NonNull
  public final ImageView bannerRankRight;

  @NonNull
  public final AppCompatImageView bottomShadow;

  @NonNull
  public final TDCoverImageView coverImage;

  /**
   * Holds the root itself, not a child: bind fills it by casting rootView, so this field and
   * getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatTextView bannerRankText;

  @NonNull
  public final AppCompatTextView introText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView pageAccountText;

  @NonNull
  public final AppCompatTextView pageNumText;

  @NonNull
  public final View bgView;

  @NonNull
  public final View emptyView;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private BookStoreBannerItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerRankLeft, @NonNull ImageView bannerRankRight,
      @NonNull AppCompatImageView bottomShadow, @NonNull TDCoverImageView coverImage,
      @NonNull ConstraintLayout bannerLayout, @NonNull AppCompatTextView bannerRankText,
      @NonNull AppCompatTextView introText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView pageAccountText, @NonNull AppCompatTextView pageNumText,
      @NonNull View bgView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.bannerRankLeft = bannerRankLeft;
    this.bannerRankRight = bannerRankRight;
    this.bottomShadow = bottomShadow;
    this.coverImage = coverImage;
    this.bannerLayout = bannerLayout;
    this.bannerRankText = bannerRankText;
    this.introText = introText;
    this.nameText = nameText;
    this.pageAccountText = pageAccountText;
    this.pageNumText = pageNumText;
    this.bgView = bgView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreBannerItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout params are dropped, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreBannerItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. The view is added by hand and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_banner_item_style3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreBannerItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id keeps R.id.iv_banner_rank_l and the exception names it; the
      // ten later ids are never checked.
      id = R.id.iv_banner_rank_l;
      ImageView bannerRankLeft = ViewBindings.findChildViewById(rootView, id);
      if (bannerRankLeft == null) {
        break missingId;
      }

      id = R.id.iv_banner_rank_r;
      ImageView bannerRankRight = ViewBindings.findChildViewById(rootView, id);
      if (bannerRankRight == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      AppCompatImageView bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The view under iv_cover must be a TDCoverImageView. The generic result is cast on
      // assignment, so a plain ImageView with this id throws ClassCastException instead of
      // reaching the null check.
      TDCoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-id path. The
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_banner_rank;
      AppCompatTextView bannerRankText = ViewBindings.findChildViewById(rootView, id);
      if (bannerRankText == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_page_account;
      AppCompatTextView pageAccountText = ViewBindings.findChildViewById(rootView, id);
      if (pageAccountText == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      AppCompatTextView pageNumText = ViewBindings.findChildViewById(rootView, id);
      if (pageNumText == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new BookStoreBannerItemBinding3((ConstraintLayout) rootView, bannerRankLeft,
          bannerRankRight, bottomShadow, coverImage, bannerLayout, bannerRankText, introText,
          nameText, pageAccountText, pageNumText, bgView, emptyView);
    }
    // Reached only by a break, when id still holds the failed lookup's id. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
