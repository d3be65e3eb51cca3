/*
 * Holds typed references to the header image and title text of the book-store type-1 header
 * layout, whose root is a FrameLayout. inflate builds the layout and passes it to bind. bind
 * resolves both children by id in order and throws on the first one it cannot find, so a returned
 * binding never holds a null field.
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
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookStoreHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerOnlyTImg;

  @NonNull
  public final AppCompatTextView headerOnlyTTitle;

  private BookStoreHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerOnlyTImg,
      @NonNull AppCompatTextView headerOnlyTTitle) {
    this.rootView = rootView;
    this.headerOnlyTImg = headerOnlyTImg;
    this.headerOnlyTTitle = headerOnlyTTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // header_only_t_img is checked first, so if both children are absent the exception names
    // header_only_t_img and the title lookup never runs.
    missingId: {
      id = R.id.header_only_t_img;
      ImageView headerOnlyTImg = ViewBindings.findChildViewById(rootView, id);
      if (headerOnlyTImg == null) {
        break missingId;
      }

      id = R.id.header_only_t_title;
      AppCompatTextView headerOnlyTTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerOnlyTTitle == null) {
        break missingId;
      }

      // rootView itself is not searched but cast to FrameLayout, so a layout with any other root
      // class fails here with ClassCastException.
      return new BookStoreHeaderBinding((FrameLayout) rootView, headerOnlyTImg, headerOnlyTTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
