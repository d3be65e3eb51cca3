/*
 * Drives a home-screen widget that shows the last-read book and a benefit entry, and grants a
 * one-time VIP time award. updateWidget builds the RemoteViews: it picks the book from the shelf
 * database or from JSON in preferences, loads the cover asynchronously with Glide, and wires two
 * click areas to ShortcutActivity with different type extras. Rendering runs on onUpdate, on the
 * custom actionBenefitUpdate broadcast, and through refreshWidget when the first widget instance
 * is enabled. Only that enable path also checks AppWidgetConf, requests the award, pushes the
 * stored VIP end date forward and then marks the award as taken. Enable and disable events are
 * reported through BiStoreEngine.
 */
package com.evveza.adreader.widget.desktop

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.reflect.TypeToken
import com.evveza.adreader.R
import com.evveza.adreader.activity.ShortcutActivity
import com.evveza.adreader.bean.app.WidgetAwardBean
import com.evveza.adreader.model.BookShelfItem
import com.evveza.adreader.model.UserVipInfo
import com.evveza.adreader.service.api.DeskTopAwardApi
import com.evveza.adreader.service.db.AppPrefDao
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.service.shelf.BookShelfManager
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.util.ShortcutHelper
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.YYHandler
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import com.evveza.data.conf.AppWidgetConf
import lint.LintSuppress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * \u4f18\u52bf\u5c0f\u7ec4\u4ef6
 */
class AppBenefitWidget : AppWidgetProvider() {
    /**
     * Every placed instance gets the same views, because the final update addresses the provider's
     * ComponentName rather than single widget ids.
     */
    @LintSuppress("RemoteViewLayout", "UnspecifiedImmutableFlag")
    private fun updateWidget(context: Context) {
        // The shelf database is used only when the remembered id is numeric and the book is still
        // on the shelf; otherwise the JSON snapshot in the "shortcut_last_book" preference is
        // parsed.
        val bookId = ShortcutHelper.getInstance().lastBookId
        var bookShelfItem: BookShelfItem? = null
        if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)
            && ShortcutHelper.getInstance().lastBookInShelf
        ) {
            // \u4eceDB\u4e2d\u83b7\u53d6\u4e66\u7c4d
            bookShelfItem = BookShelfManager.getInstance().getBook(bookId.toInt())
        } else {
            // An empty preference leaves bookShelfItem null, which selects the default cover, the
            // default text and type 8 below.
            val content = AppInfoUtil.getStringPref("shortcut_last_book", "")
            if (!TextUtils.isEmpty(content)) {
                bookShelfItem = Util.Gson.fromJson(content, BookShelfItem::class.java)
            }
        }
        // A fresh RemoteViews is built on every call, so every view and click target must be set
        // again here each time.
        val widgetView = RemoteViews(context.packageName, R.layout.app_widget_benefit)
        val intent = Intent(context, ShortcutActivity::class.java)
        if (bookShelfItem != null) {
            val progress = (bookShelfItem.chapterIndex - bookShelfItem.bookId).toString()
            widgetView.setTextViewText(
                R.id.tv_read_history,
                context.getString(R.string.widget_benefit_history_desc, progress)
            )
            // The cover needs a concrete widget id for AppWidgetTarget; with no placed instance
            // there is nothing to load into, and the text and intents are still pushed below.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            if (appWidgetManager != null) {
                val widgetId = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        AppBenefitWidget::class.java
                    )
                )
                if (widgetId != null && !(widgetId.isEmpty())) {
                    // Glide loads asynchronously, so the updateAppWidget at the end of this method
                    // shows the text and clicks first, and the target applies the bitmap later.
                    // Only widgetId[0] is handed to the target.
                    Glide.with(context)
                        .asBitmap()
                        .load(bookShelfItem.bookCover)
                        .transform(RoundedCorners(DensityUtil.dp2px(2F)))
                        .override(DensityUtil.dp2px(30F), DensityUtil.dp2px(40F))
                        .format(DecodeFormat.PREFER_RGB_565) // \u5bbd\u9ad8\u6bd4\u4f8b\u662f 3:4\uff0c\u53ef\u4ee5\u4e0d\u7528alpha\u901a\u9053
                        .placeholder(R.drawable.ic_widget_book_cover)
                        .into(
                            AppWidgetTarget(
                                context,
                                R.id.iv_book_pic,
                                widgetView,
                                widgetId[0]
                            )
                        )
                }
            }
            // Type 9 with book and chapter ids as strings; type 8 below carries no ids, and type 7
            // is used for the benefit area.
            intent.putExtra("shortcut_bundle_type", 9)
            intent.putExtra("key_book_id", bookShelfItem.bookId.toString())
            intent.putExtra("key_chapter_id", bookShelfItem.chapterIndex.toString())
        } else {
            // The cover is reset explicitly, because the RemoteViews is rebuilt and would
            // otherwise keep the layout's own image.
            widgetView.setImageViewResource(R.id.iv_book_pic, R.drawable.ic_widget_book_cover)
            widgetView.setTextViewText(
                R.id.tv_read_history,
                context.getString(R.string.widget_benefit_default_history_desc)
            )
            intent.putExtra("shortcut_bundle_type", 8)
        }
        // Lets ShortcutActivity come to the front if it is already in the task, rather than adding
        // another instance.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Request codes 11 and 12 keep the two PendingIntents distinct; FLAG_UPDATE_CURRENT
        // replaces the extras of an existing intent with code 11, so the book click always carries
        // the latest ids.
        widgetView.setOnClickPendingIntent(
            R.id.ll_book_container,
            PendingIntent.getActivity(
                context,
                11,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        val intentBenefit = Intent(context, ShortcutActivity::class.java)
        intentBenefit.putExtra("shortcut_bundle_type", 7)
        intentBenefit.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        widgetView.setOnClickPendingIntent(
            R.id.ll_benefit_container,
            PendingIntent.getActivity(
                context,
                12,
                intentBenefit,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // Pushes the same views to all instances of this provider.
        val appWidgetId = ComponentName(context, AppBenefitWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (appWidgetManager != null) {
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }
    }

    /**
     * Takes the provider explicitly and runs on the UI handler posted from onEnabled; the view
     * refresh runs on every call, while the award request is sent only while the AppWidgetConf
     * flag is false.
     */
    private fun refreshWidget(widget: AppBenefitWidget, context: Context) {
        widget.updateWidget(context)
        val isRewarded = com.gallatec.multi.Configs.INSTANCE.get(AppWidgetConf::class.java)
            .isGetWidgetAward()
        if (!isRewarded) {
            val desktopAward = DeskTopAwardApi()
            // onFailure is empty and the flag is set only on the success path, so a failed request
            // is tried again the next time the widget is enabled.
            desktopAward.getDeskTopAward(context, "2", object : ApiListener {
                @LintSuppress("SimpleDateFormat")
                override fun onResponse(response: ApiResponse?) {
                    // A null response, a non-zero code, or an amount of 0 or less ends here
                    // without changing the VIP date or the award flag.
                    if (response == null) return
                    if (response.code != 0) {
                        return
                    }
                    // A TypeToken is used so response.data is parsed with the full generic type of
                    // WidgetAwardBean.
                    val type = object : TypeToken<WidgetAwardBean?>() {}.type
                    val wigetAwardBean = AppInfoUtil.toBeanViaJsonType<WidgetAwardBean>(
                        response.data,
                        type
                    )
                    if (wigetAwardBean.amount <= 0) return

                    // \u6839\u636e\u7ed3\u675f\u65f6\u95f4\u8ba1\u7b97VIP
                    val endVipTime = AppInfoUtil.getStringPref("user_vip_info", "")
                    // The award is added to the current time if no VIP info is stored, otherwise
                    // to the stored vipEndTime, which must match the "yyyy-MM-dd HH:mm:ss" pattern
                    // below.
                    val date = Date()
                    if (TextUtils.isEmpty(endVipTime)) {
                        date.time = System.currentTimeMillis()
                    } else {
                        // \u8be5\u7528\u6237\u5f53\u524d\u5df2\u7ecf\u662fVIP\u72b6\u6001\uff0c\u7ed3\u675f\u65f6\u95f4\u5f80\u540e\u5ef6\u957f
                        val vipInfo = AppInfoUtil.fromJsonSafe<UserVipInfo>(
                            endVipTime,
                            UserVipInfo::class.java
                        )
                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        date.time = formatter.parse(vipInfo.vipEndTime).time
                    }
                    // \u83b7\u53d6\u66f4\u65b0\u7684VIP\u7ed3\u675f\u65f6\u95f4\u6232
                    val type1 = wigetAwardBean.unit
                    // Unit codes map to milliseconds: 1 is days, so amount 3 adds 259,200,000; 2
                    // is minutes, so amount 30 adds 1,800,000; 3 is hours, so amount 2 adds
                    // 7,200,000. Any other unit adds 0.
                    val delayed: Long = when (type1) {
                        1 -> wigetAwardBean.amount * (24 * 3600).toLong() * 1000
                        2 -> wigetAwardBean.amount * 60 * 1000L
                        3 -> wigetAwardBean.amount * 3600 * 1000L
                        else -> 0
                    }
                    date.time = date.time + delayed

                    // With an unknown unit this still saves the unchanged date and marks the award
                    // taken, while showAwardToast then shows nothing.
                    AppPrefDao.saveVipEndDate(date)
                    // \u66f4\u65b0\u662f\u5426\u5df2\u7ecf\u9886\u53d6\u5c0f\u7ec4\u4ef6\u5956\u52b1\u72b6\u6001
                    com.gallatec.multi.Configs.INSTANCE.get(AppWidgetConf::class.java)
                        .setGetWidgetAward(true)

                    // The toast is posted through runOnUi, because this callback is not assumed to
                    // run on the UI thread.
                    YYHandler.getInstance()
                        .runOnUi { showAwardToast(wigetAwardBean, context) }
                }

                override fun onFailure(code: Int, errMsg: String?) {
                }
            })
        }
    }

    /**
     * The ids passed in are not used; updateWidget renders all instances, and no award check
     * happens here.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateWidget(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        // override \u6b64\u65b9\u6cd5\u6765\u63a5\u6536\u6700\u540e\u4e00\u4e2a\u8fd9\u4e2a\u51e0\u4e2aAppWidgetProvider\u5b9e\u4f8c\u672c\u5728\u684c\u9762\u4e0a\u5220\u9664\u7684\u5e7f\u64ad\u3002
        super.onDisabled(context)
        // Reports removal of the last instance with event "56-1-5" and type "2"; onEnabled reports
        // "56-1-6" with the same parameter.
        val reportParam = HashMap<String, String>()
        reportParam["type"] = "2"
        BiStoreEngine.getInstance()
            .addBiData(
                "56-1-5",
                "show",
                BiStoreEngine.getInstance().buildQueryMap(0, "", reportParam)
            )
    }

    override fun onEnabled(context: Context) {
        // \u5c0f\u7ec4\u4ef6\u8fdb\u884c\u6b63\u5e38\u5904\u7406\uff0c\u8d70\u6b63\u5e38\u521d\u59cb\u5316\u7684\u6d41\u7a0b
        // override \u6b64\u65b9\u6cd5\u6765\u63a5\u6536\u7b2c\u4e00\u4e2a\u8fd9\u4e2a\u51e0\u4e2aAppWidgetProvider\u5b9e\u4f8b\u548c\u684c\u9762\u4e0a\u5e7f\u64ad\u3002
        super.onEnabled(context)
        val widget = this
        // Deferred through the UI handler, with the provider captured as widget, so refreshWidget
        // runs after onEnabled returns.
        YYHandler.getInstance().runOnUi { refreshWidget(widget, context) }
        val reportParam = HashMap<String, String>()
        reportParam["type"] = "2"
        BiStoreEngine.getInstance()
            .addBiData(
                "56-1-6",
                "show",
                BiStoreEngine.getInstance().buildQueryMap(0, "", reportParam)
            )
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super runs first so standard widget broadcasts still reach onUpdate, onEnabled and the
        // others; the custom action only re-renders and never requests the award.
        if (TextUtils.equals(intent.action, actionBenefitUpdate)) {
            // \u6536\u5230\u4f18\u52bf\u66f4\u65b0\u5e7f\u64ad
            updateWidget(context)
        }
    }

    /**
     * \u663e\u793a\u63d0\u793a
     */
    private fun showAwardToast(wigetAwardBean: WidgetAwardBean, context: Context) {
        // The unit label uses the same codes as the duration calculation; an unknown unit gives an
        // empty label.
        val unit = when (wigetAwardBean.unit) {
            1 -> "\u5929"
            2 -> "\u5206\u949f"
            3 -> "\u5c0f\u65f6"
            else -> ""
        }
        // An empty label suppresses both the toast and its "30-10-4" exposure report.
        if (unit.isNotEmpty()) {
            val message = context.getString(
                R.string.dialog_new_award_content, wigetAwardBean.amount.toString(),
                unit, "VIP"
            )
            ToastUtil.showMessage(context, Toast.LENGTH_LONG, message)

            // \u66b4\u5149
            val reportParam = HashMap<String, String>()
            reportParam["type"] = "3"
            BiStoreEngine.getInstance()
                .addBiData(
                    "30-10-4",
                    "show",
                    BiStoreEngine.getInstance().buildQueryMap(0, "", reportParam)
                )
        }
    }

    /**
     * Any broadcast meant to refresh the widget must use exactly the actionBenefitUpdate string,
     * since onReceive compares the intent action to it.
     */
    companion object {
        const val TAG = "AppBenefitWidget"

        // \u4f18\u52bf\u5c0f\u7ec4\u4ef6\u66f4\u65b0\u5e7f\u64ad
        const val actionBenefitUpdate = "action_benefit_update"
    }
}
