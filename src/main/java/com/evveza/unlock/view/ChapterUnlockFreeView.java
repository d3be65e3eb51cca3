/*
 * Shows the unlock panel for a locked chapter: a reward button for the free path and a list of
 * price tiers the reader can buy. bindChapter stores the chapter and the vip/autoReward flags and
 * sets which parts of the panel are visible; setRechargeLevelBean fills the items list from the
 * pay info's googlePayList and refreshes the list. Tapping a tier runs selectItem, which marks
 * that tier selected, starts a recharge through PayManager, and reports the cancel, success or
 * error result through analytics events, bus events and toasts. The items list is shared with the
 * adapter and refilled in place. Selection state lives on each UnlockItem.
 */
package com.evveza.unlock.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event2.ModeSelector;
import app.pay.model.PayInfo;

import com.ifnovel.read.R;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.shelf.BookShelfService;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.util.Util;
import com.evveza.purchase.PayManager;
import com.evveza.purchase.PriceFormatter;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.bean.read.ReadAdBean;
import com.evveza.unlock.view.logic.base.UnlockActionListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Inflates its layout into itself, so every child looked up in the constructor belongs to this
 * view. The three holder classes below turn the adapter's view types 0, 1 and 2 into list rows.
 */
public class ChapterUnlockFreeView extends RelativeLayout {
    /**
     * Set by bindChapter. Together with autoReward it is passed to ModeSelector.selectMode to fill
     * the "type" field of several analytics events.
     */
    boolean vip;
    boolean autoReward;
    /**
     * Stays 1 until setRewardButton replaces it. The reward button passes it to the listener's
     * onReward.
     */
    int rewardType = 1;
    /**
     * The same list instance is handed to the adapter, so setSelectRechargeType clears and refills
     * it in place instead of replacing it.
     */
    List<UnlockItem> items = new ArrayList<>();
    /**
     * May be null before bindChapter runs. Purchases then use bookId and chapterId 0, and the
     * reports leave out book details.
     */
    ChapterContent2 chapter;
    private PayInfo rechargeLevelBean;
    public YLRecycleAdapter<UnlockItem> adapter;
    ViewGroup topView;
    ViewGroup nView;

    TextView rewardButton;
    ViewGroup autoRewardGroup;
    TextView autoRewardTip;
    ViewGroup tipOrGroup;
    TextView tipOrText;

    TextView tip1, tip2;

    RecyclerView recyclerView;
    ViewGroup recyclerTopView;

    FrameLayout maskView;

    FrameLayout noVipLayout;

    /**
     * Optional, so every callback on it is guarded by a null check.
     */
    UnlockActionListener unlockListener;


    public ChapterUnlockFreeView(Context context) {
        this(context, null);
    }

    public ChapterUnlockFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.chapter_unlock_free, this);
        {
            topView = findViewById(R.id.chapter_unlock_top_view);
            nView = findViewById(R.id.chapter_unlock_n_view);
            rewardButton = findViewById(R.id.chapter_unlock_free_reward_btn);
            rewardButton.setOnClickListener(this::onRewardButtonClick);

            autoRewardGroup = findViewById(R.id.chapter_unlock_free_auto_reward_group);
            autoRewardTip = findViewById(R.id.chapter_unlock_free_auto_reward_tip);
            // The cancel button is not kept as a field. Only its click handler, which forwards to
            // the listener's onCancel, is wired here.
            findViewById(R.id.chapter_unlock_free_auto_reward_cancel).setOnClickListener(this::onAutoRewardCancelClick);
            tipOrGroup = findViewById(R.id.chapter_unlock_tip_or);
            tipOrText = findViewById(R.id.chapter_unlock_tip_or_t);
            tip1 = findViewById(R.id.chapter_unlock_tip1);
            tip2 = findViewById(R.id.chapter_unlock_tip2);

            recyclerView = findViewById(R.id.chapter_unlock_recyclerview);
            recyclerTopView = findViewById(R.id.chapter_unlock_recyclerview_top);

            maskView = findViewById(R.id.unlock_chapter_mask_view);
            noVipLayout = findViewById(R.id.chapter_unlock_no_vip_layout);
        }
        // itemType maps each item to 0, 1 or 2, and itemCreator turns that number into the
        // matching holder. setDataList shares the items list. clickListener sends taps to
        // onItemClick.
        adapter = new YLRecycleAdapter<UnlockItem>()
                .itemCreator(ChapterUnlockFreeView::createViewHolder)
                .itemType(ChapterUnlockFreeView::itemTypeOf)
                .setDataList(items)
                .clickListener(this::onItemClick)
        ;
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Vertical list, not reversed, so item index 0 is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Reports false when the group is missing as well as when it is hidden or gone.
     */
    public boolean isAutoRewardViewShowing() {
        return this.autoRewardGroup != null && this.autoRewardGroup.getVisibility() == VISIBLE;
    }


    public void setShowAutoRewardView(boolean show) {
        if (autoRewardGroup != null) {
            autoRewardGroup.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setUnlockListener(UnlockActionListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    /**
     * Sets visibility from the two flags. For example, vip=true and autoReward=false shows the
     * reward button, hides the "or" tip, hides the list and its header, and shows noVipLayout. The
     * unlockTip and reward_type arguments are not read here; setUnlockTip and setRewardButton
     * apply those values separately.
     */
    public void bindChapter(ChapterContent2 chapter, boolean vip, boolean autoReward, String unlockTip, String reward_type) {
        this.vip = vip;
        this.autoReward = autoReward;
        this.chapter = chapter;
        // The tipOrGroup visibility set in this branch is always overwritten by the vip &&
        // autoReward check below.
        if (vip) {
            rewardButton.setVisibility(VISIBLE);
            tipOrGroup.setVisibility(VISIBLE);
        } else {
            rewardButton.setVisibility(GONE);
            // A non-vip reader never sees the auto-reward group, even if it was shown before.
            setShowAutoRewardView(false);
        }

        // The "or" tip appears only when both flags are true.
        if (vip && autoReward) {
            tipOrGroup.setVisibility(VISIBLE);
        } else {
            tipOrGroup.setVisibility(GONE);
        }

        // autoReward alone decides between the price list and noVipLayout; vip plays no part here.
        if (autoReward) {
            recyclerView.setVisibility(VISIBLE);
            recyclerTopView.setVisibility(VISIBLE);
            noVipLayout.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(GONE);
            recyclerTopView.setVisibility(GONE);
            noVipLayout.setVisibility(VISIBLE);
        }

        // Picks the first tip's icon and text according to whether the ad cache is enabled.
        if (AdCache.getInstance().isEnabled()) {
            tip1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlock_chapter_free_ad_img, 0, 0, 0);
            tip1.setText(Util.getApp().getString(R.string.free_ad_tip));
        } else {
            tip1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlock_chapter_lis_book_img, 0, 0, 0);
            tip1.setText(Util.getApp().getString(R.string.free_lis_book));
        }

        int autoRewardType = ModeSelector.selectMode(vip, autoReward);

        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(autoRewardType));

        // A show event is recorded on every bind, so calling bindChapter again records another
        // one.
        BiStoreEngine.getInstance().addBiData("12-11-19",
                "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    /**
     * The tip text is placed unescaped inside a font tag and the unlock_tip3 string is appended.
     * For example, "05:00" becomes the colored "05:00" followed by that string, all parsed by
     * Html.fromHtml, so any markup in unlockTip is interpreted as HTML.
     */
    public void setUnlockTip(String unlockTip) {
        String timeHtml = "<font color='#EF5E58'>" + unlockTip + "</font>";
        String content = timeHtml + Util.getApp().getString(R.string.unlock_tip3);
        autoRewardTip.setText(Html.fromHtml(content));
    }


    /**
     * Only the button text and rewardType are applied. The stored rewardType is what the next
     * reward-button tap reports.
     */
    public void setRewardButton(String tip, int rewardType, String rewardTime) {
        rewardButton.setText(tip);
        this.rewardType = rewardType;
    }

    /**
     * The mask is hidden first, so only themes 5 and 6 show it. Themes 4 and 8 share the pink set,
     * and any unlisted value falls to the default set.
     */
    public void applyTheme(int theme) {
        maskView.setVisibility(GONE);

        int tipOrTitleColor = R.color.color_83000000;
        int topBackgroundRes;
        int nBackgroundRes;
        switch (theme) {
            case 1:
                topBackgroundRes = R.drawable.book_paying_top_shadow_green;
                nBackgroundRes = R.drawable.module_free_book_paying_background_green;
                break;
            case 3:
                topBackgroundRes = R.drawable.book_paying_top_shadow_gray;
                nBackgroundRes = R.drawable.module_free_book_paying_background_gray;
                break;
            case 4:
            case 8:
                topBackgroundRes = R.drawable.book_paying_top_shadow_pink;
                nBackgroundRes = R.drawable.module_free_book_paying_background_pink;
                break;
            case 5:
                maskView.setVisibility(VISIBLE);
                maskView.setBackgroundResource(R.color.color_32000000);
                // Themes 5 and 6 switch the "or" tip color away from the default color_83000000
                // set above.
                tipOrTitleColor = R.color.color_82FFFFFF;
                topBackgroundRes = R.drawable.book_paying_top_shadow_brown;
                nBackgroundRes = R.drawable.module_free_book_paying_background_brown;
                break;
            case 6:
                maskView.setVisibility(VISIBLE);
                maskView.setBackgroundResource(R.color.color_8C000000);
                tipOrTitleColor = R.color.color_82FFFFFF;
                topBackgroundRes = R.drawable.book_paying_top_shadow_night;
                nBackgroundRes = R.drawable.module_free_book_paying_background_night;
                break;
            default:
                topBackgroundRes = R.drawable.book_paying_top_shadow_def;
                nBackgroundRes = R.drawable.module_free_book_paying_background;
                break;
        }
        tipOrText.setTextColor(Util.getApp().getColor(tipOrTitleColor));
        topView.setBackgroundResource(topBackgroundRes);
        nView.setBackgroundResource(nBackgroundRes);
    }

    // 返回已选中项的索引；没有选中项时选中第一项并返回 0
    private int findSelectedIndex() {
        // isSelected is tracked separately because selectIndex 0 is also a valid answer.
        boolean isSelected = false;
        int selectIndex = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                UnlockItem unlockItem = items.get(i);
                // Null entries are skipped, and the loop stops at the first selected item, so an
                // earlier selected tier wins over later ones.
                if (unlockItem != null && unlockItem.isSelected()) {
                    isSelected = true;
                    selectIndex = i;
                    break;
                }
            }
            // Selecting item 0 here changes the shared list itself, so the adapter later draws it
            // as selected. An empty list returns 0 and changes nothing.
            if (!isSelected && items.size() > 0) {
                items.get(0).setSelected(true);
            }
        }
        return selectIndex;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returning true consumes every touch that reaches this view while the auto-reward group is
     * visible, so the event is not passed on to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoRewardGroup.getVisibility() == VISIBLE) { // 自动免费阅读
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void onRewardButtonClick(View v) {
        // Returns early when ClickUtil.isFastDoubleClick reports true, so a quick second tap does
        // not call onReward twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (unlockListener != null) {
            // The first argument is always false from this button. The second is the rewardType
            // last set by setRewardButton, or 1.
            unlockListener.onReward(false, rewardType);
        }

    }

    /**
     * Row for view type 0, which is a subscription whose formatted price value is empty. It shows
     * the title, price, original price, subtitle and a price-ratio tip.
     */
    public static final class VipItem0Holder extends BaseViewHolder<UnlockItem> {
        TextView title, subtitle, priceTipText;
        ViewGroup buttonGroup;
        TextView buttonPriceText, buttonOriginalPriceText;

        public VipItem0Holder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        protected void initView() {
            title = itemView.findViewById(R.id.item2_text_1);
            subtitle = itemView.findViewById(R.id.item2_text_2);
            priceTipText = itemView.findViewById(R.id.item2_text_3);
            buttonGroup = itemView.findViewById(R.id.item2_btn_group);
            buttonPriceText = itemView.findViewById(R.id.item2_btn_text_1);
            buttonOriginalPriceText = itemView.findViewById(R.id.item2_btn_text_2);
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void onBindViewHolder(UnlockItem item) {
            PayInfo.PriceTier product = item.product;
            // Both branches set the same properties, so a recycled holder never keeps the selected
            // or unselected look of the item it showed before.
            if (item.isSelected()) {
                itemView.setBackgroundResource(R.drawable.unlock_chapter_item_select);
                buttonGroup.setBackgroundResource(R.drawable.unlock_item_btn_select);
                buttonPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
                buttonOriginalPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
                buttonOriginalPriceText.setAlpha(0.8f);
            } else {
                itemView.setBackgroundResource(R.drawable.unlock_chapter_item_unselect);
                buttonGroup.setBackgroundResource(R.drawable.unlock_item_btn_unselect);
                buttonPriceText.setTextColor(Util.getApp().getColor(R.color.color_6D460C));
                buttonOriginalPriceText.setTextColor(Util.getApp().getColor(R.color.color_6D460C));
                buttonOriginalPriceText.setAlpha(0.6f);
            }
            // The original price is always drawn struck through, whether or not it is shown.
            buttonOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            title.setText(product.productName);

            // The displayed price depends on whether the tier is a subscription, on price, cost
            // and the isFirst flag.
            String price = PriceFormatter.formatPriceDisplay(PriceFormatter.isSubscription(product.isAuto),
                    product.price, product.cost, product.isFirst);

            buttonPriceText.setText(PriceFormatter.addDollarPrefix(price));


            String originalPrice = PriceFormatter.formatPriceText(product.originalPrice);
            // An original price that formats to empty hides the struck-through text entirely.
            if (TextUtils.isEmpty(originalPrice)) {
                buttonOriginalPriceText.setVisibility(GONE);
            } else {
                buttonOriginalPriceText.setVisibility(VISIBLE);
                buttonOriginalPriceText.setText(PriceFormatter.addDollarPrefix(originalPrice));
            }
            if (!TextUtils.isEmpty(product.subtitle)) {
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(product.subtitle);
            } else {
                subtitle.setVisibility(GONE);
            }

            // The tip is the unlock_tip2 string filled with the ratio from getPriceRatio, which
            // also takes the tier's days.
            priceTipText.setText(Util.getApp().getString(R.string.unlock_tip2,
                    PriceFormatter.getPriceRatio(PriceFormatter.isSubscription(product.isAuto), product.price,
                            product.cost, product.isFirst,product.days)));
        }
    }

    /**
     * Row for view type 1, a subscription with a non-empty formatted price. It adds descText to
     * everything the type 0 row shows.
     */
    public static final class VipItem1Holder extends BaseViewHolder<UnlockItem> {
        TextView title, subtitle, descText, priceTipText;
        ViewGroup buttonGroup;
        TextView buttonPriceText, buttonOriginalPriceText;

        public VipItem1Holder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        protected void initView() {
            title = itemView.findViewById(R.id.item_text_1);
            subtitle = itemView.findViewById(R.id.item_text_2);
            descText = itemView.findViewById(R.id.item_text_3);
            priceTipText = itemView.findViewById(R.id.item_text_4);
            buttonGroup = itemView.findViewById(R.id.item_btn_group);
            buttonPriceText = itemView.findViewById(R.id.item_btn_text_1);
            buttonOriginalPriceText = itemView.findViewById(R.id.item_btn_text_2);
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void onBindViewHolder(UnlockItem item) {
            PayInfo.PriceTier product = item.product;
            if (item.isSelected()) {
                itemView.setBackgroundResource(R.drawable.unlock_chapter_item_select);
                buttonGroup.setBackgroundResource(R.drawable.unlock_item_btn_select);
                buttonPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
                buttonOriginalPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
                buttonOriginalPriceText.setAlpha(0.8f);
            } else {
                itemView.setBackgroundResource(R.drawable.unlock_chapter_item_unselect);
                buttonGroup.setBackgroundResource(R.drawable.unlock_item_btn_unselect);
                buttonPriceText.setTextColor(Util.getApp().getColor(R.color.color_6D460C));
                buttonOriginalPriceText.setTextColor(Util.getApp().getColor(R.color.color_6D460C));
                buttonOriginalPriceText.setAlpha(0.6f);
            }
            buttonOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            title.setText(product.productName);

            String price = PriceFormatter.formatPriceDisplay(PriceFormatter.isSubscription(product.isAuto),
                    product.price, product.cost, product.isFirst);

            buttonPriceText.setText(PriceFormatter.addDollarPrefix(price));
            String originalPrice = PriceFormatter.formatPriceText(product.originalPrice);
            if (TextUtils.isEmpty(originalPrice)) {
                buttonOriginalPriceText.setVisibility(GONE);
            } else {
                buttonOriginalPriceText.setVisibility(VISIBLE);
                buttonOriginalPriceText.setText(PriceFormatter.addDollarPrefix(originalPrice));
            }
            if (!TextUtils.isEmpty(product.subtitle)) {
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(product.subtitle);
            } else {
                subtitle.setVisibility(GONE);
            }
            // descText fills unlock_tip1 with the formatted price value and the cost formatted
            // together with isFirst.
            descText.setText(Util.getApp().getString(R.string.unlock_tip1,
                    PriceFormatter.formatPriceValue(product.price),
                    PriceFormatter.formatPriceWithFlag(product.cost, product.isFirst)));
            priceTipText.setText(Util.getApp().getString(R.string.unlock_tip2,
                    PriceFormatter.getPriceRatio(PriceFormatter.isSubscription(product.isAuto), product.price,
                            product.cost, product.isFirst,product.days)));
        }
    }

    /**
     * Row for view type 2, a non-subscription tier. It shows only the title, subtitle and the two
     * prices, with no tip texts.
     */
    public static final class VipItem2Holder extends BaseViewHolder<UnlockItem> {
        TextView title, subtitle;
        ViewGroup buttonGroup;
        TextView buttonPriceText, buttonOriginalPriceText;

        public VipItem2Holder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        protected void initView() {
            title = itemView.findViewById(R.id.item3_text_1);
            subtitle = itemView.findViewById(R.id.item3_text_2);
            buttonGroup = itemView.findViewById(R.id.item3_btn_group);
            buttonPriceText = itemView.findViewById(R.id.item3_btn_text_1);
            buttonOriginalPriceText = itemView.findViewById(R.id.item3_btn_text_2);
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void onBindViewHolder(UnlockItem item) {
            PayInfo.PriceTier product = item.product;
            if (item.isSelected()) {
                itemView.setBackgroundResource(R.drawable.unlock_chapter_item_select);
                buttonGroup.setBackgroundResource(R.drawable.unlock_item_btn_select);
                buttonPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
                buttonOriginalPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
                buttonOriginalPriceText.setAlpha(0.8f);
            } else {
                itemView.setBackgroundResource(R.drawable.unlock_chapter_item_unselect);
                buttonGroup.setBackgroundResource(R.drawable.unlock_item_btn_unselect);
                buttonPriceText.setTextColor(Util.getApp().getColor(R.color.color_6D460C));
                buttonOriginalPriceText.setTextColor(Util.getApp().getColor(R.color.color_6D460C));
                buttonOriginalPriceText.setAlpha(0.6f);
            }
            buttonOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            title.setText(product.productName);

            String price = PriceFormatter.formatPriceDisplay(PriceFormatter.isSubscription(product.isAuto),
                    product.price, product.cost, product.isFirst);

            buttonPriceText.setText(PriceFormatter.addDollarPrefix(price));
            String originalPrice = PriceFormatter.formatPriceText(product.originalPrice);
            if (TextUtils.isEmpty(originalPrice)) {
                buttonOriginalPriceText.setVisibility( GONE);
            } else {
                buttonOriginalPriceText.setVisibility( VISIBLE);
                buttonOriginalPriceText.setText(PriceFormatter.addDollarPrefix(originalPrice));
            }
            if (!TextUtils.isEmpty(product.subtitle)) {
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(product.subtitle);
            } else {
                subtitle.setVisibility(GONE);
            }

        }
    }


    /**
     * The order of checks matters because isPayable implies isSubscription. Non-subscription items
     * get type 2, subscriptions with a non-empty formatted price get type 1, and the remaining
     * subscriptions get type 0.
     */
    private static int itemTypeOf(UnlockItem item, int position) {
        if (!item.isSubscription()) {
            return 2;
        }
        // Reached only for subscriptions, so isPayable here only tests the formatted price value.
        if (item.isPayable()) {
            return 1;
        }
        return 0;
    }


    /**
     * A tap anywhere on a row both selects that tier and starts its purchase.
     */
    private void onItemClick(View v, int position, UnlockItem item) {
        selectItem(position, item);
    }

    /**
     * Forwards to the listener only; this view changes nothing itself.
     */
    private void onAutoRewardCancelClick(View v) {
        if (unlockListener != null) {
            unlockListener.onCancel();
        }
    }

    /**
     * viewType comes from itemTypeOf. Any value other than 1 or 2 produces the type 0 holder.
     */
    private static BaseViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new VipItem2Holder(ctx, parent, R.layout.unlock_chapter_vip_item2);
        } else if (viewType == 1) {
            return new VipItem1Holder(ctx, parent, R.layout.unlock_chapter_vip_item1);
        } else {
            return new VipItem0Holder(ctx, parent, R.layout.unlock_chapter_vip_item0);
        }
    }

    public void onScrollStateChanged(int newState) {
    }


    /**
     * Storing the bean always rebuilds the list with strType 1.
     */
    public void setRechargeLevelBean(PayInfo rechargeLevelBean) {
        this.rechargeLevelBean = rechargeLevelBean;
        setSelectRechargeType(1);
    }

    /**
     * strType is used only for analytics: the 80-3-2 show event and the 80-2-5 click event.
     */
    private void setSelectRechargeType(int strType) {
        items.clear();

        // A null bean or a null googlePayList leaves the list empty. The show event then has empty
        // ids, and the list scrolls to 0.
        if (rechargeLevelBean != null && rechargeLevelBean.googlePayList != null) {
            for (PayInfo.PriceTier product : rechargeLevelBean.googlePayList) {
                items.add(new UnlockItem(product));
            }
        }
        // 选中项更新
        int index = findSelectedIndex();
        reportChapterShow(strType);

        if (adapter != null) {
            adapter.setDataList(items);
            adapter.notifyDataSetChange();
            // Scrolls so the selected tier, or the first one, is in view after the refresh.
            recyclerView.scrollToPosition(index);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("page", "read");
        map.put("strType", String.valueOf(strType));
        BiStoreEngine.getInstance().addBiData("80-2-5", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }


    /**
     * Called from row taps. The listener's onCancel runs before the purchase starts, the same
     * callback the auto-reward cancel button uses.
     */
    public void selectItem(int position, UnlockItem item) {
        int autoRewardType = ModeSelector.selectMode(vip, autoReward);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(autoRewardType));
        map.put("productId", String.valueOf(item.product.productId));

        BiStoreEngine.getInstance().addBiData("12-11-20",
                "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));

        if (unlockListener != null) {
            unlockListener.onCancel();
        }

        PayInfo.PriceTier product = item.product;
        for (UnlockItem obj : items) {
            // Compares by identity, so exactly the tapped item ends up selected and all others are
            // cleared, including tiers that were selected by default.
            obj.setSelected(obj == item);
        }
        adapter.notifyDataSetChange();
        // Without a bound chapter the recharge is started with book and chapter ids 0.
        int bookId = 0, chapterId = 0;
        ChapterContent2 chapter = this.chapter;
        if (chapter != null) {
            bookId = chapter.getBookId();
            chapterId = chapter.getChapterId();
        }
        reportUnlockClick(item.product);
        // The context is cast to both Activity and ComponentActivity, so this view must sit in a
        // ComponentActivity, or the cast throws ClassCastException. The ComponentActivity
        // lifecycle is handed to PayManager along with the tier's fields.
        PayManager.startRecharge((Activity) getContext(), ((ComponentActivity) getContext()).getLifecycle(), bookId, chapterId, 1, PriceFormatter.getPayLabel(PriceFormatter.isSubscription(product.isAuto)),
                product.isFirst, product.strategyId,
                product.strategyItemId, product.jsonStr, new PayManager.PayResultListener() {
                    @Override
                    public void onCancel() {
                        // The toast goes through the main dispatcher whichever thread delivers the
                        // callback. The cancel is reported with action "3".
                        CoroutineHandler.post(Dispatcher.MAIN, ChapterUnlockFreeView::showCancelToast);
                        reportPayResult(item.product,true );
                    }

                    @Override
                    public void onPaySuccess(String orderId, int amount) {
                        // A successful payment also calls the listener's onCancel before the
                        // success and unlock reports are sent.
                        if (unlockListener != null) {
                            unlockListener.onCancel();
                        }
                        reportRechargeSuccess(item.product.productId, item.product.cost);
                        reportUnlockShow(item.product);
                    }
                    @Override
                    public void onPayError(int channel, String msg, int payFailType) {
                        // An error is reported with action "4", and the retry toast is posted to
                        // the main dispatcher.
                        reportPayResult(item.product,false );
                        CoroutineHandler.post(Dispatcher.MAIN, ChapterUnlockFreeView::showRechargeErrorToast);
                    }
                }, product.id, product.productId, product.productName, product.cost, product.discount, product.originalPrice, product.give);
    }

    private static void showCancelToast() {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.user_cancel), Toast.LENGTH_SHORT);
    }

    private static void showRechargeErrorToast() {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), Toast.LENGTH_SHORT);
    }

    private static void showRechargeSuccessToast() {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
    }

    /**
     * bookId falls back to "0" without a chapter, and "source" is added only when the book is
     * found on the shelf. After the event is recorded, the ad cache is refreshed and bus events
     * are posted.
     */
    private void reportRechargeSuccess(String productId, int cost) {
        BookShelfItem bookShelfItem = chapter == null ? null
                : BookShelfService.getInstance().findByBookId(chapter.getBookId());
        int autoRewardType = ModeSelector.selectMode(vip, autoReward);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(autoRewardType));
        map.put("productId", String.valueOf(productId));
        map.put("cost", String.valueOf(cost));
        map.put("bookId", chapter == null ? "0" : (chapter.getBookId() + ""));
        if (bookShelfItem != null) {
            map.put("source", bookShelfItem.getBookSource());
            YYLog.logD("RecTag", "充值成功: source："+bookShelfItem.getBookSource());
        }
        BiStoreEngine.getInstance().addBiData("12-11-22", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));

        AdCache.getInstance().refreshAd();
        // isEnabled is checked after refreshAd, so the ReadAdBean event depends on the refreshed
        // state.
        if (AdCache.getInstance().isEnabled())
            EventBus.getDefault().post(new ReadAdBean(false, true));

        // The success toast is posted after both bus events.
        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
        CoroutineHandler.post(Dispatcher.MAIN, ChapterUnlockFreeView::showRechargeSuccessToast);

    }

    /**
     * Joins every tier id with commas in list order. For example, ids 11, 12 and 13 become
     * "11,12,13", and an empty list gives "".
     */
    private void reportChapterShow(int strType) {
        String ids = "";
        for (UnlockItem item : items) {
            PayInfo.PriceTier product = item.product;
            if (TextUtils.isEmpty(ids)) {
                ids = String.valueOf(product.id);
            } else {
                ids += ("," + product.id);
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("strType", String.valueOf(strType));
        BiStoreEngine.getInstance().addBiData("80-3-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    /**
     * All four tier reports share event id 3-5-1 and differ in the action: 1 for the tap (sent as
     * "click"), 2 for success, 3 for cancel and 4 for error (all sent as "show").
     */
    private void reportUnlockClick(PayInfo.PriceTier product) {

        HashMap<String, String> map = new HashMap<>();
        map.put("action", "1");
        map.put("productId", product.productId);
        map.put("style", "1");
        map.put("from", "4");
        if (chapter != null) {
            map.put("bookId", "" +chapter.getBookId());
            BookShelfItem bookShelfItem = BookShelfService.getInstance().findByBookId(chapter.getBookId());
            if (bookShelfItem != null) {
                map.put("source", bookShelfItem.getBookSource());
            }
        }
        map.put("cost", String.valueOf(product.cost));
        BiStoreEngine.getInstance().addBiData("3-5-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }
    /**
     * The cancel flag decides between action "3" and action "4". The rest of the map is built
     * exactly as in reportUnlockClick.
     */
    private void reportPayResult(PayInfo.PriceTier product,boolean cancel) {

        HashMap<String, String> map = new HashMap<>();
        if (cancel) {
            map.put("action", "3");
        } else {
            map.put("action", "4");
        }
        map.put("productId", product.productId);
        map.put("style", "1");
        map.put("from", "4");
        if (chapter != null) {
            map.put("bookId", "" +chapter.getBookId());
            BookShelfItem bookShelfItem = BookShelfService.getInstance().findByBookId(chapter.getBookId());
            if (bookShelfItem != null) {
                map.put("source", bookShelfItem.getBookSource());
            }
        }
        map.put("cost", String.valueOf(product.cost));
        BiStoreEngine.getInstance().addBiData("3-5-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }
    /**
     * Sent only from onPaySuccess, right after reportRechargeSuccess.
     */
    private void reportUnlockShow(PayInfo.PriceTier product) {

        HashMap<String, String> map = new HashMap<>();
        map.put("action", "2");
        map.put("productId", product.productId);
        map.put("style", "1");
        map.put("from", "4");
        if (chapter != null) {
            map.put("bookId", "" +chapter.getBookId());
            BookShelfItem bookShelfItem = BookShelfService.getInstance().findByBookId(chapter.getBookId());
            if (bookShelfItem != null) {
                map.put("source", bookShelfItem.getBookSource());
            }
        }
        map.put("cost", String.valueOf(product.cost));
        BiStoreEngine.getInstance().addBiData("3-5-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }


    /**
     * This wraps one price tier together with its selection state for the list.
     */
    public static final class UnlockItem {
        /**
         * The tier this row shows. All holders and reports read it directly.
         */
        public final PayInfo.PriceTier product;
        private boolean selected;

        public UnlockItem(PayInfo.PriceTier product) {
            this.product = product;
            // A tier starts selected when its isDft is 1, so several tiers can start selected.
            // findSelectedIndex and selectItem then settle which one counts.
            this.selected = product.isDft == 1;
        }

        /**
         * True only for subscriptions whose price formats to a non-empty value. itemTypeOf uses it
         * to tell view type 1 from type 0.
         */
        public boolean isPayable() {
            return isSubscription() && !TextUtils.isEmpty(PriceFormatter.formatPriceValue(product.price));
        }

        public boolean isSubscription() {
            return PriceFormatter.isSubscription(product.isAuto);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
