/*
 * Binds a banner layout whose root is a card to typed references for a background image, an inner
 * constraint layout, nine tab cells and a rank name text view. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves each required child in a fixed order and either builds the binding or throws an
 * exception naming the first id it could not find. Every reference is final and set once in the
 * private constructor, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.bookstore.view.BannerTabLView;

public final class BannerTabsLBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final ConstraintLayout bannerRoot;

  /**
   * Nine cells, tabCell0 to tabCell8, each matched to its own id, tab_cell_0 to tab_cell_8; a
   * layout lacking any one of them fails bind.
   */
  @NonNull
  public final BannerTabLView tabCell0;

  @NonNull
  public final BannerTabLView tabCell1;

  @NonNull
  public final BannerTabLView tabCell2;

  @NonNull
  public final BannerTabLView tabCell3;

  @NonNull
  public final BannerTabLView tabCell4;

  @NonNull
  public final BannerTabLView tabCell5;

  @NonNull
  public final BannerTabLView tabCell6;

  @NonNull
  public final BannerTabLView tabCell7;

  @NonNull
  public final BannerTabLView tabCell8;

  @NonNull
  public final AppCompatTextView rankName;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private BannerTabsLBinding(@NonNull CardView rootView, @NonNull ImageView topBackground,
      @NonNull ConstraintLayout bannerRoot, @NonNull BannerTabLView tabCell0,
      @NonNull BannerTabLView tabCell1, @NonNull BannerTabLView tabCell2,
      @NonNull BannerTabLView tabCell3, @NonNull BannerTabLView tabCell4,
      @NonNull BannerTabLView tabCell5, @NonNull BannerTabLView tabCell6,
      @NonNull BannerTabLView tabCell7, @NonNull BannerTabLView tabCell8,
      @NonNull AppCompatTextView rankName) {
    this.rootView = rootView;
    this.topBackground = topBackground;
    this.bannerRoot = bannerRoot;
    this.tabCell0 = tabCell0;
    this.tabCell1 = tabCell1;
    this.tabCell2 = tabCell2;
    this.tabCell3 = tabCell3;
    this.tabCell4 = tabCell4;
    this.tabCell5 = tabCell5;
    this.tabCell6 = tabCell6;
    this.tabCell7 = tabCell7;
    this.tabCell8 = tabCell8;
    this.rankName = rankName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static BannerTabsLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTabsLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so the root gets layout params made for
    // that parent. Attaching is left to addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.book_store_item_banner_tabs_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTabsLBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, with id still holding
    // the failing resource id. Lookups run in field order, so if both tab_cell_3 and tv_rank_name
    // are absent, the exception names tab_cell_3 and tv_rank_name is never looked up.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.rank_banner_vh_root;
      ConstraintLayout bannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerRoot == null) {
        break missingId;
      }

      id = R.id.tab_cell_0;
      BannerTabLView tabCell0 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell0 == null) {
        break missingId;
      }

      id = R.id.tab_cell_1;
      BannerTabLView tabCell1 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell1 == null) {
        break missingId;
      }

      id = R.id.tab_cell_2;
      BannerTabLView tabCell2 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell2 == null) {
        break missingId;
      }

      id = R.id.tab_cell_3;
      BannerTabLView tabCell3 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell3 == null) {
        break missingId;
      }

      id = R.id.tab_cell_4;
      BannerTabLView tabCell4 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell4 == null) {
        break missingId;
      }

      id = R.id.tab_cell_5;
      BannerTabLView tabCell5 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell5 == null) {
        break missingId;
      }

      id = R.id.tab_cell_6;
      BannerTabLView tabCell6 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell6 == null) {
        break missingId;
      }

      id = R.id.tab_cell_7;
      BannerTabLView tabCell7 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell7 == null) {
        break missingId;
      }

      id = R.id.tab_cell_8;
      BannerTabLView tabCell8 = ViewBindings.findChildViewById(rootView, id);
      if (tabCell8 == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      AppCompatTextView rankName = ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; a root of any other type throws
      // ClassCastException here, after all children were found.
      return new BannerTabsLBinding((CardView) rootView, topBackground, bannerRoot, tabCell0,
          tabCell1, tabCell2, tabCell3, tabCell4, tabCell5, tabCell6, tabCell7, tabCell8, rankName);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
