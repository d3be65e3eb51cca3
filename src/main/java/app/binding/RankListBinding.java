/*
 * Binds the rank list screen layout to typed fields for ten children: three images, a ListView, a
 * YYRefreshLayout, a RelativeLayout, two text views and two plain views. inflate builds the tree
 * from the layout resource, adds it to the parent only on request, and passes the root to bind.
 * bind looks up each child in declaration order and throws a NullPointerException with the first
 * missing id's resource name. It also requires the root to be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class RankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotNet;

  @NonNull
  public final ImageView ivSlideToTop;

  /**
   * Held as plain View, so bind accepts any view class under list_mask.
   */
  @NonNull
  public final View listMask;

  @NonNull
  public final ListView lvRankList;

  @NonNull
  public final YYRefreshLayout rankListRefreshLayout;

  @NonNull
  public final RelativeLayout rlNoNet;

  @NonNull
  public final AppCompatTextView tvNoNet;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewTemp;

  /**
   * Private, so only bind creates instances, after all ten lookups have succeeded.
   */
  private RankListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNotNet, @NonNull ImageView ivSlideToTop, @NonNull View listMask,
      @NonNull ListView lvRankList, @NonNull YYRefreshLayout rankListRefreshLayout,
      @NonNull RelativeLayout rlNoNet, @NonNull AppCompatTextView tvNoNet,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNotNet = ivNotNet;
    this.ivSlideToTop = ivSlideToTop;
    this.listMask = listMask;
    this.lvRankList = lvRankList;
    this.rankListRefreshLayout = rankListRefreshLayout;
    this.rlNoNet = rlNoNet;
    this.tvNoNet = tvNoNet;
    this.tvTitle = tvTitle;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's RelativeLayout root rather than the
    // parent, so the cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup records its id before searching; with both iv_back and view_temp absent, the
    // block breaks at iv_back and the message names it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_not_net;
      ImageView ivNotNet = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_not_net);
      if (ivNotNet == null) {
        break missingId;
      }

      id = R.id.iv_slide_to_top;
      ImageView ivSlideToTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_slide_to_top);
      if (ivSlideToTop == null) {
        break missingId;
      }

      id = R.id.list_mask;
      View listMask = ViewBindings.findChildViewById(rootView, R.id.list_mask);
      if (listMask == null) {
        break missingId;
      }

      id = R.id.lv_rank_list;
      ListView lvRankList = (ListView) ViewBindings.findChildViewById(rootView, R.id.lv_rank_list);
      if (lvRankList == null) {
        break missingId;
      }

      id = R.id.rank_list_refreshLayout;
      // A view of another class under rank_list_refreshLayout fails this cast with
      // ClassCastException, not the missing-view error.
      YYRefreshLayout rankListRefreshLayout = (YYRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.rank_list_refreshLayout);
      if (rankListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout rlNoNet = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_no_net);
      if (rlNoNet == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      AppCompatTextView tvNoNet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_net);
      if (tvNoNet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_temp;
      // This is the last lookup; if only this one is absent, all nine earlier ones were found and
      // the error names view_temp.
      View viewTemp = ViewBindings.findChildViewById(rootView, R.id.view_temp);
      if (viewTemp == null) {
        break missingId;
      }

      return new RankListBinding((RelativeLayout) rootView, ivBack, ivNotNet, ivSlideToTop,
          listMask, lvRankList, rankListRefreshLayout, rlNoNet, tvNoNet, tvTitle, viewTemp);
    }
    // Reachable only by a break, since the block's success path returns; id is always the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
