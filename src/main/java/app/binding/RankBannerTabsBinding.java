/*
 * Binds the book store's rank banner tabs layout, a ConstraintLayout root with two plain views and
 * a CustomRecyclerView. inflate inflates fragment_book_store_item_type_rank_banner_tabs and passes
 * the root to bind, which resolves the left view, right view and recycler in that order. The first
 * missing one ends bind with a NullPointerException naming its resource. Otherwise the three
 * references are fixed in a new holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

public final class RankBannerTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rankBannerL and rankBannerR are typed only as View, so the layout may use any view class for
   * them.
   */
  @NonNull
  public final View rankBannerL;

  @NonNull
  public final View rankBannerR;

  @NonNull
  public final CustomRecyclerView rankBannerRecycler;

  private RankBannerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View rankBannerL,
      @NonNull View rankBannerR, @NonNull CustomRecyclerView rankBannerRecycler) {
    this.rootView = rootView;
    this.rankBannerL = rankBannerL;
    this.rankBannerR = rankBannerR;
    this.rankBannerRecycler = rankBannerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBannerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankBannerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, so a null parent is valid only with
    // false.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankBannerTabsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // id is assigned before each lookup. If item_type_rank_banner_r is missing, the left view has
    // already been found, id holds R.id.item_type_rank_banner_r, and the thrown message names it.
    missingId: {
      id = R.id.item_type_rank_banner_l;
      View rankBannerL = ViewBindings.findDescendantById(rootView, id);
      if (rankBannerL == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_r;
      View rankBannerR = ViewBindings.findDescendantById(rootView, id);
      if (rankBannerR == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_recycler;
      CustomRecyclerView rankBannerRecycler = ViewBindings.findDescendantById(rootView, id);
      if (rankBannerRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new RankBannerTabsBinding((ConstraintLayout) rootView, rankBannerL, rankBannerR,
          rankBannerRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
