/*
 * Holds typed references to a book list item layout: author, cover and mark images, four text
 * views, and the container. bind looks up the seven child views by ID in order and throws for the
 * first missing one. itemContainer is not looked up but taken from the root itself, so it refers
 * to the same view as getRoot. The inflate overloads create the layout and route it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ModuleFiltItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  /**
   * Always the same RelativeLayout as rootView, assigned from the root rather than found among its
   * children.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookInfo;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvHot1;

  private ModuleFiltItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAuthor,
      @NonNull ImageView ivCover, @NonNull ImageView ivMark,
      @NonNull RelativeLayout itemContainer, @NonNull AppCompatTextView tvBookAuthor,
      @NonNull AppCompatTextView tvBookInfo, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvHot1) {
    this.rootView = rootView;
    this.ivAuthor = ivAuthor;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.itemContainer = itemContainer;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvHot1 = tvHot1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFiltItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFiltItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, so a true value needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.module_filt_item_type_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFiltItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_author;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      // No lookup and no ID change happen here, because the root is the container. This step
      // therefore cannot take the missing-view path; if the root is not a RelativeLayout the cast
      // throws ClassCastException instead.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      AppCompatTextView tvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The last lookup; if only tv_hot1 is missing, id equals its ID when control leaves the
      // block.
      id = R.id.tv_hot1;
      AppCompatTextView tvHot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot1 == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as itemContainer. Its RelativeLayout cast already
      // ran before the text-view lookups, so a root of another type has failed earlier and never
      // reaches this line.
      return new ModuleFiltItemBinding((RelativeLayout) rootView, ivAuthor, ivCover, ivMark,
          itemContainer, tvBookAuthor, tvBookInfo, tvBookName, tvHot1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
