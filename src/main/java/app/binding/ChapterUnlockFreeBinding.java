/*
 * Holds the views of the chapter-unlock layout, a FrameLayout root with fourteen required
 * descendants: reward controls, tip texts, a RecyclerView and its header, and several container
 * layouts. Both inflate overloads inflate chapter_unlock_free and pass the result to bind. bind
 * checks the children one by one in declaration order and creates the binding only when all are
 * present. The root is exposed twice, through getRoot() and through rootFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChapterUnlockFreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView autoRewardCancel;

  @NonNull
  public final LinearLayout autoRewardGroup;

  @NonNull
  public final TextView autoRewardTip;

  @NonNull
  public final TextView rewardButton;

  /**
   * Bound from chapter_unlock_n_view; required like the other children.
   */
  @NonNull
  public final LinearLayout nView;

  @NonNull
  public final FrameLayout noVipLayout;

  /**
   * Only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewTop;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final LinearLayout tipOr;

  @NonNull
  public final TextView tipOrTitle;

  @NonNull
  public final FrameLayout topView;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it is always the same object
   * that getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout unlockMaskView;

  /**
   * Private; bind is its only caller and passes each argument only after its null check.
   */
  private ChapterUnlockFreeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView autoRewardCancel, @NonNull LinearLayout autoRewardGroup,
      @NonNull TextView autoRewardTip, @NonNull TextView rewardButton,
      @NonNull LinearLayout nView, @NonNull FrameLayout noVipLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewTop,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull LinearLayout tipOr,
      @NonNull TextView tipOrTitle, @NonNull FrameLayout topView,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout unlockMaskView) {
    this.root = rootView;
    this.autoRewardCancel = autoRewardCancel;
    this.autoRewardGroup = autoRewardGroup;
    this.autoRewardTip = autoRewardTip;
    this.rewardButton = rewardButton;
    this.nView = nView;
    this.noVipLayout = noVipLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewTop = recyclerViewTop;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tipOr = tipOr;
    this.tipOrTitle = tipOrTitle;
    this.topView = topView;
    this.rootFrame = rootFrame;
    this.unlockMaskView = unlockMaskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChapterUnlockFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterUnlockFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.chapter_unlock_free, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterUnlockFreeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first miss skips every later one. Each result is
      // assigned to a typed variable, so a view of an incompatible type under an id throws
      // ClassCastException there instead of reaching the missing-view message.
      id = R.id.chapter_unlock_free_auto_reward_cancel;
      ImageView autoRewardCancel = ViewBindings.findChildViewById(rootView, id);
      if (autoRewardCancel == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_free_auto_reward_group;
      LinearLayout autoRewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoRewardGroup == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_free_auto_reward_tip;
      TextView autoRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (autoRewardTip == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_free_reward_btn;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_n_view;
      LinearLayout nView = ViewBindings.findChildViewById(rootView, id);
      if (nView == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_no_vip_layout;
      FrameLayout noVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVipLayout == null) {
        break missingId;
      }

      // Must be a RecyclerView or a subclass of it, or the typed assignment throws
      // ClassCastException.
      id = R.id.chapter_unlock_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_recyclerview_top;
      LinearLayout recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_tip_or;
      LinearLayout tipOr = ViewBindings.findChildViewById(rootView, id);
      if (tipOr == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_tip_or_t;
      TextView tipOrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipOrTitle == null) {
        break missingId;
      }

      id = R.id.chapter_unlock_top_view;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // No lookup and no change to id happen here. A root that is not a FrameLayout throws
      // ClassCastException at this line, before the mask view is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Example: if only the mask view is absent, the 13 earlier lookups succeed, id ends as
      // unlock_chapter_mask_view, and the exception names that id.
      id = R.id.unlock_chapter_mask_view;
      FrameLayout unlockMaskView = ViewBindings.findChildViewById(rootView, id);
      if (unlockMaskView == null) {
        break missingId;
      }

      // rootView goes in twice, as root and as rootFrame, so both fields refer to one view.
      return new ChapterUnlockFreeBinding((FrameLayout) rootView, autoRewardCancel, autoRewardGroup,
          autoRewardTip, rewardButton, nView, noVipLayout, recyclerView, recyclerViewTop, tip1,
          tip2, tipOr, tipOrTitle, topView, rootFrame, unlockMaskView);
    }
    // Reached only through a break, with id set to the failing lookup; it is turned into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
