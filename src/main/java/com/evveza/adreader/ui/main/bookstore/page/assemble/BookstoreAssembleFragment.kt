/*
 * Shows one bookstore channel as a pager of assemble pages. onCreate reads the channel id, level
 * and trace from the arguments. The first lazy load asks the presenter for the channel's config
 * list, and onConfigLoaded builds one child page per selected config and resets the pager to the
 * first page. Later page data and load failures go only to the first child. A tips view replaces
 * the pager on errors and re-requests the config when tapped; the presenter is created in
 * onLazyLoad and cancelled and dropped in onDetach.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.main.ProgressView
import com.evveza.adreader.util.ResourceUtils
import com.evveza.adreader.view.NoScrollViewPager
import com.evveza.common.base.BasePageFragment

class BookstoreAssembleFragment : BasePageFragment(), AssembleContract.View2 {

    /**
     * Optional host hook used to show and hide the progress dialog around requests; every call
     * site checks it for null.
     */
    private var progressDlgListener: ProgressView? = null

    private var presenter: AssembleContract.Presenter? = null
    private var tipsView: View? = null
    private var loadingText: TextView? = null
    private var loadingImage: ImageView? = null
    private var loadStarted: Boolean = false

    //频道ID
    var channelId = 0
    //频道层次
    private var level = 0
    /**
     * Built in onCreate by joining PAGE_TRACE, "33-1-1" and the channel id, then used by
     * generateTrace as the base for each child page's trace.
     */
    private var trace: String? = null

    private var rootView: View? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: PageAdapter? = null

    private var clickTime: Long = 0
    /**
     * configItems and pageFragments are rebuilt together in onConfigLoaded, in the same order.
     * They hold one entry per config with choice 1: the adapter counts pageFragments, while
     * selectPage bounds the position by configItems.
     */
    private val configItems: MutableList<AssembleConfigBean> = mutableListOf()
    private val pageFragments: MutableList<BookStoreAssembleFragment> = mutableListOf()
    /**
     * Limits the head-page request in onLazyLoad to once per instance; later retries go through
     * requestIfEmpty instead.
     */
    private var firstLoad: Boolean = true

    fun setProgressDlgListener(progressDlgListener: ProgressView) {
        this.progressDlgListener = progressDlgListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, channelId and level stay 0 and trace stays null.
        if (arguments != null) {
            val traceTmp = requireArguments().getString("PAGE_TRACE", "")
            channelId = requireArguments().getInt("PAGE_CHANNEL_ID")
            // A missing PAGE_LEVEL gives level 1, while a missing PAGE_CHANNEL_ID gives 0.
            level = requireArguments().getInt("PAGE_LEVEL", 1)
            trace = BiStoreEngine.getInstance()
                .joinIdentifier(traceTmp, "33-1-1", "" + channelId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.module_fragment_bookstore_assemble_tab, null)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, presenter-dependent calls such as requestIfEmpty become no-ops until
        // onLazyLoad creates a new presenter.
        presenter?.cancel()
        presenter = null
    }

    override fun onLazyLoad() {
        if (presenter == null) {
            presenter = AssemblePresenter(this)
        }
        // A channelId of -1 skips both the request and the BI event. With channelId 5, the first
        // lazy load calls loadHeadPage(5) and shows the dialog, and every later lazy load only
        // logs the event.
        if (channelId != -1 && firstLoad) {
            loadStarted = true
            firstLoad = false
            presenter?.loadHeadPage(channelId)
            if (progressDlgListener != null) {
                progressDlgListener!!.showProDialog()
            }
        }

        // Logs a "show" event on every lazy load, with plv carrying the level.
        if (channelId != -1) {
            val params = HashMap<String, String>()
            params["plv"] = "" + level
            BiStoreEngine.getInstance().addBiData(
                "33-1-1",
                "show",
                BiStoreEngine.getInstance().buildQueryMap(channelId, "33", params)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // rootView is set only in onCreateView, so the pager and tips lookups depend on it having
        // run.
        if (rootView != null) {
            viewPager = rootView!!.findViewById(R.id.vp_page)
            initViewPager()

            val tipsV = rootView!!.findViewById<View>(R.id.tips_v)
            loadingText = tipsV.findViewById(R.id.loading_tv)
            loadingImage = tipsV.findViewById(R.id.loading_img)
            // Tapping the error tip hides it and retries loading
            tipsV.setOnClickListener {
                tipsV.visibility = View.GONE
                if (progressDlgListener != null) {
                    clickTime = SystemClock.currentThreadTimeMillis()
                    progressDlgListener?.showProDialog()
                }
                // Re-requests the head page only while no configs are loaded; once pages exist, a
                // tap just hides the tip.
                requestIfEmpty()
            }
            tipsView = tipsV
        }
    }

    /**
     * The result depends only on the channel trace, the channel id and the level, so every page of
     * one channel gets the same trace.
     */
    private fun generateTrace(config: AssembleConfigBean): String {
        val params = HashMap<String, String>()
        params["channelId"] = channelId.toString()
        params["plv"] = level.toString()
        val idType = channelId.toString()
        return BiStoreEngine.getInstance().buildEventUrl(
            trace,
            "30-2-2",
            idType,
            params
        )
    }

    private fun initViewPager() {
        pagerAdapter = PageAdapter(childFragmentManager)
        viewPager?.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(PageChangeListener())
    }

    private fun requestIfEmpty() {
        if (configItems.isEmpty()) {
            presenter?.loadHeadPage(channelId)
        }
    }
    /**
     * noContent picks both the text and the icon: true gives the no-content pair, false the reload
     * and no-network pair. When the drawable lookup returns null, the text keeps its previous top
     * drawable.
     */
    private fun showError(noContent: Boolean) {
        viewPager?.visibility = View.GONE
        tipsView?.visibility = View.VISIBLE
        loadingImage?.visibility = View.GONE
        loadingText?.visibility = View.VISIBLE

        loadingText?.setText(if (noContent) R.string.error_no_content else R.string.error_reload)
        val drawable = ResourceUtils.getContextDrawable(
            EvveZaApplication.getContext(),
            if (noContent) R.drawable.error_no_content else R.drawable.error_no_network)
        if (drawable != null) {
            loadingText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        }
    }


    class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onConfigLoaded(configList: MutableList<AssembleConfigBean>) {
        progressDlgListener?.hideProDialog()
        // An empty list shows the no-content error and leaves any earlier pages and configs
        // untouched.
        if (configList.isEmpty()) {
            showError(true)
            return
        }
        viewPager?.visibility = View.VISIBLE
        if (configItems.isNotEmpty()) {
            configItems.clear()
        }
        pageFragments.clear()

        configList.forEach { config ->
            if (config.choice == 1) {
                configItems.add(config)
                var trace = generateTrace(config)
                // Falls back to "33" when the built trace is empty.
                if (trace.isEmpty()) {
                    trace = "33"
                }
                val fragment = BookStoreAssembleFragment.newInstance(channelId, trace, level, config.id)
                // Children report back through the presenter, which is null if this fragment was
                // detached.
                fragment.setLoadCallback(presenter)
                pageFragments.add(fragment)
            }
        }
        // The adapter is told about the new page list before selectPage reads it.
        pagerAdapter?.notifyDataSetChanged()
        selectPage(0, true)
    }

    /**
     * Data always goes to the first child. Items whose list is null or has fewer than 3 entries
     * are dropped, so lists of sizes 5, 2 and null leave one item. Exceptions from the child are
     * only printed.
     */
    override fun onPageDataLoaded(page: Int, pageList: MutableList<AssembleItemBean>) {
        if (pageFragments.isEmpty()) {
            return
        }
        val fragment: BookStoreAssembleFragment = pageFragments[0]
        try {
            val listArray = ArrayList<AssembleItemBean>()
            for (item in pageList) {
                if (!item.list.isNullOrEmpty() && item.list!!.size >= 3) {
                    listArray.add(item)
                }
            }
            fragment.onDataLoaded(page, listArray)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides the dialog first. On failure, it passes dataSize and noContent to the first child and
     * does nothing when no pages exist.
     */
    override fun onLoadResult(success: Boolean, dataSize: Int, noContent: Boolean) {
        progressDlgListener?.hideProDialog()
        if (success) {
            showError(noContent)
        } else {
            if (pageFragments.isEmpty()) {
                return
            }
            val fragment: BookStoreAssembleFragment = pageFragments[0]
            fragment.onDataLoadFailed(dataSize, noContent)
        }
    }

    /**
     * The position must be below configItems.size. Every child is marked visible, and the refresh
     * always goes to the first child.
     */
    private fun selectPage(position: Int, reload: Boolean) {
        if (position < configItems.size && pageFragments.isNotEmpty()) {
            for (item in pageFragments) {
                item.setVisibleToUser(true)
            }
            viewPager?.currentItem = position
            pageFragments[0].refresh(reload)
        }
    }

    /**
     * Reads pageFragments directly, so it must be notified after that list changes.
     */
    inner class PageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return pageFragments[position]
        }

        override fun getCount(): Int {
            return pageFragments.size
        }
    }

    companion object {
        const val BLOCK_ID_KEY = "PAGE_BLOCK_ID"

        /**
         * Stores the arguments under the same keys that onCreate reads back.
         */
        fun newInstance(
            channelId: Int,
            trace: String,
            level: Int
        ): BookstoreAssembleFragment {
            val fragment = BookstoreAssembleFragment()
            val args = Bundle()
            args.putString("PAGE_TRACE", trace)
            args.putInt("PAGE_CHANNEL_ID", channelId)
            args.putInt("PAGE_LEVEL", level)
            fragment.arguments = args
            return fragment
        }
    }


}
