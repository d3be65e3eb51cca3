/*
 * Shows a settings screen as a RecyclerView of fixed rows, each carrying a numeric type that
 * onItemClick maps to a page to open or an action to run. SettingAdapter binds SettingItemBean
 * rows and reports clicks back with the row's type and position. The same list objects are shared
 * by the adapter and the activity, so clearing a row's red dot means changing the bean and then
 * calling notifyItemChanged. Logging out runs through the LoginConf.LoginListener callbacks, and a
 * CodeEvent that carries this screen's hash closes it.
 */
package com.evveza.adreader.ui.setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.user.UserInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.SettingItemBean
import com.evveza.adreader.service.app.UpgradeEngine
import com.evveza.adreader.service.db.AppPrefDao
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.service.event.CodeEvent
import com.evveza.adreader.ui.base.YYBaseActivity
import com.evveza.adreader.ui.splash.BaseModeDetailActivity
import com.evveza.adreader.ui.teenager.TeenagerActivity
import com.evveza.adreader.ui.user.account.LoginConf
import com.evveza.adreader.ui.user.account.AccountManagerActivity
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.DisplayUtil
import com.evveza.adreader.util.ReaderConstants
import com.evveza.adreader.util.cache.AppConfigCache
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalSettingActivity : YYBaseActivity(), LoginConf.LoginListener {
    companion object Launcher {
        @JvmStatic
        fun start(activity: Activity, cancelUrl: String, bindPhoneUrl: String, aboutUrl: String, prehash: Int) {
            val intent = Intent(activity, PersonalSettingActivity::class.java)
            intent.putExtra("cancelUrl", cancelUrl)
            intent.putExtra("bindPhoneUrl", bindPhoneUrl)
            intent.putExtra("aboutUrl", aboutUrl)
            intent.putExtra("prehash", prehash)
            activity.startActivity(intent)
        }
    }

    /**
     * Caches the five views of one item_personal_setting row so that binding does no lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tv_item_name)
        var stateView: TextView = view.findViewById(R.id.tv_item_state)
        var lineView: View = view.findViewById(R.id.view_item_line)
        var spaceView: View = view.findViewById(R.id.view_item_space)
        var redDotView: View = view.findViewById(R.id.view_red_dot)
    }

    interface OnItemClickListener {
        fun onItemClick(type: Int, position: Int)
    }

    /**
     * Shows the list it is given without copying it, so changes made through dataList followed by
     * notifyItemChanged show up on the next bind.
     */
    class SettingAdapter(private val list: List<SettingItemBean>, clickListener: OnItemClickListener) :
        RecyclerView.Adapter<ViewHolder>() {
        private var listener: OnItemClickListener? = clickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = View.inflate(parent.context, R.layout.item_personal_setting, null)
            return ViewHolder(view)
        }

        /**
         * An empty or null state hides the state label. A row with isShowSpace shows the spacer
         * and never the divider. Any other row shows the divider unless it is the last row: with
         * 13 rows, position 12 has no divider.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.nameView.text = item.name
            if (TextUtils.isEmpty(item.state)) {
                holder.stateView.visibility = View.GONE
            } else {
                holder.stateView.visibility = View.VISIBLE
                holder.stateView.text = item.state
            }
            if (item.isShowSpace) {
                holder.spaceView.visibility = View.VISIBLE
                holder.lineView.visibility = View.GONE
            } else {
                holder.spaceView.visibility = View.GONE
                holder.lineView.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
            }
            holder.redDotView.visibility = if (item.isShowRedDot) View.VISIBLE else View.GONE
            // The position captured here is the one the activity later uses to index dataList when
            // it clears a red dot.
            holder.itemView.setOnClickListener { listener?.onItemClick(item.type, position) }
        }

        override fun getItemCount(): Int = list.size
    }

    private lateinit var dataList: MutableList<SettingItemBean>
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SettingAdapter
    private lateinit var logoutView: TextView

    /**
     * These stay null when the launching intent did not supply them, and the click handlers check
     * them for emptiness before use.
     */
    private var cancelUrl: String? = null
    private var bindPhoneUrl: String? = null
    private var aboutUrl: String? = null

    /**
     * prehash is the code forwarded on close, and 0 means nothing is forwarded. hash is this
     * instance's own code, which it hands to TeenagerActivity and matches in onAdolescent.
     */
    private var prehash: Int = 0
    private var hash: Int = 0

    override fun getContentResId(): Int = R.layout.activity_personal_setting

    override fun getTitleName(): String = "设置"

    override fun init() {
        this.hash = this.hashCode()
        prehash = intent?.getIntExtra("prehash", 0) ?: 0
        cancelUrl = intent?.getStringExtra("cancelUrl")
        bindPhoneUrl = intent?.getStringExtra("bindPhoneUrl")
        aboutUrl = intent?.getStringExtra("aboutUrl")

        logoutView = findViewById(R.id.tv_setting_logout)
        logoutView.setOnClickListener {
            BiStoreEngine.getInstance().addBiData("71-1-2", "click", mutableMapOf())
            // BaseActivity.logout reports back through this screen's LoginConf.LoginListener.
            logout()
        }

        recyclerView = findViewById(R.id.setting_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // This must run before the adapter is assigned on the next line, because it creates the
        // lateinit adapter. Reading the adapter before that throws
        // UninitializedPropertyAccessException.
        initSettingItems()
        recyclerView.adapter = adapter

        val headLine = findViewById<View>(R.id.v_head_line)
        // Sets the header divider to a height of 1dp.
        headLine.layoutParams.height = DisplayUtil.dpToPx(1f)
        headLine.setBackgroundColor(resources.getColor(R.color.color_F2F2F2))
        BiStoreEngine.getInstance().addBiData("71-1-1", "show", mutableMapOf())
    }

    override fun onResume() {
        // Rechecked on every resume, so the logout button reflects the login state as it is when
        // the user returns from another screen.
        super.onResume()
        val hasLogin = AppPrefDao.isUserPermissionGranted()
        if (hasLogin) {
            logoutView.visibility = View.VISIBLE
            BiStoreEngine.getInstance().addBiData("71-1-2", "show", mutableMapOf())
        } else {
            logoutView.visibility = View.GONE
        }
    }

    /** A logout ends with the device login as a guest; that login's result is the logout's. */
    override fun loginResult(userInfo: UserInfo?, isAutoLogin: Int) {
        super.loginResult(userInfo, isAutoLogin)
        logoutResult(true, 0, null)
    }

    override fun loginFail(isStartLogin: Boolean, isAutoLogin: Int, code: Int, message: String?) {
        // Unlike loginResult, this does not call super. It only reports the failure.
        logoutResult(false, code, message)
    }

    /**
     * Both outcomes run through runOnUi, so the view changes and finish() happen on the UI thread
     * whatever thread the callback comes in on. A failure with a null or empty message shows
     * nothing.
     */
    private fun logoutResult(success: Boolean, errCode: Int, message: String?) {
        YYHandler.getInstance().runOnUi {
            if (success) {
                logoutView.visibility = View.GONE
                finish()
            } else {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(EvveZaApplication.getContext(), message, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    private fun initSettingItems() {
        // Each row's index in this list is the position the adapter reports. For example, type 3
        // is at position 2 and type 11 is at position 11.
        dataList = ArrayList()
        dataList.add(SettingItemBean("账号管理", false, 1))
        dataList.add(SettingItemBean("福利兑换", true, 2))
        // Red dot while the current policy version differs from the last one the user opened
        val policyVersion = AppConfigCache.getInstance().hyperLinkDot
        // For example, a cached version "5" against a stored "4" shows the dot, and a match hides
        // it. A null or empty cached version never shows it.
        val showRedPot = !policyVersion.isNullOrEmpty() && policyVersion != AppPrefDao.getPersonAboutRedDot()
        dataList.add(SettingItemBean("隐私政策", false, 3, "", showRedPot))
        dataList.add(SettingItemBean("个人信息收集清单", false, 4))
        dataList.add(SettingItemBean("第三方信息共享清单", false, 5))
        dataList.add(SettingItemBean("用户协议", false, 6))
        dataList.add(SettingItemBean("儿童个人信息保护规则", false, 7))
        dataList.add(SettingItemBean("了解与管理个性化推荐", false, 8))
        dataList.add(SettingItemBean(getString(R.string.setting_base_mode), false, 13))
        dataList.add(SettingItemBean("隐私设置", true, 9))
        dataList.add(SettingItemBean("青少年模式", false, 10, "未开启"))
        // The dot shows only while the stored value equals ReaderConstants.JS_RED_DOT_FLAG.
        val hasNewSoVersion = ReaderConstants.JS_RED_DOT_FLAG == AppPrefDao.getJsNeedShowRedDot()
        dataList.add(SettingItemBean("版本更新", false, 11, "", hasNewSoVersion))
        dataList.add(SettingItemBean("关于我们", false, 12))

        adapter = SettingAdapter(dataList, object : OnItemClickListener {
            override fun onItemClick(type: Int, position: Int) {
                this@PersonalSettingActivity.onItemClick(type, position)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdolescent(event: CodeEvent) {
        if (event.code == hash) {
            if (prehash != 0) {
                EventBus.getDefault().post(CodeEvent(prehash))
            }
            finish()
        }
    }

    /**
     * Rapid repeat taps and a missing activity are dropped before tracking. Every other click is
     * tracked, including types that have no branch below.
     */
    private fun onItemClick(type: Int, position: Int) {
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        if (activity == null) {
            return
        }
        trackItemClick(type)
        when (type) {
            1 -> {
                // The account screen opens only when both URLs are non-empty. Otherwise the tap
                // does nothing beyond tracking.
                if (TextUtils.isEmpty(cancelUrl) || TextUtils.isEmpty(bindPhoneUrl)) {
                    return
                }
                AccountManagerActivity.start(activity, cancelUrl, bindPhoneUrl)
            }
            3 -> {
                onPrivacyClick(position)
            }
            2 -> {
                AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/welfareExchange?", "福利兑换", "", "71-1-1")
            }
            4 -> {
                AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/personalInfo?", "个人信息收集清单", "", "71-1-1")
            }
            5 -> {
                AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/sdk?", "第三方信息共享清单", "", "71-1-1")
            }
            6 -> {
                AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/appProtocol.html?protocolType=2", "用户协议", "", "71-1-1")
            }
            7 -> {
                AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/childRules?", "儿童个人信息保护规则", "", "71-1-1")
            }
            8 -> {
                AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/recExplain?", "了解与管理个性化推荐", "", "71-1-1")
            }
            9 -> {
                val serviceIntent = Intent(activity, PrivacyManagerActivity::class.java)
                activity.startActivity(serviceIntent)
            }
            10 -> {
                // Passing hash lets the teenager screen close this one by posting CodeEvent(hash).
                TeenagerActivity.start(activity, hash)
            }
            11 -> {
                checkAppVersion(position)
            }
            12 -> {
                openAboutPage(position)
            }
            13 -> {
                activity.startActivity(Intent(activity, BaseModeDetailActivity::class.java))
            }
        }
    }

    private fun trackItemClick(type: Int) {
        // The row type is sent as a string, so a tap on type 11 records "11" under "type".
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        BiStoreEngine.getInstance().addBiData("71-1-1", "click",
            BiStoreEngine.getInstance().buildQueryMap(0, "", params))
    }

    private fun checkAppVersion(position: Int) {
        // Posts the update check to the UI thread, where showVersionUpdate creates its
        // UpgradeEngine.
        YYHandler.getInstance().runOnUi(Runnable {
            showVersionUpdate(position)
        })
    }

    /**
     * Out-of-range positions are ignored. The adapter is notified only when a dot is actually
     * being turned off, so other rows are not rebound.
     */
    private fun refreshRedDot(position: Int) {
        if (position < dataList.size) {
            if (dataList[position].isShowRedDot) {
                dataList[position].isShowRedDot = false
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun showVersionUpdate(position: Int) {
        // One engine is created per tap, and checkUpdate runs with true as its second argument.
        val upgradeEngine = UpgradeEngine()
        upgradeEngine.checkUpdate(activity, true)
        upgradeEngine.setCallback(object : UpgradeEngine.UpdateCallback {
            override fun onUpdateAvailable() {
                // Persists the red-dot flag so that the next initSettingItems() can compare it
                // with JS_RED_DOT_FLAG.
                AppPrefDao.setJsNeedShowRedDot(ReaderConstants.JS_RED_DOT_FLAG)
                if (null != activity) {
                    YYHandler.getInstance().runOnUi(Runnable {
                        refreshRedDot(position)
                    })
                }
            }

            // No update leaves both the flag and the row unchanged.
            override fun onNoUpdate() {

            }
        })

    }

    private fun openAboutPage(position: Int) {
        // An empty or null aboutUrl means the tap opens nothing.
        if (!TextUtils.isEmpty(aboutUrl)) {
            AppInfoUtil.openFullScreenWebViewCtx(activity, aboutUrl, "关于我们", "", "2-1-10")
        }
    }

    private fun onPrivacyClick(position: Int) {
        // The visible dot is cleared the same way refreshRedDot does it.
        if (position < dataList.size) {
            if (dataList[position].isShowRedDot) {
                dataList[position].isShowRedDot = false
                adapter.notifyItemChanged(position)
            }
        }
        val version: String? = AppConfigCache.getInstance().hyperLinkDot
        // Storing the current version makes the comparison in initSettingItems come out equal next
        // time, so the dot stays off. For example, a cached "5" replaces a stored "4".
        if (!TextUtils.isEmpty(version) && version != AppPrefDao.getPersonAboutRedDot()) {
            AppPrefDao.setPersonAboutRedDot(version)
        }
        AppInfoUtil.openFullScreenWebViewCtx(activity, "https://h5.bookapp.example/appProtocol.html?protocolType=1", "隐私政策", "", "71-1-1")
    }
}
