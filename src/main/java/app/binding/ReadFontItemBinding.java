/*
 * Binds the reader font list item layout, exposing its name image, number and state texts,
 * progress bar, selection mark and divider. inflate builds the tree, and bind resolves each child
 * by id in order, throwing with the name of the first absent id. The root is exposed twice,
 * through getRoot and through contentLayout, which both refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.common.ui.YYImageView;

public final class ReadFontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YYImageView itemNameImage;

  @NonNull
  public final AppCompatTextView itemNumText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Same object as the root view: bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView stateText;

  /**
   * Held as plain View, so the layout may use any view class for the divider.
   */
  @NonNull
  public final View divider;

  private ReadFontItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull YYImageView itemNameImage, @NonNull AppCompatTextView itemNumText,
      @NonNull ProgressBar progressBar, @NonNull ImageView selectedImage,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView stateText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.itemNameImage = itemNameImage;
    this.itemNumText = itemNumText;
    this.progressBar = progressBar;
    this.selectedImage = selectedImage;
    this.contentLayout = contentLayout;
    this.stateText = stateText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent contributes only LayoutParams. The explicit addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_read_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFontItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_name_img;
      // The name image must be the com.evveza.common.ui YYImageView or a subclass, or the cast
      // throws before the null check.
      YYImageView itemNameImage = (YYImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemNameImage == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      AppCompatTextView itemNumText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNumText == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_selected_img;
      ImageView selectedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, never the root itself,
      // so the root view is taken by cast. It therefore has no id check and cannot trigger the
      // missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.item_state_tv;
      AppCompatTextView stateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // This id comes from the com.evveza.data R class. The layout must use that id for the
      // divider to be found.
      id = com.evveza.data.R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ReadFontItemBinding((ConstraintLayout) rootView, itemNameImage, itemNumText,
          progressBar, selectedImage, contentLayout, stateText, divider);
    }
    // Example: if the state text is missing, id was last set to R.id.item_state_tv, so the
    // exception names that entry even though the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
