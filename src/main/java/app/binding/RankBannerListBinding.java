/*
 * Binds module_activity_rank_banner_list: a RelativeLayout root with ten required child views,
 * among them a RecyclerView, a YYRefreshLayout and two plain Views. bind is the single point where
 * the references are found and checked, and both inflate overloads delegate to it. After
 * construction the binding only hands out the same references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class RankBannerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSlideToTop;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final FrameLayout loadingRoot;

  /**
   * Typed as View, so the lookup for this id accepts a view of any type.
   */
  @NonNull
  public final View nightMask;

  @NonNull
  public final AppCompatImageView rankBannerListBack;

  @NonNull
  public final RecyclerView rankBannerListRecycler;

  @NonNull
  public final YYRefreshLayout rankBannerListRefreshLayout;

  @NonNull
  public final AppCompatTextView rankBannerListTitle;

  @NonNull
  public final RelativeLayout rankBannerListTop;

  @NonNull
  public final View viewTemp;

  /**
   * Private; every field value comes from one of bind's successful lookups.
   */
  private RankBannerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSlideToTop,
      @NonNull ImageView loadingImg, @NonNull FrameLayout loadingRoot, @NonNull View nightMask,
      @NonNull AppCompatImageView rankBannerListBack,
      @NonNull RecyclerView rankBannerListRecycler,
      @NonNull YYRefreshLayout rankBannerListRefreshLayout,
      @NonNull AppCompatTextView rankBannerListTitle, @NonNull RelativeLayout rankBannerListTop,
      @NonNull View viewTemp) {
    this.rootView = rootView;
    this.ivSlideToTop = ivSlideToTop;
    this.loadingImg = loadingImg;
    this.loadingRoot = loadingRoot;
    this.nightMask = nightMask;
    this.rankBannerListBack = rankBannerListBack;
    this.rankBannerListRecycler = rankBannerListRecycler;
    this.rankBannerListRefreshLayout = rankBannerListRefreshLayout;
    this.rankBannerListTitle = rankBannerListTitle;
    this.rankBannerListTop = rankBannerListTop;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to give the root matching layout params. Attaching
    // stays manual so that bind always receives the inflated root, not the parent, and a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_activity_rank_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankBannerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block; the order of the ten lookups decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.iv_slide_to_top;
      ImageView ivSlideToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideToTop == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_root;
      FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_back;
      AppCompatImageView rankBannerListBack = ViewBindings.findChildViewById(rootView, id);
      if (rankBannerListBack == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_recycler;
      RecyclerView rankBannerListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankBannerListRecycler == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_refreshLayout;
      // The lookup casts to YYRefreshLayout on assignment, so a view with this id of another type
      // throws ClassCastException rather than the missing-view exception.
      YYRefreshLayout rankBannerListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankBannerListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_title;
      AppCompatTextView rankBannerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankBannerListTitle == null) {
        break missingId;
      }

      id = R.id.rank_banner_list_top;
      RelativeLayout rankBannerListTop = ViewBindings.findChildViewById(rootView, id);
      if (rankBannerListTop == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only with all ten references non-null; the cast also requires the root to be a
      // RelativeLayout.
      return new RankBannerListBinding((RelativeLayout) rootView, ivSlideToTop, loadingImg,
          loadingRoot, nightMask, rankBannerListBack, rankBannerListRecycler,
          rankBannerListRefreshLayout, rankBannerListTitle, rankBannerListTop, viewTemp);
    }
    // For example, if loading_root is absent, id still holds R.id.loading_root here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
