/*
 * Binds the second book-store screen layout: a FrameLayout root holding a mask view and an inner
 * FrameLayout. The inflate overloads inflate without attaching, add to the parent on request, and
 * call bind. bind requires both children, checking the mask before the inner container. It throws
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/module_activity_second_book_store.xml}.
 */
public final class SecondBookStoreBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * A plain View, so any view class the layout declares under this id satisfies the lookup.
   */
  @NonNull public final View secondBookStoreMask;

  /**
   * Found by the id second_book_store_root among the root's children. It is distinct from
   * rootView, which is the cast top-level view.
   */
  @NonNull public final FrameLayout secondBookStoreRoot;

  private SecondBookStoreBinding(
      @NonNull FrameLayout rootView,
      @NonNull View secondBookStoreMask,
      @NonNull FrameLayout secondBookStoreRoot) {
    this.rootView = rootView;
    this.secondBookStoreMask = secondBookStoreMask;
    this.secondBookStoreRoot = secondBookStoreRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondBookStoreBinding bind(@NonNull View rootView) {
    int id;

    // If this lookup fails, bind throws without checking second_book_store_root.
    id = R.id.second_book_store_mask;
    View secondBookStoreMask = ViewBindings.findChildViewById(rootView, id);
    if (secondBookStoreMask == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.second_book_store_root;
    FrameLayout secondBookStoreRoot = ViewBindings.findChildViewById(rootView, id);
    if (secondBookStoreRoot == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The FrameLayout cast happens only after both lookups succeed.
    return new SecondBookStoreBinding(
        ((FrameLayout) rootView), secondBookStoreMask, secondBookStoreRoot);
  }

  @NonNull
  public static SecondBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller decides where getRoot() is added.
    return SecondBookStoreBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SecondBookStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.module_activity_second_book_store, parent, false);
    if (attachToParent) {
      // parent must be non-null in this branch.
      parent.addView(root);
    }

    return SecondBookStoreBinding.bind(root);
  }
}
