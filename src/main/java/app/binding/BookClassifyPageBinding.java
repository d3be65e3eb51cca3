/*
 * Wraps an inflated classify-page layout and exposes its two lists and its refresh container as
 * typed, final fields. Callers either inflate the layout through inflate, which always ends in
 * bind, or pass an already inflated tree straight to bind. bind looks up each required view once
 * and throws if any is absent, so every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BookClassifyPageBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final YYRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView navigationRv;

  private BookClassifyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemRecyclerview, @NonNull YYRefreshLayout refreshLayout,
      @NonNull RecyclerView navigationRv) {
    this.rootView = rootView;
    this.itemRecyclerview = itemRecyclerview;
    this.refreshLayout = refreshLayout;
    this.navigationRv = navigationRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookClassifyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookClassifyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_fragment_book_classify_page_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookClassifyPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last id tried, so a break carries the missing
    // view's id to the error below.
    missingId: {
      id = R.id.book_classify_page_item_recyclerview;
      RecyclerView itemRecyclerview = (RecyclerView) ViewBindings.findDescendantById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_classify_page_refreshLayout;
      YYRefreshLayout refreshLayout = (YYRefreshLayout) ViewBindings.findDescendantById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.navigation_rv;
      RecyclerView navigationRv = (RecyclerView) ViewBindings.findDescendantById(rootView, id);
      if (navigationRv == null) {
        break missingId;
      }

      return new BookClassifyPageBinding((ConstraintLayout) rootView, itemRecyclerview,
          refreshLayout, navigationRv);
    }
    // For example, if navigation_rv is absent, both earlier lookups succeed, id holds
    // R.id.navigation_rv, and the message names it in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
