/*
 * Binds the module_view_holder_search_history layout, whose root is a YYRelativeLayout, to two
 * typed children. inflate produces the tree and passes it to bind, which requires an ImageView at
 * search_icon and an AppCompatTextView at vh_search_history_text before building the object. If
 * either child is missing, bind throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class SearchHistoryItemBinding2 implements ViewBinding {
  @NonNull
  private final YYRelativeLayout root;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final AppCompatTextView vhSearchHistoryText;

  private SearchHistoryItemBinding2(@NonNull YYRelativeLayout root, @NonNull ImageView searchIcon,
      @NonNull AppCompatTextView vhSearchHistoryText) {
    this.root = root;
    this.searchIcon = searchIcon;
    this.vhSearchHistoryText = vhSearchHistoryText;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchHistoryItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params, for callers that attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this item's own root. When the caller asks to
    // attach, addView follows, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.module_view_holder_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // search_icon is checked first, so if both children are absent, the message names only
    // search_icon.
    missingId: {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.vh_search_history_text;
      AppCompatTextView vhSearchHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (vhSearchHistoryText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a YYRelativeLayout, which the child lookups never
      // examine; a root of another type throws ClassCastException here.
      return new SearchHistoryItemBinding2((YYRelativeLayout) rootView, searchIcon,
          vhSearchHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
