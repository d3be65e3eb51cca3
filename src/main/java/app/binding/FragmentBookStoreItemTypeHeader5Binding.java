/*
 * Inflates or wraps a book store section header layout and returns a holder for its RelativeLayout
 * root and two text views, a title and a subtitle. Both inflate overloads go through bind. bind
 * finds the subtitle first and then the title, and throws with the name of the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class FragmentBookStoreItemTypeHeader5Binding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as RelativeLayout so no cast is needed by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView itemTypeHeader5Subtitle;

  @NonNull
  public final AppCompatTextView itemTypeHeader5Title;

  private FragmentBookStoreItemTypeHeader5Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView itemTypeHeader5Subtitle,
      @NonNull AppCompatTextView itemTypeHeader5Title) {
    this.rootView = rootView;
    this.itemTypeHeader5Subtitle = itemTypeHeader5Subtitle;
    this.itemTypeHeader5Title = itemTypeHeader5Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreItemTypeHeader5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeHeader5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is held back here so the inflater returns this header's root. That is the view
    // bind must receive, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_5, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeHeader5Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The subtitle is looked up before the title, so when both are missing the subtitle's id is
      // the one reported.
      id = R.id.item_type_header_5_subtitle;
      AppCompatTextView itemTypeHeader5Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeHeader5Subtitle == null) {
        break missingId;
      }

      id = R.id.item_type_header_5_title;
      AppCompatTextView itemTypeHeader5Title = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeHeader5Title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException
      // instead of the missing-view error.
      return new FragmentBookStoreItemTypeHeader5Binding((RelativeLayout) rootView,
          itemTypeHeader5Subtitle, itemTypeHeader5Title);
    }
    // For example, a layout lacking only item_type_header_5_title passes the first check and
    // breaks at the second, so id names the title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
