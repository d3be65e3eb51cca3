package com.evveza.adreader.ui.main.welfare;

import android.widget.Toast;

import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignRecordConf;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.bean.read.ReadAdBean;
import com.evveza.sea.ad.bean.sign.SignData;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import app.ad.AdKvStore;

/**
 * State of the welfare sign view: the sign-in data and today's prize, how the sign is taken
 * (signWay 0 automatic, 1 by a click), the button texts, and the server calls for signing
 * (action 115) and for a watched doubling video (action 117).
 * <p>
 * The presenter keeps today's prize and texts as prize / todayBtnText / tomorrowBtnText / signWay;
 * the renderers read them as awardPrize / drawBtnText / nextDrawBtnText / autoSignType, which
 * {@link #syncRenderState()} copies over before each render.
 */
public class BookWelfareModel extends YLModel<SignWelfarePresenter> {

    SignData signData;
    /** 2 banner style, 3 popup style, anything else the seven-slot style. */
    int style;
    SignData.Prize prize;
    boolean readMode;
    /** Reported as "type": 2 for the H5 page's sign (source 1001), 1 otherwise, 3 in read mode. */
    int signType = 1;
    int signWay = 1;
    boolean signedToday;
    String todayBtnText = "";
    String tomorrowBtnText = "";
    BookReadHistoryItem readHistory;

    // The renderers' names for the same state.
    SignData.Prize awardPrize;
    String drawBtnText = "";
    String nextDrawBtnText = "";
    int autoSignType = 1;

    void syncRenderState() {
        awardPrize = prize;
        drawBtnText = todayBtnText;
        nextDrawBtnText = tomorrowBtnText;
        autoSignType = signWay;
    }

    /**
     * The most recent read-history entry (a list of at most one), read on the dispatcher the
     * caller executes it on.
     */
    BaseFlow<List<BookReadHistoryItem>> createHistoryFlow() {
        return CoroutineHandler.createFlow(new Task<List<BookReadHistoryItem>>() {
            @Override
            public List<BookReadHistoryItem> submit() {
                return AppDatabase.getInstance().getReadHistoryDao().getRecent(1);
            }
        });
    }

    /**
     * Today's doubling video was watched: recorded for the user (so a second click that day only
     * finishes) and told to the server.
     */
    void recordShowTime() {
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignConf.SignEntry record = SignRecordConf.getSignRecord(AppPrefDao.getUserId());
        record.lastWatchDate = today;
        SignRecordConf.saveSignRecord(AppPrefDao.getUserId(), record);

        HashMap<String, String> params = new HashMap<>();
        if (signData != null) {
            params.put("source", "" + signData.source);
        }
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 117, params);
        ApiEngine.postFormASyncWithTag("", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        }, true);
    }

    /**
     * Takes today's sign-in (action 115). On success the sign date is recorded, today's prize is
     * granted locally (VIP refresh or ad-free time), and the account and personal centre are told
     * to reload; an error code shows the server's message.
     */
    void refreshAwardState() {
        SignData data = this.signData;
        if (data == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "" + data.source);
        SignConf signConf = MultiConfigHub.configs.get(SignConf.class);
        params.put("isFirstCycleAutoSign", (signConf.isInFirstCycle() && signConf.isAutoSign()) ? "1" : "2");
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 115, params);
        ApiEngine.postFormASyncWithTag("", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    ToastUtil.showToast(EvveZaApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                SignConf.SignEntry record = SignRecordConf.getSignRecord(AppPrefDao.getUserId());
                record.signDate = today;
                record.lastSignDate = today;
                record.signCount = data.getLevelId();
                SignRecordConf.saveSignRecord(AppPrefDao.getUserId(), record);

                // levelId is one-based: today's prize is at levelId - 1.
                if (data.getLevelId() >= 1 && data.getPrizes() != null
                        && data.getPrizes().size() >= data.getLevelId()) {
                    SignData.Prize todayPrize = data.getPrizes().get(data.getLevelId() - 1);
                    boolean changed;
                    if (todayPrize.type == 1) {
                        changed = true;
                        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                    } else {
                        // unit 1 days, 2 minutes, otherwise hours
                        long millis = (long) todayPrize.amount * (todayPrize.unit == 1 ? 86400000L
                                : todayPrize.unit == 2 ? 60000L : 3600000L);
                        changed = millis > 0;
                        AdKvStore.saveRewardVideoViewTime(millis + System.currentTimeMillis());
                    }
                    if (changed) {
                        EventBus.getDefault().post(new ReadAdBean(false, false, true));
                    }
                    UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                }
                EventBus.getDefault().post(new SignSuccessEvent());
                EventBus.getDefault().post(new RefreshPersonalEvent());
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        }, true);
    }
}
