/*
 * Drives the rank list screen. It reads its setup from the fragment's arguments, asks the model to
 * load, and turns the model's callbacks into UI updates posted through doUI. initIntentData must
 * run before initData, because the ids it stores are what initData passes to loadRankList.
 * buildItems turns the loaded top list into one titled RankItemFragment per entry. Tab clicks are
 * reported for analytics through debounceReport, which runs the report later on the IO dispatcher.
 */
package com.evveza.adreader.ui.main.rankListnew;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.adreader.ui.main.rankListnew.item.RankItemFragment;
import com.evveza.common.ui.mvp.YLPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.rank.bean.RankBookResponse;

public class RankListPresenter extends YLPresenter<RankListFragment, RankListModel> {

    boolean isSecondFragment;
    private int classifyId;
    private int rankId;
    private int navType;
    private int navId;
    String source;
    private String statsKey = "30-2-9";
    CoroutineJob pendingTask;
    boolean supportBack = false;

    /**
     * When the fragment has no arguments, every field keeps its default: zero ids, false flags and
     * a null source.
     */
    @Override
    protected void initIntentData() {
        super.initIntentData();
        BaseBundle arguments = ui.getArguments();
        if (arguments != null) {
            supportBack = arguments.getBoolean("supportBack");
            classifyId = arguments.getInt("classifyID");
            rankId = arguments.getInt("rankId");
            navType = arguments.getInt("navType");
            navId = arguments.getInt("navId");
            isSecondFragment = arguments.getBoolean("is_second_fragment");
            source = arguments.getString("source");
            // With a non-empty source, the key is rebuilt by joining the source onto the default
            // key.
            if (!TextUtils.isEmpty(source)) {
                statsKey = BiStoreEngine.getInstance().joinIdentifier(source, statsKey, "");
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        ui.showLoading();
        model.loadRankList(classifyId, rankId, navType, navId);
    }

    private void onRankTabChanged(int classify) {
        ui.onRankTabChanged(classify);
    }

    private void showNetworkState() {
        ui.updateNetworkState();
    }

    private void renderRankData(RankBookResponse rankData) {
        // A missing or empty top list is shown the same way as a network failure.
        if (rankData == null || rankData.topList == null || rankData.topList.isEmpty()) {
            ui.updateNetworkState();
        } else {
            ui.hideLoading();
            ui.renderRankList(rankData);
        }
    }


    private void reportBookClick(int position) {
        // 埋点
        List<TopListBean> data = model.getTopList();
        // position indexes the model's top list. An out-of-range position, or a list that is not
        // loaded yet, reports nothing.
        if (data == null || data.isEmpty() || position < 0 || position >= data.size()) {
            return;
        }
        TopListBean item = data.get(position);
        if (item == null || item.classify == null) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        if (supportBack) {
            paramsMap.put("supportBack", "1");
        } else {
            paramsMap.put("supportBack", "2");
        }
        // Falls back to a fixed trace value when no source was passed in.
        String trace = TextUtils.isEmpty(source) ? "44" : source;
        BiStoreEngine.getInstance().addBiData("44-1-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(item.classify.id, trace, paramsMap));
    }

    public List<RankListItem> buildItems(List<TopListBean> data) {
        List<RankListItem> items = new ArrayList<>();

        for (TopListBean bean : data) {
            // Entries without a classify are skipped, so item indexes can differ from top-list
            // indexes.
            if (bean.classify == null) {
                continue;
            }
            String supportType = "2";
            if (supportBack) {
                supportType = "1";
            }
            RankItemFragment item = RankItemFragment.newInstance(bean, source, supportType);
            item.setOnItemSelectListener((pos) -> onRankTabChanged(pos));
            // Only the chosen tab is given the model's current book list up front.
            if (bean.isChoice()) {
                item.setPendingItems(model.getBookList());
            }
            items.add(new RankListItem(bean.classify.name, item));
        }

        return items;
    }


    public void onLoadFailure(int code, String message) {
        doUI(() -> showNetworkState());
    }

    public void onLoadSuccess(RankBookResponse data) {
        doUI(() -> renderRankData(data));
    }

    public void debounceReport(int item) {
        // Each call clears the job queued by the previous call and schedules a new report 100 ms
        // later. Rapid repeated calls therefore leave only the latest item queued.
        if (pendingTask != null) {
            pendingTask.clearQueue();
        }
        pendingTask = CoroutineHandler.postDelayed(Dispatcher.IO, () -> reportBookClick(item), 100L);
    }
}
