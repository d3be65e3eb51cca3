/*
 * Binds a two-text-view item layout whose root is a YYRelativeLayout. Either inflate overload
 * creates the views from the layout resource and passes the root to bind. bind requires both text
 * views to be present and returns an object exposing them alongside the root. getRoot returns that
 * root typed as YYRelativeLayout rather than as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class SearchAssociateTwoBinding implements ViewBinding {
  @NonNull
  private final YYRelativeLayout rootView;

  @NonNull
  public final AppCompatTextView vhSearchAssociateText1;

  @NonNull
  public final AppCompatTextView vhSearchAssociateText2;

  private SearchAssociateTwoBinding(@NonNull YYRelativeLayout rootView,
      @NonNull AppCompatTextView vhSearchAssociateText1,
      @NonNull AppCompatTextView vhSearchAssociateText2) {
    this.rootView = rootView;
    this.vhSearchAssociateText1 = vhSearchAssociateText1;
    this.vhSearchAssociateText2 = vhSearchAssociateText2;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAssociateTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAssociateTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_holder_search_associate_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAssociateTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return and reaches the throw; if both text views are
    // missing, text1 is checked first and is the one reported.
    missingId: {
      id = R.id.vh_search_associate_text1;
      AppCompatTextView vhSearchAssociateText1 = ViewBindings.findDescendantById(rootView, id);
      if (vhSearchAssociateText1 == null) {
        break missingId;
      }

      id = R.id.vh_search_associate_text2;
      AppCompatTextView vhSearchAssociateText2 = ViewBindings.findDescendantById(rootView, id);
      if (vhSearchAssociateText2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a YYRelativeLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new SearchAssociateTwoBinding((YYRelativeLayout) rootView, vhSearchAssociateText1,
          vhSearchAssociateText2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
