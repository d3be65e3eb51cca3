/*
 * Binds the book vault item layout. inflate inflates it with a RelativeLayout root, and bind
 * resolves five required descendants by id, in the order container, top line, red line, radio
 * group, scroll view. The first lookup that returns null stops the chain, and bind throws a
 * NullPointerException naming that id's resource. A binding therefore exists only when every view
 * was found, and it holds these references unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BookVaultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View markTopLine;

  @NonNull
  public final View redLine;

  @NonNull
  public final RadioGroup rgLeft;

  @NonNull
  public final NestedScrollView scrollLeft;

  private BookVaultItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull View markTopLine, @NonNull View redLine, @NonNull RadioGroup rgLeft,
      @NonNull NestedScrollView scrollLeft) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.markTopLine = markTopLine;
    this.redLine = redLine;
    this.rgLeft = rgLeft;
    this.scrollLeft = scrollLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_book_vault_item. The root is added to parent only after
    // inflation and only when attachToParent is true, so a null parent is valid only with false.
    View root = inflater.inflate(R.layout.fragment_book_vault_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultItemBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // Each step stores its id in id before the lookup, so after a break id still names the missing
    // view. For example, a layout without red_line leaves id at R.id.red_line, and the message
    // names it.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findDescendantById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = ViewBindings.findDescendantById(rootView, id);
      if (markTopLine == null) {
        break missingId;
      }

      id = R.id.red_line;
      View redLine = ViewBindings.findDescendantById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.rg_left;
      RadioGroup rgLeft = ViewBindings.findDescendantById(rootView, id);
      if (rgLeft == null) {
        break missingId;
      }

      id = R.id.scroll_left;
      NestedScrollView scrollLeft = ViewBindings.findDescendantById(rootView, id);
      if (scrollLeft == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BookVaultItemBinding((RelativeLayout) rootView, flContainer, markTopLine, redLine,
          rgLeft, scrollLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
