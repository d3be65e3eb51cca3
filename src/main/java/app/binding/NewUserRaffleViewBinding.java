/*
 * Binds the view_new_user_raffle layout: a RelativeLayout with two background ImageViews and eight
 * RaffleItemView cells. The cells use ids item1 to item4 and item6 to item9, and the fields follow
 * those ids. inflate builds the tree and passes it to bind. bind resolves all ten children in
 * order, throws at the first missing id, and otherwise hands them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.NewUserReffle.RaffleItemView;

public final class NewUserRaffleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final RaffleItemView item1;

  @NonNull
  public final RaffleItemView item2;

  @NonNull
  public final RaffleItemView item3;

  @NonNull
  public final RaffleItemView item4;

  @NonNull
  public final RaffleItemView item6;

  @NonNull
  public final RaffleItemView item7;

  @NonNull
  public final RaffleItemView item8;

  @NonNull
  public final RaffleItemView item9;

  /**
   * All eight RaffleItemView parameters share one type, so swapping two arguments compiles
   * silently. The call in bind must list item1 to item4 and item6 to item9 in exactly this order,
   * or cells end up bound to the wrong fields.
   */
  private NewUserRaffleViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg1,
      @NonNull ImageView bg2, @NonNull RaffleItemView item1, @NonNull RaffleItemView item2,
      @NonNull RaffleItemView item3, @NonNull RaffleItemView item4, @NonNull RaffleItemView item6,
      @NonNull RaffleItemView item7, @NonNull RaffleItemView item8, @NonNull RaffleItemView item9) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRaffleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRaffleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView below does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_new_user_raffle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRaffleViewBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order and only the first miss is reported. For example, if item6
    // is absent, the six views from bg_1 to item4 are found, and id is left at R.id.item6. item7
    // to item9 are never searched, and the message names item6.
    missingId: {
      id = R.id.bg_1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg_2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.item1;
      // A view under this id that is not a RaffleItemView fails the implicit cast; the same
      // applies to every item lookup below.
      RaffleItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RaffleItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RaffleItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RaffleItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item6;
      RaffleItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      RaffleItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      RaffleItemView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item9;
      RaffleItemView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all ten children were
      // already found.
      return new NewUserRaffleViewBinding((RelativeLayout) rootView, bg1, bg2, item1, item2, item3,
          item4, item6, item7, item8, item9);
    }
    // id still holds the last assigned lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
