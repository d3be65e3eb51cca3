/*
 * Drives the force-pay unlock panel. It inflates ChapterUnlockForcePayView into a ViewStub and,
 * when loadData sees a chapter it has not loaded yet, passes the book and chapter ids to the view.
 * It then starts a countdown task and fetches pay info through a signed asynchronous form POST.
 * The pay info is cached and bound to the view on the main dispatcher. The countdown is cancelled
 * on pause and destroy, and the other lifecycle callbacks are delegated to UnlockCallbackUtil.
 */
package com.evveza.unlock.view.logic;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.ifnovel.read.R;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.CancellableFlow;
import com.gallatec.coroutine.flow.InlineTask;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.GsonUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.purchase.funcs.Function1;
import com.evveza.unlock.view.ChapterUnlockForcePayView;
import com.evveza.unlock.view.logic.base.AbstractUnlockLogic;
import com.evveza.unlock.view.logic.base.UnlockCallbackUtil;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;
import com.evveza.unlock.view.logic.base.UnlockActionListener;

import app.pay.model.PayInfo;

import lint.LintSuppress;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ChapterForcePayLogic extends AbstractUnlockLogic implements UnlockActionListener {
    /**
     * Assigned only in inflateView; setPosition, loadData and the countdown all dereference it, so
     * inflateView must run first.
     */
    ChapterUnlockForcePayView payView;
    /**
     * Cached across loads, paired with the md5 of the response data so an unchanged response
     * reuses this object.
     */
    PayInfo payInfo;
    // 倒计时任务
    CancellableFlow<Integer> countdownTask;
    /**
     * Id of the last chapter loaded; starting at 0 means the first page with a non-zero id
     * triggers a load.
     */
    int chapterId = 0;

    @Override
    public void onAttach() {
        UnlockCallbackUtil.onAttach(this);
    }

    @Override
    public void onShow(boolean fromForceShow, int source) {
        UnlockCallbackUtil.onShow(this, fromForceShow, source);
    }

    @Override
    protected View inflateView(Context context, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.chapter_unlock_force_pay_layout);
        payView = (ChapterUnlockForcePayView) viewStub.inflate();
        viewStub.setVisibility(View.VISIBLE);
        return payView;
    }

    @Override
    public void setPosition(int position) {
        // Forwards the selected tier index straight to the view.
        payView.onTierChanged(position);
    }

    @Override
    public void loadData() {
        // Returns before touching chapterId, so a later call with a valid page can still load.
        if (null == request || null == request.page) {
            return;
        }
        // Wraps the price in a holder the lambda below can capture; it stays 0 without an
        // unlockCfg, otherwise an unlockPrice of 30 reaches bindProductInfo as 30.
        AtomicInteger priceRef = new AtomicInteger(0);
        UnlockChapterCfg chapterCfg = request.page.unlockCfg;
        if (null != chapterCfg) {
            priceRef.set(chapterCfg.unlockPrice);
        }
        // 同一章节不重复加载
        if (chapterId != request.page.getChapterId()) {
            payView.setBookId(request.page.getBookId());
            payView.setChapterId(request.page.getChapterId());
            // Recorded before the asynchronous fetch, so repeated calls for the same chapter
            // neither restart the countdown nor refetch, even after onPause cancelled it.
            chapterId = request.page.getChapterId();
            startCountdown();
            // The callback may run on the network thread or synchronously from the cache, so
            // binding always goes through showPayInfoOnMain.
            loadPayInfo(payInfo -> showPayInfoOnMain(priceRef, payInfo));
        }
    }

    @Override
    public void onCancel() {
        UnlockCallbackUtil.onCancel(this);
    }

    @Override
    public void onForceShow(boolean isForceShow) {
        UnlockCallbackUtil.onForceShow(this, isForceShow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no task runs after the panel is torn down.
        cancelCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelCountdown();
    }

    // 启动倒计时
    @LintSuppress("DefaultLocale")
    private void startCountdown() {
        // Cancels any previous task so at most one countdown runs.
        if (null != countdownTask) {
            countdownTask.cancel();
        }
        // 倒计时
        if (payView.getCountdownTime() < 0) {
            return;
        }
        countdownTask = Coroutines.toFlow(new InlineTask<Integer>() {
            @LintSuppress("DefaultLocale")
            @Override
            public Integer submit() {
                // Once the view reports no time left, the task cancels itself and clears the
                // field.
                if (payView.getCountdownTime() <= 0) {
                    cancelCountdown();
                    return 0;
                }
                return 0;
            }
        }).executeTime(Dispatcher.MAIN, 1000);
    }

    // 取消倒计时
    private void cancelCountdown() {
        if (null != countdownTask) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    // -------------------- 异步获取支付信息 --------------------
    private void showPayInfo(PayInfo info, AtomicInteger priceRef) {
        // 绑定产品信息
        payView.bindProductInfo(info, priceRef.get());
    }

    private void showPayInfoOnMain(AtomicInteger priceRef, PayInfo info) {
        // View binding is posted to the main dispatcher because the response may arrive off the UI
        // thread.
        Coroutines.post(Dispatcher.MAIN, () -> showPayInfo(info, priceRef));
    }

    private void loadPayInfo(Function1<PayInfo> callback) {
        // The cached info is reused unless isForceRefresh asks for a new request.
        if (null != payInfo && !isForceRefresh()) {
            callback.call(payInfo);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("productType", "5");
        final String signUrl = ActionUrl.signUrl(getContext(), "https://api.example/assemble/app/vipBuy/home", params);
        // onFailure only logs, so the callback is never called and the view gets no product info.
        ApiEngine.postFormASync(getContext(), signUrl, params, new ApiListener() {

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("TAG", "onFailure: ");
            }

            @Override
            public void onResponse(ApiResponse msg) {
                // A non-zero code is dropped like a failure.
                if (msg.getCode() == 0) {
                    PayInfo info = GsonUtils.toBeanViaJson(msg.getData(), PayInfo.class);
                    if (null == info) {
                        return;
                    }
                    info.applyStrategyId();
                    // 数据未变化时沿用已缓存的对象
                    String md5 = AppUtils.md5(msg.getData().toString());
                    if (null != payInfo && md5.equals(payInfo.md5Value)) {
                        callback.call(payInfo);
                        return;
                    }
                    payInfo = info;
                    info.md5Value = md5;
                    callback.call(info);
                }
            }
        }, null, true);
    }

}
