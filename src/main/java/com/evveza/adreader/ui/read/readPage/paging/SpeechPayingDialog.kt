/*
 * Shows a bottom-sheet paywall for a chapter in speech mode and unlocks it by rewarded video,
 * chapter purchase, recharge or a VIP page. setChapterInfo must run before the view is built.
 * onViewCreated then chooses a panel: the free-book reward panel when the chapter has an
 * unlockCfg, or otherwise the super-unlock or normal pay panel that showSuperUnlockView builds
 * from payInfo. The free-book panel can run an auto-play countdown that starts the reward ad at
 * zero. It shares round flags (freeListening, unlockEnabled, ready and shown chapters) with the
 * UnlockTemplate singleton. Ad results come back through the RewardAdListener callbacks, which
 * pass the unlock range and the completion to the host through PayingDialogListener.
 */
package com.evveza.adreader.ui.read.readPage.paging

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import adlistener.RewardAdListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gallatec.coroutine.Dispatcher
import com.gallatec.coroutine.flow.CancellableFlow
import com.gallatec.coroutine.flow.InlineTask
import com.gallatec.coroutine.handler.Coroutines
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.ReadSettingInfo
import com.evveza.adreader.bean.chapter.ChapterInfo
import com.evveza.adreader.bean.chapter.DLChapterPayInfo
import com.evveza.adreader.bean.read.UnlockChapterBean
import com.evveza.adreader.service.api.ChapterApi
import com.evveza.adreader.service.db.AppPrefDao
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.read.ReadStateManager
import com.evveza.adreader.util.TeenagerUtil
import com.evveza.adreader.util.cache.AppConfigCache
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import com.evveza.common.YYLog
import com.evveza.common.base.YYBottomSheetDialogFragment
import com.evveza.sea.ad.base.request.AdRequest2
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler
import com.evveza.unlock.template.UnlockTemplate
import com.evveza.unlock.view.logic.base.UnlockChapterCfg
import app.buy.BuyFlowHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Implements RewardAdListener itself, so each ad handler that gets this dialog as its callback
 * reports back to onReward and onError here.
 */
class SpeechPayingDialog : YYBottomSheetDialogFragment(), RewardAdListener {
    /**
     * Root view inflated in onCreateView; every later findViewById goes through it, so those
     * lookups give null before onCreateView has run.
     */
    private var mBottomView: View? = null

    /** 订阅 */
    private var mSubscribeView: View? = null
    /**
     * Set in onAttach only when the host context implements PayingDialogListener, and cleared in
     * onDetach; calls through it are skipped while it is null.
     */
    private var mListener: PayingDialogListener? = null
    /**
     * Normal pay panel and super-unlock panel: showSuperUnlockView makes exactly one of them
     * visible, and the free-book path hides both.
     */
    private var normalPayWrapper: View? = null
    private var superUnlockWrapper: View? = null
    /**
     * Free-book reward panel; onStart checks its visibility first when it anchors the night mask.
     */
    private var freeBookPayingGroup: View? = null

    // 速听免费书
    private var speechRewardTipView: TextView? = null
    /**
     * A non-null value marks free-book mode for onReward, which tests it before payInfo.
     */
    private var unlockCfg: UnlockChapterCfg? = null // 保存 unlockCfg 信息，用于广告奖励成功后存储弹层结束章节 ID
    private var currentChapterId = 0 // 发起广告请求的章节 ID
    private var currentBookId = 0 // 发起广告请求的书籍 ID
    /**
     * Scoped to this dialog instance, so a new dialog reports the show events again for the same
     * chapter.
     */
    private val shownChapterSet: HashSet<Int> = HashSet() // 已上报展示埋点的章节 ID 集合

    private var currentChapterIndex = 0 // 当前章节索引，暂存，供二级弹层使用
    /**
     * lateinit: onViewCreated and onResume check isInitialized before using it, and the dialog
     * dismisses itself when it was never set.
     */
    private lateinit var mChapter: ChapterContent2 // 当前速听章节内容，暂存，供二级弹层使用
    private lateinit var mChapterList: List<ChapterInfo> // 章节列表，暂存，供二级弹层使用
    // 自动播放倒计时
    var countdownSeconds = 0
    /**
     * Handle of the running countdown flow. It is cancelled on pause, by the cancel button and
     * when the ad starts, and each startCountdown replaces it.
     */
    var countdownTask: CancellableFlow<Int>? = null
    private var freeBookAutoContainer: View? = null
    private var freeBookAutoText: TextView? = null
    private var freeBookAutoCancel: TextView? = null

    // 设置弹层数据
    fun setChapterInfo(chapterIndex: Int, chapter: ChapterContent2, list: List<ChapterInfo>) {
        // These values are only stored here and read once the view is built, so this call has to
        // come before onViewCreated.
        currentChapterIndex = chapterIndex
        mChapter = chapter
        mChapterList = list
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PayingDialogListener) mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.YYDialog2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the same view is kept in mBottomView for the lookups in
        // onViewCreated and showSuperUnlockView.
        mBottomView = View.inflate(context, R.layout.dialog_speech_paying, null)
        return mBottomView
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Reset to true on every showSuperUnlockView call, and read at tap time by the buy and
     * recharge handlers.
     */
    private var isAutoBuy: Boolean = true // 自动订阅默认都是勾选的
    /**
     * Taken from the chapter in showSuperUnlockView and left null in free-book mode; onReward
     * checks it only after unlockCfg.
     */
    private var payInfo: DLChapterPayInfo? = null
    private var mTitleView: TextView? = null
    private var mPromptView: TextView? = null
    private var mPriceContainer: View? = null
    /**
     * Counts the chapters from the current one onward that are still locked, capped at
     * unlockCfg.unLockCount, and returns -1 for a null or empty list. Example: unLockCount is 3
     * and the chapters from the current one are locked, unlocked, locked, locked. remainingCount
     * goes 3, 2, 2, 1, 0, the loop stops and the result is 3. With only one locked chapter left,
     * remainingCount ends at 2 and the result is 1.
     */
    private fun countUnlockableChapters(
        currentChapter: ChapterContent2,
        chapterList: List<ChapterInfo>?
    ): Int {
        if (chapterList.isNullOrEmpty()) return -1

        // 获取当前章节的解锁信息
        var remainingCount = currentChapter.unlockCfg.unLockCount // 剩余可解锁章节数
        // Sorts a copy by numeric chapter ID, so the caller's list is neither reordered nor
        // required to be mutable.
        val sortedList = ArrayList<ChapterInfo>(chapterList)
        val comparator = { o1: ChapterInfo, o2: ChapterInfo ->
            o1.chapterID.toLong().compareTo(o2.chapterID.toLong())
        }
        Collections.sort(sortedList, comparator)
        if (sortedList.isEmpty()) return remainingCount

        // 按章节 ID 与首章的差值定位当前章节索引
        val currentIndex = currentChapter.chapterId - sortedList[0].chapterID
        // The index assumes IDs rise by one per chapter from the first; for example, first ID 100
        // and current ID 104 give index 4. An index outside the list returns the full unLockCount
        // unchanged.
        if (currentIndex < 0 || currentIndex >= sortedList.size) return remainingCount

        // 从当前章节开始统计未解锁章节数量
        for (i in currentIndex until sortedList.size) {
            val chapterId = sortedList[i].chapterID
            // 检查章节解锁状态
            if (!UnlockTemplate.getInstance().isUnlocked(currentChapter.bookId, chapterId)) {
                // Only locked chapters use up the allowance; chapters already unlocked are passed
                // over without being counted.
                remainingCount--
                if (remainingCount <= 0) break
            }
        }

        // 返回实际可解锁的章节数量
        return currentChapter.unlockCfg.unLockCount - remainingCount
    }

    /**
     * Error 30000 shows the network-check message and any other code shows the retry message; the
     * toast is posted through YYHandler rather than shown inline.
     */
    override fun onError(error: Int, msg: String?) {
        YYHandler.getInstance().weakHandler.post {
            ToastUtil.showCenter(
                context,
                if (error == 30000) "网络异常，请检查网络" else "视频请求失败，请重试",
                0
            )
        }
    }

    /**
     * Two cases decide the saved range. In free-book mode it saves unLockCount chapters from the
     * chapter that started the ad, not as super unlock, with isSingleUnlock. For a super-unlock
     * payInfo it saves unlockPer chapters from payInfo.chapterId with both flags true.
     * buyVideoCompleted and the success toast follow in every case, including normal-pay rewards
     * that match neither branch.
     */
    override fun onReward(context: Context?, adRequest: AdRequest2?) {
        // 广告奖励成功，存储免费章节范围
        if (unlockCfg != null) {
            // Marks the chapter shown and sets ready, so preloadUnlock skips this chapter but may
            // preload for the next chapter that has not been shown yet.
            UnlockTemplate.getInstance().recordShown(currentBookId, currentChapterId)
            UnlockTemplate.getInstance().ready = true
            // 关闭之前开启的倒计时轮次状态
            UnlockTemplate.getInstance().freeListening = false
            // Ends the countdown round that checkAutoShowReward started, so a later free-book
            // panel may offer the countdown again.
            UnlockTemplate.getInstance().unlockEnabled = false

            mListener?.saveSuperUnlockRange(
                currentChapterId, unlockCfg!!.unLockCount, false, unlockCfg!!.isSingleUnlock
            )
        } else if (payInfo != null && payInfo!!.isSuperUnlock == 1) {
            // 超级解锁场景：保存免费范围
            mListener?.saveSuperUnlockRange(
                payInfo!!.chapterId, payInfo!!.unlockPer,
                true, true
            )
        }
        // 通知外层广告奖励成功
        mListener?.buyVideoCompleted()
        // 显示奖励成功提示
        YYHandler.getInstance().weakHandler.post {
            // Uses the application context, so the toast does not depend on this fragment still
            // being attached when the post runs.
            ToastUtil.showCenter(
                EvveZaApplication.getContext(), "观看成功，后续章节已解锁", 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticks while paused but keeps countdownSeconds, so onResume can restart from
        // the seconds left; the dialog stays non-cancelable in between.
        countdownTask?.cancel()
        countdownTask = null
    }

    /**
     * Continues a countdown stopped in onPause from the seconds left, and does nothing once
     * countdownSeconds is 0, or before setChapterInfo has run.
     */
    override fun onResume() {
        super.onResume()
        // 开始倒计时
        if (::mChapter.isInitialized) startCountdown(mChapter)
    }

    /**
     * Runs after onViewCreated, so the panel visibilities chosen there decide where the mask is
     * anchored.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog? ?: return
        // 获取 BottomSheet 容器，id 为 design_bottom_sheet
        val bottomSheet =
            dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
                ?: return
        if (null != activity) {
            try {
                val view = bottomSheet.findViewById<View>(R.id.pay_view_mask)
                val topView = freeBookPayingGroup
                // Anchoring is skipped entirely when the free-book group view was not found.
                if (topView != null) {
                    // 处理高度
                    val set = ConstraintSet()
                    // Clones the root constraints so that only the mask's bottom edge changes. The
                    // edge is tied to the free-book group if it is visible, otherwise to the
                    // normal pay wrapper, otherwise to the super-unlock wrapper.
                    set.clone(bottomSheet.findViewById<ConstraintLayout>(R.id.root_cl))
                    if (topView.visibility == View.VISIBLE) {
                        set.connect(view.id, ConstraintSet.BOTTOM, topView.id, ConstraintSet.BOTTOM)
                    } else if (normalPayWrapper!!.visibility == View.VISIBLE) {
                        set.connect(view.id, ConstraintSet.BOTTOM, normalPayWrapper!!.id, ConstraintSet.BOTTOM)
                    } else if (superUnlockWrapper!!.visibility == View.VISIBLE) {
                        set.connect(view.id, ConstraintSet.BOTTOM, superUnlockWrapper!!.id, ConstraintSet.BOTTOM)
                    }
                    set.applyTo(bottomSheet.findViewById<ConstraintLayout>(R.id.root_cl))
                }

                // 处理背景
                val readSettingInfo: ReadSettingInfo? =
                    ReadStateManager.getInstance().getReadSettings()
                // Shows the mask only when the reading settings are in night mode.
                if (null != readSettingInfo && readSettingInfo.isNight()) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } catch (e: Exception) {
                // A missing view or any other exception is printed and leaves the layout as it is;
                // the transparent background below is still applied.
                e.printStackTrace()
            }

            // Makes the sheet container transparent so it adds no colour around the inflated
            // layout.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val readSettingInfo: ReadSettingInfo? =
                ReadStateManager.getInstance().getReadSettings()
            // System bar colours follow the reading theme: night is checked first, then skin 5,
            // and anything else gets a white navigation bar with dark status-bar icons.
            if (null != readSettingInfo && readSettingInfo.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(
                        R.color.color_night
                    ).init()
            } else if (null != readSettingInfo && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(
                        R.color.color_brown
                    ).init()
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(
                        R.color.color_white
                    ).init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // These views and the two listeners below are set up before the chapter check, so they are
        // in place even on the path that dismisses.
        freeBookAutoContainer = mBottomView?.findViewById(R.id.free_auto_container)
        freeBookAutoText = mBottomView?.findViewById(R.id.free_book_auto_text)
        freeBookAutoCancel = mBottomView?.findViewById(R.id.free_book_auto_cancel)
        mTitleView = mBottomView?.findViewById(R.id.tv_title)
        mPromptView = mBottomView?.findViewById(R.id.paying_prompt)
        mPriceContainer = mBottomView?.findViewById(R.id.paying_price_container)
        mSubscribeView = mBottomView?.findViewById(R.id.ll_subscribe)
        normalPayWrapper = mBottomView?.findViewById(R.id.rl_normal_pay_wrapper)
        superUnlockWrapper = mBottomView?.findViewById(R.id.rl_super_unlock_wrapper)
        freeBookPayingGroup = mBottomView?.findViewById(R.id.speech_free_book_paying_group)
        speechRewardTipView = mBottomView?.findViewById(R.id.speech_free_book_pay_tip_reward)
        
        // VIP 跳转
        mBottomView?.findViewById<View>(R.id.speech_free_book_vip)?.setOnClickListener {
            // Only a non-empty configured VIP URL opens. A URL without ? gets ?&recharge_and_buy=1
            // appended, one with a query gets &recharge_and_buy=1, and one that already holds the
            // parameter opens unchanged.
            var vipUrl = AppConfigCache.getInstance().vipUrl
            if (vipUrl != null && vipUrl.isNotEmpty()) {
                if (!vipUrl.contains("?")) vipUrl += "?"
                if (!vipUrl.contains("recharge_and_buy=1")) vipUrl += "&recharge_and_buy=1"
                BiStoreEngine.getInstance().addBiData("12-15-16", "click", HashMap<String, Any>())
                ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-15-16")
            }
        }
        
        // 取消倒计时 点击
        freeBookAutoCancel?.setOnClickListener {
            BiStoreEngine.getInstance().addBiData("12-15-18", "click", HashMap<String, Any>())
            // Zeroing countdownSeconds also keeps onResume from restarting it, because
            // startCountdown returns when the value is 0.
            countdownSeconds = 0
            countdownTask?.cancel()
            setCountdownVisible(false)
            // 恢复可点击、可返回
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }

        // A dialog that never had setChapterInfo, such as one the system recreates, closes itself
        // instead of showing empty panels.
        if (!::mChapter.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        mTitleView?.text = mChapter.title
        // A non-null unlockCfg selects the free-book reward panel and hides all pay views;
        // otherwise the pay panels are built from payInfo.
        if (mChapter.unlockCfg != null) {
            freeBookPayingGroup?.visibility = View.VISIBLE
            mPriceContainer?.visibility = View.GONE
            mSubscribeView?.visibility = View.GONE
            normalPayWrapper?.visibility = View.GONE
            superUnlockWrapper?.visibility = View.GONE
            // Stored for onReward, which saves the range for the book and chapter that were on
            // screen when the ad began.
            unlockCfg = mChapter.unlockCfg
            currentChapterId = mChapter.chapterId
            currentBookId = mChapter.bookId
            showRewardTip(mChapter, mChapterList)
        } else {
            freeBookPayingGroup?.visibility = View.GONE
            // 初始化页面
            showSuperUnlockView(
                context,
                currentChapterIndex,
                mChapter)
        }
    }

    /**
     * Sets up the free-book panel: a possible countdown, show events sent once per chapter, a
     * rewarded-ad preload, and a tip whose count comes from countUnlockableChapters.
     */
    @SuppressLint("SetTextI18n")
    private fun showRewardTip(currentChapter: ChapterContent2, chapterList: List<ChapterInfo>?) {
        // 检查自动展示奖励逻辑
        checkAutoShowReward(currentChapter)
        // 每个章节只上报一次展示埋点
        if (!shownChapterSet.contains(currentChapter.chapterId)) {
            shownChapterSet.add(currentChapter.chapterId)
            BiStoreEngine.getInstance().addBiData("12-15-15", "show", HashMap<String, Any>())
            BiStoreEngine.getInstance().addBiData("12-15-16", "show", HashMap<String, Any>())
        }
        // 展示时触发预请求
        preloadUnlock(currentChapter.bookId, currentChapter.chapterId, currentChapter.unlockCfg.chapterIndex)

        // The number shown is the capped count of still-locked chapters from this one, so it can
        // be lower than the configured unLockCount.
        val unlockChapterNum = countUnlockableChapters(currentChapter, chapterList)
        speechRewardTipView?.text = "观看完整视频解锁${unlockChapterNum}章节"
        speechRewardTipView?.setOnClickListener {
            // A manual tap passes false, which records autoplay as 0 in the click event.
            startRewardAd(currentChapter, false)
        }
    }

    /**
     * 检查是否自动展示奖励倒计时
     */
    private fun checkAutoShowReward(currentChapter: ChapterContent2) {
        // 低价值用户不展示倒计时
        if (currentChapter.unlockCfg.chapterIndex == 2) {
            return
        }
        // 处于当前轮次中，不展示倒计时
        if (UnlockTemplate.getInstance().freeListening) {
            YYLog.logD("chapter_unlock_speech", "当前轮次中，不展示倒计时")
            return
        }
        // The auto countdown needs the ad template's unlock bean to allow autoShowReward; a
        // missing bean counts as off.
        val bean: UnlockChapterBean? = UnlockTemplate.getInstance().adTemplate.unlockBean
        if (bean == null || !bean.autoShowReward()) {// 是否自动弹奖励
            YYLog.logD("chapter_unlock_speech", "配置为空，不展示倒计时")
            return
        }
        // The seconds come from the ad template; a value of 0 or below still shows the countdown
        // row, but startCountdown then returns without ticking.
        countdownSeconds = UnlockTemplate.getInstance().adTemplate.countdown
        // 展示倒计时布局
        setCountdownVisible(true)
        // 设置当前轮次
        UnlockTemplate.getInstance().freeListening = true
        // 开启解锁开关
        UnlockTemplate.getInstance().unlockEnabled = true
        // 启动倒计时
        startCountdown(currentChapter)
    }

    /**
     * 预加载 速听模式
     */
    private fun preloadUnlock(bookId: Int, chapterId: Int, lowPeriod: Int) {
        // 低价值用户在弹窗曝光时不发请求
        if (lowPeriod == 2) {
            YYLog.logD("chapter_unlock_speech", "低价值用户，曝光的时候不再次发起预请求")
            // With ready cleared, later preloadUnlock calls do nothing until something sets ready
            // again, such as onReward.
            UnlockTemplate.getInstance().ready = false
            return
        }
        // 检查当前是否已预加载且该章节未曝光过
        if (UnlockTemplate.getInstance().ready) {
            // Only a chapter that is ready and not yet shown triggers a new load. It is marked
            // shown and ready is cleared first, so repeated shows of the same chapter load only
            // once.
            if (!UnlockTemplate.getInstance().isShown(bookId, chapterId)) {
                UnlockTemplate.getInstance().ready = false
                UnlockTemplate.getInstance().recordShown(bookId, chapterId)
                YYLog.logD("chapter_unlock_speech", "章节曝光，再次发起激励视频预请求")
                // The preload uses code 59 with retries turned off and no callback, so its result
                // never reaches onReward or onError.
                val handler = RewardAdHandler(59, bookId, chapterId, "")
                handler.setNoRetry(true)
                // The cast needs the dialog's context to be an Activity or null; any other Context
                // type throws ClassCastException.
                handler.load(context as Activity?)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun startCountdown(chapter: ChapterContent2) {
        // Returns when nothing is left, which is how onResume skips a countdown that was cancelled
        // or has finished.
        if (countdownSeconds <= 0) return
        // VIP users get no countdown, and zeroing the counter keeps onResume from trying again.
        if (AppPrefDao.isVipActive()) {
            countdownSeconds = 0
            return
        }
        // Cancels any earlier flow first, so a restart from onResume does not leave two flows
        // lowering the same counter.
        countdownTask?.cancel()
        // 禁止点击外部、返回键
        dialog?.setCanceledOnTouchOutside(false)
        // Outside taps and the back key are blocked while the countdown runs; the cancel button
        // and startRewardAd restore both.
        dialog?.setCancelable(false)
        // Shows the starting value at once; the flow updates the text after each decrement.
        freeBookAutoText?.text = String.format("%ds后自动播放广告解锁章节", countdownSeconds)
        countdownTask = Coroutines.toFlow(object : InlineTask<Int>() {
            @SuppressLint("DefaultLocale")
            override fun submit(): Int {
                val textView = freeBookAutoText
                if (textView != null) {
                    // Each submit lowers the counter by one, and the subscriber starts the ad when
                    // the returned value drops below 1. Starting from 3, the text shows 2, 1 and
                    // 0, and the third call starts the ad.
                    countdownSeconds -= 1
                    textView.text = String.format("%ds后自动播放广告解锁章节", countdownSeconds)
                }
                return countdownSeconds
            }
        }).subscribe { value ->
            if (value < 1) {
                // fromCountdown true records autoplay as 1; startRewardAd then zeroes the counter
                // and cancels this flow.
                startRewardAd(chapter, true)
            }
        }.executeTime(Dispatcher.MAIN, 1000L)
    }
    /** 启动激励视频广告 */
    private fun startRewardAd(chapter: ChapterContent2, fromCountdown: Boolean) {
        // Clears the countdown state first, so onResume will not restart the countdown after the
        // ad has been started.
        countdownSeconds = 0
        countdownTask?.cancel()
        setCountdownVisible(false)
        // 解除限制，恢复可点击外部、可返回
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val params = HashMap<String, String>()
        // template carries unlockCfg.chapterIndex, and autoplay is 1 when the countdown started
        // the ad and 0 after a tap.
        params["template"] = chapter.unlockCfg.chapterIndex.toString()
        params["autoplay"] = if (fromCountdown) "1" else "0"
        BiStoreEngine.getInstance().addBiData(
            "12-15-15", "click",
            BiStoreEngine.getInstance().buildQueryMap(0, "", params)
        )
        // The same chapterIndex == 2 test used in checkAutoShowReward and preloadUnlock selects
        // code 61; any other value uses 59.
        val codeKey = if (chapter.unlockCfg.chapterIndex == 2) 61 else 59
        val handler = RewardAdHandler(codeKey, chapter.bookId, chapter.chapterId, "")
        handler.setProgress(2)
        // This dialog receives onReward or onError for the ad that is shown.
        handler.setCallback(this)
        handler.show(context as Activity?)
    }

    @SuppressLint("SetTextI18n")
    private fun showSuperUnlockView(context: Context?, chapterIndex: Int, chapter: ChapterContent2) {
        payInfo = chapter.payInfo
        // One map carries bookId and chapterId, with chapterIndex passed to buildQueryMap, and
        // every event in this method reuses it.
        val biData = BiStoreEngine.getInstance().buildQueryMap(
            chapterIndex, "",
            object : HashMap<String, String>() {
                init {
                    put("bookId", chapter.bookId.toString())
                    put("chapterId", chapter.chapterId.toString())
                }
            })

        if (payInfo == null) {
            this.dismissAllowingStateLoss()
            return
        }
        if (payInfo!!.isSuperUnlock == 1) {
            BiStoreEngine.getInstance().addBiData("12-15-2", "show", biData)
        } else {
            BiStoreEngine.getInstance().addBiData("12-15-5", "show", biData)
        }

        val price = "本章价格:" + payInfo!!.price + "阅币"
        val banlance = "余额:" + payInfo!!.balance + "阅币"
        mBottomView?.findViewById<TextView>(R.id.paying_price)?.text = price
        mBottomView?.findViewById<TextView>(R.id.paying_balance)?.text = banlance

        // The price row and the subscribe row are both hidden when the price is 0 or less.
        if (payInfo!!.price <= 0) {
            if (null != mPriceContainer) mPriceContainer!!.visibility = View.GONE
        } else {
            if (null != mPriceContainer) mPriceContainer!!.visibility = View.VISIBLE
        }
        val autoBuyView =
            mBottomView?.findViewById<ImageView>(R.id.iv_select_icon)
        autoBuyView?.setImageResource(R.drawable.vector_checkbox_sel)
        // Every rebuild starts with auto-buy checked, matching the selected checkbox icon set just
        // above.
        isAutoBuy = true
        if (payInfo!!.price <= 0) {
            mSubscribeView!!.visibility = View.GONE
        } else {
            mSubscribeView!!.visibility = View.VISIBLE
        }
        // Each tap flips isAutoBuy and the icon. The buy and recharge handlers read the value when
        // tapped, so the last toggle wins.
        mSubscribeView!!.setOnClickListener {
            // 自动订阅开关
            isAutoBuy = !isAutoBuy
            if (isAutoBuy) {
                // 开启
                if (payInfo!!.isSuperUnlock == 1) {
                    BiStoreEngine.getInstance().addBiData("12-15-1", "click", biData)
                } else {
                    BiStoreEngine.getInstance().addBiData("12-15-11", "click", biData)
                }
                autoBuyView?.setImageResource(R.drawable.vector_checkbox_sel)
            } else {
                // 关闭
                if (payInfo!!.isSuperUnlock == 1) {
                    BiStoreEngine.getInstance().addBiData("12-15-4", "click", biData)
                } else {
                    BiStoreEngine.getInstance().addBiData("12-15-10", "click", biData)
                }
                autoBuyView?.setImageResource(R.drawable.vector_checkbox_nor)
            }
        }

        if (payInfo!!.isSuperUnlock == 1) {
            // 超级解锁
            BiStoreEngine.getInstance().addBiData("12-12-1", "show", biData)
            superUnlockWrapper!!.visibility = View.VISIBLE
            normalPayWrapper!!.visibility = View.GONE

            mPromptView!!.text = "解锁章节"
            val watchVideoText =
                mBottomView?.findViewById<TextView>(R.id.bt_super_watch_video)
            // The button text uses unlockPer, the same count that onReward saves as the
            // super-unlock range.
            if (null != watchVideoText) watchVideoText.text =
                "完整观看视频，免费解锁" + payInfo!!.unlockPer + "章节"
            val superWatchVideoLayout =
                mBottomView?.findViewById<View>(R.id.bt_super_watch_video)
            if (null != superWatchVideoLayout) superWatchVideoLayout.setOnClickListener(
                View.OnClickListener { v: View? ->
                    // 超级解锁--观看视频
                    BiStoreEngine.getInstance().addBiData("12-12-1", "click", biData)
                    val unlockParam =
                        TeenagerUtil.buildTaskReportJson(
                            context, chapter.bookId, chapter.chapterId
                        )
                    // Both video buttons in the pay panels use code 19 with a task-report JSON
                    // parameter, unlike the 59 and 61 codes of the free-book path.
                    val rewardAdHandler = RewardAdHandler(
                        19, chapter.bookId, chapter.chapterId, unlockParam)
                    rewardAdHandler.setCallback(this)
                    rewardAdHandler.show(this.context as Activity?)

                })
            //购买vip布局显示
            if ((payInfo!!.isVipFree != 1) && payInfo!!.price > 0) {
                //隐藏该布局
                mBottomView?.findViewById<View>(R.id.ll_super_buying_vip)?.visibility = View.GONE
            } else {
                //显示该布局
                BiStoreEngine.getInstance().addBiData("12-13-1", "show", biData)
                // The VIP row shows when the chapter is VIP-free or costs nothing, and is hidden
                // only for a paid chapter that is not VIP-free. For example, isVipFree 0 with
                // price 10 hides it, while price 0 shows it.
                mBottomView?.findViewById<View>(R.id.ll_super_buying_vip)?.visibility = View.VISIBLE
            }
            //VIP购买按钮点击
            val vipBuyButton =
                mBottomView?.findViewById<View>(R.id.ll_super_buying_vip)
            if (null != vipBuyButton) vipBuyButton.setOnClickListener(View.OnClickListener { v: View? ->
                if (ClickUtil.isFastDoubleClick()) return@OnClickListener
                BiStoreEngine.getInstance().addBiData("12-13-1", "click", biData)
                try {
                    // 从 payInfo 中获取 vipUrl，如果没有则使用默认配置的 vipUrl
                    var vipUrl = payInfo!!.vipUrl
                    // payInfo.vipUrl comes first and the app-config URL is the fallback. The ? and
                    // recharge_and_buy=1 handling is the same as for the free-book VIP button.
                    if (vipUrl.isNullOrEmpty()) {
                        vipUrl = AppConfigCache.getInstance().vipUrl
                    }
                    // 确保 URL 包含 recharge_and_buy=1 参数
                    if (!vipUrl!!.contains("?")) {
                        vipUrl += "?"
                    }
                    val url = if (!vipUrl!!.contains("recharge_and_buy=1")) {
                        vipUrl + "&recharge_and_buy=1"
                    } else {
                        vipUrl
                    }
                    ChapterApi.instance().startRechargeWebView(
                        context,
                        3,
                        "购买会员",
                        url,
                        "12-13-1"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            //购买章节按钮显示
            if (payInfo!!.price > 0) {
                //显示该布局
                mBottomView?.findViewById<View>(R.id.ll_buying_chapter)?.visibility = View.VISIBLE
                //购买章节按钮显示值计算
                val chapterMoneyButton =
                    mBottomView?.findViewById<TextView>(R.id.tv_buying_chapter)
                //余额足够走正常逻辑
                if (chapter.payInfo!!.balance >= chapter.payInfo!!.price) {
                    // The click handler repeats this balance test on the same payInfo, so the
                    // button text and the action it takes agree.
                    chapterMoneyButton?.text = "订阅本章 >"
                    BiStoreEngine.getInstance().addBiData("12-15-3", "show", biData)
                } else {
                    chapterMoneyButton?.text = "充值订阅本章 >"
                    BiStoreEngine.getInstance().addBiData("12-14-1", "show", biData)
                }
                //购买章节按钮点击
                if (null != chapterMoneyButton) chapterMoneyButton.setOnClickListener(
                    View.OnClickListener { v: View? ->
                        //余额足够走正常逻辑
                        if (chapter.payInfo!!.balance >= chapter.payInfo!!.price) {
                            // Buying requires the dialog's context to implement BuyFlowCallback,
                            // and the cast throws ClassCastException otherwise; isAutoBuy is
                            // passed as it stands at tap time.
                            ChapterApi.instance().setInBuyView(true)
                            BuyFlowHelper.setup(
                                2, context as BuyFlowHelper.BuyFlowCallback?
                            )
                            BuyFlowHelper.buy(context, isAutoBuy)
                            BiStoreEngine.getInstance().addBiData(
                                "12-15-3", "click", biData
                            )
                        } else {
                            // Recharge appends the toggle state to payInfo.rechargeUrl, for
                            // example &auto_buy=true or &auto_buy=false.
                            val url =
                                payInfo!!.rechargeUrl + "&auto_buy=" + isAutoBuy
                            ChapterApi.instance().startRechargeWebView(
                                context, 2, "充值", url, "12-14-1"
                            )
                            BiStoreEngine.getInstance().addBiData(
                                "12-14-1", "click", biData
                            )
                        }
                    })
            } else {
                //隐藏该布局
                mBottomView?.findViewById<View>(R.id.ll_buying_chapter)?.visibility = View.GONE
            }
        } else {
            // 普通解锁
            superUnlockWrapper!!.visibility = View.GONE
            normalPayWrapper!!.visibility = View.VISIBLE
            mPromptView!!.text = "购买本章"

            val unlockTotal = payInfo!!.unlockTotal
            // Remaining video exchanges are the total minus the used count. Totals of 5 and 3 give
            // 2, which shows the row when isOpenVideo is 1, while 5 and 5 give 0 and hide it.
            val watchRet = unlockTotal - payInfo!!.unlockUsed
            val adVideoText = "观看视频兑换2章（ 剩余${watchRet}次 ）"
            val adVideoTv =
                mBottomView?.findViewById<TextView>(R.id.paying_tv_video)
            if (payInfo!!.isOpenVideo == 1 && watchRet > 0) {
                // 奖励视频兑换
                mBottomView?.findViewById<View>(R.id.paying_ll_video)?.visibility = View.VISIBLE
                adVideoTv?.text = adVideoText
                BiStoreEngine.getInstance().addBiData("12-15-6", "show", biData)
            } else {
                mBottomView?.findViewById<View>(R.id.paying_ll_video)?.visibility = View.GONE
            }
            val actionText = mBottomView?.findViewById<TextView>(R.id.paying_button)
            if (chapter.payInfo!!.balance >= chapter.payInfo!!.price) {
                actionText?.text = "订阅本章"
                BiStoreEngine.getInstance().addBiData("12-15-9", "show", biData)
            } else {
                actionText?.text = "充值订阅本章"
                BiStoreEngine.getInstance().addBiData("12-15-8", "show", biData)
            }
            // vip免费
            if (this.payInfo!!.isVipFree == 1) {
                // vip免广告部分
                mBottomView?.findViewById<View>(R.id.paying_ll_vip)?.visibility = View.VISIBLE
                BiStoreEngine.getInstance().addBiData("12-15-7", "show", biData)
                // When the VIP row is present, the video button gets a stroked background; without
                // it, the background is removed.
                adVideoTv?.setBackgroundResource(R.drawable.shape_theme_stroke_20dp)
            } else {
                mBottomView?.findViewById<View>(R.id.paying_ll_vip)?.visibility = View.GONE
                adVideoTv?.background = null
            }
            // 订阅
            actionText?.setOnClickListener(View.OnClickListener { v: View? ->
                if (chapter.payInfo!!.balance >= chapter.payInfo!!.price) {
                    // The same buy-or-recharge split as the super-unlock button, with its own
                    // event IDs for the two outcomes.
                    ChapterApi.instance().setInBuyView(true)
                    BuyFlowHelper.setup(
                        2, context as BuyFlowHelper.BuyFlowCallback?)
                    BuyFlowHelper.buy(context, isAutoBuy)
                    BiStoreEngine.getInstance().addBiData(
                        "12-15-9", "click", biData)
                } else {
                    val url =
                        payInfo!!.rechargeUrl + "&auto_buy=" + isAutoBuy
                    ChapterApi.instance().startRechargeWebView(
                        context, 2, "充值", url, "12-15-8"
                    )
                    BiStoreEngine.getInstance().addBiData(
                        "12-15-8", "click", biData
                    )
                }
            })
            // 观看视频
            mBottomView?.findViewById<View>(R.id.paying_ll_video)
                ?.setOnClickListener(View.OnClickListener { v: View? ->
                    BiStoreEngine.getInstance().addBiData("12-15-6", "click", biData)
                    val unlockParam = TeenagerUtil.buildTaskReportJson(
                        context, chapter.bookId, chapter.chapterId)
                    val rewardAdHandler = RewardAdHandler(
                        19, chapter.bookId,
                        chapter.chapterId, unlockParam)
                    rewardAdHandler.setCallback(this)
                    rewardAdHandler.show(this.context as Activity?)
                })
            // VIP
            mBottomView?.findViewById<View>(R.id.paying_ll_vip)
                ?.setOnClickListener(View.OnClickListener { v: View? ->
                    YYHandler.getInstance().runOnUi {
                        // Uses the same URL rules as the super-unlock VIP button; any exception is
                        // printed and the click opens nothing.
                        try {
                            // 从 payInfo 中获取 vipUrl，如果没有则使用默认配置的 vipUrl
                            var vipUrl = payInfo!!.vipUrl
                            if (vipUrl.isNullOrEmpty()) {
                                vipUrl = AppConfigCache.getInstance().vipUrl
                            }
                            // 确保 URL 包含 recharge_and_buy=1 参数
                            if (!vipUrl!!.contains("?")) {
                                vipUrl += "?"
                            }
                            val url = if (!vipUrl!!.contains("recharge_and_buy=1")) {
                                vipUrl + "&recharge_and_buy=1"
                            } else {
                                vipUrl
                            }
                            ChapterApi.instance().startRechargeWebView(
                                context,
                                3,
                                "购买会员",
                                url,
                                "12-15-7"
                            )
                            BiStoreEngine.getInstance().addBiData(
                                "12-15-7", "click", biData
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    private fun setCountdownVisible(visible: Boolean) {
        // Logs the show event on every call that makes the row visible; hiding it logs nothing.
        freeBookAutoContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            BiStoreEngine.getInstance().addBiData("12-15-18", "show", HashMap<String, Any>())
        }
    }

    /**
     * Implemented by the host context picked up in onAttach; buyVideoCompleted follows every
     * reward, after any saveSuperUnlockRange call.
     */
    interface PayingDialogListener {
        fun buyVideoCompleted()

        /**
         * In free-book mode onReward passes unlockCfg.isSingleUnlock as isSinglePlayEnd; in
         * super-unlock mode it passes true.
         */
        fun saveSuperUnlockRange(
            chapterId: Int,
            unlockPer: Int,
            isSuperUnlock: Boolean,
            isSinglePlayEnd: Boolean
        )
    }
}
