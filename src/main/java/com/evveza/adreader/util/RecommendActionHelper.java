/*
 * Picks which recommended book, books or activity to show on a main-screen tab, and records each
 * exposure so later picks rotate through the configured groups. applyPosition stamps the config's
 * id, position and popTime onto every item; recordExposure later keys its record by those fields.
 * showRecommendDialog checks the tab and window focus, asks getRecommendList for one item or three
 * books, and queues a BookRecommendDialog or ThreeBooksDialog through DialogManagerCompat.
 * getRecommendList gates on isShowTimeMet and reads the exposure record that recordExposure saves
 * as Gson JSON through AppPrefDao, so both must agree on its layout and on
 * TeenagerUtil.getTodayDate; a record from another day counts as none.
 */
package com.evveza.adreader.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowSource;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.bean.read.RecommendCfgList;
import com.evveza.adreader.bean.recommend.RecThreeBooks;
import com.evveza.adreader.bean.recommend.RecommendBean;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.BookRecommendDialog;
import com.evveza.adreader.view.dlg.ThreeBooksDialog;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.ui.manager.dialog.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 推荐书相关业务处理帮助类
 */
public class RecommendActionHelper {
    private static String TAG = "RecTag";

    /**
     * 把配置的id、弹窗位置和弹出时机补全到每个ListInner中。
     * popTime指弹窗时机，是否配置冷启,前台/tab切换出现。
     *
     * @param recommendBean 推荐配置
     * @param position      弹窗位置
     */
    public static void applyPosition(RecommendBean recommendBean, String position) {
        if (recommendBean == null) {
            return;
        }

        // With no groups the method returns before storing the position, so recommendBean.position
        // keeps its old value.
        if (recommendBean.list == null || recommendBean.list.isEmpty()) {
            return;
        }
        recommendBean.position = position;
        for (RecommendBean.ListDTO listDTO : recommendBean.list) {
            if (listDTO == null || listDTO.list == null || listDTO.list.isEmpty()) {
                continue;
            }
            for (RecommendBean.ListDTO.ListInner listInner : listDTO.list) {
                if (listInner == null) {
                    continue;
                }
                // Each item carries the config id and position because recordExposure receives
                // only the item and keys the stored record by data.id and the counter by
                // data.position.
                listInner.id = recommendBean.id;
                listInner.position = position;
                listInner.popTime = recommendBean.popTime;
            }
        }
    }

    /**
     * 根据已曝光次数计算在当前一轮中的索引。
     *
     * @param recommendBean 推荐配置
     * @param showCount     已曝光次数
     * @return 一轮循环的索引。
     */
    private static int getCurrentRoundIndex(RecommendBean recommendBean, int showCount) {
        if (recommendBean == null) {
            return 0;
        }
        if (recommendBean.list == null || recommendBean.list.isEmpty()) {
            return 0;
        }
        // Folds the exposure count into one round. Example: counts [2, 3] make a round of 5, so
        // showCount 7 becomes 2. A zero total skips the loop and returns showCount unchanged.
        int totalCounts = 0;
        for (RecommendBean.ListDTO listDTO : recommendBean.list) {
            totalCounts += listDTO.counts;
        }
        Log.d(TAG, "一轮总曝光次数: " + totalCounts + " 已经曝光次数" + showCount);
        //当曝光次数>=总次数转圈
        while (totalCounts > 0 && showCount >= totalCounts) {
            showCount -= totalCounts;
        }
        Log.d(TAG, "当前轮索引: " + showCount);
        return showCount;
    }


    /**
     * 通过配置计算，判断当前应展示哪个配置的哪本书。
     *
     * @param recommendBean 配置书, 只有在配置未达到次数时才会返回内容，否则为null
     * @return 一个元素为单本或推荐，三个元素为3本书弹窗，为空代表不展示
     */
    public static List<RecommendBean.ListDTO.ListInner> getRecommendList(RecommendBean recommendBean) {
        try {
            List<RecommendBean.ListDTO.ListInner> list = null;
            // counts is the exposure cap for this position; the cap is compared with the record's
            // counter, and that record restarts each day. Zero or below disables the popup before
            // any record is read.
            if (recommendBean == null || recommendBean.counts <= 0) {
                // 没有配置或配置次数为0，不展示
                return list;
            }
            //本地曝光记录
            String recommendRecord = AppPrefDao.getRecommendRecord();
            List<RecommendBean.ListDTO> recommendBeans = recommendBean.list;
            if (recommendBeans == null) {
                return list;
            }

            // 检测展示时机
            list = new ArrayList<>();
            boolean isShowTimeMet = isShowTimeMet(recommendBean);
            if (!isShowTimeMet) {
                Log.d(TAG, "不满足展示时机: ");
                return null;
            }

            Log.d(TAG, "满足展示时机: ");
            if (recommendRecord == null || recommendRecord.isEmpty()) {
                // 没有曝光记录,直接取第一个展示
                for (int i = 0; i < recommendBeans.size(); i++) {
                    RecommendBean.ListDTO listDTO = recommendBeans.get(i);
                    if (listDTO == null) {
                        continue;
                    }
                    // Type 1 with style 2 and at least three items yields the first three books
                    // for the three-book dialog. Anything else yields just the first item,
                    // including a three-book group with fewer than three items.
                    if (listDTO.list.get(0).type == 1 && listDTO.list.get(0).style == 2 && listDTO.list.size() >= 3) {
                        list.add(listDTO.list.get(0));
                        list.add(listDTO.list.get(1));
                        list.add(listDTO.list.get(2));
                    } else {
                        list.add(listDTO.list.get(0));
                    }
                    return list;
                }
                // Reached when there are no groups or every group is null.
                return null;
            }

            Gson gson = new Gson();
            // Parses the JSON saved by recordExposure back into the same RecommendCfgList type.
            RecommendCfgList recommendCfgList = gson.fromJson(recommendRecord, RecommendCfgList.class);
            if (recommendCfgList == null || recommendCfgList.getConfigBeanList() == null
                    || recommendCfgList.getConfigBeanList().isEmpty()
                    || !recommendCfgList.getSimpleDate().equals(TeenagerUtil.getTodayDate())) {
                // 记录无效或不是当天的，直接取第一个展示
                for (int i = 0; i < recommendBeans.size(); i++) {
                    RecommendBean.ListDTO listDTO = recommendBeans.get(i);
                    if (listDTO == null) {
                        continue;
                    }
                    // Same pick rule as the no-record branch above.
                    if (listDTO.list.get(0).type == 1 && listDTO.list.get(0).style == 2 && listDTO.list.size() >= 3) {
                        list.add(listDTO.list.get(0));
                        list.add(listDTO.list.get(1));
                        list.add(listDTO.list.get(2));
                    } else {
                        list.add(listDTO.list.get(0));
                    }
                    return list;
                }
                return null;
            }

            // Only a record entry whose id equals this config's id continues the rotation;
            // otherwise the isNewSet branch starts again from the first group.
            List<RecommendCfgList.ConfigBean> configBeans = recommendCfgList.getConfigBeanList();
            boolean isNewSet = true;
            //循环遍历每个配置，并且判断当前是否有曝光过
            for (int i = 0; i < configBeans.size(); i++) {
                //曝光过一部分的id，update
                if (configBeans.get(i).getId() == recommendBean.id) {
                    isNewSet = false;
                    // The counter is kept per position, not per config id, and recordExposure
                    // increments the same counter. Example: with counts 4, a posCount of 4 returns
                    // null.
                    int posCount = recommendCfgList.getShowCount(recommendBean.position);
                    Log.d(TAG, "获取曝光数据 已经展示次数: " + posCount + " 配置总次数：" + recommendBean.counts);
                    if (posCount >= recommendBean.counts) {
                        // 达到配置次数，返回null
                        return null;
                    }

                    //从所有配置的id中去寻找符合曝光要求的。
                    int currentExposed = 0;
                    int currentExposedIndex = 0;//当前轮索引
                    // Keeps a running sum of group counts and picks the first group whose sum
                    // exceeds the round index. Example: counts [2, 3] and posCount 3 give index 3,
                    // so group 0 (sum 2) is skipped and group 1 (sum 5) is chosen.
                    for (int j = 0; j < recommendBeans.size(); j++) {
                        RecommendBean.ListDTO listDTO = recommendBeans.get(j);
                        if (listDTO == null || listDTO.list == null || listDTO.list.isEmpty()) {
                            continue;
                        }
                        int exposedBefore = currentExposed;
                        currentExposed += listDTO.counts;
                        // Gives the same value on every pass, since it depends only on the config
                        // and posCount.
                        currentExposedIndex = getCurrentRoundIndex(recommendBean, posCount);
                        Log.d(TAG, "当前展示id配置次数: " + listDTO.counts);

                        if (currentExposed <= currentExposedIndex) {
                            Log.d(TAG, "不满足展示条件，过滤展示id: " + listDTO.list.get(0).orderNo);
                            continue;
                        } else {
                            //当曝光次数>=总次数转圈
                            int totalCounts = getTotalCounts(recommendBean);

                            int currentIdListSpace = posCount - exposedBefore;
                            if (posCount >= totalCounts) {
                                currentIdListSpace = posCount - totalCounts - exposedBefore;
                            }
                            Log.d(TAG, "当前样式展示索引: " + currentIdListSpace);
                            Log.d(TAG, "满足展示条件，展示id: " + listDTO.list.get(0).orderNo);
                            RecommendBean.ListDTO.ListInner innerData = listDTO.list.get(0);
                            if (innerData == null) {
                                continue;
                            }
                            // A three-book group always returns its first three items, because
                            // getThreeBookList gets space 0. With fewer than three items the group
                            // is passed over, and the next group, whose sum is larger still, is
                            // picked.
                            if (innerData.type == 1 && innerData.style == 2) {
                                Log.d(TAG, "需要曝光3本书类型: ");
                                if (listDTO.list.size() >= 3) {
                                    return getThreeBookList(listDTO, 0);
                                }
                                continue;
                            }
                            list.add(listDTO.list.get(0));
                            return list;
                        }
                    }
                }
            }

            //没有找到Id相同的配置，代表是新一套配置
            if (isNewSet) {
                // Only index 0 can return, so a config id new to today's record always opens with
                // its first group, using the same pick rule as above.
                for (int i = 0; i < recommendBeans.size(); i++) {
                    RecommendBean.ListDTO listDTO = recommendBeans.get(i);
                    if (i == 0) {
                        //取第一组展示，三本书样式取前三本
                        if (recommendBean.counts > 0) {
                            if (listDTO.list.get(0).type == 1 && listDTO.list.get(0).style == 2 && listDTO.list.size() >= 3) {
                                list.add(listDTO.list.get(0));
                                list.add(listDTO.list.get(1));
                                list.add(listDTO.list.get(2));
                            } else {
                                list.add(listDTO.list.get(0));
                            }
                            return list;
                        }
                    }
                }
            }
            // Reached when a matching record entry yielded no group, or when the config has no
            // groups.
            return null;
        } catch (Exception e) {
            // Any exception from parsing the record or reading groups ends in null, and the caller
            // then shows nothing.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算3本书列表。
     *
     * @param listBean 配置组
     * @param space    第几组
     * @return 3本书
     */
    public static List<RecommendBean.ListDTO.ListInner> getThreeBookList(RecommendBean.ListDTO listBean, int space) {
        // Takes three consecutive items starting at space*3, wrapping modulo the list size.
        // Example: with 4 items and space 1, the indices are 3, 0 and 1. The list must not be
        // empty; a list shorter than three repeats items.
        List<RecommendBean.ListDTO.ListInner> booklist = new ArrayList<>();
        int listSize = listBean.list.size();
        Log.d(TAG, "getThreeBookConfigList: " + (space * 3) + " realIndex % size:" + ((space * 3) % listSize));
        booklist.add((listBean.list.get((space * 3) % listSize)));
        booklist.add((listBean.list.get(((space * 3) + 1) % listSize)));
        booklist.add((listBean.list.get(((space * 3) + 2) % listSize)));
        return booklist;
    }

    /**
     * 获取本轮总曝光次数
     *
     * @param recommendBean 推荐配置
     * @return 本轮总曝光次数
     */
    private static int getTotalCounts(RecommendBean recommendBean) {
        // Sums the counts of one full round without folding, unlike getCurrentRoundIndex.
        int totalCounts = 0;
        if (recommendBean == null) {
            return totalCounts;
        }
        if (recommendBean.list == null || recommendBean.list.isEmpty()) {
            return totalCounts;
        }
        for (RecommendBean.ListDTO listDTO : recommendBean.list) {
            totalCounts += listDTO.counts;
        }
        Log.d(TAG, "一轮总曝光次数: " + totalCounts);
        return totalCounts;
    }

    /**
     * 判断当前推荐弹窗是否满足展示时机
     *
     * @param recommendBean 推荐配置
     * @return 是否满足
     */
    private static boolean isShowTimeMet(RecommendBean recommendBean) {
        if (recommendBean == null || recommendBean.list == null || recommendBean.list.isEmpty()) {
            return false;
        }
        // popTime is tested by containment, so a value holding both "2" and "3" enables both the
        // hot-start path and the tab path.
        boolean isHotPop = !TextUtils.isEmpty(recommendBean.popTime) && recommendBean.popTime.contains("2");
        Log.d(TAG, "弹出时机是否配置热启: " + isHotPop);
        boolean istabPop = !TextUtils.isEmpty(recommendBean.popTime) && recommendBean.popTime.contains("3");
        Log.d(TAG, "弹出时机是否配置tab消失后出现: " + istabPop);

        // Checked first: a position not yet marked shown passes whatever popTime or the intervals
        // say.
        if (!ReaderConfig.AppConfigHolder.instance.isPosShown(recommendBean.position)) {
            //本次冷启未展示过，直接展示
            Log.d(TAG, "本次冷启未展示过: ");
            return true;
        }
        long resumeTime = ReaderConfig.AppConfigHolder.instance.getResumeMinutes(recommendBean.position);
        long backToTime = ReaderConfig.AppConfigHolder.instance.getBackgroundMs(recommendBean.position);
        Log.d("RecTag", "切后台时间间隔: " + backToTime + "毫秒 " + resumeTime + "分钟 配置间隔：" + recommendBean.hotPopInterval);
        // A failed hot-start check does not return but falls through to the tab check, so either
        // path can allow the popup. Example: hotPopInterval 5 with resumeTime 3 fails here, yet
        // still passes if "3" is set and tabLeaveTime reaches tabNextInterval.
        if (isHotPop) {
            //tab时机配置了热启
            if (recommendBean.hotPopInterval == 0) {
                //tab时机配置了热启 但是没配置切后台时间间隔
                Log.d(TAG, "是否满足切后台时间间隔: " + (backToTime > 0));
                // With no interval configured, any background time above zero is enough.
                if (backToTime > 0) {
                    return true;
                }
            } else {
                //tab时机配置了热启 又配置了切后台时间间隔
                if (resumeTime >= recommendBean.hotPopInterval) {
                    Log.d(TAG, "满足切后台时间间隔: ");
                    return true;
                } else {
                    Log.d(TAG, "不满足切后台时间间隔: ");
                }
            }
        }

        // 如果配置了tab消失后出现，则检测tab离开时间间隔 是否满足 配置的时间间隔
        //获取当前pos退出的时间间隔，如果满足当前pos配置的间隔，则符合条件，可以展示。
        long tabLeaveTime = ReaderConfig.AppConfigHolder.instance.getTabIntervalMinutes(recommendBean.position);
        Log.d(TAG, "tab间隔: " + tabLeaveTime + " 配置间隔：" + recommendBean.tabNextInterval);
        // Needs both the elapsed tab time and the "3" flag. With tabNextInterval 0, the flag
        // decides alone as long as tabLeaveTime is not negative.
        if (tabLeaveTime >= recommendBean.tabNextInterval && istabPop) {
            Log.d(TAG, "满足tab时间间隔: ");
            return true;
        }
        Log.d(TAG, "不满足tab时间间隔: ");
        return false;
    }

    /**
     * 记录曝光数据
     *
     * @param data 曝光的数据
     */
    public static void recordExposure(RecommendBean.ListDTO.ListInner data) {
        if (data == null) {
            return;
        }
        // Only positions "12" and "11" get a shown flag and tab time here; every position gets its
        // exit time reset.
        Log.d(TAG, "曝光位置: " + data.position);
        try {
            //记录当前pos已展示及展示时间
            if ("12".equals(data.position)) {
                //书架
                ReaderConfig.AppConfigHolder.instance.setBookShelfRecShown(true);
                ReaderConfig.AppConfigHolder.instance.setBookShelfTabTime(System.currentTimeMillis());

            } else if ("11".equals(data.position)) {
                //书城
                ReaderConfig.AppConfigHolder.instance.setBookStoreRecShown(true);
                ReaderConfig.AppConfigHolder.instance.setBookStoreTabTime(System.currentTimeMillis());
            }
            //重置当前pos的退出时间
            ReaderConfig.AppConfigHolder.instance.setExitTimeForPos(0L, data.position);


            //所有数据都记录到本地
            String recommendRecord = AppPrefDao.getRecommendRecord();
            // With no record yet, a new one dated today is started, holding only this item.
            if (recommendRecord == null || recommendRecord.isEmpty()) {
                RecommendCfgList cfgList = new RecommendCfgList();
                cfgList.setSimpleDate(TeenagerUtil.getTodayDate());
                cfgList.addConfigData(data.id, data);
                AppPrefDao.saveRecommendRecord(new Gson().toJson(cfgList));
                return;
            }
            Gson gson = new Gson();
            RecommendCfgList recommendCfgList = gson.fromJson(recommendRecord, RecommendCfgList.class);
            // A record that parses to no entries, or carries another date, is discarded and
            // restarted with this item; this is how counts reset each day.
            if (recommendCfgList == null || recommendCfgList.getConfigBeanList() == null || recommendCfgList.getConfigBeanList().isEmpty() || !recommendCfgList.getSimpleDate().equals(TeenagerUtil.getTodayDate())) {
                recommendCfgList = new RecommendCfgList();
                recommendCfgList.setSimpleDate(TeenagerUtil.getTodayDate());
                recommendCfgList.addConfigData(data.id, data);
                AppPrefDao.saveRecommendRecord(new Gson().toJson(recommendCfgList));
                return;
            }

            List<RecommendCfgList.ConfigBean> configBeans = recommendCfgList.getConfigBeanList();
            boolean isNewSet = true;// 没有找到Id相同的配置，代表是新一套配置
            //循环遍历每个配置，并且判断id是否有曝光过
            for (int i = 0; i < configBeans.size(); i++) {
                // A matching id raises the per-position counter by one, replaces the stored item
                // and saves. getRecommendList reads this counter as posCount, so 2 becoming 3
                // moves the next pick one step along the groups.
                if (configBeans.get(i).getId() == data.id) {//曝光过一部分的id，update
                    isNewSet = false;
                    int showCount = recommendCfgList.getShowCount(data.position);
                    recommendCfgList.setShowCount(data.position, (showCount + 1));
                    recommendCfgList.getConfigBeanList().get(i).setShowData(data);
                    AppPrefDao.saveRecommendRecord(new Gson().toJson(recommendCfgList));
                }
            }

            // A config id not yet in today's record is appended beside the existing entries rather
            // than replacing them.
            if (isNewSet) {
                recommendCfgList.setSimpleDate(TeenagerUtil.getTodayDate());
                recommendCfgList.addConfigData(data.id, data);
                AppPrefDao.saveRecommendRecord(new Gson().toJson(recommendCfgList));
            }
        } catch (Exception e) {
            // Failures are only printed, so this exposure may go unrecorded.
            e.printStackTrace();
        }
    }

    /**
     * 展示推荐书弹窗
     *
     * @param activity      首页
     * @param recommendBean 推荐配置
     */
    public static void showRecommendDialog(final MainActivity activity, RecommendBean recommendBean) {
        if (recommendBean == null || activity == null) {
            Log.d("RecTag", "数据为空，不展示: ");
            return;
        }
        Log.d("RecTag", "当前tab: " + ReaderConfig.AppConfigHolder.instance.getCurrentPosition() + " 请求tab：" + recommendBean.position);
        // The request is dropped unless its position is the tab currently selected and the main
        // screen has window focus.
        if (!recommendBean.position.equals(ReaderConfig.AppConfigHolder.instance.getCurrentPosition())) {
            Log.d("RecTag", "当前tab不是请求tab，不做展示: ");
            return;
        }
        if (!activity.hasWindowFocus()) {
            Log.d("RecTag", "首页未展示，不做弹窗展示: ");
            return;
        }

        // Every non-null result holds at least one item. Three or more items go to the three-book
        // dialog; otherwise a single book or activity is shown.
        List<RecommendBean.ListDTO.ListInner> innerDataList = getRecommendList(recommendBean);
        if (innerDataList == null) {
            Log.d("RecTag", "没有取到可展示数据，不展示: ");
            return;
        }
        if (innerDataList.size() >= 3) {
            Log.d("RecTag", "准备展3本书: ");
            final RecThreeBooks finalData = new RecThreeBooks(innerDataList);
            // The flow repeats the tab and focus check when it runs, since the job may wait in the
            // dialog queue. A tab switch or lost focus in the meantime yields null instead of the
            // books.
            final BaseFlow flow = CoroutineHandler.toFlow(new FlowSource<RecThreeBooks>() {
                @Override
                public RecThreeBooks submit() {
                    //判断当前pos是否仍是请求pos且首页有焦点
                    if (recommendBean.position.equals(ReaderConfig.AppConfigHolder.instance.getCurrentPosition()) && activity.hasWindowFocus()) {
                        return finalData;
                    }
                    Log.d("RecTag", "当前tab不是请求tab，不做展示: ");
                    return null;
                }
            })
                    .thread(Dispatcher.MAIN);
            // Job creation and the offer happen on the main dispatcher. The success listener
            // attaches the click handler once the dialog instance exists.
            CoroutineHandler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    DialogJob dialogJob = DialogJob.Create(ThreeBooksDialog.class, flow, 16);
                    dialogJob.conditions((Objects::nonNull));
                    dialogJob.setOnSuccessListener(new OnSuccessListener<Boolean>() {
                        @Override
                        public void onSuccess(IBaseDialog<Boolean> dialog) {
                            if (!(dialog instanceof ThreeBooksDialog)) {
                                return;
                            }
                            ((ThreeBooksDialog) dialog).setCallback(actionListener(activity));
                        }
                    });

                    DialogManagerCompat.getDialogManagerCompat(activity).offer(dialogJob);
                }
            });

        } else {
            // Type 1 is only logged differently from other types; both go to BookRecommendDialog.
            final RecommendBean.ListDTO.ListInner innerData = innerDataList.get(0);
            if (innerData == null) {
                return;
            }
            if (innerData.type == 1) {
                Log.d("RecTag", "准备展示一本书: ");
            } else {
                Log.d("RecTag", "准备展示推荐: ");
            }
            // Same delayed tab and focus re-check as the three-book flow.
            final BaseFlow flow = CoroutineHandler.toFlow(new FlowSource<RecommendBean.ListDTO.ListInner>() {
                @Override
                public RecommendBean.ListDTO.ListInner submit() {
                    //判断当前pos是否仍是请求pos且首页有焦点
                    if (recommendBean.position.equals(ReaderConfig.AppConfigHolder.instance.getCurrentPosition()) && activity.hasWindowFocus()) {
                        return innerData;
                    }
                    Log.d("RecTag", "当前tab不是请求tab，不做展示: ");
                    return null;
                }
            })
                    .thread(Dispatcher.MAIN);
            CoroutineHandler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    DialogJob dialogJob = DialogJob.Create(BookRecommendDialog.class, flow, 16);
                    dialogJob.conditions((Objects::nonNull));
                    // Only a BookRecommendDialog receives the listener; any other instance is left
                    // untouched.
                    dialogJob.setOnSuccessListener(dialog -> {
                        if (!(dialog instanceof BookRecommendDialog)) {
                            return;
                        }
                        ((BookRecommendDialog) dialog).setListener(actionListener(activity));
                    });

                    DialogManagerCompat.getDialogManagerCompat(activity).offer(dialogJob);
                }
            });
        }
    }

    /**
     * What the main screen does with a click in the recommend dialogs: a book opens its jumpUrl
     * (the book's detail page when it has none), an activity opens its jumpUrl with the act data.
     * The click's event id is passed on as the page trace.
     */
    private static BookRecommendDialog.OnRecommendActionListener actionListener(final MainActivity activity) {
        return new BookRecommendDialog.OnRecommendActionListener() {
            @Override
            public void onBookClicked(RecommendBean.ListDTO.ListInner book, int position, String event, String nameid) {
                // Null items and clicks that arrive after the main screen starts finishing are
                // ignored.
                if (book == null || activity.isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(book.jumpUrl)) {
                    BookDetailActivity.start(activity, book.bookId, event);
                } else {
                    AppInfoUtil.openUrl(activity, book.jumpUrl, book.bookName, event, nameid);
                }
            }

            @Override
            public void onActivityClicked(RecommendBean.ListDTO.ListInner book, int position, String event, String nameid, String params) {
                if (book == null || activity.isFinishing()) {
                    return;
                }
                // Unlike onBookClicked there is no detail-page fallback, so jumpUrl goes to
                // openUrl as it is, even when empty.
                AppInfoUtil.openUrl(activity, book.jumpUrl, book.actName, event, nameid, params);
            }
        };
    }
}
