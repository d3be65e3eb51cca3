/*
 * Forwards view button events to an UnlockActionListener, doing nothing when the listener is null.
 * It also writes debug lines for unlock logic events under the chapter_unlock tag. Each line names
 * the logic's class and its book and chapter, built by describe.
 */
package com.evveza.unlock.view.logic.base;

import com.evveza.common.YYLog;

public final class UnlockCallbackUtil {

    private static final String TAG = "chapter_unlock";

    private UnlockCallbackUtil() {
    }

    public static void notifyCancel(UnlockActionListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static void notifyWatchAd(UnlockActionListener listener, boolean full, int idx) {
        if (listener != null) {
            listener.onWatchAd(full, idx);
        }
    }

    /**
     * confirm is passed on as onBuy's isAutoBuy flag.
     */
    public static void notifyBuyClick(UnlockActionListener listener, boolean confirm) {
        if (listener != null) {
            listener.onBuy(confirm);
        }
    }

    public static void notifyRecharge(UnlockActionListener listener) {
        if (listener != null) {
            listener.onRecharge();
        }
    }

    /** The logic's view was created and bound to its page. */
    public static void onAttach(AbstractUnlockLogic logic) {
        YYLog.logD(TAG, "attach " + describe(logic));
    }

    /** The unlock page became visible; source tells what showed it (0 = page load). */
    public static void onShow(AbstractUnlockLogic logic, boolean fromForceShow, int source) {
        // Example line: "show ChapterNormalPayingLogic 12/345 force=false source=0".
        YYLog.logD(TAG, "show " + describe(logic) + " force=" + fromForceShow + " source=" + source);
    }

    public static void onCancel(AbstractUnlockLogic logic) {
        YYLog.logD(TAG, "cancel " + describe(logic));
    }

    public static void onForceShow(AbstractUnlockLogic logic, boolean isForceShow) {
        YYLog.logD(TAG, "force show " + describe(logic) + " " + isForceShow);
    }

    /**
     * Example: a ChapterSuperPayingLogic on book 12, chapter 345 gives "ChapterSuperPayingLogic
     * 12/345". A missing request or page gives "-" in place of the ids, and a null logic gives
     * "null".
     */
    private static String describe(AbstractUnlockLogic logic) {
        if (logic == null) {
            return "null";
        }
        UnlockRequest request = logic.request;
        String page = request != null && request.page != null
                ? request.page.getBookId() + "/" + request.page.getChapterId() : "-";
        return logic.getClass().getSimpleName() + " " + page;
    }
}
