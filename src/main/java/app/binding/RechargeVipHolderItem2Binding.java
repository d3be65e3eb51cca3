/*
 * Binds a list item built on a RelativeLayout root that holds a button group, two button texts and
 * two plain texts. inflate inflates the layout and passes the root to bind. bind checks five child
 * ids in order and throws a NullPointerException naming the first missing one. The sixth view
 * field is filled from the root itself rather than from a lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding xml->Java类
 */
public final class RechargeVipHolderItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnGroupLayout;

  @NonNull
  public final TextView btnText1Tv;

  @NonNull
  public final TextView btnText2Tv;

  @NonNull
  public final TextView text1Tv;

  @NonNull
  public final TextView text2Tv;

  /**
   * This is the same object as rootView, so changes made through itemLayout and through getRoot()
   * affect the same view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * Private; all seven references come from bind, and two of them are always the same root object.
   */
  private RechargeVipHolderItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnGroupLayout, @NonNull TextView btnText1Tv,
      @NonNull TextView btnText2Tv, @NonNull TextView text1Tv, @NonNull TextView text2Tv,
      @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.btnGroupLayout = btnGroupLayout;
    this.btnText1Tv = btnText1Tv;
    this.btnText2Tv = btnText2Tv;
    this.text1Tv = text1Tv;
    this.text2Tv = text2Tv;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipHolderItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no LayoutParams, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipHolderItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Adding it to the parent waits for
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recharge_vip_holder_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so a missing child throws only after the root has already joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RechargeVipHolderItem2Binding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds the id that was not found. For example, if
    // holder_item2_text_1 is absent, the message names that id, and text_2 is never looked up.
    int id;
    missingId: {
      id = R.id.holder_item2_btn_group;
      LinearLayout btnGroupLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnGroupLayout == null) {
        break missingId;
      }

      id = R.id.holder_item2_btn_text_1;
      TextView btnText1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnText1Tv == null) {
        break missingId;
      }

      id = R.id.holder_item2_btn_text_2;
      TextView btnText2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnText2Tv == null) {
        break missingId;
      }

      id = R.id.holder_item2_text_1;
      TextView text1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1Tv == null) {
        break missingId;
      }

      id = R.id.holder_item2_text_2;
      TextView text2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      // There is no lookup and no null check. The root itself is reused, so a root of another type
      // throws ClassCastException here.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new RechargeVipHolderItem2Binding((RelativeLayout) rootView, btnGroupLayout,
          btnText1Tv, btnText2Tv, text1Tv, text2Tv, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
