/*
 * Binds the cloud bookshelf list item layout: a RelativeLayout root with seven child views, namely
 * a button, the cover, selection and tag images, and three text views. Both inflate overloads call
 * bind. bind looks the children up in the order they are declared and builds the holder only when
 * every one is found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.evveza.common.ui.YYImageView;

public final class CloudyBookshelfListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. getRoot narrows the return type from View to
   * RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final YYImageView ivTag;

  @NonNull
  public final AppCompatTextView tvAlreadyOnBookshelf;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  private CloudyBookshelfListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton button, @NonNull ImageView ivCover, @NonNull ImageView ivSelectIcon,
      @NonNull YYImageView ivTag, @NonNull AppCompatTextView tvAlreadyOnBookshelf,
      @NonNull AppCompatTextView tvBookAuthor, @NonNull AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.button = button;
    this.ivCover = ivCover;
    this.ivSelectIcon = ivSelectIcon;
    this.ivTag = ivTag;
    this.tvAlreadyOnBookshelf = tvAlreadyOnBookshelf;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudyBookshelfListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudyBookshelfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attach is false here, so the returned view is
    // the item's own root and not the parent.
    View root = inflater.inflate(com.ifnovel.read.R.layout.cloudy_bookshelf_list_item, parent, false);
    // addView is called on parent without a check, so attachToParent true with a null parent
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudyBookshelfListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This id is resolved through the R class imported at the top of the file. Every later id
      // and the layout are written with the fully qualified R class name instead.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_select_icon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_tag;
      // The lookup is generic and casts its result to the declared type. A view of another class
      // under iv_tag would throw ClassCastException here, not break out of the block.
      YYImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_already_on_bookshelf;
      AppCompatTextView tvAlreadyOnBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyOnBookshelf == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. rootView itself must be a RelativeLayout for
      // the cast to pass.
      return new CloudyBookshelfListItemBinding((RelativeLayout) rootView, button, ivCover,
          ivSelectIcon, ivTag, tvAlreadyOnBookshelf, tvBookAuthor, tvBookName);
    }
    // Only one id is ever reported. If iv_cover and tv_book_name are both absent, the break after
    // the iv_cover lookup leaves id at R.id.iv_cover, and tv_book_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
