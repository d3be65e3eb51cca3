/*
 * Binds a layout rooted in a FrameLayout to a button, six image views, an award container, two
 * text views and six item views. The inflate methods build the view tree from the layout and pass
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up the
 * sixteen required children one by one in a fixed order and throws with the resource name of the
 * first one that is absent. On success the private constructor stores each reference in a final
 * field, so the binding always reflects the tree it was given.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.SignStyle3ItemView;

public final class BookSignStyle3Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot typed as FrameLayout, the type bind casts the root
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView signSwitchImage;

  @NonNull
  public final ImageView alreadyReceivedImage;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final ImageView currentDayImage;

  @NonNull
  public final ImageView nextTipsImage;

  @NonNull
  public final ImageView topTextImage;

  @NonNull
  public final RelativeLayout awardContainer;

  @NonNull
  public final AppCompatTextView awardText;

  @NonNull
  public final AppCompatTextView signTipText;

  /**
   * Six item views numbered from 1 to 6, matched to the ids view_style3_item1 to
   * view_style3_item6; all six must be present for bind to succeed.
   */
  @NonNull
  public final SignStyle3ItemView signItem1;

  @NonNull
  public final SignStyle3ItemView signItem2;

  @NonNull
  public final SignStyle3ItemView signItem3;

  @NonNull
  public final SignStyle3ItemView signItem4;

  @NonNull
  public final SignStyle3ItemView signItem5;

  @NonNull
  public final SignStyle3ItemView signItem6;

  /**
   * Private, so the only path to an instance is bind, which has already checked that each of the
   * sixteen children exists.
   */
  private BookSignStyle3Binding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageView signSwitchImage, @NonNull ImageView alreadyReceivedImage,
      @NonNull ImageView awardImage, @NonNull ImageView currentDayImage,
      @NonNull ImageView nextTipsImage, @NonNull ImageView topTextImage,
      @NonNull RelativeLayout awardContainer, @NonNull AppCompatTextView awardText,
      @NonNull AppCompatTextView signTipText, @NonNull SignStyle3ItemView signItem1,
      @NonNull SignStyle3ItemView signItem2, @NonNull SignStyle3ItemView signItem3,
      @NonNull SignStyle3ItemView signItem4, @NonNull SignStyle3ItemView signItem5,
      @NonNull SignStyle3ItemView signItem6) {
    this.rootView = rootView;
    this.button = button;
    this.signSwitchImage = signSwitchImage;
    this.alreadyReceivedImage = alreadyReceivedImage;
    this.awardImage = awardImage;
    this.currentDayImage = currentDayImage;
    this.nextTipsImage = nextTipsImage;
    this.topTextImage = topTextImage;
    this.awardContainer = awardContainer;
    this.awardText = awardText;
    this.signTipText = signTipText;
    this.signItem1 = signItem1;
    this.signItem2 = signItem2;
    this.signItem3 = signItem3;
    this.signItem4 = signItem4;
    this.signItem5 = signItem5;
    this.signItem6 = signItem6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSignStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSignStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach off so bind runs on the layout's own root; when attachToParent
    // is true the root is added with addView instead, which throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.view_book_sign_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSignStyle3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id for the code after
    // this block. Because lookups run in field order, if view_style3_item2 and view_style3_item5
    // are both missing only view_style3_item2 is reported.
    missingId: {
      id = R.id.button_get;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_sign_switch;
      ImageView signSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (signSwitchImage == null) {
        break missingId;
      }

      id = R.id.iv_already_received_big;
      ImageView alreadyReceivedImage = ViewBindings.findChildViewById(rootView, id);
      if (alreadyReceivedImage == null) {
        break missingId;
      }

      id = R.id.iv_award_big;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.iv_cur_day_big;
      ImageView currentDayImage = ViewBindings.findChildViewById(rootView, id);
      if (currentDayImage == null) {
        break missingId;
      }

      id = R.id.iv_next_tips7;
      ImageView nextTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (nextTipsImage == null) {
        break missingId;
      }

      id = R.id.iv_top_text;
      ImageView topTextImage = ViewBindings.findChildViewById(rootView, id);
      if (topTextImage == null) {
        break missingId;
      }

      id = R.id.rl_award_big_container;
      // The generic lookup result is cast to the declared type on assignment, so a view that has
      // this id but is not a RelativeLayout throws ClassCastException instead of taking the
      // missing-id path.
      RelativeLayout awardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardContainer == null) {
        break missingId;
      }

      id = R.id.tv_award_big;
      AppCompatTextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      AppCompatTextView signTipText = ViewBindings.findChildViewById(rootView, id);
      if (signTipText == null) {
        break missingId;
      }

      id = R.id.view_style3_item1;
      SignStyle3ItemView signItem1 = ViewBindings.findChildViewById(rootView, id);
      if (signItem1 == null) {
        break missingId;
      }

      id = R.id.view_style3_item2;
      SignStyle3ItemView signItem2 = ViewBindings.findChildViewById(rootView, id);
      if (signItem2 == null) {
        break missingId;
      }

      id = R.id.view_style3_item3;
      SignStyle3ItemView signItem3 = ViewBindings.findChildViewById(rootView, id);
      if (signItem3 == null) {
        break missingId;
      }

      id = R.id.view_style3_item4;
      SignStyle3ItemView signItem4 = ViewBindings.findChildViewById(rootView, id);
      if (signItem4 == null) {
        break missingId;
      }

      id = R.id.view_style3_item5;
      SignStyle3ItemView signItem5 = ViewBindings.findChildViewById(rootView, id);
      if (signItem5 == null) {
        break missingId;
      }

      id = R.id.view_style3_item6;
      SignStyle3ItemView signItem6 = ViewBindings.findChildViewById(rootView, id);
      if (signItem6 == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; a root of another type throws
      // ClassCastException here even though all children were found.
      return new BookSignStyle3Binding((FrameLayout) rootView, button, signSwitchImage,
          alreadyReceivedImage, awardImage, currentDayImage, nextTipsImage, topTextImage,
          awardContainer, awardText, signTipText, signItem1, signItem2, signItem3, signItem4,
          signItem5, signItem6);
    }
    // Only reached through a break; the int id is turned into its full package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
