/*
 * Gives typed access to the account screen's root ConstraintLayout and 33 required child views:
 * text views, an image view, a RelativeLayout, a nested ConstraintLayout, a Group and plain views.
 * Either inflate overload creates the tree from the account layout, optionally adds it to a
 * parent, and passes it to bind. bind resolves each child in a fixed order and returns a binding
 * only when all are present. Otherwise it throws, naming the first absent id. The binding holds
 * the inflated views themselves, so changes made through its fields act on the live screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class AccountBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * holding them as children. Hiding it through this field therefore affects views that also have
   * their own fields here.
   */
  @NonNull
  public final Group coinGroup;

  @NonNull
  public final AppCompatTextView earnCoinTv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final View mainMask;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvAccountId;

  @NonNull
  public final AppCompatTextView tvCashList;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvCoinGroup;

  @NonNull
  public final AppCompatTextView tvCoinList;

  @NonNull
  public final AppCompatTextView tvConsList;

  @NonNull
  public final AppCompatTextView tvIdGroup;

  @NonNull
  public final AppCompatTextView tvOpenVip;

  @NonNull
  public final AppCompatTextView tvRechargeList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopup;

  @NonNull
  public final AppCompatTextView tvVip;

  @NonNull
  public final AppCompatTextView tvVipEnd;

  @NonNull
  public final AppCompatTextView tvVipRecord;

  @NonNull
  public final AppCompatTextView tvWithdrawRecord;

  @NonNull
  public final AppCompatTextView tvYb;

  @NonNull
  public final AppCompatTextView tvYbGroup;

  @NonNull
  public final View vG0Line1;

  @NonNull
  public final View vG1Line1;

  @NonNull
  public final View vG1Line2;

  @NonNull
  public final View vG2Line1;

  @NonNull
  public final View vG2Line2;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View viewTemp;

  @NonNull
  public final View vipLineV;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned non-null.
   * The arguments are stored as given, with no further checks.
   */
  private AccountBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clVip,
      @NonNull Group coinGroup, @NonNull AppCompatTextView earnCoinTv,
      @NonNull AppCompatImageView ivBack, @NonNull View line, @NonNull View mainMask,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatTextView tvAccountId,
      @NonNull AppCompatTextView tvCashList, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvCoinGroup, @NonNull AppCompatTextView tvCoinList,
      @NonNull AppCompatTextView tvConsList, @NonNull AppCompatTextView tvIdGroup,
      @NonNull AppCompatTextView tvOpenVip, @NonNull AppCompatTextView tvRechargeList,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopup,
      @NonNull AppCompatTextView tvVip, @NonNull AppCompatTextView tvVipEnd,
      @NonNull AppCompatTextView tvVipRecord, @NonNull AppCompatTextView tvWithdrawRecord,
      @NonNull AppCompatTextView tvYb, @NonNull AppCompatTextView tvYbGroup, @NonNull View vG0Line1,
      @NonNull View vG1Line1, @NonNull View vG1Line2, @NonNull View vG2Line1,
      @NonNull View vG2Line2, @NonNull View vLine1, @NonNull View vLine2, @NonNull View viewTemp,
      @NonNull View vipLineV) {
    this.root = root;
    this.clVip = clVip;
    this.coinGroup = coinGroup;
    this.earnCoinTv = earnCoinTv;
    this.ivBack = ivBack;
    this.line = line;
    this.mainMask = mainMask;
    this.rlTitle = rlTitle;
    this.tvAccountId = tvAccountId;
    this.tvCashList = tvCashList;
    this.tvCoin = tvCoin;
    this.tvCoinGroup = tvCoinGroup;
    this.tvCoinList = tvCoinList;
    this.tvConsList = tvConsList;
    this.tvIdGroup = tvIdGroup;
    this.tvOpenVip = tvOpenVip;
    this.tvRechargeList = tvRechargeList;
    this.tvTitle = tvTitle;
    this.tvTopup = tvTopup;
    this.tvVip = tvVip;
    this.tvVipEnd = tvVipEnd;
    this.tvVipRecord = tvVipRecord;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvYb = tvYb;
    this.tvYbGroup = tvYbGroup;
    this.vG0Line1 = vG0Line1;
    this.vG1Line1 = vG1Line1;
    this.vG1Line2 = vG1Line2;
    this.vG2Line1 = vG2Line1;
    this.vG2Line2 = vG2Line2;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.viewTemp = viewTemp;
    this.vipLineV = vipLineV;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the returned root has
   * no parent and the caller must add it somewhere, for example with setContentView.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout parameters, but false stops
    // it from adding the view. The explicit addView below does that, and only when asked.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // With attachToParent true, parent must be non-null, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has the required ids, not only one made by inflate, as long as the
   * root itself is a ConstraintLayout. Otherwise the cast at the end fails with ClassCastException
   * after every lookup has passed.
   */
  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value last assigned survives the break and can be
    // used to build the error message.
    int id;
    // Each failed lookup breaks straight out of this block. This skips the remaining lookups and
    // the return, and lands on the throw. The only way to exit normally is the return after all 33
    // views are found.
    missingId: {
      id = R.id.cl_vip;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to the
      // declared type, so a view with the right id but the wrong class throws ClassCastException
      // here rather than the missing-view error.
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, R.id.cl_vip);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.coin_group;
      Group coinGroup = ViewBindings.findChildViewById(rootView, R.id.coin_group);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.earn_coin_tv;
      AppCompatTextView earnCoinTv = ViewBindings.findChildViewById(rootView, R.id.earn_coin_tv);
      if (earnCoinTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // This id comes from com.evveza.data.R rather than the app's R. It is still searched within
      // this view tree, and the error message uses the same id.
      id = com.evveza.data.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, com.evveza.data.R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_mask;
      View mainMask = ViewBindings.findChildViewById(rootView, R.id.main_mask);
      if (mainMask == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      // Lookups run in the order listed. If both tv_account_id and tv_yb are missing, the
      // exception names tv_account_id, and tv_yb is never searched for.
      id = R.id.tv_account_id;
      AppCompatTextView tvAccountId = ViewBindings.findChildViewById(rootView, R.id.tv_account_id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_cash_list;
      AppCompatTextView tvCashList = ViewBindings.findChildViewById(rootView, R.id.tv_cash_list);
      if (tvCashList == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, R.id.tv_coin);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_group;
      AppCompatTextView tvCoinGroup = ViewBindings.findChildViewById(rootView, R.id.tv_coin_group);
      if (tvCoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_coin_list;
      AppCompatTextView tvCoinList = ViewBindings.findChildViewById(rootView, R.id.tv_coin_list);
      if (tvCoinList == null) {
        break missingId;
      }

      id = R.id.tv_cons_list;
      AppCompatTextView tvConsList = ViewBindings.findChildViewById(rootView, R.id.tv_cons_list);
      if (tvConsList == null) {
        break missingId;
      }

      id = R.id.tv_id_group;
      AppCompatTextView tvIdGroup = ViewBindings.findChildViewById(rootView, R.id.tv_id_group);
      if (tvIdGroup == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      AppCompatTextView tvOpenVip = ViewBindings.findChildViewById(rootView, R.id.tv_open_vip);
      if (tvOpenVip == null) {
        break missingId;
      }

      // Each lookup walks the view tree again from rootView, so the cost grows with the number of
      // required views times the size of the tree.
      id = R.id.tv_recharge_list;
      AppCompatTextView tvRechargeList = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_list);
      if (tvRechargeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      AppCompatTextView tvTopup = ViewBindings.findChildViewById(rootView, R.id.tv_topup);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      AppCompatTextView tvVip = ViewBindings.findChildViewById(rootView, R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_end;
      AppCompatTextView tvVipEnd = ViewBindings.findChildViewById(rootView, R.id.tv_vip_end);
      if (tvVipEnd == null) {
        break missingId;
      }

      id = R.id.tv_vip_record;
      AppCompatTextView tvVipRecord = ViewBindings.findChildViewById(rootView, R.id.tv_vip_record);
      if (tvVipRecord == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_record;
      AppCompatTextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, R.id.tv_withdraw_record);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.tv_yb;
      AppCompatTextView tvYb = ViewBindings.findChildViewById(rootView, R.id.tv_yb);
      if (tvYb == null) {
        break missingId;
      }

      id = R.id.tv_yb_group;
      AppCompatTextView tvYbGroup = ViewBindings.findChildViewById(rootView, R.id.tv_yb_group);
      if (tvYbGroup == null) {
        break missingId;
      }

      // The plain View fields from here on are checked like the rest. Any one being absent fails
      // the whole bind, even though they are typed only as View.
      id = R.id.v_g0_line1;
      View vG0Line1 = ViewBindings.findChildViewById(rootView, R.id.v_g0_line1);
      if (vG0Line1 == null) {
        break missingId;
      }

      id = R.id.v_g1_line1;
      View vG1Line1 = ViewBindings.findChildViewById(rootView, R.id.v_g1_line1);
      if (vG1Line1 == null) {
        break missingId;
      }

      id = R.id.v_g1_line2;
      View vG1Line2 = ViewBindings.findChildViewById(rootView, R.id.v_g1_line2);
      if (vG1Line2 == null) {
        break missingId;
      }

      id = R.id.v_g2_line1;
      View vG2Line1 = ViewBindings.findChildViewById(rootView, R.id.v_g2_line1);
      if (vG2Line1 == null) {
        break missingId;
      }

      id = R.id.v_g2_line2;
      View vG2Line2 = ViewBindings.findChildViewById(rootView, R.id.v_g2_line2);
      if (vG2Line2 == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, R.id.v_line1);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, R.id.v_line2);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, R.id.view_temp);
      if (viewTemp == null) {
        break missingId;
      }

      id = R.id.vip_line_v;
      View vipLineV = ViewBindings.findChildViewById(rootView, R.id.vip_line_v);
      if (vipLineV == null) {
        break missingId;
      }

      // The constructor arguments must follow the same order as its parameters. Two adjacent View
      // or AppCompatTextView arguments swapped here would still compile but would bind each field
      // to the other's view.
      return new AccountBinding((ConstraintLayout) rootView, clVip, coinGroup, earnCoinTv, ivBack,
          line, mainMask, rlTitle, tvAccountId, tvCashList, tvCoin, tvCoinGroup, tvCoinList,
          tvConsList, tvIdGroup, tvOpenVip, tvRechargeList, tvTitle, tvTopup, tvVip, tvVipEnd,
          tvVipRecord, tvWithdrawRecord, tvYb, tvYbGroup, vG0Line1, vG1Line1, vG1Line2, vG2Line1,
          vG2Line2, vLine1, vLine2, viewTemp, vipLineV);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers catching it will also catch any other
    // null errors raised from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
