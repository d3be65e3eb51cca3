/*
 * Decides whether a recommendation popup may appear when the reader exits, and which books it
 * shows. reportExposure posts the reader and shelf ids and stores the returned config, so
 * hasValidConfig and isCanShow return false until that response arrives. getRecommendBooks checks
 * the word range and the per-instance, daily and total caps, then picks the read-time bucket. It
 * sets the grid style from the book at the cursor and takes one, three or four books in turn. A
 * per-book count in ExitBookCache drops books that reached the exposure cap, and removeShownBooks
 * deletes the last picked books from every bucket.
 */
package com.evveza.adreader.ui.read.quitRecommend;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallatec.multi.Configs;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.conf.ExitBookCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 退出阅读页推荐弹窗
 */
public class ExitRecommendPresenter implements  QuitRecommendContract.ExitPresenter{
    private static final String TAG = "ExitTag";

    private final QuitRecommendContract.ExitView view ;
    /**
     * Null until a successful reportExposure response, and replaced by each later one.
     */
    private NewUserExitCfg config;


    /**
     * dailyCount and totalCount are reread from AppPrefDao; singleCount lives only in this
     * instance and rises once per non-empty pick.
     */
    private int dailyCount, totalCount, singleCount;
    /**
     * Bounds in words, scaled from the config's units of ten thousand; a maxWords of 0 turns the
     * word check off.
     */
    private int minWords, maxWords;
    /**
     * Set by updateStyle and 0 at first; a value outside 1 to 4 makes pickBooks take no books.
     */
    private int style;  // 宫格样式设置
    private final int styleOne = 1; // 取一本书
    private final int styleTwo = 2; // 取三本书
    private final int styleFour = 4; // 取四本书
    private final int styleThree = 3; // type 为 2 时的样式，取一本书
    /**
     * Next index to take in the matched bucket's list; one cursor is shared by all buckets and can
     * step out of range, so readers clamp it first.
     */
    private int cursor = 0;

    public ExitRecommendPresenter(QuitRecommendContract.ExitView view){
        this.view = view;
    }
    // 判断 cursor 是否越界，越界则重置为 0
    private void clampCursor(List<NewUserExitCfg.ListBeanX.ListBean> list) {
        if (cursor >= list.size() || cursor < 0) {
            cursor = 0;
        }
    }

    // 根据 bean 的 type 和 style 设置 style 变量
    private void updateStyle(NewUserExitCfg.ListBeanX.ListBean bean) {
        if (bean.getType() == 2) {
            style = 3;
        } else if (bean.getStyle() == 1) {
            style = 1;
        } else if (bean.getStyle() == 2) {
            style = 2;
        } else if (bean.getStyle() == 3) {
            style = 4;
        }
    }

    /**
     * Books from the latest pickBooks call; the method returns this same list, so a caller's
     * result is cleared by the next pick.
     */
    private final List<NewUserExitCfg.ListBeanX.ListBean> pendingBooks = new ArrayList<>();

    // 定义一个集合用于存储已经出现过的书籍id
    private final Map<Integer, Integer> shownBooks = new HashMap<>();

    // 选择要弹出的书籍
    private List<NewUserExitCfg.ListBeanX.ListBean> pickBooks(List<NewUserExitCfg.ListBeanX.ListBean> list) {
        // An empty list also ends the recursion below once every book has been removed for
        // reaching the cap.
        if (list == null || list.isEmpty()) {
            return null;
        }
        pendingBooks.clear();
        shownBooks.clear();// 清空shownBooks
        // 确保 cursor 不越界
        clampCursor(list);
        switch (style) {
            case styleOne:
            case styleThree:
                // 按顺序获取一本书
                pendingBooks.add(list.get(cursor));
                shownBooks.put(list.get(cursor).getBookId(), 0); // 将书籍id添加到shownBooks中
                //添加统计
                BookExposureCache.INSTANCE.getSlot("5005").recordShow(list.get(cursor).getBookId() + "");
                // No clamp follows here, so the cursor may equal the list size until the next call
                // clamps it.
                cursor++;
                break;
            case styleTwo:
                // 按顺序获取三本书,不够则从头循环补足
                for (int i = 0; i < 3; i++) {
                    // Clamping after each step wraps to the start, so from cursor 0 a two-book
                    // list yields indexes 0, 1, 0 and one book appears twice.
                    pendingBooks.add(list.get(cursor));
                    shownBooks.put(list.get(cursor).getBookId(), 0); // 将书籍id添加到shownBooks中
                    //添加统计
                    BookExposureCache.INSTANCE.getSlot("5005").recordShow(list.get(cursor).getBookId() + "");
                    cursor++;
                    clampCursor(list);
                }
                break;
            case styleFour:
                // 按顺序获取四本书,不够则从头循环补足
                for (int i = 0; i < 4; i++) {
                    // From cursor 0 a three-book list yields indexes 0, 1, 2, 0.
                    pendingBooks.add(list.get(cursor));
                    shownBooks.put(list.get(cursor).getBookId(), 0); // 将书籍id添加到shownBooks中
                    //添加统计
                    BookExposureCache.INSTANCE.getSlot("5005").recordShow(list.get(cursor).getBookId() + "");
                    cursor++;
                    clampCursor(list);
                }
                break;
        }
        // The cap check reads only the first picked book's stored count, then writes one value for
        // every picked book.
        if (!pendingBooks.isEmpty()) {
            ExitBookCache bookCache = Configs.INSTANCE.get(ExitBookCache.class);
            // Comes from manExposeCnt of the last response; 0 or less means no cap.
            int maxCount = bookCache.getReadMaxCount();
            int bookShowCount = 0;
            String readBookId = String.valueOf(pendingBooks.get(0).getBookId());
            String readBookIdCount = bookCache.getReadBooks().get(readBookId);
            if (!TextUtils.isEmpty(readBookIdCount)) {
                try {
                    // A stored count that is not a number is logged and treated as 0.
                    bookShowCount = Integer.parseInt(readBookIdCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bookShowCount < 1) { // 没有弹出过放进去第一次
                for (NewUserExitCfg.ListBeanX.ListBean book : pendingBooks) {
                    bookCache.getReadBooks().put(String.valueOf(book.getBookId()), String.valueOf(1));
                }
            } else {
                // Example: maxCount 3 and stored count 3 removes the picked books from the bucket
                // list, moves the cursor back by the number taken and picks again; a negative
                // cursor is reset to 0 by clampCursor.
                if (bookShowCount >= maxCount && maxCount > 0) { // 弹出次数达到限制，限制说明为大于0的数
                    list.removeAll(pendingBooks); // 删除不满足条件的书籍
                    cursor -= pendingBooks.size();
                    pendingBooks.clear();
                    return pickBooks(list); // 重新选择
                } else {
                    // Example: stored count 1 with maxCount 3 becomes 2 for every picked book.
                    int curr = bookShowCount + 1; // 次数加一
                    for (NewUserExitCfg.ListBeanX.ListBean book : pendingBooks) {
                        bookCache.getReadBooks().put(String.valueOf(book.getBookId()), String.valueOf(curr));
                    }
                }
            }
        }

        //修改单次展示次数
        if (pendingBooks.size() > 0) {
            // Counted once per pick whatever the number of books; isCanShow compares it with
            // config.getCounts().
            singleCount++;
        }
        return pendingBooks;

    }

    /**
     * 判断是否需要需要弹出推荐弹窗
     *
     * @return true 需要弹出
     */
    @Override
    public boolean isCanShow() {
        boolean viewMissing = view == null;
        if (viewMissing) {
            Log.d(TAG, "isCanShow: mView == null");
            return false;
        }
        boolean noConfig = !this.hasValidConfig();
        if (noConfig) {
            Log.d(TAG, "isCanShow: 没有配置");
            return false;
        }

        // Reloaded from AppPrefDao on every check rather than kept from the last response.
        dailyCount = AppPrefDao.getReadQuitDailyTimes();
        totalCount = AppPrefDao.getReadQuitMaxTimes();

        int cumulativeWords = view.getReadCumulativeWords();

        // Example: bounds of 1 and 5 give 10000 to 50000 words, so 60000 words returns false.
        boolean outOfWordRange = (maxWords != 0 && (cumulativeWords < minWords || cumulativeWords > maxWords));
        if (outOfWordRange) {
            Log.d(TAG, "isCanShow: 阅读字数不是无限制  &&  不在配置区间内");
            return false;
        }


        Log.d(TAG, "单次已曝光次数：" + singleCount + " 单次配置：" + config.getCounts());
        // A limit of -1 means no limit; with a limit of 2, a third popup from this instance is
        // refused.
        boolean singleLimitReached = singleCount >= config.getCounts() && config.getCounts() != -1;
        if (singleLimitReached) {
            Log.d(TAG, "isCanShow: 到达单次弹窗上限");
            return false;
        }


        Log.d(TAG, "当日次数：" + dailyCount + " 单日配置次数：" + config.getSingleDayCounts());
        // Same rule with the daily count from AppPrefDao; the total check below works the same
        // way.
        boolean dailyLimitReached = dailyCount >= config.getSingleDayCounts() && config.getSingleDayCounts() != -1;
        if (dailyLimitReached) {
            Log.d(TAG, "isCanShow: 到达单日弹窗上限");
            return false;
        }


        Log.d(TAG, "总次数: " + totalCount + " 弹窗总上限：" + config.getTotalCounts());
        boolean totalLimitReached = totalCount >= config.getTotalCounts() && config.getTotalCounts() != -1;
        if (totalLimitReached) {
            Log.d(TAG, "isCanShow: 到达弹窗总上限");
            return false;
        }
        return true;
    }

    @Override
    public int getStyle() {
        return style;
    }

    /**
     * 获取书籍
     * @param readTime 阅读时间
     * @return 书籍
     */
    @Override
    public List<NewUserExitCfg.ListBeanX.ListBean> getRecommendBooks(int readTime) {
        // Null means either a failed cap check or no matching bucket.
        if (!isCanShow()) {
            Log.d("quitDlg", "getRecommendBooks: !isCanShow()");
            return null;
        }
        for (int i = 0; i < config.getList().size(); i++) {
            // readTime is in seconds and bucket bounds in minutes, both ends inclusive, and the
            // first match wins; readTime 300 falls in a 3 to 10 minute bucket (180 to 600).
            if (readTime >= config.getList().get(i).getStartMin() * 60 &&
                    readTime <= config.getList().get(i).getEndMin() * 60) {
                List<NewUserExitCfg.ListBeanX.ListBean> list = config.getList().get(i).getList();
                if (list == null || list.size() == 0) {
                    return null;
                }
                // Clamped before reading the book whose type and style decide how many books
                // pickBooks takes.
                clampCursor(config.getList().get(i).getList());
                updateStyle(config.getList().get(i).getList().get(cursor));

                config.setManExposeCnt(2);
                //获取数据成功，先根据顺序缓存弹窗显示过的书籍
                return pickBooks(config.getList().get(i).getList());
            }
        }
        Log.d("quitDlg", "getRecommendBooks: no data");
        return null;
    }

    @Override
    public void reportExposure(int bookId) {
        Map<String, String> map = new HashMap<>();
        String shelfBooks = AppUtils.getBookShelfIds();
        String recommendBooks = AppPrefDao.getExitRecommendBookIds();
        // 最终的 shelfBooks 及 recommendBooks
        String finalIds = "";
        // Example: shelf ids 1,2 and recommended ids 9 give 1,2,9; with an empty shelf only the
        // recommended ids are sent.
        if (TextUtils.isEmpty(shelfBooks)) {
            if (!TextUtils.isEmpty(recommendBooks)) {
                finalIds = recommendBooks;
            }
        } else {
            finalIds = shelfBooks;
            if (!TextUtils.isEmpty(recommendBooks)) {
                finalIds += "," + recommendBooks;
            }
        }
        Log.d("RecTag", "书架+推荐过的书籍id: " + finalIds);

        map.put("readerBookId", bookId + "");
        map.put("shelfBookIds", finalIds);
        map.put("position", "1");

        map.put("data", BookExposureCache.INSTANCE.getTopBooksJson());

        long currentTimeSecond = System.currentTimeMillis() / 1000;
        // 超过一天则重置书籍弹出记录
        if (Configs.INSTANCE.get(ExitBookCache.class).getReadCreateTime() < (currentTimeSecond - 24 * 60 * 60)) {
            Configs.INSTANCE.get(ExitBookCache.class).setReadCreateTime(currentTimeSecond);
            Configs.INSTANCE.get(ExitBookCache.class).getReadBooks().clear();
        }

        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 49,
                map);
        // This instance's string form, which cancelRequests uses to cancel the same requests.
        String tag = String.valueOf(this);

        ApiEngine.postFormASyncWithTag(tag, url, map, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null && response.getCode() == 0) {
                    Type type = new TypeToken<NewUserExitCfg>() {
                    }.getType();
                    // A failed parse leaves config null, so hasValidConfig returns false until a
                    // later response.
                    config = AppInfoUtil.toBeanViaJsonType(response.getData(), type);
                    if (config != null) {
                        // pickBooks reads its exposure cap from ExitBookCache, which is set here.
                        Configs.INSTANCE.get(ExitBookCache.class).setReadMaxCount(config.getManExposeCnt());
                    }
                    Log.d(TAG, "onResponse: " + config);
                    if (config != null) {
                        Gson gson = new Gson();
                        String result = gson.toJson(config);
                        Log.d(TAG, "onResponse: " + result);
                        dailyCount = AppPrefDao.getReadQuitDailyTimes();
                        totalCount = AppPrefDao.getReadQuitMaxTimes();
                        //万字转成字
                        minWords = config.getStartReaderWords() * 10000;
                        maxWords = config.getEndReaderWords() * 10000;
                    }
                }
            }

            // A failure leaves the previous config and counts unchanged.
            @Override
            public void onFailure(int errCode, String msg) {
            }
        }, true);
    }

    @Override
    public boolean hasValidConfig() {
        // Both the config and its bucket list must exist; isCanShow and removeShownBooks depend on
        // this.
        return null != config && null != config.getList();
    }

    @Override
    public void removeShownBooks() {
        if(!hasValidConfig()){
            return;
        }
        for (int i = 0; i < config.getList().size(); i++) {
            Iterator<NewUserExitCfg.ListBeanX.ListBean> iterator = config.getList().get(i).getList().iterator();
            while (iterator.hasNext()) {
                NewUserExitCfg.ListBeanX.ListBean bean = iterator.next();
                // Every bucket is scanned, so a book in several buckets is removed from each; the
                // cursor steps back once per removal but not below 0.
                if (shownBooks.containsKey(bean.getBookId())) {
                    iterator.remove(); // 从list中移除这本书
                    if (cursor > 0) {
                        cursor--;
                    }
                }
            }
        }
    }
    public int getConfigStyle(){
        if(config == null){
            // 0 until a response has been parsed.
            return 0;
        }
        return config.getStyle();
    }

    public NewUserExitCfg getConfig() {
        return config;
    }

    public int getConfigId(){
        // 0 unless hasValidConfig holds.
        if(hasValidConfig()){
            return config.getId();
        }
        return 0;
    }

    public void cancelRequests(){
        // Cancels requests tagged in reportExposure.
        HttpEngine.getInstance().cancel(String.valueOf(this));
    }
}
