/*
 * Gives typed access to the VIP recharge screen's root RelativeLayout and 14 required children:
 * text views, image views, frame layouts, a linear layout and a RecyclerView. Either inflate
 * overload creates the tree from the recharge layout, optionally adds it to a parent, and passes
 * it to bind. bind resolves the children in a fixed order, stopping at the first one it cannot
 * find and reporting it by resource name. Only a fully resolved tree yields a binding, so every
 * field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class RechargeVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView perText1;

  @NonNull
  public final TextView perText2;

  @NonNull
  public final TextView perText3;

  @NonNull
  public final TextView perText4;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bottomTip;

  /**
   * mask, navigation and tipContainer are all FrameLayouts. Their ids carry a recharge_vip_ prefix
   * that the field names drop.
   */
  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final FrameLayout navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final LinearLayout tipGroup;

  @NonNull
  public final ImageView tipImage;

  /**
   * Private, so the only way to get an instance is through bind, which passes the views in this
   * exact parameter order.
   */
  private RechargeVipBinding(@NonNull RelativeLayout root, @NonNull TextView perText1,
      @NonNull TextView perText2, @NonNull TextView perText3, @NonNull TextView perText4,
      @NonNull ImageView backButton, @NonNull TextView bottomTip, @NonNull FrameLayout mask,
      @NonNull FrameLayout navigation, @NonNull RecyclerView recyclerView, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull FrameLayout tipContainer, @NonNull LinearLayout tipGroup,
      @NonNull ImageView tipImage) {
    this.root = root;
    this.perText1 = perText1;
    this.perText2 = perText2;
    this.perText3 = perText3;
    this.perText4 = perText4;
    this.backButton = backButton;
    this.bottomTip = bottomTip;
    this.mask = mask;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tipContainer = tipContainer;
    this.tipGroup = tipGroup;
    this.tipImage = tipImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Uses a null parent and no attachment, so the caller owns the unattached root and must place it
   * itself.
   */
  @NonNull
  public static RechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False prevents the inflater from attaching. The parent still shapes the layout parameters,
    // and the addView below attaches only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_recharge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id being looked up when a check fails is still known
    // after the break.
    int id;
    missingId: {
      // The four per_text views are looked up first. If per_text_2 is absent, the exception names
      // it, and none of the later ids are searched for.
      id = R.id.per_text_1;
      TextView perText1 = ViewBindings.findChildViewById(rootView, R.id.per_text_1);
      if (perText1 == null) {
        break missingId;
      }

      id = R.id.per_text_2;
      TextView perText2 = ViewBindings.findChildViewById(rootView, R.id.per_text_2);
      if (perText2 == null) {
        break missingId;
      }

      id = R.id.per_text_3;
      TextView perText3 = ViewBindings.findChildViewById(rootView, R.id.per_text_3);
      if (perText3 == null) {
        break missingId;
      }

      id = R.id.per_text_4;
      TextView perText4 = ViewBindings.findChildViewById(rootView, R.id.per_text_4);
      if (perText4 == null) {
        break missingId;
      }

      // From here on, the field names shorten the ids, for example backButton from
      // recharge_vip_back_btn and tipImage from recharge_vip_tip_img.
      id = R.id.recharge_vip_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_back_btn);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recharge_vip_bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_bottom_tip);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.recharge_vip_mask;
      FrameLayout mask = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_mask);
      if (mask == null) {
        break missingId;
      }

      id = R.id.recharge_vip_navigation;
      FrameLayout navigation = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recharge_vip_recycler_view;
      // The RecyclerView is only found here, not configured. Its adapter and layout manager are
      // left for the caller to set.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recharge_vip_tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_tip1);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.recharge_vip_tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_tip2);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.recharge_vip_tip_container;
      FrameLayout tipContainer = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_tip_container);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.recharge_vip_tip_group;
      LinearLayout tipGroup = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_tip_group);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.recharge_vip_tip_img;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, R.id.recharge_vip_tip_img);
      if (tipImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException. The arguments
      // must stay in constructor order, because adjacent same-typed ones such as tip1 and tip2
      // would still compile if swapped.
      return new RechargeVipBinding((RelativeLayout) rootView, perText1, perText2, perText3,
          perText4, backButton, bottomTip, mask, navigation, recyclerView, tip1, tip2,
          tipContainer, tipGroup, tipImage);
    }
    // The failing id is turned into its full package:type/entry name so the message identifies the
    // missing view, then reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
