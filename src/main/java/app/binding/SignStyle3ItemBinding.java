/*
 * Binds one item of a style-3 sign-in row: a FrameLayout root holding a current-day container,
 * three icons and two text views. The inflate overloads inflate the item without attaching it, add
 * it to a parent only on request, and pass the root to bind. bind resolves six children in a fixed
 * order, container, received, award type, next-day tips, award number, day number. It throws on
 * the first missing one, and casts the root only after all six succeed. The binding only holds
 * references and sets no state on any view.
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

import com.ifnovel.read.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code res/layout/view_sign_style3_item.xml}.
 */
public final class SignStyle3ItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * An inner FrameLayout found by fl_cur_day_container. It is separate from rootView even though
   * both are FrameLayouts.
   */
  @NonNull public final FrameLayout curDayContainer;

  /**
   * The three icons are bound separately. The binding does not decide which of them is shown.
   */
  @NonNull public final ImageView alreadyReceivedIcon;

  @NonNull public final ImageView awardTypeIcon;

  @NonNull public final ImageView nextDayTipsIcon;

  /**
   * Text views are AppCompatTextView. The layout must declare tv_award_num and tv_day_num with
   * that type or a subclass.
   */
  @NonNull public final AppCompatTextView awardNumText;

  @NonNull public final AppCompatTextView dayNumText;

  private SignStyle3ItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout curDayContainer,
      @NonNull ImageView alreadyReceivedIcon,
      @NonNull ImageView awardTypeIcon,
      @NonNull ImageView nextDayTipsIcon,
      @NonNull AppCompatTextView awardNumText,
      @NonNull AppCompatTextView dayNumText) {
    this.rootView = rootView;
    this.curDayContainer = curDayContainer;
    this.alreadyReceivedIcon = alreadyReceivedIcon;
    this.awardTypeIcon = awardTypeIcon;
    this.nextDayTipsIcon = nextDayTipsIcon;
    this.awardNumText = awardNumText;
    this.dayNumText = dayNumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignStyle3ItemBinding bind(@NonNull View rootView) {
    int id;

    // The lookup order decides which id the error names. With iv_award_type and tv_day_num both
    // missing, the message names iv_award_type, because it comes earlier.
    id = R.id.fl_cur_day_container;
    FrameLayout curDayContainer = ViewBindings.findChildViewById(rootView, id);
    if (curDayContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_already_received;
    ImageView alreadyReceivedIcon = ViewBindings.findChildViewById(rootView, id);
    if (alreadyReceivedIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_award_type;
    ImageView awardTypeIcon = ViewBindings.findChildViewById(rootView, id);
    if (awardTypeIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.iv_next_day_tips;
    ImageView nextDayTipsIcon = ViewBindings.findChildViewById(rootView, id);
    if (nextDayTipsIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The text views are checked last, so a missing icon is reported before any missing text view.
    id = R.id.tv_award_num;
    AppCompatTextView awardNumText = ViewBindings.findChildViewById(rootView, id);
    if (awardNumText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_day_num;
    AppCompatTextView dayNumText = ViewBindings.findChildViewById(rootView, id);
    if (dayNumText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The FrameLayout cast runs after all six lookups. A root of another ViewGroup type holding
    // every child fails here with ClassCastException.
    return new SignStyle3ItemBinding(
        ((FrameLayout) rootView),
        curDayContainer,
        alreadyReceivedIcon,
        awardTypeIcon,
        nextDayTipsIcon,
        awardNumText,
        dayNumText);
  }

  @NonNull
  public static SignStyle3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item. The caller must add getRoot() to a row container itself.
    return SignStyle3ItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SignStyle3ItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the item, so bind always receives the item's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_sign_style3_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }

    return SignStyle3ItemBinding.bind(root);
  }
}
