/*
 * Wraps the gold exchange VIP dialog layout: a ConstraintLayout root holding a confirm text view,
 * a mask view, close, gold and introduction images, and text views for balance, gold count, VIP
 * title and VIP text. Both inflate paths end in bind, which looks up the nine children by id in a
 * fixed order. It also casts the root to fill container, and builds the object only if every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

// Binding for gold exchange VIP dialog UI
public final class GoldExchangeVipDialogBinding implements ViewBinding {
  /**
   * Same instance as container, since bind passes the cast root for both constructor arguments.
   */
  @NonNull private final ConstraintLayout root; // Root layout

  @NonNull
  public final AppCompatTextView readAwardBtnConfirm; // Confirmation button

  /**
   * Typed as a plain View, so bind accepts any view class that carries this id.
   */
  @NonNull public final View readAwardMask; // Background mask

  @NonNull public final ConstraintLayout container; // Root layout, also bound by its own id

  @NonNull public final AppCompatTextView readGoldTaskBalanceTv; // Balance text

  @NonNull public final ImageView readGoldTaskCloseImg; // Close button image

  @NonNull public final ImageView readGoldTaskGoldImg; // Gold icon image

  @NonNull public final AppCompatTextView readGoldTaskGoldTv; // Gold count text

  @NonNull public final ImageView readGoldTaskIntroduceImg; // Intro image

  @NonNull public final AppCompatTextView readGoldTaskVipTitleTv; // VIP title text

  @NonNull public final AppCompatTextView readGoldTaskVipTv; // VIP text

  /**
   * Called only from bind after all nine lookups succeed; the first and fourth arguments are the
   * same view.
   */
  private GoldExchangeVipDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView readAwardBtnConfirm,
      @NonNull View readAwardMask,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView readGoldTaskBalanceTv,
      @NonNull ImageView readGoldTaskCloseImg,
      @NonNull ImageView readGoldTaskGoldImg,
      @NonNull AppCompatTextView readGoldTaskGoldTv,
      @NonNull ImageView readGoldTaskIntroduceImg,
      @NonNull AppCompatTextView readGoldTaskVipTitleTv,
      @NonNull AppCompatTextView readGoldTaskVipTv) {
    this.root = rootView;
    this.readAwardBtnConfirm = readAwardBtnConfirm;
    this.readAwardMask = readAwardMask;
    this.container = container;
    this.readGoldTaskBalanceTv = readGoldTaskBalanceTv;
    this.readGoldTaskCloseImg = readGoldTaskCloseImg;
    this.readGoldTaskGoldImg = readGoldTaskGoldImg;
    this.readGoldTaskGoldTv = readGoldTaskGoldTv;
    this.readGoldTaskIntroduceImg = readGoldTaskIntroduceImg;
    this.readGoldTaskVipTitleTv = readGoldTaskVipTitleTv;
    this.readGoldTaskVipTv = readGoldTaskVipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  // Inflate layout without attaching to parent
  @NonNull
  public static GoldExchangeVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  // Inflate layout with optional parent and attach flag
  @NonNull
  public static GoldExchangeVipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent build layout params for the root.
    // The root is added only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_gold_exchange_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldExchangeVipDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the throw below can name the one that returned null.
    int id;
    missingId:
    {
      id = R.id.read_award_btn_confirm;
      AppCompatTextView readAwardBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (readAwardBtnConfirm == null) {
        break missingId;
      }

      // Looked up as View, so unlike the other lookups this one cannot fail with
      // ClassCastException on a mismatched view type.
      id = R.id.read_award_mask;
      View readAwardMask = ViewBindings.findChildViewById(rootView, id);
      if (readAwardMask == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children. The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when later ids are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.read_gold_task_balance_tv;
      AppCompatTextView readGoldTaskBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskBalanceTv == null) {
        break missingId;
      }

      id = R.id.read_gold_task_close_img;
      ImageView readGoldTaskCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskCloseImg == null) {
        break missingId;
      }

      id = R.id.read_gold_task_gold_img;
      ImageView readGoldTaskGoldImg = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskGoldImg == null) {
        break missingId;
      }

      id = R.id.read_gold_task_gold_tv;
      AppCompatTextView readGoldTaskGoldTv = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskGoldTv == null) {
        break missingId;
      }

      id = R.id.read_gold_task_introduce_img;
      ImageView readGoldTaskIntroduceImg = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskIntroduceImg == null) {
        break missingId;
      }

      id = R.id.read_gold_task_vip_title_tv;
      AppCompatTextView readGoldTaskVipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskVipTitleTv == null) {
        break missingId;
      }

      id = R.id.read_gold_task_vip_tv;
      AppCompatTextView readGoldTaskVipTv = ViewBindings.findChildViewById(rootView, id);
      if (readGoldTaskVipTv == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field.
      return new GoldExchangeVipDialogBinding(
          container,
          readAwardBtnConfirm,
          readAwardMask,
          container,
          readGoldTaskBalanceTv,
          readGoldTaskCloseImg,
          readGoldTaskGoldImg,
          readGoldTaskGoldTv,
          readGoldTaskIntroduceImg,
          readGoldTaskVipTitleTv,
          readGoldTaskVipTv);
    }
    // Reached only by a break. getResourceName maps the numeric id back to its resource name and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as this exception; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
