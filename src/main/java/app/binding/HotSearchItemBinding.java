/*
 * Binds a hot-search list item whose root is a ShapeLinearLayout holding a name text view and a
 * style icon. inflate builds the item unattached, adds it to the parent only when attachToParent
 * is true, and hands the root to bind. bind resolves the text view, then the icon, throws
 * NullPointerException naming the first id that is missing, and finally casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/item_hot_search.xml}.
 */
public final class HotSearchItemBinding implements ViewBinding {
  @NonNull private final ShapeLinearLayout rootView;

  /**
   * Looked up under display_name_tv.
   */
  @NonNull public final AppCompatTextView displayNameTv;

  /**
   * Looked up under style_iv. The field name differs from the resource name.
   */
  @NonNull public final AppCompatImageView styleIcon;

  private HotSearchItemBinding(
      @NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatTextView displayNameTv,
      @NonNull AppCompatImageView styleIcon) {
    this.rootView = rootView;
    this.displayNameTv = displayNameTv;
    this.styleIcon = styleIcon;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchItemBinding bind(@NonNull View rootView) {
    int id;

    // If this lookup fails, bind stops here, and style_iv is never checked.
    id = R.id.display_name_tv;
    AppCompatTextView displayNameTv = ViewBindings.findChildViewById(rootView, id);
    if (displayNameTv == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.style_iv;
    AppCompatImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
    if (styleIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ShapeLinearLayout. Any other root type that still contains both children
    // throws ClassCastException here.
    return new HotSearchItemBinding(((ShapeLinearLayout) rootView), displayNameTv, styleIcon);
  }

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item that the caller must add to a container itself.
    return HotSearchItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }

    return HotSearchItemBinding.bind(root);
  }
}
