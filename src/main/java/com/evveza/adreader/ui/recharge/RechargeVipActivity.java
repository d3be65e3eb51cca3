/*
 * Shows the VIP subscription products for a book in a list, lets the user buy one through
 * PayManager, and logs analytics for each step. onCreate binds the views, styles the status tip
 * and the terms text, wires the adapter to the shared dataList, then asks the server for products.
 * The server response reaches setProducts through a post to the main dispatcher, which rebuilds
 * dataList in place and refreshes the adapter. A successful purchase refreshes ads, broadcasts
 * events, reloads VIP info to update the tip, and fetches the product list again.
 */
package com.evveza.adreader.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.model.PayInfo;

import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.holders.UnlockItemBtnHolder;
import com.evveza.adreader.ui.read.holders.UnlockItemDefaultHolder;
import com.evveza.adreader.ui.read.holders.UnlockVipItemHolder;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;
import com.evveza.purchase.PayManager;
import com.evveza.purchase.PriceFormatter;
import com.evveza.purchase.funcs.Function1;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.bean.read.ReadAdEvent;
import com.evveza.unlock.view.ChapterUnlockFreeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeVipActivity extends BaseActivity {

    /**
     * Both come from the launch intent and are used only as analytics parameters. They stay null
     * if the intent lacks the extras.
     */
    private String bookId;
    private String source;

    public YLRecycleAdapter<ChapterUnlockFreeView.UnlockItem> adapter;
    /**
     * The adapter receives this same list instance, so setProducts and startPurchase change it in
     * place instead of replacing it.
     */
    List<ChapterUnlockFreeView.UnlockItem> dataList = new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayout tipGroup;
    ImageView tipImage;
    TextView tipText1, tipText2;

    /**
     * Opens the VIP recharge page for the given book and entry source.
     */
    public static void start(Context context, String bookId,String source) {

        // These extra keys must match the ones read in onCreate, or bookId and source arrive as
        // null.
        Intent intent = new Intent(context, RechargeVipActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("source", source);

        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_vip);

        Intent intent = getIntent();
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
            source = intent.getStringExtra("source");
        }

        // The mask overlay is shown only in night mode, dimming the page without restyling each
        // view.
        FrameLayout maskView = findViewById(R.id.recharge_vip_mask);
        if (AdSdk.isNightMode()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }

        ImmersionBar.with(this).statusBarDarkFont(false).init();

        findViewById(R.id.recharge_vip_back_btn).setOnClickListener(this::onBackClicked);

        TextView per_text_1 = findViewById(R.id.per_text_1);
        // The first perk line depends on whether the ad cache is enabled: it shows an ad-free tag
        // in that case and a listen-to-books tag otherwise.
        if (AdCache.getInstance().isEnabled()) {
            per_text_1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_free_ad, 0, 0, 0);
            per_text_1.setText(getString(R.string.free_ad_tip));
        } else {
            per_text_1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_lis_book, 0, 0, 0);
            per_text_1.setText(getString(R.string.free_lis_book));
        }

        tipGroup = findViewById(R.id.recharge_vip_tip_group);
        tipImage = findViewById(R.id.recharge_vip_tip_img);
        tipText1 = findViewById(R.id.recharge_vip_tip1);
        tipText2 = findViewById(R.id.recharge_vip_tip2);
        // refreshTip dereferences the four tip views, so it must run after they are bound here, or
        // it throws a NullPointerException.
        refreshTip();

        TextView bottom_tip = findViewById(R.id.recharge_vip_bottom_tip);
        // The terms text is HTML-like markup: each <br> breaks a line, and each <a href> names a
        // keyword that onClick dispatches on rather than a real address.
        final String t = "1.我们默认的支付方式是Google Play支付平台。 Google Pay支持运营商计费、信用卡、礼品卡、Paypal 和电子钱包余额。<br>" +
                "2.如果会员购买失败，可再次点击会员档位解决。或直接反馈问题给我们。<br>" +
                "3.当您购买会员支付时，若网速较慢，Google Pay可能需要几分钟处理您的订单，此时您可以主动点击按钮获取最新支付状态，我们也会主动询问Google Pay处理结果，感谢您的耐心等待。<br>" +
                "4.开通前请阅读<font color='#F92C2C'><a href='vip_agreement'>《会员服务协议》</a></font>和<font color='#F92C2C'><a href='refund_policy'>《退款协定》</a></font>";
        // fromHtml turns each <a> into a URLSpan and each <font color> into a ForegroundColorSpan
        // over the same characters, which the loop below relies on.
        Spanned text = Html.fromHtml(t);
        SpannableString ss = new SpannableString(text);
        URLSpan[] urlSpans = ss.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            int begin = ss.getSpanStart(span);
            int end = ss.getSpanEnd(span);
            // Blue is only a fallback for a link with no font colour. Both links here are wrapped
            // in <font>, so they keep the markup colour.
            int textColor = Color.BLUE;

            ForegroundColorSpan[] colorSpans = ss.getSpans(begin, end, ForegroundColorSpan.class);
            if (colorSpans.length > 0) {
                textColor = colorSpans[0].getForegroundColor();
            }

            // The URLSpan is removed so only the ClickableSpan handles taps. Otherwise URLSpan's
            // own click would try to open the bare keyword as a URL.
            ss.removeSpan(span);
            // The colour is copied into a final local because the anonymous span captures it for
            // every redraw.
            final int spanColor = textColor;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Underlining is turned off and the captured colour is reapplied, because the
                    // base draw state would set the theme's link colour.
                    ds.setUnderlineText(false);
                    ds.setColor(spanColor);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // The href keyword picks which page opens, and the traditional-Chinese setting
                    // picks between two variants of it. An unmatched keyword does nothing.
                    if ("vip_agreement".equals(span.getURL())) {
                        String url = LanguageUtil.isTraditional() ? "https://static.reader.example/privacy/novel/service_policy_tw.html" : "https://static.reader.example/privacy/novel/service_policy.html";
                        AppInfoUtil.openFullScreenWebViewCtx(getActivity(), url, "会员服务协议", "", "");
                    } else if ("refund_policy".equals(span.getURL())) {
                        String url = LanguageUtil.isTraditional() ? "https://static.reader.example/privacy/novel/refund_policy_tw.html" : "https://static.reader.example/privacy/novel/refund_policy.html";
                        AppInfoUtil.openFullScreenWebViewCtx(getActivity(), url, "退款协定", "", "");
                    }
                }
            };
            ss.setSpan(clickableSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bottom_tip.setText(ss);
        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpans.
        bottom_tip.setMovementMethod(LinkMovementMethod.getInstance());

        recyclerView = findViewById(R.id.recharge_vip_recycler_view);
        // createItemHolder and getItemType agree on the type numbers 0, 1 and 2, and every row tap
        // goes to onItemClicked.
        adapter = new YLRecycleAdapter<ChapterUnlockFreeView.UnlockItem>()
                .itemCreator(RechargeVipActivity::createItemHolder)
                .itemType(RechargeVipActivity::getItemType)
                .setDataList(dataList)
                .clickListener(this::onItemClicked);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The list stays empty until the async product request succeeds and postApplyOrder fills
        // it.
        loadValidProducts(this::postApplyOrder);

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Type 2, a non-subscription item, uses the button holder; type 1, a payable subscription,
     * uses the VIP holder; any other type falls back to the default holder.
     */
    private static BaseViewHolder createItemHolder(Context context, ViewGroup parent, int itemType) {
        if (itemType == 2) {
            return new UnlockItemBtnHolder(context, parent, R.layout.recharge_vip_holder_item2);
        } else if (itemType == 1) {
            return new UnlockVipItemHolder(context, parent, R.layout.recharge_vip_holder_item1);
        } else {
            return new UnlockItemDefaultHolder(context, parent, R.layout.recharge_vip_holder_item0);
        }
    }

    /**
     * Being a subscription is checked before payability, so a non-subscription item always gets
     * type 2, even when it is payable.
     */
    private static int getItemType(ChapterUnlockFreeView.UnlockItem unlockItem, int position) {
        if (!unlockItem.isSubscription()) {
            return 2;
        }
        if (unlockItem.isPayable()) {
            return 1;
        }
        return 0;
    }

    private void onItemClicked(View view, int position, ChapterUnlockFreeView.UnlockItem unlockItem) {
        startPurchase(position, unlockItem);
    }

    /**
     * Hops to the main dispatcher before setProducts touches dataList and the adapter.
     */
    private void postApplyOrder(PayInfo payInfo) {
        CoroutineHandler.post(Dispatcher.MAIN, () -> applyOrderOnMain(payInfo));
    }

    private void applyOrderOnMain(PayInfo payInfo) {
        setProducts(payInfo, 1);
    }

    /**
     * Used after a purchase to apply a fresh product list. It takes the same main-thread path as
     * the first load.
     */
    private void postRefreshOrder(PayInfo payInfo) {
        CoroutineHandler.post(Dispatcher.MAIN, () -> applyProductsOnMain(payInfo));
    }

    private void applyProductsOnMain(PayInfo payInfo) {
        setProducts(payInfo, 1);
    }

    /**
     * The query parameters are fixed: a book id of 0 and constant type values, so the list does
     * not depend on the book this page was opened for. The same map is used both to sign the URL
     * and as the form body.
     */
    private void loadValidProducts(Function1<PayInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        //获取会员类型
        params.put("bookId", String.valueOf(0));
        params.put("bookType", "0");
        params.put("type", "1");
        params.put("productType", "5");
        ApiEngine.postFormASync(this, ActionUrl.signUrl(this, "https://api.reader.example/assemble/app/productV3/getValidList", params), params, new ApiListener() {
            @Override
            public void onFailure(int errCode, String message) {
                // Failure is only logged. The list keeps its current contents, which are empty on
                // the first load.
                Log.d("TAG", "onFailure: ");
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    // A non-zero code, or data that cannot be parsed into PayInfo, skips the
                    // callback silently.
                    PayInfo payInfo = (PayInfo) AppInfoUtil.toBeanViaJson(apiResponse.getData(), PayInfo.class);
                    if (payInfo == null)
                        return;
                    // applyStrategyId runs before the callback, so every tier carries its strategy
                    // data when startPurchase reads it.
                    payInfo.applyStrategyId();
                    callback.call(payInfo);
                }
            }
        }, null, true);
    }

    private static void showRechargeSuccessToast() {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
    }

    /**
     * Runs from the pay listener. Toasts and tip updates are therefore posted to the main
     * dispatcher rather than run directly.
     */
    private void onPurchaseSucceeded(String productId) {
        //刷新广告
        AdCache.getInstance().preload();
        if (AdCache.getInstance().isEnabled()) {
            EventBus.getDefault().post(new ReadAdEvent(false, true));
        }

        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
        CoroutineHandler.post(Dispatcher.MAIN, RechargeVipActivity::showRechargeSuccessToast);
        // The tip is redrawn only when the VIP info request returns code 0. Any other code leaves
        // the old tip text in place.
        UserApi.instance().getUserVipInfo(this, 0, this::onVipInfoResponse);
        //刷新档位
        loadValidProducts(this::postRefreshOrder);
    }

    private void onVipInfoResponse(int code, Object data) {
        if (code != 0) {
            return;
        }
        CoroutineHandler.post(Dispatcher.MAIN, this::refreshTipOnMain);
    }

    private void refreshTipOnMain() {
        refreshTip();
    }

    /**
     * Returns the index of the first item already marked selected. If none is selected, it marks
     * item 0 and returns 0. For example, with three items where only item 2 is selected, it
     * returns 2 and changes nothing. Null entries are skipped while searching.
     */
    private int selectFirstUnlocked() {
        // An empty list also returns 0 without selecting anything, because the fallback below
        // requires at least one item.
        if (dataList == null) {
            return 0;
        }

        ChapterUnlockFreeView.UnlockItem item;
        int selectIndex = 0;
        boolean selected = false;
        for (int i = 0; i < dataList.size(); i++) {
            item = dataList.get(i);
            if (item == null)
                continue;
            if (item.isSelected()) {
                selectIndex = i;
                selected = true;
                break;
            }
        }
        if (!selected && dataList.size() > 0) {
            item = dataList.get(0);
            item.setSelected(true);
        }
        return selectIndex;
    }

    /**
     * Records one show event for the current list. Nothing is logged when the list is empty.
     */
    private void reportProductsShown() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        List<String> productIds = new ArrayList<>();
        // Collection starts at index 1, so the first item's product id is not part of the joined
        // list. Items with no product or an empty id are skipped.
        for (int i = 1; i < dataList.size(); i++) {
            ChapterUnlockFreeView.UnlockItem unlockItem = dataList.get(i);
            if (unlockItem == null || unlockItem.product == null || TextUtils.isEmpty(unlockItem.product.productId))
                continue;
            productIds.add(unlockItem.product.productId);
        }
        HashMap<String, String> params = new HashMap<>();
        // When no ids were collected, the productId key is omitted entirely instead of being sent
        // empty.
        if (!productIds.isEmpty())
            params.put("productId", TextUtils.join(",", productIds));
        params.put("action", String.valueOf(6));
        params.put("style", String.valueOf(3));
        params.put("bookId", bookId);
        params.put("source", source);
        BiStoreEngine.getInstance().addBiData("3-5-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, source, params));
    }

    /**
     * Logs the tapped tier with action 1 under the same event key and style as the other reports.
     */
    private void reportProductClicked(PayInfo.PriceTier priceTier) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "1");
        params.put("productId", priceTier.productId);
        params.put("style", "3");
        params.put("bookId", bookId);
        params.put("source", source);
        params.put("cost", String.valueOf(priceTier.cost));
        BiStoreEngine.getInstance().addBiData("3-5-1", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, source, params));
    }

    /**
     * A cancelled purchase logs action 3 and a failed one logs action 4. Both are recorded under
     * the "show" event name.
     */
    private void reportPayResult(PayInfo.PriceTier priceTier, boolean cancelled) {
        HashMap<String, String> params = new HashMap<>();
        if (cancelled) {
            params.put("action", "3");
        } else {
            params.put("action", "4");
        }
        params.put("productId", priceTier.productId);
        params.put("style", "3");
        params.put("bookId", bookId);
        params.put("source", source);
        params.put("cost", String.valueOf(priceTier.cost));
        BiStoreEngine.getInstance().addBiData("3-5-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, source, params));
    }

    /**
     * Logs action 2 with the tier's id and cost once the pay listener reports success.
     */
    private void reportPaySuccess(PayInfo.PriceTier priceTier) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "2");
        params.put("productId", priceTier.productId);
        params.put("style", "3");
        params.put("bookId", bookId);
        params.put("source", source);
        params.put("cost", String.valueOf(priceTier.cost));
        BiStoreEngine.getInstance().addBiData("3-5-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, source, params));
    }

    /**
     * The tab argument is not read. The list is rebuilt only from googlePayList, so a null PayInfo
     * or a null list leaves it empty.
     */
    private void setProducts(PayInfo payInfo, int tab) {
        dataList.clear();
        if (payInfo != null && payInfo.googlePayList != null) {
            for (PayInfo.PriceTier priceTier : payInfo.googlePayList) {
                dataList.add(new ChapterUnlockFreeView.UnlockItem(priceTier));
            }
        }
        // Ensures at least one row is highlighted after each rebuild, because fresh UnlockItems
        // come from the server data and may all be unselected.
        selectFirstUnlocked();

        // The adapter already holds dataList. Handing it back and notifying redraws every row,
        // because the contents were replaced wholesale.
        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChange();
        }
        reportProductsShown();
    }

    private void refreshTip() {
        // The active state and the end date are read from stored preferences, so the tip reflects
        // whatever was last saved there, such as after onVipInfoResponse.
        if (AppPrefDao.isVipActive()) {
            String endDate = AppPrefDao.getVipEndDay();
            tipGroup.setBackgroundResource(R.drawable.fy_recharge_vip_tip_background1);
            tipImage.setBackgroundResource(R.mipmap.recharge_tag_vip1);
            tipText1.setText(getString(R.string.recharge_vip_tip1));
            tipText2.setText(getString(R.string.recharge_vip_tip4) + endDate);
        } else {
            tipGroup.setBackgroundResource(R.drawable.fy_recharge_vip_tip_background);
            tipImage.setBackgroundResource(R.mipmap.recharge_tag_vip0);
            tipText1.setText(getString(R.string.recharge_vip_tip2));
            tipText2.setText(getString(R.string.recharge_vip_tip3));
        }
    }

    /**
     * Called on the main thread from a row tap. It moves the selection, logs the click, then hands
     * the tier to PayManager.
     */
    public void startPurchase(int index, ChapterUnlockFreeView.UnlockItem unlockItem) {
        final PayInfo.PriceTier priceTier = unlockItem.product;
        // Comparing by identity leaves exactly the tapped item selected, even if two items hold
        // equal data.
        for (ChapterUnlockFreeView.UnlockItem item : dataList) {
            item.setSelected(item == unlockItem);
        }
        adapter.notifyDataSetChange();

        reportProductClicked(unlockItem.product);

        // The tier's strategy ids and jsonStr come from applyStrategyId in loadValidProducts. The
        // pay kind is derived from the tier's isAuto flag.
        PayManager.startRecharge(this, getLifecycle(),
                0, 0,
                1, PriceFormatter.getPriceKind(PriceFormatter.isSubscription(priceTier.isAuto)),
                priceTier.isFirst, priceTier.strategyId, priceTier.strategyItemId, priceTier.jsonStr,
                new PayManager.PayResultListener() {
                    @Override
                    public void onPaySuccess(String orderId, int tabType) {
                        // Success runs the refresh chain first, then logs, so the reload request
                        // is already sent when the analytics event is added.
                        onPurchaseSucceeded(unlockItem.product.productId);
                        reportPaySuccess(priceTier);
                    }

                    @Override
                    public void onCancel() {
                        // The toast goes through the main dispatcher, while the analytics call
                        // runs on the listener's own thread.
                        CoroutineHandler.post(Dispatcher.MAIN, RechargeVipActivity::showCancelToast);
                        reportPayResult(priceTier, true);
                    }

                    @Override
                    public void onPayError(int errorCode, String message, int tabType) {
                        CoroutineHandler.post(Dispatcher.MAIN, RechargeVipActivity::showErrorToast);
                        reportPayResult(priceTier, false);
                    }
                },
                priceTier.id,
                priceTier.productId,
                priceTier.productName,
                priceTier.cost,
                priceTier.discount,
                priceTier.cost,
                priceTier.give);
    }

    private static void showCancelToast() {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.user_cancel), Toast.LENGTH_SHORT);
    }

    private static void showErrorToast() {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), Toast.LENGTH_SHORT);
    }
}
