/*
 * Binds a ranking row with four slots: left, midl, midr and right. Each slot holds a LinearLayout
 * container, a cover ImageView, name and des text views and a YYImageView tag, which makes twenty
 * views besides the root. Both inflate methods load the layout and hand its root to bind. bind
 * searches for every slot view in a fixed order and builds the binding only when all twenty are
 * found. The fields are final, so one binding stays tied to one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class BookStoreItemTypeRankFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are the left slot's five views. The midl, midr and right groups below repeat the same
   * five roles, so code that fills slots by position can treat the four groups alike.
   */
  @NonNull
  public final LinearLayout bookLeftContainer;

  @NonNull
  public final ImageView bookLeftCover;

  @NonNull
  public final AppCompatTextView bookLeftDes;

  @NonNull
  public final AppCompatTextView bookLeftName;

  @NonNull
  public final YYImageView bookLeftTag;

  @NonNull
  public final LinearLayout bookMidlContainer;

  @NonNull
  public final ImageView bookMidlCover;

  @NonNull
  public final AppCompatTextView bookMidlDes;

  @NonNull
  public final AppCompatTextView bookMidlName;

  @NonNull
  public final YYImageView bookMidlTag;

  @NonNull
  public final LinearLayout bookMidrContainer;

  @NonNull
  public final ImageView bookMidrCover;

  @NonNull
  public final AppCompatTextView bookMidrDes;

  @NonNull
  public final AppCompatTextView bookMidrName;

  @NonNull
  public final YYImageView bookMidrTag;

  @NonNull
  public final LinearLayout bookRightContainer;

  @NonNull
  public final ImageView bookRightCover;

  @NonNull
  public final AppCompatTextView bookRightDes;

  @NonNull
  public final AppCompatTextView bookRightName;

  @NonNull
  public final YYImageView bookRightTag;

  /**
   * Arguments come slot by slot in field order, and bind must pass them in exactly this order.
   * Many neighbouring parameters share a type, so a swapped des and name pair would still compile
   * and would put text in the wrong view.
   */
  private BookStoreItemTypeRankFourBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookLeftContainer, @NonNull ImageView bookLeftCover,
      @NonNull AppCompatTextView bookLeftDes, @NonNull AppCompatTextView bookLeftName,
      @NonNull YYImageView bookLeftTag, @NonNull LinearLayout bookMidlContainer,
      @NonNull ImageView bookMidlCover, @NonNull AppCompatTextView bookMidlDes,
      @NonNull AppCompatTextView bookMidlName, @NonNull YYImageView bookMidlTag,
      @NonNull LinearLayout bookMidrContainer, @NonNull ImageView bookMidrCover,
      @NonNull AppCompatTextView bookMidrDes, @NonNull AppCompatTextView bookMidrName,
      @NonNull YYImageView bookMidrTag, @NonNull LinearLayout bookRightContainer,
      @NonNull ImageView bookRightCover, @NonNull AppCompatTextView bookRightDes,
      @NonNull AppCompatTextView bookRightName, @NonNull YYImageView bookRightTag) {
    this.rootView = rootView;
    this.bookLeftContainer = bookLeftContainer;
    this.bookLeftCover = bookLeftCover;
    this.bookLeftDes = bookLeftDes;
    this.bookLeftName = bookLeftName;
    this.bookLeftTag = bookLeftTag;
    this.bookMidlContainer = bookMidlContainer;
    this.bookMidlCover = bookMidlCover;
    this.bookMidlDes = bookMidlDes;
    this.bookMidlName = bookMidlName;
    this.bookMidlTag = bookMidlTag;
    this.bookMidrContainer = bookMidrContainer;
    this.bookMidrCover = bookMidrCover;
    this.bookMidrDes = bookMidrDes;
    this.bookMidrName = bookMidrName;
    this.bookMidrTag = bookMidrTag;
    this.bookRightContainer = bookRightContainer;
    this.bookRightCover = bookRightCover;
    this.bookRightDes = bookRightDes;
    this.bookRightName = bookRightName;
    this.bookRightTag = bookRightTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root gets no layout params from a container and stays detached,
   * so the caller must add it somewhere itself.
   */
  @NonNull
  public static BookStoreItemTypeRankFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemTypeRankFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than the parent. A given
    // parent still supplies layout params. Setting attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root is used only as the returned LinearLayout; every field, containers included,
   * comes from a descendant lookup.
   */
  @NonNull
  public static BookStoreItemTypeRankFourBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before its lookup so a missing one can be reported.
    int id;
    missingId: {
      // Lookups go left, midl, midr, right, and within each slot container, cover, des, name, tag.
      // If book_midl_cover and book_right_tag are both gone, the message names book_midl_cover,
      // and the right slot is never searched.
      id = R.id.book_left_container;
      LinearLayout bookLeftContainer = ViewBindings.findDescendantById(rootView, id);
      if (bookLeftContainer == null) {
        break missingId;
      }

      id = R.id.book_left_cover;
      ImageView bookLeftCover = ViewBindings.findDescendantById(rootView, id);
      if (bookLeftCover == null) {
        break missingId;
      }

      id = R.id.book_left_des;
      AppCompatTextView bookLeftDes = ViewBindings.findDescendantById(rootView, id);
      if (bookLeftDes == null) {
        break missingId;
      }

      id = R.id.book_left_name;
      AppCompatTextView bookLeftName = ViewBindings.findDescendantById(rootView, id);
      if (bookLeftName == null) {
        break missingId;
      }

      id = R.id.book_left_tag;
      YYImageView bookLeftTag = ViewBindings.findDescendantById(rootView, id);
      if (bookLeftTag == null) {
        break missingId;
      }

      // The same five checks now repeat for the midl slot. Each failure breaks out with id still
      // naming the view that was sought.
      id = R.id.book_midl_container;
      LinearLayout bookMidlContainer = ViewBindings.findDescendantById(rootView, id);
      if (bookMidlContainer == null) {
        break missingId;
      }

      id = R.id.book_midl_cover;
      ImageView bookMidlCover = ViewBindings.findDescendantById(rootView, id);
      if (bookMidlCover == null) {
        break missingId;
      }

      id = R.id.book_midl_des;
      AppCompatTextView bookMidlDes = ViewBindings.findDescendantById(rootView, id);
      if (bookMidlDes == null) {
        break missingId;
      }

      id = R.id.book_midl_name;
      AppCompatTextView bookMidlName = ViewBindings.findDescendantById(rootView, id);
      if (bookMidlName == null) {
        break missingId;
      }

      id = R.id.book_midl_tag;
      YYImageView bookMidlTag = ViewBindings.findDescendantById(rootView, id);
      if (bookMidlTag == null) {
        break missingId;
      }

      id = R.id.book_midr_container;
      LinearLayout bookMidrContainer = ViewBindings.findDescendantById(rootView, id);
      if (bookMidrContainer == null) {
        break missingId;
      }

      id = R.id.book_midr_cover;
      ImageView bookMidrCover = ViewBindings.findDescendantById(rootView, id);
      if (bookMidrCover == null) {
        break missingId;
      }

      id = R.id.book_midr_des;
      AppCompatTextView bookMidrDes = ViewBindings.findDescendantById(rootView, id);
      if (bookMidrDes == null) {
        break missingId;
      }

      id = R.id.book_midr_name;
      AppCompatTextView bookMidrName = ViewBindings.findDescendantById(rootView, id);
      if (bookMidrName == null) {
        break missingId;
      }

      id = R.id.book_midr_tag;
      YYImageView bookMidrTag = ViewBindings.findDescendantById(rootView, id);
      if (bookMidrTag == null) {
        break missingId;
      }

      id = R.id.book_right_container;
      LinearLayout bookRightContainer = ViewBindings.findDescendantById(rootView, id);
      if (bookRightContainer == null) {
        break missingId;
      }

      id = R.id.book_right_cover;
      ImageView bookRightCover = ViewBindings.findDescendantById(rootView, id);
      if (bookRightCover == null) {
        break missingId;
      }

      id = R.id.book_right_des;
      AppCompatTextView bookRightDes = ViewBindings.findDescendantById(rootView, id);
      if (bookRightDes == null) {
        break missingId;
      }

      id = R.id.book_right_name;
      AppCompatTextView bookRightName = ViewBindings.findDescendantById(rootView, id);
      if (bookRightName == null) {
        break missingId;
      }

      id = R.id.book_right_tag;
      YYImageView bookRightTag = ViewBindings.findDescendantById(rootView, id);
      if (bookRightTag == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups returned views. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new BookStoreItemTypeRankFourBinding((LinearLayout) rootView, bookLeftContainer,
          bookLeftCover, bookLeftDes, bookLeftName, bookLeftTag, bookMidlContainer, bookMidlCover,
          bookMidlDes, bookMidlName, bookMidlTag, bookMidrContainer, bookMidrCover, bookMidrDes,
          bookMidrName, bookMidrTag, bookRightContainer, bookRightCover, bookRightDes, bookRightName,
          bookRightTag);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. A
    // NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
