/*
 * Holds typed references to the views of the view_book_sign_style1 layout, so callers reach them
 * through fields instead of repeated findViewById calls. Either inflate method inflates that
 * layout and hands the root to bind. bind looks up each required child by ID and passes them all
 * to the private constructor. Nothing is cached or shared between instances: each bind call walks
 * the tree again and builds a new object whose final fields never change. If any required child is
 * absent, no binding is produced and a NullPointerException names the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.welfare.SignLineView;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class BookSignBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind passes the same object as main, so
   * both names refer to one view.
   */
  @NonNull
  private final NightConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonGet;

  @NonNull
  public final ImageView imageBackToday;

  @NonNull
  public final ImageView imageBackTodayAndNext;

  @NonNull
  public final ImageView imageBackTomorrow;

  @NonNull
  public final FrameLayout imageBackground;

  @NonNull
  public final ImageView imageHead;

  /**
   * The day views come in parallel groups of seven (imageSignDay, imageSignStatus, llSign and
   * tvSignDay), each numbered 1 to 7; no array holds them, so code that walks the days must pick
   * the field by its number.
   */
  @NonNull
  public final ImageView imageSignDay1;

  @NonNull
  public final ImageView imageSignDay2;

  @NonNull
  public final ImageView imageSignDay3;

  @NonNull
  public final ImageView imageSignDay4;

  @NonNull
  public final ImageView imageSignDay5;

  @NonNull
  public final ImageView imageSignDay6;

  @NonNull
  public final ImageView imageSignDay7;

  @NonNull
  public final SignLineView imageSignLine;

  @NonNull
  public final ImageView imageSignStatus1;

  @NonNull
  public final ImageView imageSignStatus2;

  @NonNull
  public final ImageView imageSignStatus3;

  @NonNull
  public final ImageView imageSignStatus4;

  @NonNull
  public final ImageView imageSignStatus5;

  @NonNull
  public final ImageView imageSignStatus6;

  @NonNull
  public final ImageView imageSignStatus7;

  @NonNull
  public final ImageView imageSignSwitch;

  @NonNull
  public final ImageView imageTodayAwardType;

  @NonNull
  public final ImageView imageTomorrowAwardType;

  @NonNull
  public final LinearLayout llSign1;

  @NonNull
  public final LinearLayout llSign2;

  @NonNull
  public final LinearLayout llSign3;

  @NonNull
  public final LinearLayout llSign4;

  @NonNull
  public final LinearLayout llSign5;

  @NonNull
  public final LinearLayout llSign6;

  @NonNull
  public final LinearLayout llSign7;

  /**
   * Not a separate child: bind fills this with the root view itself, so main and getRoot() return
   * the same object.
   */
  @NonNull
  public final NightConstraintLayout main;

  @NonNull
  public final AppCompatTextView textNextTip;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTodayAward;

  @NonNull
  public final AppCompatTextView textTodayCoin;

  @NonNull
  public final AppCompatTextView textTodayTitle;

  @NonNull
  public final AppCompatTextView textTomorrowAward;

  @NonNull
  public final AppCompatTextView textTomorrowCoin;

  @NonNull
  public final AppCompatTextView tvSignDay1;

  @NonNull
  public final AppCompatTextView tvSignDay2;

  @NonNull
  public final AppCompatTextView tvSignDay3;

  @NonNull
  public final AppCompatTextView tvSignDay4;

  @NonNull
  public final AppCompatTextView tvSignDay5;

  @NonNull
  public final AppCompatTextView tvSignDay6;

  @NonNull
  public final AppCompatTextView tvSignDay7;

  @NonNull
  public final AppCompatTextView tvSignTip;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; it
   * stores each reference as given and does no other work.
   */
  private BookSignBinding(@NonNull NightConstraintLayout rootView,
      @NonNull AppCompatButton buttonGet, @NonNull ImageView imageBackToday,
      @NonNull ImageView imageBackTodayAndNext, @NonNull ImageView imageBackTomorrow,
      @NonNull FrameLayout imageBackground, @NonNull ImageView imageHead,
      @NonNull ImageView imageSignDay1, @NonNull ImageView imageSignDay2,
      @NonNull ImageView imageSignDay3, @NonNull ImageView imageSignDay4,
      @NonNull ImageView imageSignDay5, @NonNull ImageView imageSignDay6,
      @NonNull ImageView imageSignDay7, @NonNull SignLineView imageSignLine,
      @NonNull ImageView imageSignStatus1, @NonNull ImageView imageSignStatus2,
      @NonNull ImageView imageSignStatus3, @NonNull ImageView imageSignStatus4,
      @NonNull ImageView imageSignStatus5, @NonNull ImageView imageSignStatus6,
      @NonNull ImageView imageSignStatus7, @NonNull ImageView imageSignSwitch,
      @NonNull ImageView imageTodayAwardType, @NonNull ImageView imageTomorrowAwardType,
      @NonNull LinearLayout llSign1, @NonNull LinearLayout llSign2, @NonNull LinearLayout llSign3,
      @NonNull LinearLayout llSign4, @NonNull LinearLayout llSign5, @NonNull LinearLayout llSign6,
      @NonNull LinearLayout llSign7, @NonNull NightConstraintLayout main,
      @NonNull AppCompatTextView textNextTip, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textTodayAward, @NonNull AppCompatTextView textTodayCoin,
      @NonNull AppCompatTextView textTodayTitle, @NonNull AppCompatTextView textTomorrowAward,
      @NonNull AppCompatTextView textTomorrowCoin, @NonNull AppCompatTextView tvSignDay1,
      @NonNull AppCompatTextView tvSignDay2, @NonNull AppCompatTextView tvSignDay3,
      @NonNull AppCompatTextView tvSignDay4, @NonNull AppCompatTextView tvSignDay5,
      @NonNull AppCompatTextView tvSignDay6, @NonNull AppCompatTextView tvSignDay7,
      @NonNull AppCompatTextView tvSignTip) {
    this.rootView = rootView;
    this.buttonGet = buttonGet;
    this.imageBackToday = imageBackToday;
    this.imageBackTodayAndNext = imageBackTodayAndNext;
    this.imageBackTomorrow = imageBackTomorrow;
    this.imageBackground = imageBackground;
    this.imageHead = imageHead;
    this.imageSignDay1 = imageSignDay1;
    this.imageSignDay2 = imageSignDay2;
    this.imageSignDay3 = imageSignDay3;
    this.imageSignDay4 = imageSignDay4;
    this.imageSignDay5 = imageSignDay5;
    this.imageSignDay6 = imageSignDay6;
    this.imageSignDay7 = imageSignDay7;
    this.imageSignLine = imageSignLine;
    this.imageSignStatus1 = imageSignStatus1;
    this.imageSignStatus2 = imageSignStatus2;
    this.imageSignStatus3 = imageSignStatus3;
    this.imageSignStatus4 = imageSignStatus4;
    this.imageSignStatus5 = imageSignStatus5;
    this.imageSignStatus6 = imageSignStatus6;
    this.imageSignStatus7 = imageSignStatus7;
    this.imageSignSwitch = imageSignSwitch;
    this.imageTodayAwardType = imageTodayAwardType;
    this.imageTomorrowAwardType = imageTomorrowAwardType;
    this.llSign1 = llSign1;
    this.llSign2 = llSign2;
    this.llSign3 = llSign3;
    this.llSign4 = llSign4;
    this.llSign5 = llSign5;
    this.llSign6 = llSign6;
    this.llSign7 = llSign7;
    this.main = main;
    this.textNextTip = textNextTip;
    this.textTitle = textTitle;
    this.textTodayAward = textTodayAward;
    this.textTodayCoin = textTodayCoin;
    this.textTodayTitle = textTodayTitle;
    this.textTomorrowAward = textTomorrowAward;
    this.textTomorrowCoin = textTomorrowCoin;
    this.tvSignDay1 = tvSignDay1;
    this.tvSignDay2 = tvSignDay2;
    this.tvSignDay3 = tvSignDay3;
    this.tvSignDay4 = tvSignDay4;
    this.tvSignDay5 = tvSignDay5;
    this.tvSignDay6 = tvSignDay6;
    this.tvSignDay7 = tvSignDay7;
    this.tvSignTip = tvSignTip;
  }

  /**
   * Returns the narrower NightConstraintLayout type instead of View, which the ViewBinding
   * interface allows through a covariant return.
   */
  @Override
  @NonNull
  public NightConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is never taken
    // on this path; with no parent the inflater builds no layout params for the root, so its own
    // layout_ attributes have no effect until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because inflate would otherwise
    // return parent rather than the layout root, and bind needs the layout root; passing parent
    // still gives the root layout params that fit that parent.
    View root = inflater.inflate(R.layout.view_book_sign_style1, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSignBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // id is assigned before each lookup so that, when a break leaves this labelled block, it still
    // holds the ID that failed; the code after the block reads it to build the message.
    missingId: {
      id = R.id.button_get;
      // findChildViewById searches below rootView and returns null when no view there has the ID;
      // the result's type comes from the variable it is assigned to.
      AppCompatButton buttonGet = ViewBindings.findChildViewById(rootView, id);
      if (buttonGet == null) {
        // Example: if button_get is absent, the break runs with id still equal to R.id.button_get,
        // so no later lookup happens and the message names that ID.
        break missingId;
      }

      id = R.id.image_back_today;
      ImageView imageBackToday = ViewBindings.findChildViewById(rootView, id);
      if (imageBackToday == null) {
        break missingId;
      }

      id = R.id.image_back_today_and_next;
      ImageView imageBackTodayAndNext = ViewBindings.findChildViewById(rootView, id);
      if (imageBackTodayAndNext == null) {
        break missingId;
      }

      id = R.id.image_back_tomorrow;
      ImageView imageBackTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (imageBackTomorrow == null) {
        break missingId;
      }

      id = R.id.image_background;
      FrameLayout imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // The seven day lookups run in number order 1 to 7; if both day2 and day5 are missing, only
      // image_sign_day2 is reported, and day5 surfaces only once day2 exists.
      id = R.id.image_sign_day1;
      ImageView imageSignDay1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay1 == null) {
        break missingId;
      }

      id = R.id.image_sign_day2;
      ImageView imageSignDay2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay2 == null) {
        break missingId;
      }

      id = R.id.image_sign_day3;
      ImageView imageSignDay3 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay3 == null) {
        break missingId;
      }

      id = R.id.image_sign_day4;
      ImageView imageSignDay4 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay4 == null) {
        break missingId;
      }

      id = R.id.image_sign_day5;
      ImageView imageSignDay5 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay5 == null) {
        break missingId;
      }

      id = R.id.image_sign_day6;
      ImageView imageSignDay6 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay6 == null) {
        break missingId;
      }

      id = R.id.image_sign_day7;
      ImageView imageSignDay7 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignDay7 == null) {
        break missingId;
      }

      id = R.id.image_sign_line;
      // The view with this ID must be a SignLineView or a subclass; a plain view with the same ID
      // passes the null check but fails the assignment with a ClassCastException.
      SignLineView imageSignLine = ViewBindings.findChildViewById(rootView, id);
      if (imageSignLine == null) {
        break missingId;
      }

      id = R.id.image_sign_status1;
      ImageView imageSignStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus1 == null) {
        break missingId;
      }

      id = R.id.image_sign_status2;
      ImageView imageSignStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus2 == null) {
        break missingId;
      }

      id = R.id.image_sign_status3;
      ImageView imageSignStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus3 == null) {
        break missingId;
      }

      id = R.id.image_sign_status4;
      ImageView imageSignStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus4 == null) {
        break missingId;
      }

      id = R.id.image_sign_status5;
      ImageView imageSignStatus5 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus5 == null) {
        break missingId;
      }

      id = R.id.image_sign_status6;
      ImageView imageSignStatus6 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus6 == null) {
        break missingId;
      }

      id = R.id.image_sign_status7;
      ImageView imageSignStatus7 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignStatus7 == null) {
        break missingId;
      }

      id = R.id.image_sign_switch;
      ImageView imageSignSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSignSwitch == null) {
        break missingId;
      }

      id = R.id.image_today_award_type;
      ImageView imageTodayAwardType = ViewBindings.findChildViewById(rootView, id);
      if (imageTodayAwardType == null) {
        break missingId;
      }

      id = R.id.image_tomorrow_award_type;
      ImageView imageTomorrowAwardType = ViewBindings.findChildViewById(rootView, id);
      if (imageTomorrowAwardType == null) {
        break missingId;
      }

      id = R.id.ll_sign1;
      LinearLayout llSign1 = ViewBindings.findChildViewById(rootView, id);
      if (llSign1 == null) {
        break missingId;
      }

      id = R.id.ll_sign2;
      LinearLayout llSign2 = ViewBindings.findChildViewById(rootView, id);
      if (llSign2 == null) {
        break missingId;
      }

      id = R.id.ll_sign3;
      LinearLayout llSign3 = ViewBindings.findChildViewById(rootView, id);
      if (llSign3 == null) {
        break missingId;
      }

      id = R.id.ll_sign4;
      LinearLayout llSign4 = ViewBindings.findChildViewById(rootView, id);
      if (llSign4 == null) {
        break missingId;
      }

      id = R.id.ll_sign5;
      LinearLayout llSign5 = ViewBindings.findChildViewById(rootView, id);
      if (llSign5 == null) {
        break missingId;
      }

      id = R.id.ll_sign6;
      LinearLayout llSign6 = ViewBindings.findChildViewById(rootView, id);
      if (llSign6 == null) {
        break missingId;
      }

      id = R.id.ll_sign7;
      LinearLayout llSign7 = ViewBindings.findChildViewById(rootView, id);
      if (llSign7 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so main is the root itself. A root of any other
      // class throws ClassCastException here, after all the earlier lookups have already run.
      NightConstraintLayout main = (NightConstraintLayout) rootView;

      id = R.id.text_next_tip;
      AppCompatTextView textNextTip = ViewBindings.findChildViewById(rootView, id);
      if (textNextTip == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_today_award;
      AppCompatTextView textTodayAward = ViewBindings.findChildViewById(rootView, id);
      if (textTodayAward == null) {
        break missingId;
      }

      id = R.id.text_today_coin;
      AppCompatTextView textTodayCoin = ViewBindings.findChildViewById(rootView, id);
      if (textTodayCoin == null) {
        break missingId;
      }

      id = R.id.text_today_title;
      AppCompatTextView textTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTodayTitle == null) {
        break missingId;
      }

      id = R.id.text_tomorrow_award;
      AppCompatTextView textTomorrowAward = ViewBindings.findChildViewById(rootView, id);
      if (textTomorrowAward == null) {
        break missingId;
      }

      id = R.id.text_tomorrow_coin;
      AppCompatTextView textTomorrowCoin = ViewBindings.findChildViewById(rootView, id);
      if (textTomorrowCoin == null) {
        break missingId;
      }

      id = R.id.tv_sign_day1;
      AppCompatTextView tvSignDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_day2;
      AppCompatTextView tvSignDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_day3;
      AppCompatTextView tvSignDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay3 == null) {
        break missingId;
      }

      id = R.id.tv_sign_day4;
      AppCompatTextView tvSignDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay4 == null) {
        break missingId;
      }

      id = R.id.tv_sign_day5;
      AppCompatTextView tvSignDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay5 == null) {
        break missingId;
      }

      id = R.id.tv_sign_day6;
      AppCompatTextView tvSignDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay6 == null) {
        break missingId;
      }

      id = R.id.tv_sign_day7;
      AppCompatTextView tvSignDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay7 == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every child passed its null check.
      id = R.id.tv_sign_tip;
      AppCompatTextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first argument; it is the same object already
      // stored in main.
      return new BookSignBinding((NightConstraintLayout) rootView, buttonGet, imageBackToday,
          imageBackTodayAndNext, imageBackTomorrow, imageBackground, imageHead, imageSignDay1,
          imageSignDay2, imageSignDay3, imageSignDay4, imageSignDay5, imageSignDay6, imageSignDay7,
          imageSignLine, imageSignStatus1, imageSignStatus2, imageSignStatus3, imageSignStatus4,
          imageSignStatus5, imageSignStatus6, imageSignStatus7, imageSignSwitch, imageTodayAwardType,
          imageTomorrowAwardType, llSign1, llSign2, llSign3, llSign4, llSign5, llSign6, llSign7,
          main, textNextTip, textTitle, textTodayAward, textTodayCoin, textTodayTitle,
          textTomorrowAward, textTomorrowCoin, tvSignDay1, tvSignDay2, tvSignDay3, tvSignDay4,
          tvSignDay5, tvSignDay6, tvSignDay7, tvSignTip);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing tv_sign_tip yields a name ending in id/tv_sign_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so inflate and bind never hand
    // back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
