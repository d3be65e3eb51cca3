/*
 * Binds dialog_read_packet_tip, a RelativeLayout root with a FrameLayout button container, gold
 * and close images, a top RelativeLayout, a coin description text and a night-cover View. inflate
 * creates the tree and hands it to bind. bind finds the six children in a fixed order and builds
 * the binding, or throws for the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadPacketTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final ImageView goldImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvCoinDesc;

  @NonNull
  public final View viewNightCover;

  /**
   * Fields are final and receive views bind has already null-checked, so none is null after
   * construction.
   */
  private ReadPacketTipBinding(@NonNull RelativeLayout root, @NonNull FrameLayout btnContainer,
      @NonNull ImageView goldImg, @NonNull ImageView ivClose, @NonNull RelativeLayout rlTop,
      @NonNull AppCompatTextView tvCoinDesc, @NonNull View viewNightCover) {
    this.root = root;
    this.btnContainer = btnContainer;
    this.goldImg = goldImg;
    this.ivClose = ivClose;
    this.rlTop = rlTop;
    this.tvCoinDesc = tvCoinDesc;
    this.viewNightCover = viewNightCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadPacketTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadPacketTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from the parent. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_read_packet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadPacketTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_container, gold_img, iv_close, rl_top, tv_coin_desc, view_night_cover. For
    // example, with the first two found and iv_close missing, the break leaves id at iv_close, and
    // the exception names it without searching the last three.
    missingId: {
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findDescendantById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.gold_img;
      ImageView goldImg = ViewBindings.findDescendantById(rootView, id);
      if (goldImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findDescendantById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findDescendantById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_coin_desc;
      AppCompatTextView tvCoinDesc = ViewBindings.findDescendantById(rootView, id);
      if (tvCoinDesc == null) {
        break missingId;
      }

      id = R.id.view_night_cover;
      View viewNightCover = ViewBindings.findDescendantById(rootView, id);
      if (viewNightCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root element is not a RelativeLayout.
      return new ReadPacketTipBinding((RelativeLayout) rootView, btnContainer, goldImg, ivClose,
          rlTop, tvCoinDesc, viewNightCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
