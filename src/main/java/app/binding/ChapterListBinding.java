/*
 * Gives typed access to the thirteen children held in its fields, plus the ConstraintLayout root.
 * inflate loads chapter_list and passes its root to bind. bind looks each child up by ID in a
 * fixed order, stops at the first one that comes back null, and throws with that ID's resource
 * name. Once construction succeeds, every field is a non-null reference into the same inflated
 * tree, so callers can use any of them without checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

/** View binding for {@code chapter_list.xml}. */
public final class ChapterListBinding implements ViewBinding {
  /**
   * Comes from bind's cast of the passed view to ConstraintLayout; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final ImageFilterView bookCoverImg;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final AppCompatTextView bookStateText;

  @NonNull
  public final ImageView chapterPushImg;

  @NonNull
  public final AppCompatTextView chapterPushText;

  /**
   * Group is a ConstraintLayout helper rather than a drawn view. It is still looked up and
   * required like the others, so a layout without chapter_view_push_tv_group cannot be bound.
   */
  @NonNull
  public final Group chapterPushGroup;

  @NonNull
  public final View headBgView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ListView chapterListView;

  @NonNull
  public final AppCompatImageView shadowImg;

  @NonNull
  public final AppCompatImageView sortImg;

  @NonNull
  public final AppCompatTextView sortText;

  /**
   * Parameters are positional, and several share a type: four AppCompatTextView, three
   * AppCompatImageView and two View. Swapping two same-typed arguments in bind's call would
   * compile but wire views to the wrong fields, so keep this order matched to the call.
   */
  private ChapterListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView arrowImg,
      @NonNull ImageFilterView bookCoverImg, @NonNull AppCompatTextView bookNameText,
      @NonNull AppCompatTextView bookStateText, @NonNull ImageView chapterPushImg,
      @NonNull AppCompatTextView chapterPushText, @NonNull Group chapterPushGroup,
      @NonNull View headBgView, @NonNull View lineView, @NonNull ListView chapterListView,
      @NonNull AppCompatImageView shadowImg, @NonNull AppCompatImageView sortImg,
      @NonNull AppCompatTextView sortText) {
    this.root = root;
    this.arrowImg = arrowImg;
    this.bookCoverImg = bookCoverImg;
    this.bookNameText = bookNameText;
    this.bookStateText = bookStateText;
    this.chapterPushImg = chapterPushImg;
    this.chapterPushText = chapterPushText;
    this.chapterPushGroup = chapterPushGroup;
    this.headBgView = headBgView;
    this.lineView = lineView;
    this.chapterListView = chapterListView;
    this.shadowImg = shadowImg;
    this.sortImg = sortImg;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's root and the parent only supplies layout
    // params. addView then attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterListBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run in alphabetical order of the ID names. If arrow_iv is found but
    // book_cover_iv is not, the break leaves id equal to R.id.book_cover_iv, the exception names
    // that entry, and the eleven later lookups never run.
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowImg = ViewBindings.findDescendantById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageFilterView bookCoverImg = ViewBindings.findDescendantById(rootView, id);
      if (bookCoverImg == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      AppCompatTextView bookNameText = ViewBindings.findDescendantById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.book_state_tv;
      AppCompatTextView bookStateText = ViewBindings.findDescendantById(rootView, id);
      if (bookStateText == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_img;
      ImageView chapterPushImg = ViewBindings.findDescendantById(rootView, id);
      if (chapterPushImg == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv;
      AppCompatTextView chapterPushText = ViewBindings.findDescendantById(rootView, id);
      if (chapterPushText == null) {
        break missingId;
      }

      id = R.id.chapter_view_push_tv_group;
      Group chapterPushGroup = ViewBindings.findDescendantById(rootView, id);
      if (chapterPushGroup == null) {
        break missingId;
      }

      id = R.id.head_bg_v;
      View headBgView = ViewBindings.findDescendantById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineView = ViewBindings.findDescendantById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The ListView gets no adapter here; whoever holds the binding must set one before it shows
      // rows.
      id = R.id.lv_chapter_list;
      ListView chapterListView = ViewBindings.findDescendantById(rootView, id);
      if (chapterListView == null) {
        break missingId;
      }

      id = R.id.shadow_iv;
      AppCompatImageView shadowImg = ViewBindings.findDescendantById(rootView, id);
      if (shadowImg == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortImg = ViewBindings.findDescendantById(rootView, id);
      if (sortImg == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      AppCompatTextView sortText = ViewBindings.findDescendantById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the layout's
      // top element to be a ConstraintLayout.
      return new ChapterListBinding((ConstraintLayout) rootView, arrowImg, bookCoverImg,
          bookNameText, bookStateText, chapterPushImg, chapterPushText, chapterPushGroup, headBgView,
          lineView, chapterListView, shadowImg, sortImg, sortText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // runs only on the failure path, so successful binds pay no string cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
