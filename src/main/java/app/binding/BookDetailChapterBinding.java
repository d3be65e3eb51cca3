/*
 * Binds the chapter-list layout of a book detail screen to typed fields. inflate builds the view
 * tree from its layout resource without attaching it, adds it to the given parent only on request,
 * then hands the root to bind. bind looks up each required child by id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id not found. The root
 * itself also serves as the rootLayout field, so bind expects the layout's top view to be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ifnovel.read.R;

public final class BookDetailChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCatalogDown;

  @NonNull
  public final ListView lvChapterList;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvChapterOrder;

  @NonNull
  public final AppCompatTextView tvCurrentChapter;

  private BookDetailChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCatalogDown, @NonNull ListView lvChapterList,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvChapterOrder,
      @NonNull AppCompatTextView tvCurrentChapter) {
    this.rootView = rootView;
    this.imgCatalogDown = imgCatalogDown;
    this.lvChapterList = lvChapterList;
    this.rootLayout = rootLayout;
    this.tvChapterOrder = tvChapterOrder;
    this.tvCurrentChapter = tvCurrentChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting parent supply layout
    // params; the explicit addView below does the attaching, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_book_detail_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id first, so a break leaves id at the first view not found and skips
    // all later lookups.
    missingId: {
      id = R.id.img_catalog_down;
      ImageView imgCatalogDown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_catalog_down);
      if (imgCatalogDown == null) {
        break missingId;
      }

      id = R.id.lv_chapter_list;
      ListView lvChapterList = (ListView) ViewBindings.findChildViewById(rootView, R.id.lv_chapter_list);
      if (lvChapterList == null) {
        break missingId;
      }

      // No lookup is needed because this is the root view itself; a root of another type fails
      // here with ClassCastException, not the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_chapter_order;
      AppCompatTextView tvChapterOrder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_chapter_order);
      if (tvChapterOrder == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter;
      AppCompatTextView tvCurrentChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_current_chapter);
      if (tvCurrentChapter == null) {
        break missingId;
      }

      return new BookDetailChapterBinding((LinearLayout) rootView, imgCatalogDown, lvChapterList,
          rootLayout, tvChapterOrder, tvCurrentChapter);
    }
    // getResourceName gives the full package:id/name form, so a missing list produces a message
    // ending in id/lv_chapter_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
