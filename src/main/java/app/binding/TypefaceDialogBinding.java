/*
 * Binds the typeface dialog layout, whose ConstraintLayout root holds a back image, a RecyclerView
 * and a title text view. inflate inflates dialog_typeface and passes the root to bind. bind looks
 * up the three children by id and stops with a NullPointerException at the first one missing. The
 * root itself is stored twice, as the private root and as the public container field.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class TypefaceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; no id lookup exists for it, so it is always the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView typefaceBack;

  @NonNull
  public final RecyclerView typefaceRecycle;

  @NonNull
  public final AppCompatTextView typefaceTitle;

  private TypefaceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView typefaceBack,
      @NonNull RecyclerView typefaceRecycle, @NonNull AppCompatTextView typefaceTitle) {
    this.rootView = rootView;
    this.container = container;
    this.typefaceBack = typefaceBack;
    this.typefaceRecycle = typefaceRecycle;
    this.typefaceTitle = typefaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypefaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypefaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_typeface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypefaceDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The order is typeface_back, typeface_recycle, typeface_title, with id updated before each
    // lookup, so a missing title leaves id at R.id.typeface_title for the message.
    missingId: {
      id = R.id.typeface_back;
      ImageView typefaceBack = ViewBindings.findDescendantById(rootView, id);
      if (typefaceBack == null) {
        break missingId;
      }

      id = R.id.typeface_recycle;
      RecyclerView typefaceRecycle = ViewBindings.findDescendantById(rootView, id);
      if (typefaceRecycle == null) {
        break missingId;
      }

      // container is taken from rootView by cast rather than found by id, so it needs no null
      // check. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // title lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.typeface_title;
      AppCompatTextView typefaceTitle = ViewBindings.findDescendantById(rootView, id);
      if (typefaceTitle == null) {
        break missingId;
      }

      return new TypefaceDialogBinding((ConstraintLayout) rootView, container, typefaceBack,
          typefaceRecycle, typefaceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
