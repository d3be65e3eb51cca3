/*
 * Inflates or wraps the chapter_list_item layout and gives typed references to its
 * ConstraintLayout root and five child views. Both inflate overloads end in bind, which does every
 * lookup. bind either returns a binding with every field set or throws, so callers never get a
 * partial binding. All fields are final and set once, so a different view tree needs its own bind
 * call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.WaveLineView;

public final class ChapterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView describe;

  @NonNull
  public final View lineV;

  @NonNull
  public final AppCompatImageView lockIv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final WaveLineView waveLineView;

  private ChapterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView describe, @NonNull View lineV, @NonNull AppCompatImageView lockIv,
      @NonNull AppCompatTextView title, @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.describe = describe;
    this.lineV = lineV;
    this.lockIv = lockIv;
    this.title = title;
    this.waveLineView = waveLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attach set to false so the root still gets layout
    // params from that parent, and then it is added by hand below. Passing attachToParent as true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first lookup that returns null, and id still holds that
    // lookup's constant. For example, if describe is found but line_v is not, the error below
    // names line_v.
    missingId: {
      id = R.id.describe;
      AppCompatTextView describe = ViewBindings.findDescendantById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findDescendantById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      AppCompatImageView lockIv = ViewBindings.findDescendantById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      // This ID is read from com.facebook.R, not from the app's own R class, and the lookup
      // matches whatever integer that constant holds.
      id = com.facebook.R.id.title;
      AppCompatTextView title = ViewBindings.findDescendantById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_waveline;
      WaveLineView waveLineView = ViewBindings.findDescendantById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new ChapterListItemBinding((ConstraintLayout) rootView, describe, lineV, lockIv, title,
          waveLineView);
    }
    // getResourceName turns the integer into its package:id/entry name for the message, and it
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
