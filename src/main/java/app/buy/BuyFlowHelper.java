/*
 * Static coordinator for one purchase flow: setup stores the purchase kind and a flow callback in
 * static fields, and buy later reads them, runs the kind-specific follow-up, tells every view
 * registered with DialogManagerHolder to run its buy method, and finally reports success with the
 * stored kind. If buy runs before setup, buyType is still 0, so neither per-type branch runs and
 * only the broadcast happens. A separate dismiss callback is held until clearCallback fires it
 * once and drops it.
 */
package app.buy;

import android.content.Context;

import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;

import java.util.Date;

public class BuyFlowHelper {

    public static final int TYPE_VIP = 1;
    public static final int TYPE_CHAPTER = 2;
    public static final int TYPE_VIP_DAY = 3;
    public static final int TYPE_COIN = 4;

    private static int buyType;
    private static BuyFlowCallback flowCallback;
    private static BuyCallback callback;

    /**
     * isBatch is used only for chapter purchases, and TYPE_COIN has no per-type step at all.
     */
    public static void buy(Context context, boolean isBatch) {
        if (buyType == TYPE_CHAPTER) {
            ChapterApi.instance().setAutoBuy(isBatch);
        } else if (buyType == TYPE_VIP || buyType == TYPE_VIP_DAY) {
            // Store a VIP end date one minute from now, then refresh the VIP info
            Date date = new Date();
            date.setTime(System.currentTimeMillis() + 60 * 1000);
            AppPrefDao.saveVipEndDate(date);
            UserApi.instance().getUserVipInfo(context, 0, null);
        }

        DialogManagerHolder.getInstance().notifyBuy();

        if (flowCallback != null) {
            flowCallback.buySucceed(buyType);
        }
    }

    public static void setup(int buyType, BuyFlowCallback flowCallback) {
        BuyFlowHelper.buyType = buyType;
        BuyFlowHelper.flowCallback = flowCallback;
    }


    public interface BuyFlowCallback {
        void buySucceed(int buyType);
    }

    public static void clearCallback() {
        if (callback != null) {
            callback.onDismiss();
            callback = null;
        }
    }

    public static void setCallback(BuyCallback callback) {
        BuyFlowHelper.callback = callback;
    }

    public interface BuyCallback {
        void onDismiss();
    }
}
