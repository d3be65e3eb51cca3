/*
 * Shows a bottom sheet that offers three ways to deal with reading ads: a close-ad button, a
 * watch-video button and a list of purchasable products. onViewCreated reads siteId and from out
 * of the arguments, logs a show event, styles the system bars, decides which buttons appear, binds
 * the RecyclerView to chapterItems and requests the product list. The product response is posted
 * to the main thread, which rebuilds chapterItems with a fixed header row first. onStart then
 * sizes the sheet from the flags that updateIgnoreAdVisibility set, so that method has to run
 * first. Button clicks pass siteId to the host's OnIgnoreAdListener and dismiss the sheet, while a
 * product row click starts a recharge.
 */
package com.evveza.adreader.ui.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.AdKvStore;
import app.buy.CloseNewBookListener;
import app.config.DailyAdQuota;
import app.pay.model.PayInfo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.util.Util;
import com.evveza.purchase.PayManager;
import com.evveza.purchase.PriceFormatter;
import com.evveza.purchase.funcs.Function1;
import com.evveza.sdk.AdCache;
import com.evveza.sea.ad.bean.read.ReadAdBean;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.adreader.ui.read.holders.UnlockItemBtnHolder;
import com.evveza.adreader.ui.read.holders.UnlockItemDefaultHolder;
import com.evveza.adreader.ui.read.holders.UnlockTagHolder;
import com.evveza.adreader.ui.read.holders.UnlockVipItemHolder;
import com.evveza.unlock.view.ChapterUnlockFreeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IgnoreAdDialog extends YYBottomSheetDialogFragment implements CloseNewBookListener {
    protected static final String KEY_FROM = "from";
    protected static final String KEY_SITE_ID = "siteid";
    protected static final String KEY_BOOK_ID = "book_id";
    private int siteId;
    private int from;
    private String pageCode = "";
    /**
     * The three flags below are written by updateIgnoreAdVisibility during onViewCreated and read
     * by adjustSheetHeight in onStart to pick the sheet height; freeAdsPopupEnabled is only ever
     * set to true here.
     */
    private boolean freeAdsPopupEnabled = false;
    private boolean vipPopupEnabled = false;
    private boolean hasExchangeCache = false;
    private TextView closeAdView, ignoreAdView;
    /**
     * Set in onAttach only when the host context implements OnIgnoreAdListener and cleared in
     * onDetach, so it may be null whenever it is used.
     */
    private OnIgnoreAdListener listener;
    private CoinExcChangeBean exchangeInfo;

    /**
     * The adapter is given this same list instance, so showChapterList's in-place clear and add is
     * what the RecyclerView shows; index 0 holds a placeholder header row.
     */
    List<ChapterUnlockFreeView.UnlockItem> chapterItems = new ArrayList<>();
    public YLRecycleAdapter<ChapterUnlockFreeView.UnlockItem> adapter;
    RecyclerView recyclerView;

    public IgnoreAdDialog() {
    }

    /**
     * Marks only the clicked item as selected, redraws the list and starts a recharge from the
     * item's PriceTier fields. Cancel and error results show a toast, and success goes to
     * onPaySuccess.
     */
    public void purchaseChapter(int i, ChapterUnlockFreeView.UnlockItem chapter) {
        PayInfo.PriceTier recharge = chapter.product;
        for (ChapterUnlockFreeView.UnlockItem unlockItem : chapterItems) {
            unlockItem.setSelected(unlockItem == chapter);
        }
        adapter.notifyDataSetChange();
        // The cast needs the fragment to be attached to an Activity context.
        PayManager.startRecharge((Activity) getContext(),
                getLifecycle(), 0, 0, 1,
                PriceFormatter.formatSubscription(PriceFormatter.isSubscription(recharge.isAuto)),
                recharge.isFirst, recharge.strategyId, recharge.strategyItemId, recharge.jsonStr,
                new PayManager.PayResultListener() {
                    @Override
                    public void onCancel() {
                        // The toast is posted to Dispatcher.MAIN so it runs on the main thread
                        // whichever thread delivers the callback.
                        CoroutineHandler.post(Dispatcher.MAIN, () -> {
                            showCancelToast();
                        });
                    }

                    @Override
                    public void onPaySuccess(String s, int i) {
                        IgnoreAdDialog.this.onPaySuccess(chapter.product.productId);
                    }

                    @Override
                    public void onPayError(int i, String s, int i1) {
                        CoroutineHandler.post(Dispatcher.MAIN, () -> {
                            showRechargeErrorToast();
                        });
                    }
                }, recharge.id, recharge.productId, recharge.productName, recharge.originalPrice,
                recharge.discount, recharge.cost, recharge.give);
    }

    /**
     * Clears the cached VIP free-ad state, tells ad subscribers through ReadAdBean only when
     * AdCache is enabled, posts BusBooleanEvent 1101 with true, and shows a success toast on the
     * main thread.
     */
    private void onPaySuccess(String productIdentifier) {
        AdCache.getInstance().clearVipFreeAd();
        if (AdCache.getInstance().isEnabled()) {
            EventBus.getDefault().post(new ReadAdBean(false, true));
        }
        EventBus.getDefault().post(new BusBooleanEvent(1101, true));
        CoroutineHandler.post(Dispatcher.MAIN, () -> {
            showRechargeSuccessToast();
        });


    }
    private static void showCancelToast() {
        ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.user_cancel), Toast.LENGTH_SHORT);
    }
    private void refreshChapterList(PayInfo payInfo) {
        showChapterList(payInfo, 1);
    }
    /**
     * The network callback may arrive off the main thread, and refreshing the list touches the
     * adapter, so the rebuild is posted to Dispatcher.MAIN.
     */
    private void onProductLoaded(PayInfo result) {
        CoroutineHandler.post(Dispatcher.MAIN, () -> refreshChapterList(result));
    }

    private static void showRechargeSuccessToast() {
        ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
    }
    private static void showRechargeErrorToast() {
        ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), Toast.LENGTH_SHORT);
    }


    /**
     * Posts fixed form parameters (bookId 0, bookType "0", type "1", productType "5") to a signed
     * URL. Only a response with code 0 whose data parses into a PayInfo reaches the callback,
     * after applyStrategyId. A failure, a nonzero code or unparsable data only log or return, so
     * chapterItems stays empty and no rows are shown.
     */
    private void loadValidProducts(Function1<PayInfo> result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bookId", String.valueOf(0));
        map.put("bookType", "0");
        map.put("type", "1");
        map.put("productType", "5");
        String url = "https://api.reader.example/assemble/app/productV3/getValidList";
        // The same map is both signed and posted, so a parameter added after this line would not
        // be covered by signUrl.
        url = ActionUrl.signUrl(getContext(), url, map);
        ApiEngine.postFormASync(getContext(), url, map, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", "onFailure: ");
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    PayInfo payInfo = AppInfoUtil.toBeanViaJson(response.getData(), PayInfo.class);
                    if (payInfo == null) {
                        return;
                    }
                    payInfo.applyStrategyId();
                    result.call(payInfo);
                }
            }
        }, null, true);
    }


    /**
     * The values go into the arguments Bundle because the framework recreates fragments through
     * the no-argument constructor and keeps their arguments.
     */
    public static IgnoreAdDialog newInstance(int siteId, int from, int bookId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        bundle.putInt(KEY_SITE_ID, siteId);
        bundle.putInt(KEY_BOOK_ID, bookId);
        IgnoreAdDialog d = new IgnoreAdDialog();
        d.setArguments(bundle);
        return d;
    }

    @Override
    public void checkGoBack(boolean haveAct) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and the buttons then
        // only dismiss the sheet.
        if (context instanceof OnIgnoreAdListener) {
            this.listener = (OnIgnoreAdListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.YYDialog2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_ignore_ad, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops later clicks from calling into a detached host.
        this.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog first, so the design_bottom_sheet container exists by the
        // time it is sized.
        adjustSheetHeight();
    }

    /**
     * Picks a pixel height and locks the sheet at it. With a screen width of 1080 the base is
     * 1080*530/360 = 1590. When no exchange or popup flag is set it is 1080*455/360 = 1365. If the
     * user has fewer coins than the exchange minimum, 65dp is added. When the block config says
     * normal ads are not free for this VIP state, the height is a fixed 340dp instead. Multiplying
     * before dividing keeps the integer result from truncating early.
     */
    private void adjustSheetHeight() {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog == null) return;

        View bottomSheetView = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView == null) return;

        if (getActivity() == null) return;
        // The night mask is shown only in night mode; any exception is printed and sizing still
        // continues.
        try {
            ReadSettingInfo readSetting = ReadStateManager.getInstance().getReadSettings();
            if (readSetting != null && readSetting.isNight()) {
                bottomSheetView.findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheetView.findViewById(R.id.webview_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomSheetView.setBackgroundColor(Color.TRANSPARENT);
        int height = Util.Size.getScreenWidth() * 530 / 360;
        if (AppConfigCache.getInstance().getBlockConfig() != null && !AppConfigCache.getInstance().getBlockConfig().isNormalAdFreeVip(AppPrefDao.isVipActive())) {
            height = DensityUtil.dpToPx(340);
        } else {
            // All three flags are false when there is no session key, no VIP popup switch and no
            // free-ads level list, and the shorter height is then used.
            if (!freeAdsPopupEnabled && !hasExchangeCache && !vipPopupEnabled) {
                height = Util.Size.getScreenWidth() * 455 / 360;
            }
            // A missing stored coin count reads as 0, which makes any positive minimum coin value
            // add the extra height.
            int userCoinNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
            if (ReadStateManager.getInstance().getExchangeChange() != null && ReadStateManager.getInstance().getExchangeChange().getExchangePay() != null && ReadStateManager.getInstance().getExchangeChange().getExchangePay().getMinCoin() > userCoinNum) {
                //金币不足时加高
                height = height + DensityUtil.dpToPx(65);
            }
        }
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
        layoutParams.height = height;
        bottomSheetView.setLayoutParams(layoutParams);

        // Making the sheet not draggable and setting the peek height equal to the sheet height
        // opens it fully at that size and keeps it from being dragged shut.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetView);
        behavior.setDraggable(false);
        behavior.setPeekHeight(height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments siteId and from stay 0; siteId 0 matches no page code, so no show
        // event is logged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            siteId = bundle.getInt(KEY_SITE_ID);
            from = bundle.getInt(KEY_FROM);
        }

        // Only siteId 5, 15 and 3 map to a page code; any other value leaves pageCode empty and
        // skips the show event below.
        if (siteId == 5) {
            pageCode = "62-2-1";
        } else if (siteId == 15) {
            pageCode = "62-1-1";
        } else if (siteId == 3) {
            pageCode = "62-3-1";
        }
        if (!TextUtils.isEmpty(pageCode)) {
            BiStoreEngine.getInstance().addBiData(pageCode, "show", new HashMap<>());
        }

        // Night mode gets light status-bar icons and the night navigation color. Otherwise icons
        // are dark, except that skin value 5 also gets light icons. Any exception is printed and
        // setup continues.
        try {
            ReadSettingInfo readSetting = ReadStateManager.getInstance().getReadSettings();
            if (readSetting != null && readSetting.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_remove_ad_night).init();
            } else {
                boolean isLight = true;
                if (readSetting !=null){
                    if (readSetting.getSkin() ==5){
                        isLight = false;
                    }
                }
                ImmersionBar.with(this).statusBarDarkFont(isLight).navigationBarColor(R.color.color_vip_dialog_nav).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // exchangeInfo has to be read before updateIgnoreAdVisibility, which uses it to set the
        // popup flags.
        exchangeInfo = ReadStateManager.getInstance().getExchangeChange();
        closeAdView = view.findViewById(R.id.tv_close_ad);
        closeAdView.setOnClickListener(this::onCloseAdClick);

        ignoreAdView = view.findViewById(R.id.tv_video_ignore_ad);
        ignoreAdView.setOnClickListener(this::onVideoIgnoreAdClick);
        view.findViewById(R.id.iv_close_view)
                .setOnClickListener(this::onCloseIconClick);

        // This has to follow the two findViewById calls, because it sets their visibility, and it
        // has to run before onStart so adjustSheetHeight sees the flags.
        updateIgnoreAdVisibility(view);

        recyclerView = view.findViewById(R.id.ignore_recycler_view);
        // Row types come from getItemViewType and holders from createViewHolder, and the two must
        // agree on the type numbers.
        adapter = new YLRecycleAdapter<ChapterUnlockFreeView.UnlockItem>()
                .itemCreator((context, parent, viewType) -> IgnoreAdDialog.createViewHolder(context, parent, viewType))
                .itemType((chapterItem, position) -> IgnoreAdDialog.getItemViewType(chapterItem, position))
                .setDataList(chapterItems)
                .clickListener((v, position, item) -> onItemClick(v, position, item));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager chapterLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(chapterLayoutManager);
        //请求商品列表接口
        loadValidProducts((result) -> onProductLoaded(result));
    }

    /**
     * Position 0 is always the top row (3); otherwise non-subscription items get 2, payable ones
     * 1, the rest 0. createViewHolder maps the same numbers to holders.
     */
    private static int getItemViewType(ChapterUnlockFreeView.UnlockItem item, int position) {
        // Index 0 is the header placeholder that showChapterList inserts. For example, [header,
        // payable subscription, non-subscription] gives types 3, 1, 2.
        if (position == 0) {
            return 3;
        } else if (!item.isSubscription()) {
            return 2;
        } else {
            return item.isPayable() ? 1 : 0;
        }
    }
    /**
     * Any type other than 3, 2 or 1, including 0, falls through to the default holder.
     */
    private static BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new UnlockTagHolder(context, parent, R.layout.recharge_vip_holder_top);
        } else if (viewType == 2) {
            return new UnlockItemBtnHolder(context, parent, R.layout.recharge_vip_holder_item2);
        } else if (viewType == 1) {
            return new UnlockVipItemHolder(context, parent, R.layout.recharge_vip_holder_item1);
        } else {
            return new UnlockItemDefaultHolder(context, parent, R.layout.recharge_vip_holder_item0);
        }
    }
    private void onItemClick(View v, int position, ChapterUnlockFreeView.UnlockItem item) {
        // Clicks on the header placeholder are ignored because its PriceTier is empty.
        if (position == 0) {
            return;// 顶部固定item
        }
        purchaseChapter(
                position,
                item
        );
    }
    private void onCloseIconClick(View view) {
        dismissDialog();
    }

    /**
     * Order matters: a missing network shows a long toast and stops before the double-click guard,
     * and only then are the event logged, the listener told and the sheet closed.
     */
    private void onVideoIgnoreAdClick(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_LONG);
            return;
        }

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        reportCloseClick(view);

        // Copying to a local keeps the null check and the call on the same reference.
        OnIgnoreAdListener l = listener;
        if (l != null) {
            l.onClickVideoIgnoreAd(siteId);
        }
        dismissDialog();
    }

    /**
     * Unlike the video button, closing ads does not check the network first.
     */
    private void onCloseAdClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        reportCloseClick(view);

        //关闭广告
        OnIgnoreAdListener l = listener;
        if (l != null) {
            l.onClickCloseAd(siteId);
        }

        dismissDialog();
    }

    /**
     * The event type depends on which button was clicked and on siteId. An unmatched view id or
     * siteId leaves type empty, and nothing is logged. The extra map passed along is empty.
     */
    private void reportCloseClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        String type = "";

        HashMap<String, String> hashMap = new HashMap<>();
        if (id == R.id.tv_video_ignore_ad) {
            if (siteId == 5) {
                type = "62-2-8";
            } else if (siteId == 15) {
                type = "62-1-8";
            } else if (siteId == 3) {
                type = "62-3-8";
            }
        } else if (id == R.id.tv_close_ad) {
            if (siteId == 5) {
                type = "62-2-6";
            } else if (siteId == 15) {
                type = "62-1-6";
            } else if (siteId == 3) {
                type = "62-3-6";
            }
        }
        if (!TextUtils.isEmpty(type)) {
            BiStoreEngine.getInstance().addBiData(type, "click", BiStoreEngine.getInstance().buildQueryMap(0, "", hashMap));
        }
    }

    /**
     * Only the video button has a show event; any other view id logs nothing.
     */
    private void reportShowClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        String type = "";

        HashMap<String, String> hashMap = new HashMap<>();
        if (id == R.id.tv_video_ignore_ad) {
            if (siteId == 5) {
                type = "62-2-7";
            } else if (siteId == 15) {
                type = "62-1-7";
            } else if (siteId == 3) {
                type = "62-3-7";
            }
        }
        if (!TextUtils.isEmpty(type)) {
            BiStoreEngine.getInstance().addBiData(type, "show", BiStoreEngine.getInstance().buildQueryMap(0, "", hashMap));
        }
    }

    /**
     * Decides which buttons appear and sets the flags used for sizing. hasExchangeCache is true
     * when a session key exists. vipPopupEnabled needs no session key, the VIP switch at 1 and a
     * network connection. freeAdsPopupEnabled needs the free-ads switch at 1, a connection and a
     * non-empty level list.
     */
    private void updateIgnoreAdVisibility(View view) {
        if (view == null) {
            return;
        }

        //先考虑激励广告
        boolean isConfiguredRewardAd = RewardPopController.getInstance().isConfigured(14);
        boolean isReady = isConfiguredRewardAd && RewardPopController.getInstance().isAvailable(14);
        DailyAdQuota record = AdKvStore.getActiveFaultTolerantRecord();
        // For example, a configured and available reward slot still hides the video button if an
        // active DailyAdQuota record exists or the device is offline.
        boolean enableIgnoreAd = isReady && record == null && Util.Network.isConnected();

        hasExchangeCache = !TextUtils.isEmpty(ReadStateManager.getInstance().getSessionKey());
        vipPopupEnabled = !hasExchangeCache && exchangeInfo != null && exchangeInfo.getExchangeVip() != null && exchangeInfo.getExchangeVip().getFreeAdsPopupSw() == 1 && Util.Network.isConnected();

        if (exchangeInfo != null && exchangeInfo.getExchangeFreeAds() != null && exchangeInfo.getExchangeFreeAds().getFreeAdsPopupSw() == 1 && Util.Network.isConnected()) {
            if (!YYUtils.isEmptyOrNull(exchangeInfo.getExchangeFreeAds().getLevelList())) {
                freeAdsPopupEnabled = true;
            }
        }

        //广告配置不展示时隐藏两个入口
        //其他情况按条件显示关闭广告和看视频激励
        if (AppConfigCache.getInstance().getBlockConfig() != null && !AppConfigCache.getInstance().getBlockConfig().isNormalAdFreeVip(AppPrefDao.isVipActive())) {
            // This block-config check matches the one in adjustSheetHeight, where the same case
            // gives the fixed 340dp height.
            closeAdView.setVisibility(View.GONE);
            ignoreAdView.setVisibility(View.GONE);
        } else {
            // from == 3 hides only the close-ad button, and the video button's show event is
            // logged only when that button is visible.
            closeAdView.setVisibility(from == 3 ? View.GONE : View.VISIBLE);
            ignoreAdView.setVisibility(enableIgnoreAd ? View.VISIBLE : View.GONE);
            if (enableIgnoreAd){
                reportShowClick(ignoreAdView);
            }
        }
    }

    public void onReady() {
    }

    @Override
    public void close() {
        // Dismisses only while the host activity exists and is not finishing. An exception from
        // dismiss, such as one raised after state has been saved, is printed instead of thrown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The host activity implements this, and every callback receives the siteId the dialog was
     * opened with.
     */
    public interface OnIgnoreAdListener {
        void onClickCloseAd(int siteId);

        void onClickVideoIgnoreAd(int siteId);

        void onClickExcVip(int siteId, String exchangeVipProductIdentifier);
    }

    /**
     * Returns the index of the first selected non-null item, or 0. When nothing is selected and
     * the list is not empty, item 0 (the header) is marked selected, so [header, A selected, B]
     * returns 1 and [header, A, B] selects the header and returns 0.
     */
    private int findSelectedIndex() {
        // 避免NPE
        if (chapterItems == null) {
            return 0;
        }

        int selectedIndex = 0;
        boolean hasSelected = false;
        // 定位选中的索引
        for (int i = 0; i < chapterItems.size(); i++) {
            ChapterUnlockFreeView.UnlockItem item = chapterItems.get(i);
            if (item!=null && item.isSelected()) {
                selectedIndex = i;
                hasSelected = true;
                break;
            }
        }
        // 没有选中项时默认选中第一项
        if (!hasSelected && chapterItems.size() > 0) {
            chapterItems.get(0).setSelected(true);
        }
        return selectedIndex;
    }

    /**
     * Rebuilds chapterItems in place: the header placeholder with an empty PriceTier comes first,
     * then one row per googlePayList tier. A null payInfo or list leaves only the header. The
     * result then goes through findSelectedIndex so that some item is selected before the adapter
     * is refreshed.
     */
    private void showChapterList(PayInfo payInfo, int book_orderType) {
        chapterItems.clear();
        chapterItems.add(new ChapterUnlockFreeView.UnlockItem(new PayInfo.PriceTier()));
        if (payInfo!=null && payInfo.googlePayList!=null) {
            for (PayInfo.PriceTier product : payInfo.googlePayList) {
                chapterItems.add(new ChapterUnlockFreeView.UnlockItem(product));
            }
        }

        findSelectedIndex();

        if (adapter != null) {
            adapter.setDataList(chapterItems);
            adapter.notifyDataSetChange();
        }
    }
}
