/*
 * Wraps the read_recommend_book layout: a ConstraintLayout root with sixteen named views, among
 * them text views, images, two divider views and two ConstraintLayout Group helpers. Both inflate
 * overloads inflate the layout and pass it to bind, which finds every child by resource ID in a
 * fixed order. The first lookup that comes back null stops the process and raises an exception
 * naming that ID, so a built instance always has every field set. The container field is not
 * looked up at all; it is the root itself, the same object getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadRecommendBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named as a button, this is a text view; any click handling is attached by callers.
   */
  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final AppCompatTextView changeButton;

  @NonNull
  public final AppCompatTextView classify1;

  @NonNull
  public final AppCompatTextView classify2;

  @NonNull
  public final View classifyLine;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so callers can
   * show or hide those views through this single field.
   */
  @NonNull
  public final Group classifyRoot;

  /**
   * Same object as rootView, taken by casting the root instead of searching for a child ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverMask;

  @NonNull
  public final AppCompatTextView intro;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final Group labelRoot;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView shadow;

  /**
   * Private, so instances only come from bind once every lookup has succeeded.
   */
  private ReadRecommendBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addButton, @NonNull AppCompatTextView changeButton,
      @NonNull AppCompatTextView classify1, @NonNull AppCompatTextView classify2,
      @NonNull View classifyLine, @NonNull Group classifyRoot, @NonNull ConstraintLayout container,
      @NonNull ImageView cover, @NonNull ImageView coverMask, @NonNull AppCompatTextView intro,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
      @NonNull Group labelRoot, @NonNull View line, @NonNull AppCompatTextView name,
      @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.changeButton = changeButton;
    this.classify1 = classify1;
    this.classify2 = classify2;
    this.classifyLine = classifyLine;
    this.classifyRoot = classifyRoot;
    this.container = container;
    this.cover = cover;
    this.coverMask = coverMask;
    this.intro = intro;
    this.label1 = label1;
    this.label2 = label2;
    this.labelRoot = labelRoot;
    this.line = line;
    this.name = name;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets a non-null parent provide layout params without adding the
    // root; addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.read_recommend_book, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRecommendBookBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each null lookup jump to the error path; id is set right before each
    // search, so after a break it names the view not found.
    missingId: {
      id = R.id.read_recommend_book_add;
      AppCompatTextView addButton = ViewBindings.findDescendantById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_change;
      AppCompatTextView changeButton = ViewBindings.findDescendantById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify1;
      AppCompatTextView classify1 = ViewBindings.findDescendantById(rootView, id);
      if (classify1 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify2;
      AppCompatTextView classify2 = ViewBindings.findDescendantById(rootView, id);
      if (classify2 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify_line;
      View classifyLine = ViewBindings.findDescendantById(rootView, id);
      if (classifyLine == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_classify_root;
      Group classifyRoot = ViewBindings.findDescendantById(rootView, id);
      if (classifyRoot == null) {
        break missingId;
      }

      // The root needs no lookup, so container can never be reported missing; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the cover is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.read_recommend_book_cover;
      ImageView cover = ViewBindings.findDescendantById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_cover_mask;
      ImageView coverMask = ViewBindings.findDescendantById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_intro;
      AppCompatTextView intro = ViewBindings.findDescendantById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_label1;
      AppCompatTextView label1 = ViewBindings.findDescendantById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_label2;
      AppCompatTextView label2 = ViewBindings.findDescendantById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Second Group helper, checked like the first; a layout lacking it fails here after all
      // earlier lookups have passed.
      id = R.id.read_recommend_book_label_root;
      Group labelRoot = ViewBindings.findDescendantById(rootView, id);
      if (labelRoot == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_line;
      View line = ViewBindings.findDescendantById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_name;
      AppCompatTextView name = ViewBindings.findDescendantById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.read_recommend_book_shadow;
      ImageView shadow = ViewBindings.findDescendantById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Casts the same root again, so getRoot() and container return the same reference.
      return new ReadRecommendBookBinding((ConstraintLayout) rootView, addButton, changeButton,
          classify1, classify2, classifyLine, classifyRoot, container, cover, coverMask, intro,
          label1, label2, labelRoot, line, name, shadow);
    }
    // For example, a layout without read_recommend_book_shadow passes the first fifteen lookups
    // and reports that name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
