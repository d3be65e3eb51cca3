/*
 * Gives typed, final fields for the views in the item_classify_tags layout. inflate builds the
 * tree and calls bind, which checks five children by id and throws a NullPointerException naming
 * the first one missing. tagContainer is not looked up but is the root itself, so it and getRoot()
 * return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.classify.view.AutoLineLayout;

public final class ClassifyTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoLineLayout tagLayout;

  @NonNull
  public final CheckBox foldCheckBox;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by searching for
   * an id.
   */
  @NonNull
  public final ConstraintLayout tagContainer;

  @NonNull
  public final ConstraintLayout tagRow;

  @NonNull
  public final AppCompatTextView tagTips;

  @NonNull
  public final View tagLine;

  private ClassifyTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoLineLayout tagLayout, @NonNull CheckBox foldCheckBox,
      @NonNull ConstraintLayout tagContainer, @NonNull ConstraintLayout tagRow,
      @NonNull AppCompatTextView tagTips, @NonNull View tagLine) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.foldCheckBox = foldCheckBox;
    this.tagContainer = tagContainer;
    this.tagRow = tagRow;
    this.tagTips = tagTips;
    this.tagLine = tagLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are ignored and nothing is attached; the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_classify_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If al_layout is absent, the block exits here with id still holding it, and the four later
      // lookups never run.
      id = R.id.al_layout;
      AutoLineLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.cb_fold_tag;
      CheckBox foldCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (foldCheckBox == null) {
        break missingId;
      }

      // A cast, not a lookup, so it never leads to the missing-id path. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout tagContainer = (ConstraintLayout) rootView;

      id = R.id.cl_tag_layout;
      ConstraintLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.tv_tag_tips;
      AppCompatTextView tagTips = ViewBindings.findChildViewById(rootView, id);
      if (tagTips == null) {
        break missingId;
      }

      id = R.id.v_tag_line;
      View tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      return new ClassifyTagsBinding((ConstraintLayout) rootView, tagLayout, foldCheckBox,
          tagContainer, tagRow, tagTips, tagLine);
    }
    // Reached only by a break. id still holds the failed lookup's id, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
