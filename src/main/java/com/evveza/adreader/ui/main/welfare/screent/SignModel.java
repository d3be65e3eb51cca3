/*
 * Holds the sign-in state for BookScreenSignPresenter and sends the two sign requests. On a zero
 * code, sign() posts action 115, marks today as signed and stores levelId as signCount. It then
 * logs BI event 30-11-6, grants the prize for levelId, broadcasts sign-success and
 * personal-refresh events, and has the presenter refresh its style on the UI thread.
 * recordSignDate() posts action 117 and, on success, stores today's date as lastSignDate before
 * running the same prize step. A failed request leaves the stored record untouched, since
 * onFailure does nothing.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.widget.Toast;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignRecordStore;
import com.evveza.sea.ad.bean.read.ReadAdBean;
import com.evveza.sea.ad.bean.sign.SignData;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.ad.AdKvStore;

public class SignModel extends YLModel<BookScreenSignPresenter> {

    /**
     * Null until set; both requests return at once without it.
     */
    SignData signData;
    int signLevel;
    /**
     * Reported in BI as autoSignType + 1, so the default 1 is sent as 2.
     */
    int autoSignType = 1;
    boolean signing = false;
    boolean drawing = false;
    int signType = 1;
    String drawBtnText = "";
    String nextDrawBtnText = "";
    /**
     * Its type is reported as "award". When it is null, that key is left out.
     */
    SignData.Prize awardPrize;

    void sign() {
        SignData signData = this.signData;
        if (signData == null) {
            return;
        }
        
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("source", "" + signData.source);

        SignConf signConf = MultiConfigHub.configs.get(SignConf.class);
        // "1" only when the sign config is both in its first cycle and set to auto sign; otherwise
        // "2".
        extraMap.put("isFirstCycleAutoSign", (signConf.isInFirstCycle() && signConf.isAutoSign()) ? "1" : "2");
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),
                115,  extraMap);
        // The same map builds the URL and is sent as the form body.
        ApiEngine.postFormASyncWithTag("", url, extraMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SignRecordStore.markSignedToday(AppPrefDao.getUserId());

                    HashMap<String, String> queryMap = new HashMap<>();
                    queryMap.put("type", "" + signType);
                    queryMap.put("id", "" + signData.getId());
                    queryMap.put("source", ""+signData.source);
                    queryMap.put("isCloseShade", "" +signData.getIsCloseShade());
                    queryMap.put("isAuto", ""+(autoSignType + 1));
                    if (awardPrize != null) {
                        queryMap.put("award", "" + awardPrize.type);
                    }
                    queryMap.put("id", "" + signData.getId());

                    SignConf.SignEntry sign = SignRecordStore.getSignRecord(AppPrefDao.getUserId());
                    // signCount becomes the levelId that the sign data held when the request was
                    // made, since signData was captured before the call.
                    sign.signCount = signData.getLevelId();
                    SignRecordStore.saveSignRecord(AppPrefDao.getUserId(), sign);

                    BiStoreEngine.getInstance().addBiData("30-11-6", "show",
                            BiStoreEngine.getInstance().buildQueryMap(0, "", queryMap));
                    
                    // Guards the index levelId - 1 into prizes. levelId 3 needs at least three
                    // prizes and reads index 2, and levelId 0 skips the prize step.
                    if (signData.getLevelId() >= 1 && signData.getPrizes() != null &&
                            signData.getPrizes().size() >= signData.getLevelId()) {
                        SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
                        boolean needRefreshData = false;
                        // Type 1 only refreshes VIP info. Other types open an ad-free window that
                        // ends at now plus the prize duration.
                        if (prize.type == 1) {
                            needRefreshData = true;
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                        } else {
                            // Milliseconds per unit: 1 is a day (86,400,000), 2 is a minute
                            // (60,000), anything else an hour (3,600,000). For example, 2 hours
                            // gives 7,200,000.
                            long time = (long) prize.amount * ((prize.unit == 1) ? (24 * 60 * 60 * 1000) : (prize.unit == 2) ? (60 * 1000) : (60 * 60 * 1000));
                            if (time > 0) {
                                needRefreshData = true;
                            }
                            // Saved as an absolute end time; with amount 0 the saved time is
                            // simply now.
                            AdKvStore.saveRewardVideoViewTime(time + System.currentTimeMillis());
                        }
                        
                        // The ad-state event is posted only for VIP prizes or a positive duration,
                        // while account info is refreshed in every case that passes the guard.
                        if (needRefreshData) {
                            EventBus.getDefault().post(new ReadAdBean(false,false, true));
                        }

                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(),null, 0);
                    }

                    EventBus.getDefault().post(new SignSuccessEvent());
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                    // the day is recorded now: the button turns to the next-draw text
                    presenter.doUI(presenter::refreshStyle);
                } else {
                    // Non-zero codes only show the server message; no local record is written.
                    com.evveza.adreader.view.ToastUtil.showToast(EvveZaApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        }, true);
    }


    /**
     * Unlike sign(), this logs no BI event and posts no SignSuccessEvent, only the personal-data
     * refresh.
     */
    void recordSignDate() {
        SignData signData = this.signData;
        if (signData == null) {
            return;
        }

        HashMap<String, String> queryMap = new HashMap<>();
        
        // Action 117 is sent with an empty map for both the URL and the body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),117,  queryMap);
        ApiEngine.postFormASyncWithTag("", url, queryMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SignConf.SignEntry sign = SignRecordStore.getSignRecord(AppPrefDao.getUserId());
                    // Same yyyy-MM-dd form that SignWelfareRenderer compares with today to pick
                    // the next-draw button text.
                    sign.lastSignDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    SignRecordStore.saveSignRecord(AppPrefDao.getUserId(), sign);

                    if (signData.getLevelId() >= 1 && signData.getPrizes() != null &&
                            signData.getPrizes().size() >= signData.getLevelId()) {
                        SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
                        boolean needRefreshData = false;
                        if (prize.type == 1) {
                            needRefreshData = true;
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                        } else {
                            long time = (long) prize.amount * ((prize.unit == 1) ? (24 * 60 * 60 * 1000) : (prize.unit == 2) ? (60 * 1000) : (60 * 60 * 1000));
                            if (time > 0) {
                                needRefreshData = true;
                            }
                            AdKvStore.saveRewardVideoViewTime(time + System.currentTimeMillis());
                        }

                        if (needRefreshData) {
                            EventBus.getDefault().post(new ReadAdBean(false,false, true));
                        }

                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(),null, 0);
                    }

                    EventBus.getDefault().post(new RefreshPersonalEvent());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        }, true);
    }
}
