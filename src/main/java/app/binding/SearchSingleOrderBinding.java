/*
 * Binds a search row layout whose root is a YYFrameLayout holding an image, a FrameLayout and a
 * title text. Both inflate overloads inflate it detached, attach it on request, then call bind.
 * bind fetches the three children by ID in a set order and throws a NullPointerException naming
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYFrameLayout;

/** View binding for {@code search_single_order_view.xml}. */
public final class SearchSingleOrderBinding implements ViewBinding {
  /**
   * Typed as YYFrameLayout, so getRoot gives callers that class's API without a cast. bind's cast
   * fails if the layout's top element is another type.
   */
  @NonNull
  private final YYFrameLayout root;

  @NonNull
  public final ImageView singleOrderImg;

  /**
   * Declared as a FrameLayout, so the view under single_order_view_line must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout singleOrderLine;

  @NonNull
  public final AppCompatTextView singleOrderTitle;

  private SearchSingleOrderBinding(@NonNull YYFrameLayout root, @NonNull ImageView singleOrderImg,
      @NonNull FrameLayout singleOrderLine, @NonNull AppCompatTextView singleOrderTitle) {
    this.root = root;
    this.singleOrderImg = singleOrderImg;
    this.singleOrderLine = singleOrderLine;
    this.singleOrderTitle = singleOrderTitle;
  }

  @Override
  @NonNull
  public YYFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSingleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSingleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_single_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSingleOrderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // If single_order_view_img is present but single_order_view_line is missing, id is left at
    // R.id.single_order_view_line when the break fires, so the message names it and the title
    // lookup never runs.
    missingId: {
      id = R.id.single_order_view_img;
      ImageView singleOrderImg = ViewBindings.findDescendantById(rootView, id);
      if (singleOrderImg == null) {
        break missingId;
      }

      id = R.id.single_order_view_line;
      FrameLayout singleOrderLine = ViewBindings.findDescendantById(rootView, id);
      if (singleOrderLine == null) {
        break missingId;
      }

      id = R.id.single_order_view_title;
      AppCompatTextView singleOrderTitle = ViewBindings.findDescendantById(rootView, id);
      if (singleOrderTitle == null) {
        break missingId;
      }

      // Reached only once all three children are found. The cast to YYFrameLayout is the last
      // point at which binding can fail.
      return new SearchSingleOrderBinding((YYFrameLayout) rootView, singleOrderImg, singleOrderLine,
          singleOrderTitle);
    }
    // Resolves the ID that was being looked up when the break fired into its resource name; this
    // runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
