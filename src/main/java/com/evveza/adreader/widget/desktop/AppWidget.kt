/*
 * Runs a home-screen widget that shows the book the user last read and, when the widget is
 * enabled, can claim a one-off VIP time award. Every refresh path (onUpdate, onEnabled and an
 * ACTION_UPDATE broadcast in onReceive) goes through updateViews, which picks a book, fills a
 * RemoteViews and pushes it to every instance of this provider. onEnabled also calls the award API
 * while the AppWidgetConf flag is unset, adds the award to the stored VIP end date and then sets
 * the flag. Enabling and disabling each record an analytics event, and onUpdate keeps a
 * star-separated list of widget ids in DefaultKV.
 */
package com.evveza.adreader.widget.desktop

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.reflect.TypeToken
import com.gallatec.multi.Configs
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
import com.evveza.common.database.DefaultKV
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import com.evveza.data.conf.AppWidgetConf
import lint.LintSuppress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class AppWidget : AppWidgetProvider() {

    /**
     * Builds one RemoteViews and applies it to all instances, so every widget shows the same book;
     * the cover image arrives later and asynchronously through Glide.
     */
    @LintSuppress("RemoteViewLayout", "UnspecifiedImmutableFlag")
    private fun updateViews(context: Context) {
        // Stays null when there is no usable book, which selects the generic "go read" layout
        // below.
        var shortcutBook: BookShelfItem? = null
        val lastBookId = ShortcutHelper.getInstance().lastBookId
        // The shelf lookup is used only for a non-empty, all-digit id whose book is still on the
        // shelf. If that lookup finds nothing, the code does not fall back to the JSON preference,
        // so the generic layout is shown.
        if (!TextUtils.isEmpty(lastBookId) && TextUtils.isDigitsOnly(lastBookId) && ShortcutHelper.getInstance().lastBookInShelf) {
            val bookShelf = BookShelfManager.getInstance()
            shortcutBook = bookShelf.findByBookId(lastBookId.toInt())
        } else {
            // Fallback source: a BookShelfItem serialized as JSON under "shortcut_last_book"; an
            // empty value leaves shortcutBook null.
            val shortcutBookJson = AppInfoUtil.getStringPref("shortcut_last_book", "")
            if (!TextUtils.isEmpty(shortcutBookJson)) {
                shortcutBook = Util.Gson.fromJson(shortcutBookJson, BookShelfItem::class.java)
            }
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget)
        val intent = Intent(context, ShortcutActivity::class.java)
        // A book was found, so show its title, read position and cover, and hide the "new content"
        // label.
        if (null != shortcutBook) {
            remoteViews.setTextViewText(R.id.read_content_tv, shortcutBook.bookName)
            remoteViews.setTextViewText(R.id.read_tv, "继续阅读")
            remoteViews.setTextViewText(R.id.read_position_tv, context.getString(R.string.top_read_to_chapter, (shortcutBook.chapterIndex - shortcutBook.bookId).toString()))
            remoteViews.setViewVisibility(R.id.read_position_tv, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.read_content_tv, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.to_new_content_tv, View.GONE)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            if (null != appWidgetManager) {
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java))
                if (null != ids && ids.isNotEmpty()) {
                    // AppWidgetTarget writes the loaded bitmap into this same RemoteViews and
                    // updates only the widget with id ids[0]. Until the load completes, the
                    // placeholder drawable is shown. Decoding is capped at 30x40 dp in RGB_565 to
                    // keep the bitmap small.
                    Glide.with(context).asBitmap().load(shortcutBook.bookCover).transform(RoundedCorners(DensityUtil.dp2px(2.0f))).override(DensityUtil.dp2px(30.0f), DensityUtil.dp2px(40.0f)).format(DecodeFormat.PREFER_RGB_565).placeholder(R.drawable.ic_widget_book_cover).into(AppWidgetTarget(context, R.id.book_cover_iv, remoteViews, ids[0]))
                }
                // Type 5 plus book and chapter ids tell ShortcutActivity to reopen this book.
                // These extras are set only when an AppWidgetManager was obtained.
                intent.putExtra("shortcut_bundle_type", 5)
                intent.putExtra("key_book_id", shortcutBook.bookId.toString())
                intent.putExtra("key_chapter_id", shortcutBook.chapterIndex.toString())
            }
        } else {
            remoteViews.setImageViewResource(R.id.book_cover_iv, R.drawable.ic_widget_book_cover)
            remoteViews.setTextViewText(R.id.read_tv, context.getString(R.string.goto_read))
            remoteViews.setViewVisibility(R.id.read_content_tv, View.GONE)
            remoteViews.setViewVisibility(R.id.read_position_tv, View.GONE)
            remoteViews.setViewVisibility(R.id.to_new_content_tv, View.VISIBLE)
            // Type 4 without book extras is the generic entry point used when no last book exists.
            intent.putExtra("shortcut_bundle_type", 4)
        }
        // Brings an already running ShortcutActivity to the front instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // With request code 0 and FLAG_UPDATE_CURRENT, every refresh replaces the extras of the
        // single pending intent, so a tap always carries the latest book.
        remoteViews.setOnClickPendingIntent(R.id.root, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        val widget = ComponentName(context, AppWidget::class.java)
        val instance = AppWidgetManager.getInstance(context)
        if (instance != null) {
            instance.updateAppWidget(widget, remoteViews)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateViews(context)
        // Each new id is appended and followed by '*'. For example, a stored "12*" plus ids [15,
        // 16] becomes "12*15*16*".
        var ids = DefaultKV.getInstance(context).getValue(WIDGET_ID_LIST, "")
        for (appWidgetId in appWidgetIds) {
            ids = if (!ids.isNullOrEmpty()) {
                ids + appWidgetId + "*"
            } else {
                appWidgetId.toString() + "*"
            }
        }
        DefaultKV.getInstance(context).putValue(WIDGET_ID_LIST, ids)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Both the view refresh and the award request are posted through YYHandler to the UI
        // thread.
        YYHandler.getInstance().runOnUi {
            updateViews(context)
            // The award is requested only while this flag is false. It becomes true only after a
            // positive award has been applied, so failures and zero amounts leave it open for the
            // next enable.
            if (!Configs.INSTANCE.get(AppWidgetConf::class.java).isGetWidgetAward) {
                DeskTopAwardApi().getDeskTopAward(context, "1", object : ApiListener {
                    @LintSuppress("SimpleDateFormat")
                    override fun onResponse(apiResponse: ApiResponse?) {
                        if (null == apiResponse) {
                            return
                        }
                        if (apiResponse.code == 0) {
                            // apiResponse.data is mapped to WidgetAwardBean; the amount and unit
                            // decide how much VIP time is added.
                            val widgetAwardBean = AppInfoUtil.toBeanViaJsonType(apiResponse.data, object : TypeToken<WidgetAwardBean?>() {}.type) as WidgetAwardBean
                            if (widgetAwardBean.amount > 0) {
                                val info = AppInfoUtil.getStringPref("user_vip_info", "")
                                val date = Date()
                                // The award extends from the current VIP end time if one is stored
                                // and parses with pattern yyyy-MM-dd HH:mm:ss; otherwise it starts
                                // from now.
                                if (TextUtils.isEmpty(info)) {
                                    date.time = System.currentTimeMillis()
                                } else {
                                    val userVipInfo = AppInfoUtil.fromJsonSafe(info, UserVipInfo::class.java) as UserVipInfo
                                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val parse = format.parse(userVipInfo.vipEndTime)
                                    if (null != parse) {
                                        date.time = parse.time
                                    } else {
                                        date.time = System.currentTimeMillis()
                                    }
                                }
                                // The unit picks the multiplier to milliseconds: 1 is days, 2 is
                                // minutes and 3 is hours. Any other unit adds 0. For example,
                                // amount 3 with unit 1 adds 3 × 86,400,000 = 259,200,000 ms.
                                var vipTime: Long = 0
                                when (widgetAwardBean.unit) {
                                    1 -> {
                                        vipTime = widgetAwardBean.amount * 86400000L
                                    }
                                    2 -> {
                                        vipTime = widgetAwardBean.amount * 60 * 1000L
                                    }
                                    3 -> {
                                        vipTime = widgetAwardBean.amount * 60 * 60 * 1000L
                                    }
                                }
                                date.time = date.time + vipTime
                                AppPrefDao.saveVipEndDate(date)
                                // Set only after the new end date is saved, so a later enable will
                                // not claim the award again.
                                Configs.INSTANCE.get(AppWidgetConf::class.java).isGetWidgetAward = true
                                YYHandler.getInstance().runOnUi { showAwardToast(widgetAwardBean, context) }
                            }
                        }
                    }

                    // Failures are ignored and the flag stays false.
                    override fun onFailure(code: Int, msg: String) {}
                })
            }
        }
        // Recorded when the provider is enabled, alongside the posted refresh and award block.
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "1"
        BiStoreEngine.getInstance().addBiData("56-1-6", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map))
    }

    /**
     * Called when the last instance is removed; it only records an analytics event with type "1".
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "1"
        BiStoreEngine.getInstance().addBiData("56-1-5", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map))
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Other code can send ACTION_UPDATE to this provider to refresh all widgets, for example
        // after the last-read book changes.
        if (TextUtils.equals(intent.action, ACTION_UPDATE)) {
            updateViews(context)
        }
    }

    companion object {
        const val ACTION_UPDATE = "action_update"
        /**
         * DefaultKV key for the '*'-terminated list of widget ids built in onUpdate.
         */
        const val WIDGET_ID_LIST = "widget_id_list"
        const val TAG = "AppWidget"

        /**
         * Shows the award amount and its unit word in a long toast, then records an analytics
         * event with type "2".
         */
        private fun showAwardToast(widgetAwardBean: WidgetAwardBean, context: Context) {
            var awardStr: CharSequence = ""
            when (widgetAwardBean.unit) {
                1 -> {
                    awardStr = "天"
                }
                2 -> {
                    awardStr = "分钟"
                }
                3 -> {
                    awardStr = "小时"
                }
            }
            // Units other than 1, 2 or 3 leave awardStr empty, so neither the toast nor the event
            // happens.
            if (awardStr.isNotEmpty()) {
                val content = context.getString(R.string.dialog_new_award_content, widgetAwardBean.amount.toString(), awardStr, "VIP")
                // 提示框
                ToastUtil.showMessage(context, Toast.LENGTH_LONG, content)
                val map: MutableMap<String, String> = HashMap()
                map["type"] = "2"
                BiStoreEngine.getInstance().addBiData("30-10-4", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map))
            }
        }
    }
}
