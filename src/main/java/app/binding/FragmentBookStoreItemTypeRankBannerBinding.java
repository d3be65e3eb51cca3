/*
 * Binds the rank banner item, a FrameLayout holding two plain views and a CustomRecyclerView, so
 * callers get them as final typed fields. bind looks up the three children by id in order and
 * throws with the resource name of the first missing one. The inflate overloads only inflate the
 * layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.banner.CustomRecyclerView;

public final class FragmentBookStoreItemTypeRankBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemTypeRankBannerL;

  @NonNull
  public final View itemTypeRankBannerR;

  @NonNull
  public final CustomRecyclerView itemTypeRankBannerRecycler;

  private FragmentBookStoreItemTypeRankBannerBinding(@NonNull FrameLayout rootView,
      @NonNull View itemTypeRankBannerL, @NonNull View itemTypeRankBannerR,
      @NonNull CustomRecyclerView itemTypeRankBannerRecycler) {
    this.rootView = rootView;
    this.itemTypeRankBannerL = itemTypeRankBannerL;
    this.itemTypeRankBannerR = itemTypeRankBannerR;
    this.itemTypeRankBannerRecycler = itemTypeRankBannerRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the parent only supplies layout params. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeRankBannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.item_type_rank_banner_l;
      View itemTypeRankBannerL = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeRankBannerL == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_r;
      View itemTypeRankBannerR = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeRankBannerR == null) {
        break missingId;
      }

      id = R.id.item_type_rank_banner_recycler;
      // The result is cast to CustomRecyclerView. A view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      CustomRecyclerView itemTypeRankBannerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeRankBannerRecycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this layout's top element must be one, or bind fails
      // here after all lookups succeeded.
      return new FragmentBookStoreItemTypeRankBannerBinding((FrameLayout) rootView,
          itemTypeRankBannerL, itemTypeRankBannerR, itemTypeRankBannerRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
