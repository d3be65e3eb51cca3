/*
 * Gives typed access to the views of the book_cover_for_reader layout. Callers either inflate the
 * layout, which hands the new root straight to bind, or call bind on a root they already hold.
 * bind finds each of the sixteen required child views by ID and only then calls the private
 * constructor. If any lookup fails, no object is built and a NullPointerException names the
 * missing ID, so every instance has all its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookCoverForReaderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; holds the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMiddle;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final ImageView ivTts;

  @NonNull
  public final View maskCover;

  @NonNull
  public final View maskIcon;

  /**
   * Found under R.id.rl_copyright, while coverBg comes from R.id.rl_cover_bg and iconLayout from
   * R.id.rl_icon, so search the layout for those IDs rather than the field names.
   */
  @NonNull
  public final ConstraintLayout copyrightLayout;

  @NonNull
  public final View coverBg;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final AppCompatTextView adultTip;

  @NonNull
  public final AppCompatTextView bookAuthor;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView copyright;

  @NonNull
  public final AppCompatTextView statement;

  /**
   * Private, so bind is the only caller, and the non-null contract on each field rests on bind's
   * checks.
   */
  private BookCoverForReaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivBottom, @NonNull ImageView ivBottomShadow,
      @NonNull ImageView ivCover, @NonNull AppCompatImageView ivMiddle,
      @NonNull AppCompatImageView ivTop, @NonNull ImageView ivTts, @NonNull View maskCover,
      @NonNull View maskIcon, @NonNull ConstraintLayout copyrightLayout, @NonNull View coverBg,
      @NonNull FrameLayout iconLayout, @NonNull AppCompatTextView adultTip,
      @NonNull AppCompatTextView bookAuthor, @NonNull AppCompatTextView bookName,
      @NonNull AppCompatTextView copyright, @NonNull AppCompatTextView statement) {
    this.root = root;
    this.ivBottom = ivBottom;
    this.ivBottomShadow = ivBottomShadow;
    this.ivCover = ivCover;
    this.ivMiddle = ivMiddle;
    this.ivTop = ivTop;
    this.ivTts = ivTts;
    this.maskCover = maskCover;
    this.maskIcon = maskIcon;
    this.copyrightLayout = copyrightLayout;
    this.coverBg = coverBg;
    this.iconLayout = iconLayout;
    this.adultTip = adultTip;
    this.bookAuthor = bookAuthor;
    this.bookName = bookName;
    this.copyright = copyright;
    this.statement = statement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes have no parent to resolve
   * against; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BookCoverForReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverForReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than the
    // parent, while a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.book_cover_for_reader, parent, false);
    // Attaching happens by hand, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverForReaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path; lookups run in order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.iv_bottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_shadow;
      ImageView ivBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow == null) {
        break missingId;
      }

      // Example: if only iv_cover is absent, the two lookups above succeed, id becomes
      // R.id.iv_cover, the break skips the other thirteen lookups, and the message names iv_cover.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      AppCompatImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_tts;
      ImageView ivTts = ViewBindings.findChildViewById(rootView, id);
      if (ivTts == null) {
        break missingId;
      }

      id = R.id.mask_cover;
      View maskCover = ViewBindings.findChildViewById(rootView, id);
      if (maskCover == null) {
        break missingId;
      }

      id = R.id.mask_icon;
      View maskIcon = ViewBindings.findChildViewById(rootView, id);
      if (maskIcon == null) {
        break missingId;
      }

      id = R.id.rl_copyright;
      ConstraintLayout copyrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLayout == null) {
        break missingId;
      }

      id = R.id.rl_cover_bg;
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tv_adult_tip;
      AppCompatTextView adultTip = ViewBindings.findChildViewById(rootView, id);
      if (adultTip == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      AppCompatTextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      AppCompatTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      AppCompatTextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      AppCompatTextView statement = ViewBindings.findChildViewById(rootView, id);
      if (statement == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BookCoverForReaderBinding((ConstraintLayout) rootView, ivBottom, ivBottomShadow,
          ivCover, ivMiddle, ivTop, ivTts, maskCover, maskIcon, copyrightLayout, coverBg, iconLayout,
          adultTip, bookAuthor, bookName, copyright, statement);
    }
    // getResourceName turns the int ID into its package-qualified name, such as one ending in
    // id/iv_cover, so the error shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
