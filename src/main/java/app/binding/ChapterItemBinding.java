/*
 * Binds a chapter row layout to its title and description text views. inflate builds the row,
 * optionally adds it to a parent, and calls bind. bind checks both ids in order and casts the root
 * to ConstraintLayout, reporting the first absent id through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ifnovel.read.R;

public final class ChapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChapterDesc;

  @NonNull
  public final AppCompatTextView tvChapterTitle;

  private ChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvChapterDesc, @NonNull AppCompatTextView tvChapterTitle) {
    this.rootView = rootView;
    this.tvChapterDesc = tvChapterDesc;
    this.tvChapterTitle = tvChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, so the row keeps none
    // from its resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The description is checked before the title; if neither exists, id still holds
    // tv_chapter_desc when the break happens.
    missingId: {
      id = R.id.tv_chapter_desc;
      AppCompatTextView tvChapterDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_chapter_desc);
      if (tvChapterDesc == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      AppCompatTextView tvChapterTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_chapter_title);
      if (tvChapterTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast is the one check left.
      return new ChapterItemBinding((ConstraintLayout) rootView, tvChapterDesc, tvChapterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
