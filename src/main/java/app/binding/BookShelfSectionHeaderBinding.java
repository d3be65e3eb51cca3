/*
 * Wraps the inflated section-header layout and keeps direct references to its image and its "more"
 * text view, so callers do not repeat ID lookups. Both inflate overloads end in bind, which
 * resolves the two children by ID and builds the instance. getRoot hands back the outer
 * FrameLayout for the caller to attach or show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/** View binding for {@code module_view_holder_book_shelf_section_header1.xml}. */
public final class BookShelfSectionHeaderBinding implements ViewBinding {
  /**
   * Set only from bind, which casts the view it is given to FrameLayout; a layout whose top
   * element is another type fails there with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView shelfSectionImg;

  @NonNull
  public final AppCompatTextView shelfSectionRightMore;

  private BookShelfSectionHeaderBinding(@NonNull FrameLayout root,
      @NonNull ImageView shelfSectionImg, @NonNull AppCompatTextView shelfSectionRightMore) {
    this.root = root;
    this.shelfSectionImg = shelfSectionImg;
    this.shelfSectionRightMore = shelfSectionRightMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookShelfSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to create layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. Attaching, when asked for,
    // is done by addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_header1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfSectionHeaderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the constructor, and id still holds the ID looked up last.
    // For example, if book_shelf_section_img is found but book_shelf_section_right_more is not,
    // the message names book_shelf_section_right_more.
    missingId: {
      id = R.id.book_shelf_section_img;
      ImageView shelfSectionImg = ViewBindings.findDescendantById(rootView, id);
      if (shelfSectionImg == null) {
        break missingId;
      }

      id = R.id.book_shelf_section_right_more;
      AppCompatTextView shelfSectionRightMore = ViewBindings.findDescendantById(rootView, id);
      if (shelfSectionRightMore == null) {
        break missingId;
      }

      return new BookShelfSectionHeaderBinding((FrameLayout) rootView, shelfSectionImg,
          shelfSectionRightMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
