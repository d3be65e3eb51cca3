/*
 * Helpers for the daily reward-withdraw state: they check item states in a list, map a type to a
 * cash amount from a ChapterAdRule, and load or save a WithdrawLocalData snapshot that is valid
 * only for the current day. The snapshot is stored as today's date, an underscore and its JSON, so
 * loading on a later day yields a fresh state from WithdrawLocalData.newState().
 */
package com.evveza.adreader.ui.read.readPage.recommend.util;

import app.config.ChapterAdRule;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.WithdrawLocalData;

import java.util.List;

public class RewardWithdrawUtil {

    public static final String rewardWithdrawLocalKey = "reward_withdraw_local";

    public static boolean allAtLeastTwo(List<WithdrawLocalData.WithdrawItemStatus> items) {
        // An empty or null list counts as false, not as vacuously true. For example, states 2, 3,
        // 2 give true and states 2, 1 give false.
        if (items == null || items.isEmpty()) return false;
        for (WithdrawLocalData.WithdrawItemStatus item : items) {
            if (item.state < 2) return false;
        }
        return true;
    }

    public static boolean allEqualThree(List<WithdrawLocalData.WithdrawItemStatus> items) {
        if (items == null || items.isEmpty()) return false;
        for (WithdrawLocalData.WithdrawItemStatus item : items) {
            if (item.state != 3) return false;
        }
        return true;
    }

    // 根据类型获取提现金额
    public static int getCashByType(int type, ChapterAdRule rule) {
        // Types 0, 1 and 2 pick cash1, cash2 and cash3; any other type, or a null rule, yields 0.
        if (rule == null) return 0;
        if (type == 0) return rule.cash1;
        if (type == 1) return rule.cash2;
        if (type == 2) return rule.cash3;
        return 0;
    }

    // 从本地加载当日数据
    public static WithdrawLocalData loadLocalData() {
        String todayPreKey = YYUtils.getCurrDate("yyyy-MM-dd") + "_";

        String todayP = YYSharedPreferences.getSPDataValue(AdManager.getContext(),
                RewardWithdrawUtil.rewardWithdrawLocalKey, "");
        // A missing key, a value from another day and unparsable JSON all fall back to a new state
        // rather than to null.
        if ("".equals(todayP)) {
            return WithdrawLocalData.newState();
        }
        if (todayP.contains(todayPreKey)) {
            String todayStrValue = todayP.substring(todayPreKey.length());
            try {
                return AppInfoUtil.fromJson(todayStrValue, WithdrawLocalData.class);
            } catch (Exception e) {
                e.printStackTrace();
                return WithdrawLocalData.newState();
            }
        } else {
            return WithdrawLocalData.newState();
        }
    }

    // 将当日数据保存到本地
    private static void saveLocalData(WithdrawLocalData local) {
        // Runs on whichever thread calls it; saveLocalDataAsync is its only caller and moves it to
        // the background dispatcher.
        String json = Util.Gson.toJson(local);
        String todayStr = YYUtils.getCurrDate("yyyy-MM-dd");
        YYSharedPreferences.setSPDataValue(AdManager.getContext(), rewardWithdrawLocalKey, todayStr + "_" + json);
    }

    // 异步保存本地数据
    public static void saveLocalDataAsync(WithdrawLocalData local) {
        if (local == null) return;
        CoroutineHandler.post(Dispatcher.BACKGROUND, () -> RewardWithdrawUtil.saveLocalData(local));
    }

}
