/*
 * Decides whether a coin red packet slot may appear on a reader page and tracks its exposure and
 * claim state per chapterId. canShow applies the ad, launch, VIP, config and flip-mode gates, then
 * checks start chapter, page room, the daily cap and the chapter interval, recording rejected
 * pages so they stay rejected. onShow counts each page's first exposure and, after
 * maxShowCountPerLoop exposures, moves the interval anchor to the current chapter. A click
 * requests a reward through RedPacketRequestListener, whose success marks the page claimed, raises
 * dailyCount and calls claimRedPacket; dailyCount is persisted on save and reset when the date
 * changes.
 */
package com.evveza.adreader.ui.read.readPage.recommend.processor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.readPage.recommend.view.BookRedPacketView;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadPacketTipDialog;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.api.AdApi;
import app.store.AppConfigHolder;

import java.util.HashMap;

/**
 * Shows a coin red packet on reader pages. Pages are told apart by config.chapterId, and the
 * three maps below are used as sets with value equal to key.
 */
public class BookRedPacketProcessor extends BaseRecommendProcessor
{
    /**
     * Sizes are computed once per instance; canShow needs the sum, 10dp + 100dp + 10dp = 120dp, of
     * page progress before the slot can fit.
     */
    final int topPaddingPx = (int) ScreenUtils.dpToPx(AdSdk.getContext(),10);
    final int bottomPaddingPx = (int)ScreenUtils.dpToPx(AdSdk.getContext(),10);
    final int heightPx = (int)ScreenUtils.dpToPx(AdSdk.getContext(),100);
    BookRedPacketView redPacketView;

    /**
     * Ordinal where the last loop of exposures ended; a new chapter must be more than
     * intervalChapter ordinals past it.
     */
    int lastRedPacketChapter  = 0;

    boolean initialized = false;

    /**
     * Pages already counted by onShow; canShow returns true for them again before the daily and
     * interval checks.
     */
    HashMap<Integer,Integer> shownAds = new HashMap<>();

    /**
     * Pages rejected by the start-chapter or interval rule; they stay rejected for the life of
     * this instance, even after the anchor moves.
     */
    HashMap<Integer,Integer> skippedAds = new HashMap<>();

    /**
     * Filled by RedPacketRequestListener on a successful reward; blocks further clicks on that
     * page and drives setGot in onPageChanged.
     */
    HashMap<Integer,Integer> claimedAds = new HashMap<>();

    int showCountInLoop = 0;

    /**
     * Captured at construction and compared in onDateChanged to detect a new day.
     */
    String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");

    /**
     * Loaded from preferences and raised once per successful claim; canShow compares it with
     * finishCountPerDay.
     */
    int dailyCount = AppPrefDao.getBookRedPacketCount();




    @Override
    @SuppressLint("InflateParams")
    public View createView(LayoutInflater inflater, ViewGroup parent)
    {
        // Inflated without a parent, so the caller attaches the view; the lint warning for this is
        // suppressed.
        View view = inflater.inflate(R.layout.layout_book_redpacket_view,null);
        redPacketView = view.findViewById(R.id.book_red_packet);
        redPacketView.setOnClickListener(v -> onRedPacketClick(v));
        return view;
    }

    @Override
    public int getContentHeight()
    {
        return heightPx;
    }

    @Override
    public int getTopPadding()
    {
        return bottomPaddingPx;
    }


    @Override
    public void onShow()
    {
        if (config == null || config.redPacket == null)
        {
            return;
        }
        // A repeated onShow on the same page neither recounts nor resets the got state.
        if (shownAds.containsKey(config.chapterId))
        {
            return;
        }
        shownAds.put(config.chapterId, config.chapterId);
        showCountInLoop++;
        redPacketView.setNumberText(config.redPacket.coins + "金币");
        redPacketView.setGot(false);
        // BI,红包曝光
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        BiStoreEngine.getInstance().addBiData("12-36-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(0,config.source, map));
        // With maxShowCountPerLoop 2 and intervalChapter 3, exposures at ordinals 5 and 6 set the
        // anchor to 6, so ordinal 10 is the next that passes (10 - 6 = 4 > 3).
        if (showCountInLoop == config.redPacket.maxShowCountPerLoop)
        {
            lastRedPacketChapter = config.chapterOrdinal();
            showCountInLoop = 0;
        }
    }





    private void onRedPacketClick(View view)
    {
        // config.redPacket is not needed here; the reward arrives later through the listener.
        if (ClickUtil.isFastDoubleClick() || config == null ||
                claimedAds.containsKey(config.chapterId))
        {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        BiStoreEngine.getInstance().addBiData("12-36-1", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, config.source, map));

        AdApi.requestReward(new RedPacketRequestListener(this));
    }

    final void claimRedPacket()
    {
        // The tip dialog is shown only with an Activity context and a red packet config.
        if (rootView == null ||
                !(rootView.getContext() instanceof Activity) ||
                config == null ||
                config.redPacket == null)
        {
            return;
        }
        ReadPacketTipDialog.showDialog(rootView.getContext(),
                config.redPacket.id,
                config.redPacket.coins,
                config.bookId,
                config.chapterId,
                config.source,
                res -> onRewardResult(res));
    }



    @Override
    public boolean canShow()
    {
        if (AppConfigCache.getInstance().isAdClosed())
        {
            return false;
        }
        if (AppConfigHolder.instance.getLaunchStatus() == 4)
        {
            return false;
        }
        if (AppPrefDao.isVipActive())
        {
            return false;
        }
        if (config == null || config.redPacket == null)
        {
            return false;
        }

        if (config.flipMode == 4){
            return false;
        }

        // Start one interval back so the first red packet is not held back
        if (!initialized)
        {
            initialized = true;
            // With intervalChapter 3 the anchor becomes -3, so ordinal 1 passes (1 + 3 = 4 > 3).
            // This runs only once config.redPacket is present and the earlier gates pass.
            lastRedPacketChapter = -config.redPacket.intervalChapter;
        }

        // Not recorded, so the page is checked again once loading ends.
        if (config.loadingFlag)
        {
            return false;
        }

        if (config.chapterOrdinal() < config.redPacket.startChapter)
        {
            skippedAds.put(config.chapterId, config.chapterId);
            return false;
        }

        // Not recorded either, so the page can qualify later when progress leaves room for the
        // slot.
        if (config.progress < getBottomPadding() + getContentHeight() + getTopPadding())
        {
            return false;
        }

        // Keeps an already exposed packet visible even if the daily cap or interval would now
        // reject it.
        if (shownAds.containsKey(config.chapterId))
        {
            return true;
        }

        if (skippedAds.containsKey(config.chapterId))
        {
            return false;
        }

        // A negative finishCountPerDay turns packets off, zero means no daily cap, and a positive
        // value caps successful claims counted in dailyCount.
        if (config.redPacket.finishCountPerDay < 0)
        {
            return false;
        }
        else if (config.redPacket.finishCountPerDay > 0 &&
                dailyCount >= config.redPacket.finishCountPerDay)
        {
            return false;
        }

        // Example: anchor 6 and intervalChapter 3 reject ordinals 7 to 9, which are then recorded
        // as skipped.
        if ((config.chapterOrdinal() - lastRedPacketChapter) <= config.redPacket.intervalChapter)
        {
            skippedAds.put(config.chapterId, config.chapterId);
            return false;
        }

        return true;
    }



    private void showRewardToast()
    {
        // Reads config when the posted task runs, which may be a later page than the one clicked.
        String message = "观看成功，+" + config.redPacket.coins + "金币";
        ToastUtil.show(rootView.getContext(), message, Toast.LENGTH_LONG);
    }

    private void showRewardToastDelayed()
    {
        try
        {
            if (rootView != null && config != null && config.redPacket != null)
            {
                // Posting runs the toast on the view's UI thread; exceptions here are only
                // printed.
                rootView.post(() -> showRewardToast());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onRewardResult(boolean res)
    {
        if (!res)
        {
            return;
        }

        showRewardToastDelayed();
    }


    @Override
    public void onSaveState()
    {
        super.onSaveState();
        AppPrefDao.saveBookRedPacket(dailyCount);
    }















    @Override
    public void onDateChanged()
    {
        // On a new day the loop count and dailyCount reset and are saved at once; the anchor and
        // the three page maps are kept.
        if (!TextUtils.equals(currentDate,YYUtils.getCurrDate("yyyy-MM-dd"))){
            currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
            showCountInLoop = 0;
            dailyCount = 0;
            AppPrefDao.saveBookRedPacket(dailyCount);
            if (AdSdk.DebugConfig.debugEnabled)
            {
                YYLog.logE("chapterEndTask", "红包  已跨天，重置本地数据并保存：");
            }
        }
    }



    @Override
    public void onPageChanged(int themeMode, int color, int variant, boolean night)
    {
        if (redPacketView == null || config == null)
        {
            return;
        }
        // Reapplies the claimed state for whichever page config now points to.
        redPacketView.setGot(claimedAds.containsKey(config.chapterId));
    }


    @Override
    public void onHide()
    {

    }



    @Override
    public int getBottomPadding()
    {
        return topPaddingPx;
    }














}
