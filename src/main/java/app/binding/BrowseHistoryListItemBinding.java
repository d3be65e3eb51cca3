/*
 * Gives typed access to the eight child views of one browse history list entry. inflate builds the
 * browse_history_list_item layout and passes its root to bind. bind finds each child by id, stops
 * at the first one it cannot find, and otherwise passes them all to the private constructor. The
 * binding keeps the root and the children as final fields, and getRoot returns the root that bind
 * was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.facebook.R;
import com.evveza.common.ui.YYImageView;

public final class BrowseHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final YYImageView tagImage;

  @NonNull
  public final AppCompatTextView alreadyOnShelfText;

  @NonNull
  public final AppCompatTextView bookAuthorText;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final AppCompatTextView readStateText;

  private BrowseHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonView, @NonNull ImageView coverImage, @NonNull ImageView selectIcon,
      @NonNull YYImageView tagImage, @NonNull AppCompatTextView alreadyOnShelfText,
      @NonNull AppCompatTextView bookAuthorText, @NonNull AppCompatTextView bookNameText,
      @NonNull AppCompatTextView readStateText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.coverImage = coverImage;
    this.selectIcon = selectIcon;
    this.tagImage = tagImage;
    this.alreadyOnShelfText = alreadyOnShelfText;
    this.bookAuthorText = bookAuthorText;
    this.bookNameText = bookNameText;
    this.readStateText = readStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root is inflated with no container layout parameters and returned
    // unattached, for a caller that adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for, so bind gets the item root rather
    // than the parent. The parent, if given, only supplies layout parameters. Attaching happens
    // next, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(com.ifnovel.read.R.layout.browse_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseHistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves the block with id set to that view's id, so the constructor only ever
    // receives views that were found. When several views are absent, the first in this order is
    // the one reported, for example button before iv_cover.
    missingId: {
      // This id comes from the imported R class, while every later id here is qualified with the
      // com.ifnovel.read R class; keep that in mind when changing the imports.
      id = R.id.button;
      TextView buttonView = ViewBindings.findDescendantById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_cover;
      ImageView coverImage = ViewBindings.findDescendantById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_select_icon;
      ImageView selectIcon = ViewBindings.findDescendantById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.iv_tag;
      YYImageView tagImage = ViewBindings.findDescendantById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_already_on_bookshelf;
      AppCompatTextView alreadyOnShelfText = ViewBindings.findDescendantById(rootView, id);
      if (alreadyOnShelfText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_author;
      AppCompatTextView bookAuthorText = ViewBindings.findDescendantById(rootView, id);
      if (bookAuthorText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_name;
      AppCompatTextView bookNameText = ViewBindings.findDescendantById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      id = com.ifnovel.read.R.id.tv_book_read_state;
      AppCompatTextView readStateText = ViewBindings.findDescendantById(rootView, id);
      if (readStateText == null) {
        break missingId;
      }

      return new BrowseHistoryListItemBinding((ConstraintLayout) rootView, buttonView, coverImage,
          selectIcon, tagImage, alreadyOnShelfText, bookAuthorText, bookNameText, readStateText);
    }
    // The id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
