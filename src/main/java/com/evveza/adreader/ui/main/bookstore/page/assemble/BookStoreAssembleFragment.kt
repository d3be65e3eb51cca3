/*
 * Shows a paged list of items for one block of one book store channel, fetched through a presenter
 * that must be set with setLoadCallback. newInstance packs channel, level, block and parent trace
 * into arguments, and onCreate reads them back and builds this page's trace. onViewCreated wires
 * pull-to-refresh, the tips overlay, the list and its load-more footer. refresh and requestPage
 * ask the presenter for a page, and the presenter answers through onDataLoaded or
 * onDataLoadFailed, which ignore answers for another block id. Click events are reported when an
 * item is tapped, and show events only for items that have newly become visible.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.listlevelpage.AssembleLevelPageActivity
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.ResourceUtils
import com.evveza.adreader.util.http.ImageLoader
import com.evveza.adreader.view.AppRefreshHeaderView
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.ClickUtil
import com.evveza.common.base.BasePageFragment
import com.evveza.common.util.Util
import com.evveza.library.refresh.layout.YYRefreshLayout
import kotlin.math.min

/**
 * Declared open so that subclasses can override initLoadMore.
 */
open class BookStoreAssembleFragment : BasePageFragment() {
    private var recyclerView: RecyclerView? = null
    /**
     * Every request goes through a safe call on this field, so nothing is loaded until it is set.
     */
    private var loadCallback: AssembleContract.Presenter? = null
    private var tipsView: View? = null
    private var loadingText: TextView? = null
    private var loadingImage: ImageView? = null
    /**
     * Read only by onLazyLoad, where it decides whether the show event is sent.
     */
    private var visibleToUser = false
    private var channelId = 0
    private var level = 0
    private var blockId = 0
    /**
     * Built in onCreate and passed into click event URLs; it stays null when the fragment has no
     * arguments.
     */
    private var trace: String? = null
    private var rootView: View? = null
    private var refreshLayout: YYRefreshLayout? = null
    private var lastRefreshTime: Long = 0
    /**
     * Lets refresh(false) load only once; the first refresh call of any kind clears it.
     */
    private var needRefresh = true
    private val adapter: AssembleAdapter by lazy { AssembleAdapter() }
    /**
     * One-based number of the next page to request; refresh resets it to 1 and only a non-empty
     * result advances it.
     */
    private var page = 1
    /**
     * Holds the ids that were visible at the last findVisibleItem check; each value equals its
     * key.
     */
    private val exposedIds = HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, including level 0 instead of the
        // default of 1 used below.
        arguments?.let {
            val parentTrace = it.getString("PAGE_TRACE", "")
            this.channelId = it.getInt("PAGE_CHANNEL_ID")
            this.level = it.getInt("PAGE_LEVEL", 1)
            this.blockId = it.getInt("PAGE_BLOCK_ID", 0)
            this.trace = BiStoreEngine.getInstance()
                .joinIdentifier(parentTrace, "33-15-1", "" + channelId)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with a null parent, so the root's layout params are ignored; the lint warning
        // is suppressed for that.
        rootView = inflater.inflate(R.layout.fragment_book_store_assemble, null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.let {
            refreshLayout = it.findViewById(R.id.book_store_refreshLayout)
            refreshLayout?.apply {
                setRefreshHeader(AppRefreshHeaderView(activity, 0))
                setOnRefreshListener {
                    // currentThreadTimeMillis counts this thread's running time, not wall-clock
                    // time.
                    lastRefreshTime = SystemClock.currentThreadTimeMillis()
                    refresh(true)
                }
            }
            loadingText = it.findViewById(R.id.loading_tv)
            loadingImage = it.findViewById(R.id.loading_img)
            ImageLoader.loadGifResource(
                context, R.drawable.page_loading, loadingImage
            )
            // The GIF is loaded once and hidden here; refresh and a tap on the tips view make it
            // visible again.
            loadingImage?.visibility = View.GONE
            val loadContent = it.findViewById<View>(R.id.tips_v).apply {
                // The tips view doubles as the error screen, so tapping it forces a reload.
                setOnClickListener {
                    loadingImage?.visibility = View.VISIBLE
                    tipsView?.setVisibility(View.GONE)
                    refresh(true)
                }
                setBackgroundColor(Color.TRANSPARENT)
            }
            this.tipsView = loadContent
            recyclerView =
                it.findViewById<RecyclerView>(R.id.book_store_item_recyclerview).apply {
                    setHasFixedSize(true)
                    // The cast assumes RecyclerView's default animator; turning off change
                    // animations stops items from cross-fading when they are updated in place.
                    if (itemAnimator != null) {
                        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                    }
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // Checking only when scrolling stops avoids reporting items that
                            // merely fly past during a fling.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                findVisibleItem()
                            }
                        }
                    })
                    adapter = this@BookStoreAssembleFragment.adapter.apply {
                        setOnItemClickListener { adapter, view, position ->
                            val item = data[position]
                            // The click is reported first because the URL it returns is the trace
                            // handed to the opened page.
                            val clickTrace = reportRankEvent(true, item)
                            openItem(item, clickTrace)
                        }
                    }
                    initLoadMore()
                }
        }
    }

    /**
     * preLoadNumber 2 starts the next load when the list is within two items of its end, and
     * loading is allowed even when the first page does not fill the screen.
     */
    open fun initLoadMore() {
        adapter.loadMoreModule.run {
            loadMoreView = LoadMoreFooterView()
            setOnLoadMoreListener {
                requestPage()
            }
            isAutoLoadMore = true
            preLoadNumber = 2
            isEnableLoadMoreIfNotFullPage = true
        }
    }

    private fun openItem(item: AssembleItemBean, clickTrace: String?) {
        // Taps that come within 99 ms of the previous one are dropped.
        if (ClickUtil.isFastDoubleClick(99)) {
            return
        }
        // Types 10 and 12 open through the URL dispatcher with a section URL built from the item
        // id; all other types open the level page.
        if (item.type == 10 || item.type == 12) {
            val url: String = "evveza://bookStore/v4/section/bannerList/" + item.id
            AppInfoUtil.dispatchUrl(activity, url, item.disName, clickTrace, level)
        } else {
            AssembleLevelPageActivity.startAssembleLevel(activity, item.id, item.disName, clickTrace, "")
        }
    }

    /**
     * Requests the page held in page; when offline the footer is set to failed after 800 ms, so it
     * offers a retry.
     */
    fun requestPage() {
        if (Util.Network.isConnected()) {
            loadCallback?.loadBlockPage(this.channelId, this.blockId, this.page)
        } else {
            recyclerView?.postDelayed(Runnable { adapter.loadMoreModule.loadMoreFail() }, 800)
        }
    }

    /**
     * refresh(true) always reloads, while refresh(false) reloads only while needRefresh is set.
     */
    fun refresh(update: Boolean) {
        if (!(update || needRefresh)) {
            return
        }
        // Cleared even when offline, so a later refresh(false) will not retry.
        this.needRefresh = false
        if (!Util.Network.isConnected()) {
            recyclerView?.postDelayed(Runnable {
                ToastUtil.showToast(context, R.string.http_error, Toast.LENGTH_SHORT)
                refreshLayout?.finishRefresh()
                // Existing items stay on screen; the error state appears only when the list is
                // empty.
                if (adapter.data.size == 0) {
                    showErrorState(false)
                }
            }, 400)
        } else {
            this.page = 1
            // While loading, the tips view acts as an overlay that shows the spinner and hides the
            // text.
            this.tipsView?.setVisibility(View.VISIBLE)
            this.loadingText?.setVisibility(View.GONE)
            this.loadingImage?.visibility = View.VISIBLE
            adapter.loadMoreModule.isEnableLoadMore = true
            loadCallback?.loadBlockPage(this.channelId, this.blockId, this.page)
        }
    }

    private fun showErrorState(isDataEmpty: Boolean) {
        tipsView?.visibility = View.VISIBLE
        loadingImage?.visibility = View.GONE
        loadingText?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        // isDataEmpty chooses between the no-content text and icon and the reload text with the
        // no-network icon.
        loadingText?.setText(if (isDataEmpty) R.string.error_no_content else R.string.error_reload)
        val dra = ResourceUtils.getContextDrawable(
            EvveZaApplication.getContext(), if (isDataEmpty) R.drawable.error_no_content else R.drawable.error_no_network
        )
        if (dra != null) {
            // The drawable goes in the top slot, so it is drawn above the text.
            loadingText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, dra, null, null)
        }
    }

    /**
     * The views are reset before the block id check, so even an answer for another block stops the
     * refresh spinner and hides the overlay.
     */
    fun onDataLoaded(id: Int, data: List<AssembleItemBean>) {
        if (loadingImage?.visibility == View.VISIBLE) {
            loadingImage?.visibility = View.GONE
        }
        recyclerView?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.VISIBLE
        this.tipsView?.visibility = View.GONE
        this.loadingText?.visibility = View.GONE
        adapter.loadMoreModule.isEnableLoadMore = true
        refreshLayout?.finishRefresh()
        if (this.blockId != id) {
            return
        }
        // An empty first page shows the no-content state, while an empty later page ends load-more
        // for good.
        if (data.isEmpty()) {
            if (this.page == 1) {
                refreshLayout?.visibility = View.GONE
                showErrorState(true)
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
            return
        }else{
            if (this.page == 1) {
                adapter.setList(data)
                // The visibility check waits 150 ms so that the new rows are laid out before their
                // positions are read.
                recyclerView?.postDelayed(Runnable { findVisibleItem() }, 150)
            }else{
                adapter.addData(data)
            }
        }
        // For example, a non-empty first page sets page to 2, so the next requestPage asks for
        // page 2.
        this.page++
        adapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * With items already listed, a failure keeps them and marks the footer as failed so the user
     * can retry; with none, the error screen is shown.
     */
    fun onDataLoadFailed(id: Int, isDataEmpty: Boolean) {
        if (loadingImage?.visibility == View.VISIBLE) {
            loadingImage?.visibility = View.GONE
        }
        refreshLayout?.finishRefresh()
        if (this.blockId != id) {
            return
        }
        if (adapter.data.size == 0) {
            refreshLayout?.visibility = View.GONE
            showErrorState(isDataEmpty)
        } else {
            this.tipsView?.visibility = View.GONE
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    fun setLoadCallback(loadCallback: AssembleContract.Presenter?) {
        this.loadCallback = loadCallback
    }

    fun setVisibleToUser(visibleToUser: Boolean) {
        this.visibleToUser = visibleToUser
    }

    /**
     * Loads nothing; it only sends the block show event, and it skips that when the block or
     * channel id is 0.
     */
    override fun onLazyLoad() {
        if (blockId == 0 || channelId == 0) {
            return
        }
        val data: MutableMap<String, String> = java.util.HashMap<String, String>()
        data.put("plv", getPageLevel().toString())
        data.put("channelId", this.channelId.toString())
        data.put("blockId", this.blockId.toString())
        if (this.visibleToUser) {
            BiStoreEngine.getInstance().addBiData(
                "33-15-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(this.blockId, "33", data)
            )
        }
    }

    private fun getPageLevel(): Int {
        return level
    }

    fun setChannelId(channelId: Int) {
        this.channelId = channelId
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setBlockId(blockId: Int) {
        this.blockId = blockId
    }

    fun getChannelId(): Int {
        return this.channelId
    }

    fun getLevel(): Int {
        return this.level
    }

    fun getBlockId(): Int {
        return this.blockId
    }

    /**
     * Always sends the event, but it returns a URL only for a click; for a show it returns an
     * empty string.
     */
    private fun reportRankEvent(
        click: Boolean,
        item: AssembleItemBean
    ): String? {
        val data = java.util.HashMap<String, String>()
        data.put("plv", this.getPageLevel().toString())
        data.put("channelId", channelId.toString())
        data.put("blockId", blockId.toString())
        data.put("rankId", item.id.toString())
        val fid: String = "33-15-2"
        val event: String = if (click) "click" else "show"
        BiStoreEngine.getInstance().addBiData(
            fid,
            event,
            BiStoreEngine.getInstance().buildQueryMap(item.id, "33", data)
        )
        var urlApi = ""
        if (click) {
            urlApi = BiStoreEngine.getInstance().buildEventUrl(
                trace,
                fid, item.id.toString(), data
            )!!
        }
        return urlApi
    }

    // Reports a show event for each visible item that was not visible at the previous check
    private fun findVisibleItem() {
        // Nothing is reported until the list has a layout manager and at least one item.
        if (recyclerView == null || recyclerView?.getLayoutManager() == null || adapter.data.size <= 0) {
            return
        }
        var endPosition = 0
        var startPosition = 0
        val manager = recyclerView?.getLayoutManager()
        // With any other layout manager both positions stay 0, so only item 0 is checked.
        if (manager is LinearLayoutManager) {
            startPosition = manager.findFirstVisibleItemPosition()
            endPosition = manager.findLastVisibleItemPosition()
        }
        // A result of -1 means no item is laid out yet.
        if (startPosition == -1 || endPosition == -1) {
            return
        }
        // The previous set is copied aside and the live set is rebuilt from the current range, so
        // an item that scrolls out and back in is reported again.
        val exposedIds = HashMap<String, Any?>()
        exposedIds.putAll(this.exposedIds)
        this.exposedIds.clear()
        // Incrementing makes the range inclusive, and clamping to the data size skips the
        // load-more footer; for example, first 3 and last 7 check items 3 to 7.
        val len = min(++endPosition, adapter.data.size)
        var i = startPosition
        while (i < len) {
            val item = adapter.getItem(i)
            this.exposedIds.put(item.id.toString(), item.id.toString())
            if (!exposedIds.containsKey(item.id.toString())) {
                reportRankEvent(false, item)
            }
            i++
        }
    }

    companion object {
        /**
         * The blockID is stored under PAGE_BLOCK_ID, and onCreate reads it back from there.
         */
        fun newInstance(
            channelId: Int,
            trace: String,
            level: Int,
            blockID: Int
        ): BookStoreAssembleFragment {
            val fragment = BookStoreAssembleFragment()
            val args = Bundle()
            args.putString("PAGE_TRACE", trace)
            args.putInt("PAGE_CHANNEL_ID", channelId)
            args.putInt("PAGE_LEVEL", level)
            args.putInt("PAGE_BLOCK_ID", blockID)
            fragment.arguments = args
            return fragment
        }
    }
}
