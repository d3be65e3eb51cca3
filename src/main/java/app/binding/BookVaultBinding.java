/*
 * Inflates activity_book_vault and binds the vault_act_group RelativeLayout and the
 * vault_act_list_mask view under a RelativeLayout root. inflate passes the new tree to bind, which
 * requires both ids and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookVaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vaultActGroup;

  @NonNull
  public final View vaultActListMask;

  private BookVaultBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout vaultActGroup,
      @NonNull View vaultActListMask) {
    this.rootView = rootView;
    this.vaultActGroup = vaultActGroup;
    this.vaultActListMask = vaultActListMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than parent; parent only
    // supplies layout params, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_book_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVaultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.vault_act_group;
      RelativeLayout vaultActGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vaultActGroup == null) {
        break missingId;
      }

      id = R.id.vault_act_list_mask;
      // Kept as a plain View without a cast, so any widget with this id satisfies the lookup.
      View vaultActListMask = ViewBindings.findChildViewById(rootView, id);
      if (vaultActListMask == null) {
        break missingId;
      }

      return new BookVaultBinding((RelativeLayout) rootView, vaultActGroup, vaultActListMask);
    }
    // id holds the failing lookup's id; with both views absent, vault_act_group is reported
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
