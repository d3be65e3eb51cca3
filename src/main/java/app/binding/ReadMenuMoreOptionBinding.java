/*
 * Binds read_menu_more_option_new, a ConstraintLayout root with fifteen required children: a
 * FrameLayout, three ImageViews, two plain Views and nine AppCompatTextViews. The layout's name
 * differs from the class name, so only the resource id in inflate ties the two together. bind
 * checks each child in the declared order and throws on the first one that is absent. Otherwise
 * the private constructor stores all fifteen children in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class ReadMenuMoreOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMoreMenu;

  @NonNull
  public final ImageView ivFullscreenControl;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivSubscribeControl;

  /**
   * line4 and line5 are typed as plain View, so a view of any class with those ids binds; only
   * their presence is checked.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final AppCompatTextView tvCloseScreen;

  /**
   * The close-time labels keep their id suffixes as they stand: 15, 30, 5, always and system. bind
   * looks up 15 and 30 before 5.
   */
  @NonNull
  public final AppCompatTextView tvCloseTime15;

  @NonNull
  public final AppCompatTextView tvCloseTime30;

  @NonNull
  public final AppCompatTextView tvCloseTime5;

  @NonNull
  public final AppCompatTextView tvCloseTimeAlways;

  @NonNull
  public final AppCompatTextView tvCloseTimeSystem;

  @NonNull
  public final AppCompatTextView tvFullScreen;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so only bind can create an instance, and only after every lookup
   * succeeds. The parameter order mirrors the field order.
   */
  private ReadMenuMoreOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMoreMenu, @NonNull ImageView ivFullscreenControl,
      @NonNull ImageView ivMenuBack, @NonNull ImageView ivSubscribeControl, @NonNull View line4,
      @NonNull View line5, @NonNull AppCompatTextView tvCloseScreen,
      @NonNull AppCompatTextView tvCloseTime15, @NonNull AppCompatTextView tvCloseTime30,
      @NonNull AppCompatTextView tvCloseTime5, @NonNull AppCompatTextView tvCloseTimeAlways,
      @NonNull AppCompatTextView tvCloseTimeSystem, @NonNull AppCompatTextView tvFullScreen,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flMoreMenu = flMoreMenu;
    this.ivFullscreenControl = ivFullscreenControl;
    this.ivMenuBack = ivMenuBack;
    this.ivSubscribeControl = ivSubscribeControl;
    this.line4 = line4;
    this.line5 = line5;
    this.tvCloseScreen = tvCloseScreen;
    this.tvCloseTime15 = tvCloseTime15;
    this.tvCloseTime30 = tvCloseTime30;
    this.tvCloseTime5 = tvCloseTime5;
    this.tvCloseTimeAlways = tvCloseTimeAlways;
    this.tvCloseTimeSystem = tvCloseTimeSystem;
    this.tvFullScreen = tvFullScreen;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached to anything, and the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params because attachToRoot is false. The add below happens once,
    // only when attachToParent is true, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.read_menu_more_option_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuMoreOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block by break skips the return, and the statements after the block build the
    // error, so the return is the only normal exit.
    missingId: {
      id = R.id.fl_more_menu;
      FrameLayout flMoreMenu = ViewBindings.findChildViewById(rootView, R.id.fl_more_menu);
      if (flMoreMenu == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_control;
      // The generic lookup casts on assignment. An iv_fullscreen_control of another class throws
      // ClassCastException rather than the missing-view error.
      ImageView ivFullscreenControl = ViewBindings.findChildViewById(rootView, R.id.iv_fullscreen_control);
      if (ivFullscreenControl == null) {
        break missingId;
      }

      id = R.id.iv_menu_back;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, R.id.iv_menu_back);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_control;
      ImageView ivSubscribeControl = ViewBindings.findChildViewById(rootView, R.id.iv_subscribe_control);
      if (ivSubscribeControl == null) {
        break missingId;
      }

      id = R.id.line4;
      // Lookup order fixes which id is reported: with both line4 and tv_title absent, the message
      // names line4 because it is checked first.
      View line4 = ViewBindings.findChildViewById(rootView, R.id.line4);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, R.id.line5);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.tv_close_screen;
      AppCompatTextView tvCloseScreen = ViewBindings.findChildViewById(rootView, R.id.tv_close_screen);
      if (tvCloseScreen == null) {
        break missingId;
      }

      id = R.id.tv_close_time_15;
      AppCompatTextView tvCloseTime15 = ViewBindings.findChildViewById(rootView, R.id.tv_close_time_15);
      if (tvCloseTime15 == null) {
        break missingId;
      }

      id = R.id.tv_close_time_30;
      AppCompatTextView tvCloseTime30 = ViewBindings.findChildViewById(rootView, R.id.tv_close_time_30);
      if (tvCloseTime30 == null) {
        break missingId;
      }

      id = R.id.tv_close_time_5;
      AppCompatTextView tvCloseTime5 = ViewBindings.findChildViewById(rootView, R.id.tv_close_time_5);
      if (tvCloseTime5 == null) {
        break missingId;
      }

      id = R.id.tv_close_time_always;
      AppCompatTextView tvCloseTimeAlways = ViewBindings.findChildViewById(rootView, R.id.tv_close_time_always);
      if (tvCloseTimeAlways == null) {
        break missingId;
      }

      id = R.id.tv_close_time_system;
      AppCompatTextView tvCloseTimeSystem = ViewBindings.findChildViewById(rootView, R.id.tv_close_time_system);
      if (tvCloseTimeSystem == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      AppCompatTextView tvFullScreen = ViewBindings.findChildViewById(rootView, R.id.tv_full_screen);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, R.id.tv_subscribe);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last lookup, so reaching the return proves that all fifteen children were
      // found.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. So a wrong root type shows up as a
      // ClassCastException only for an otherwise complete layout.
      return new ReadMenuMoreOptionBinding((ConstraintLayout) rootView, flMoreMenu,
          ivFullscreenControl, ivMenuBack, ivSubscribeControl, line4, line5, tvCloseScreen,
          tvCloseTime15, tvCloseTime30, tvCloseTime5, tvCloseTimeAlways, tvCloseTimeSystem,
          tvFullScreen, tvSubscribe, tvTitle);
    }
    // getResourceName returns package:type/entry, so a missing tv_subscribe yields a message
    // ending in :id/tv_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
