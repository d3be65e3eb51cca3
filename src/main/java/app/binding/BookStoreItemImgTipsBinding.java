/*
 * Binds the book-store image-tips layout: a RelativeLayout root with one image child. The inflate
 * overloads create the tree and defer to bind. bind finds the child by id, throws if it is absent,
 * and otherwise wraps both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreItemImgTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YYImageView bookStoreItemBottomImg;

  private BookStoreItemImgTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull YYImageView bookStoreItemBottomImg) {
    this.rootView = rootView;
    this.bookStoreItemBottomImg = bookStoreItemBottomImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemImgTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemImgTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added with
    // addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_book_store_item_img_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemImgTipsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there is only one break, so on the error path id always equals
    // R.id.book_store_item_bottom_img.
    missingId: {
      id = R.id.book_store_item_bottom_img;
      // This YYImageView is the class from com.evveza.common.ui, not the one in
      // com.evveza.adreader.view. The layout must use this one or the implicit cast throws.
      YYImageView bookStoreItemBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bookStoreItemBottomImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the child
      // lookup has already succeeded.
      return new BookStoreItemImgTipsBinding((RelativeLayout) rootView, bookStoreItemBottomImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
