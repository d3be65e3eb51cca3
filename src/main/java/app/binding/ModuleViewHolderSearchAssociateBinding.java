/*
 * Binds a search-suggestion row with a type icon and three text views to typed fields. inflate
 * creates the layout unattached, adds it to a parent only on request, and passes the root to bind.
 * bind checks each required child and throws naming the first one missing.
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
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ModuleViewHolderSearchAssociateBinding implements ViewBinding {
  @NonNull
  private final YYRelativeLayout rootView;

  @NonNull
  public final ImageView imageTypeIcon;

  /**
   * Looked up last in bind, although it is declared second here.
   */
  @NonNull
  public final AppCompatTextView searchAssociateText0;

  @NonNull
  public final AppCompatTextView searchGoReadText;

  @NonNull
  public final AppCompatTextView searchStyleText;

  private ModuleViewHolderSearchAssociateBinding(@NonNull YYRelativeLayout rootView,
      @NonNull ImageView imageTypeIcon, @NonNull AppCompatTextView searchAssociateText0,
      @NonNull AppCompatTextView searchGoReadText, @NonNull AppCompatTextView searchStyleText) {
    this.rootView = rootView;
    this.imageTypeIcon = imageTypeIcon;
    this.searchAssociateText0 = searchAssociateText0;
    this.searchGoReadText = searchGoReadText;
    this.searchStyleText = searchStyleText;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleViewHolderSearchAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleViewHolderSearchAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind gets the row's own root; attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_view_holder_search_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleViewHolderSearchAssociateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookup order follows the ids (image_type_icon, tv_search_go_read, tv_search_style,
    // vh_search_associate_text0), not the field order. A row missing both go-read text and
    // associate text reports go-read.
    missingId: {
      id = R.id.image_type_icon;
      ImageView imageTypeIcon = ViewBindings.findDescendantById(rootView, id);
      if (imageTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_go_read;
      AppCompatTextView searchGoReadText = ViewBindings.findDescendantById(rootView, id);
      if (searchGoReadText == null) {
        break missingId;
      }

      id = R.id.tv_search_style;
      AppCompatTextView searchStyleText = ViewBindings.findDescendantById(rootView, id);
      if (searchStyleText == null) {
        break missingId;
      }

      id = R.id.vh_search_associate_text0;
      AppCompatTextView searchAssociateText0 = ViewBindings.findDescendantById(rootView, id);
      if (searchAssociateText0 == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor. Here searchAssociateText0 comes second
      // even though it was found last.
      return new ModuleViewHolderSearchAssociateBinding((YYRelativeLayout) rootView, imageTypeIcon,
          searchAssociateText0, searchGoReadText, searchStyleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
