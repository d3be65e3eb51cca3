/*
 * Binds a page layout with a top bar, its title text, a search icon and a frame container to typed
 * fields. inflate creates the layout unattached and optionally adds it to a parent. It then passes
 * the layout's own root to bind, which requires all four children and names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYImageView;

public final class ModuleFragmentMainBookStorePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookStorePageBar;

  @NonNull
  public final AppCompatTextView bookStorePageBarText;

  /**
   * Bound from book_store_page_group. Only its FrameLayout type is fixed here.
   */
  @NonNull
  public final FrameLayout bookStorePageGroup;

  @NonNull
  public final YYImageView bookStorePageSearch;

  private ModuleFragmentMainBookStorePageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookStorePageBar,
      @NonNull AppCompatTextView bookStorePageBarText,
      @NonNull FrameLayout bookStorePageGroup, @NonNull YYImageView bookStorePageSearch) {
    this.rootView = rootView;
    this.bookStorePageBar = bookStorePageBar;
    this.bookStorePageBarText = bookStorePageBarText;
    this.bookStorePageGroup = bookStorePageGroup;
    this.bookStorePageSearch = bookStorePageSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost RelativeLayout. It is not the same object as bookStorePageBar, which
    // is looked up as a child.
    return rootView;
  }

  @NonNull
  public static ModuleFragmentMainBookStorePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFragmentMainBookStorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.module_fragment_main_book_store_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFragmentMainBookStorePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run bar, bar text, group, then search. The first null result breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.book_store_page_bar;
      RelativeLayout bookStorePageBar = ViewBindings.findDescendantById(rootView, id);
      if (bookStorePageBar == null) {
        break missingId;
      }

      id = R.id.book_store_page_bar_text;
      AppCompatTextView bookStorePageBarText = ViewBindings.findDescendantById(rootView, id);
      if (bookStorePageBarText == null) {
        break missingId;
      }

      id = R.id.book_store_page_group;
      FrameLayout bookStorePageGroup = ViewBindings.findDescendantById(rootView, id);
      if (bookStorePageGroup == null) {
        break missingId;
      }

      id = R.id.book_store_page_search;
      YYImageView bookStorePageSearch = ViewBindings.findDescendantById(rootView, id);
      if (bookStorePageSearch == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ModuleFragmentMainBookStorePageBinding((RelativeLayout) rootView, bookStorePageBar,
          bookStorePageBarText, bookStorePageGroup, bookStorePageSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
