/*
 * Holds typed references to the views of the fragment_book_store_item_type_rank_banner_simple
 * layout: a header text view, a left view, a right view and a CustomRecyclerView, all under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind finds the four
 * children in that order and throws a NullPointerException naming the first one absent, so any
 * binding it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookStoreItemTypeRankBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * Typed as plain View, so any view class carrying the item_type_rank_banner_l id satisfies bind.
   * The same holds for bannerRightView.
   */
  @NonNull
  public final View bannerLeftView;

  @NonNull
  public final View bannerRightView;

  @NonNull
  public final CustomRecyclerView bannerRecycler;

  private BookStoreItemTypeRankBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull View bannerLeftView,
      @NonNull View bannerRightView, @NonNull CustomRecyclerView bannerRecycler) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.bannerLeftView = bannerLeftView;
    this.bannerRightView = bannerRightView;
    this.bannerRecycler = bannerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemTypeRankBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeRankBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but is never attached here.
    // Attaching happens only through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeRankBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_with_title;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_l;
      // No cast is applied, so this check fails only when the id is absent. The typed lookups, by
      // contrast, also throw ClassCastException when the view has the wrong class.
      View bannerLeftView = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftView == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_r;
      View bannerRightView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightView == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_recycler;
      CustomRecyclerView bannerRecycler = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerRecycler == null) {
        break missingId;
      }

      return new BookStoreItemTypeRankBannerBinding((ConstraintLayout) rootView, headerText,
          bannerLeftView, bannerRightView, bannerRecycler);
    }
    // Reached only through a break. At that point id holds the last id tried, which is the missing
    // one, so the message names that view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
