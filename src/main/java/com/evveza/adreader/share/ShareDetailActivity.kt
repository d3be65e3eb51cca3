/*
 * Shows a full-screen share card for one book, filled from intent extras, with a QR code that
 * points to a link issued by the server. onCreate reads the extras and fills the views. It then
 * asks for a colour taken from the cover image, and only in that callback builds the signed share
 * URL, posts it to the server and draws the returned id into the QR image. Saving to the album
 * goes through a storage-permission check. If permissions are still missing, a hint popup is
 * scheduled on the root view and the save resumes from the permission result; otherwise the card
 * is drawn to a bitmap on a background thread and written into MediaStore. Analytics events go
 * through trackEvent, which always attaches the book id.
 */
package com.evveza.adreader.share

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.activity.base.BaseActivity
import com.evveza.adreader.bean.app.ReadSettingInfo
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import com.evveza.adreader.service.db.AppPrefDao
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.bookdetail.BookDetailActivity
import com.evveza.adreader.ui.read.ReadStateManager
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.AppUtils
import com.evveza.adreader.util.NativeCrypto
import com.evveza.adreader.view.BookCoverWithTagView
import com.evveza.adreader.view.dlg.ConfirmDialog3
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.permission.PermissionManager
import com.evveza.common.util.ColorByUrlListener
import com.evveza.common.util.Util

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.EnumMap
import java.util.HashMap

class ShareDetailActivity : BaseActivity() {
    
    /**
     * Source code read from the intent, default 1, and appended to the uploaded share URL as
     * from=.
     */
    var from = 1

    /**
     * Used by trackEvent only for event key 67-1-1; every other event key uses defaultTrace.
     */
    var trace = ""
    private var defaultTrace = "67-4-1"
    var bookId = 0
    var bookName = ""
    private var chapter = ""
    var descriptor = ""
    var picUrl = ""
    private var webUrl = ""
    var author = ""

    /**
     * Starts as URL-encoded black and is replaced in the fetchBgColor callback just before the
     * share URL is built, so the default never reaches the upload.
     */
    private var bgColor = AppInfoUtil.urlEncode("#000000")
    private lateinit var rootView: View
    /**
     * Non-null only while the permission hint is on screen; dismissPopup dismisses it and resets
     * it to null.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Created in readIntentExtras, which onCreate runs before any click can post it or
     * dismissPopup can remove it.
     */
    private var showPopupRunnable: Runnable? = null

    companion object {
        private const val KEY_FROM = "key_from"
        private const val KEY_BOOK_ID = "key_book_id"
        private const val KEY_BOOK_NAME = "key_book_name"
        private const val KEY_BOOK_CHAPTER = "key_book_chapter"
        private const val KEY_BOOK_DESC = "key_book_desc"
        private const val KEY_BOOK_PIC = "key_book_pic"
        private const val KEY_BOOK_WEB_URL = "key_book_web_url"
        private const val KEY_BOOK_AUTHOR = "key_book_author"
        private const val KEY_TRACE = "key_trace"

        /**
         * Writes every argument into an extra under the keys above; readIntentExtras reads them
         * back under the same keys, so a new field must be added in both places.
         */
        fun start(
            context: Context, from: Int, bookId: Int,
            bookName: String, chapter: String, descriptor: String,
            picUrl: String, webUrl: String, author: String,
            trace: String
        ) {
            val intent = Intent(context, ShareDetailActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_BOOK_ID, bookId)
            intent.putExtra(KEY_BOOK_NAME, bookName)
            intent.putExtra(KEY_BOOK_CHAPTER, chapter)
            intent.putExtra(KEY_BOOK_DESC, descriptor)
            intent.putExtra(KEY_BOOK_PIC, picUrl)
            intent.putExtra(KEY_BOOK_WEB_URL, webUrl)
            intent.putExtra(KEY_BOOK_AUTHOR, author)
            intent.putExtra(KEY_TRACE, trace)
            context.startActivity(intent)
        }


        @Throws(IOException::class)
        fun saveBitmapToFile(path: String, bitmap: Bitmap): String? {
            var ret: String? = null
            var out: FileOutputStream? = null
            try {
                // The name has millisecond resolution, so two saves in the same millisecond get
                // the same file, and the output stream truncates it.
                val fileName = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmssSSS")
                val fileFullPath = path + fileName
                val file = File(fileFullPath)
                val parent = file.parentFile
                if (null != parent && !parent.exists()) {
                    parent.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
                ret = file.path
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (null != out) {
                    out.close()
                }
            }
            return ret
        }

    }

    /**
     * The output size is the view size times the scale, truncated; for example, 1080×1920 at 0.7
     * gives 756×1344. The canvas is shifted by the scroll offsets and scaled so the whole view
     * fits the smaller bitmap. A view that is not laid out throws, and saveViewToGallery catches
     * this and shows the failure toast.
     */
    private fun drawViewToBitmap(
        view: View,
        config: Bitmap.Config = Bitmap.Config.RGB_565,
        scale: Float
    ): Bitmap {
        if (!ViewCompat.isLaidOut(view)) {
            throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
        }
        val bitmap = Bitmap.createBitmap(
            (view.width * scale).toInt(),
            (view.height * scale).toInt(),
            config
        )
        val canvas = Canvas(bitmap).apply {
            translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
            scale(scale, scale)
        }
        view.draw(canvas)
        return bitmap
    }

    
    /**
     * Returns true only when a request was actually started, and the answer then arrives in
     * onRequestPermissionsResult. A null or empty list means nothing is missing, so it returns
     * false.
     */
    private fun requestStoragePermissionIfNeeded(): Boolean {
        val permissions =
            PermissionManager.getNeedStoragePermissions(EvveZaApplication.getContext())
        if (permissions != null && permissions.isNotEmpty()) {
            PermissionManager.requestPermissions(permissions, this)
            return true
        }
        return false
    }

    
    /**
     * When a request has started, the hint popup is posted with a 300 ms delay and the save is
     * left to onRequestPermissionsResult. If the result arrives first, dismissPopup removes the
     * pending runnable, so the popup never appears.
     */
    private fun savePictureWithPermission() {
        if (requestStoragePermissionIfNeeded()) {
            rootView.postDelayed(showPopupRunnable, 300)
            return
        }
        saveImageInBackground()
    }

    
    /**
     * Runs on every onCreate and deletes the entries directly inside a fixed cache subfolder of
     * the app's external files directory. File.delete does not remove non-empty subfolders, so
     * their contents stay.
     */
    private fun clearUmengCache() {
        val umengCacheDir =
            File(getExternalFilesDir(null).toString() + "/" + "umeng_cache" + "/")
        if (umengCacheDir.isDirectory) {
            val cacheFileList = umengCacheDir.listFiles()
            if (cacheFileList != null && cacheFileList.isNotEmpty()) {
                for (file in cacheFileList) {
                    file.delete()
                }
            }
        }
    }

    
    /**
     * The pending runnable is removed first, so a popup that has not yet been shown cannot appear
     * after this call.
     */
    private fun dismissPopup() {
        rootView.removeCallbacks(showPopupRunnable)
        if (null != popupWindow) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    
    /**
     * Uses UTF-8 text, the highest error-correction level and no quiet-zone margin. The side is 58
     * dp in pixels, so at density 3 the QR bitmap is 174×174.
     */
    private fun createQrBitmap(string: String): Bitmap? {
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 0
        val w: Int = AppInfoUtil.dp2px(58f)
        return encodeQrCode(string, w, hints)
    }

    
    /**
     * Copies the module matrix row by row into a pixel array at index y*w+x. Set modules become
     * black and all others transparent, so the card background shows through. Any encoding
     * exception returns null, and passing null to setImageBitmap leaves the QR view empty.
     */
    private fun encodeQrCode(
        string: String, w: Int,
        hints: Map<EncodeHintType, Any?>
    ): Bitmap? {
        try {
            val matrix: BitMatrix = QRCodeWriter()
                .encode(string, BarcodeFormat.QR_CODE, w, w, hints)
            val pixels = IntArray(w * w)
            for (y in 0 until w) {
                for (x in 0 until w) {
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = Color.BLACK
                    } else {
                        pixels[y * w + x] = Color.TRANSPARENT
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, w, 0, 0, w, w)
            return bitmap
        } catch (e: Exception) {
            return null
        }
    }

    
    /**
     * Runs on a background thread from saveImageInBackground, so toasts and finish are posted to
     * the UI thread. Draws cl_content_view at 0.7 scale in RGB_565, inserts an empty MediaStore
     * image row and writes a JPEG at quality 90 into it. On success the activity closes. The
     * bitmap is recycled in finally, after compress is done with it.
     */
    private fun saveViewToGallery() {
        var bitmap: Bitmap? = null
        try {
            val view = findViewById<View>(R.id.cl_content_view)
            bitmap = drawViewToBitmap(view, Bitmap.Config.RGB_565, 0.7f)

            val insertUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )
            if (insertUri != null) {
                val os = contentResolver.openOutputStream(insertUri)
                // use closes the stream even if compress throws. A null stream writes nothing and
                // shows no toast.
                os.use { os1 ->
                    if (os1 != null) {
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os1)) {
                            showToastAsync("保存成功")
                            YYHandler.getInstance().runOnUi {
                                finish()
                            }
                        } else {
                            showToastAsync("保存失败")
                        }
                    }
                }
            }
            // Below API 30 the saved image is announced to the media scanner
            if (insertUri != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                // A null path from getPathFromUri throws here and lands in the catch below, which
                // shows the failure toast even though the image row was already written.
                intent.data = Uri.fromFile(File(getPathFromUri(insertUri)!!))
                activity.sendBroadcast(intent)
            }
        } catch (ex: Exception) {
            showToastAsync("保存失败")
        } finally {
            if (bitmap != null) {
                bitmap.recycle()
            }
        }
    }

    
    /**
     * Computed again on every access. shareSource is the NativeCrypto.denByBK result over the
     * channel id and user id. It is placed into the action-27 URL and also into a post string,
     * where it is URL-encoded once inside that string and again with the whole string. signData is
     * the MD5 of the user id plus a fixed suffix, and it is sent both in the action-104 report URL
     * and as a plain query value.
     */
    private val buildShareUrl: String
        get() {
            val params: String = NativeCrypto.denByBK(
                EvveZaApplication.getContext(),
                "channel=" + AppInfoUtil.getChannelId() + "&" +
                        "userId=" + AppPrefDao.getUserId()
            )
            val urlMap = HashMap<String, String>()
            urlMap["needChapter"] = "1"
            urlMap["needRecommend"] = "0"
            urlMap[BookDetailActivity.PARAM_BOOK_ID] = bookId.toString()
            urlMap[BookDetailActivity.PARAM_TRACE] = "67-1-1"
            urlMap["shareSource"] = params
            val actionUrl = ActionUrl.getUrl(
                EvveZaApplication.getContext(),
                27, urlMap
            )
            // url, post and reportUrl are URL-encoded so that their own ?, & and = do not split
            // the outer query string.
            val updatedUrl = AppInfoUtil.urlEncode(actionUrl)
            val postData = AppInfoUtil.urlEncode(
                "needChapter=1&needRecommend=0&bookId=" + bookId + "&trace=" + "67-1-1" +
                        "&shareSource=" + AppInfoUtil.urlEncode(params)
            )
            val reportMap = HashMap<String, String>()
            val signData: String = AppUtils.md5(AppPrefDao.getUserId().toString() + "SIGN_SALT_PLACEHOLDER")
            reportMap["signData"] = signData
            val reportUrlKey = ActionUrl.getUrl(
                EvveZaApplication.getContext(),
                104, reportMap
            )
            val reportUrl = AppInfoUtil.urlEncode(reportUrlKey)
            return String.format(
                "%s?url=%s&post=%s&signData=%s&reportUrl=%s",
                webUrl, updatedUrl, postData, signData, reportUrl
            )
        }

    /**
     * inSampleSize 4 decodes at a quarter of the width and height, about one sixteenth of the
     * pixels; for example, 2000×1000 becomes 500×250. Returns null when the file is missing, when
     * reading fails or when decoding yields nothing. Errors on close are ignored.
     */
    private fun loadBitmapFromFile(path: String): Bitmap? {
        val opts = BitmapFactory.Options().apply {
            inSampleSize = 4
        }
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(path)
            return BitmapFactory.decodeFileDescriptor(fis.fd, null, opts)
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (ex: Exception) {
            }
        }
        return null
    }

    
    /**
     * A file scheme or no scheme uses the URI path directly. A content scheme reads the DATA
     * column of the first row. If the result is still empty, the last segment, including its
     * leading slash, is looked up in the public Pictures folder. When it is not there, the same
     * name under the app's own Pictures folder is returned without checking that it exists.
     * Example: a URI ending in "/42" gives the name "/42".
     */
    private fun getPathFromUri(
        uri: Uri?,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ): String? {
        if (null == uri) {
            return null
        }
        // Starts as an empty string so that schemes other than file and content also reach the
        // fallback below.
        var path: String? = ""
        val scheme = uri.scheme
        if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
            path = uri.path
        } else if (scheme == ContentResolver.SCHEME_CONTENT) {
            val returnCursor = contentResolver
                .query(uri, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null)
            if (null != returnCursor) {
                if (returnCursor.moveToFirst()) {
                    val columnIndex = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (columnIndex > -1) {
                        path = returnCursor.getString(columnIndex)
                    }
                }
                returnCursor.close()
            }
        }
        if (TextUtils.isEmpty(path)) {
            val uriString = uri.toString()
            val separatorIndex = uriString.lastIndexOf("/")
            val fileName = uriString.substring(separatorIndex)
            val publicPicturePath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val publicFile = File(publicPicturePath, fileName)
            if (publicFile.exists()) {
                return publicFile.absolutePath
            } else {
                val rootDir = File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    fileName
                )
                path = rootDir.absolutePath
            }
        }
        return path
    }

    /**
     * Reads the fields that readIntentExtras sets, so onCreate must call that first.
     */
    private fun bindViews() {
        val btCover = findViewById<BookCoverWithTagView>(R.id.bt_cover)
        btCover.hideClickMask()
        btCover.setCoverUrl(picUrl)

        val tvBookName = findViewById<TextView>(R.id.tv_book_name)
        tvBookName.text = bookName

        val tvChapterName = findViewById<TextView>(R.id.tv_chapter)
        tvChapterName.text = chapter

        val tvBookAuthor = findViewById<TextView>(R.id.tv_book_author)
        tvBookAuthor.text = author

        val tvBookDesc = findViewById<TextView>(R.id.tv_share)
        tvBookDesc.text = descriptor
    }

    /**
     * Kotlin's toString on a null String? returns the text "null", so a missing extra is shown and
     * sent as that word, not as an empty string.
     */
    private fun readIntentExtras() {
        val intent = intent
        from = intent.getIntExtra(KEY_FROM, 1)
        bookId = intent.getIntExtra(KEY_BOOK_ID, 0)
        bookName = intent.getStringExtra(KEY_BOOK_NAME).toString()
        descriptor = intent.getStringExtra(KEY_BOOK_DESC).toString()
        chapter = intent.getStringExtra(KEY_BOOK_CHAPTER).toString()
        picUrl = intent.getStringExtra(KEY_BOOK_PIC).toString()
        webUrl = intent.getStringExtra(KEY_BOOK_WEB_URL).toString()
        trace = intent.getStringExtra(KEY_TRACE).toString()
        author = intent.getStringExtra(KEY_BOOK_AUTHOR).toString()
        showPopupRunnable = Runnable { showPermissionPopup() }
    }

    /**
     * The share URL is built and uploaded only inside the colour callback. If no colour is ever
     * delivered, no upload happens and no QR code is made. The URL adds bgColor, from and
     * platform=4.
     */
    private fun fetchBgColor() {
        Util.getColorByUrl(
            EvveZaApplication.getContext(), picUrl, object : ColorByUrlListener {
                override fun onGetColor(color: String) {
                    bgColor = AppInfoUtil.urlEncode(color)
                    val shareUrl: String = buildShareUrl + "&bgColor=" + bgColor +
                            "&from=" + from + "&platform=4"
                    uploadShareData(shareUrl)
                }
            }
        )
    }

    /**
     * Sends the share URL under "data" both to ActionUrl.getUrl for action 110 and as the form
     * body. On code 0, response.data becomes the unique id, so the QR text is
     * webUrl?unique=<data>; for example, data abc gives W?unique=abc for webUrl W. Any other code
     * leaves the QR view as it is, while a transport failure hides it and shows a toast.
     */
    private fun uploadShareData(shareUrl: String) {
        val dataMap = HashMap<String, String>()
        dataMap["data"] = shareUrl
        val actionUrl = ActionUrl.getUrl(
            EvveZaApplication.getContext(),
            110, dataMap
        )
        ApiEngine.postFormASyncWithTag("", actionUrl, dataMap, object : ApiListener {
            override fun onResponse(response: ApiResponse) {
                if (response.code == 0) {
                    val qrView = findViewById<AppCompatImageView>(R.id.iv_qr)
                    val shareStr = String.format(
                        "%s?unique=%s",
                        webUrl, response.data
                    )
                    val bitmap = createQrBitmap(shareStr)
                    YYHandler.getInstance().runOnUi {
                        qrView.setImageBitmap(bitmap)
                    }
                }
            }

            override fun onFailure(code: Int, errMsg: String) {
                YYHandler.getInstance().runOnUi {
                    findViewById<AppCompatImageView>(R.id.iv_qr).visibility = View.GONE
                    showToast("生成二维码失败")
                }
            }
        }, false)
    }

    /**
     * ClickUtil drops a repeated fast click on the same view id before the when runs. The album
     * button starts the permission-gated save, and the close button finishes the activity.
     */
    val clickListener = View.OnClickListener {
        if (ClickUtil.isFastDoubleClick(it.id)) {
            return@OnClickListener
        }
        when (it.id) {
            R.id.tv_share_phone_album -> {
                savePictureWithPermission()
            }
            R.id.tv_close -> {
                finish()
            }
        }
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.tv_share_wx_friend).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_wx_zone).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_qq_friend).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_qq_zone).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_share_phone_album).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_close).setOnClickListener(clickListener)
    }

    /**
     * Records event 67-4-2 as a click with platform 4 before the save is submitted. The save runs
     * at IMMEDIATE priority on the background executor, so drawing and encoding stay off the main
     * thread.
     */
    private fun saveImageInBackground() {
        trackEvent("67-4-2", true, 4)
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
            .submit(object : PriorityRunnable(Priority.IMMEDIATE) {
                override fun run() {
                    saveViewToGallery()
                }
            })
    }

    /**
     * Does nothing without an activity. The popup is the screen width minus 40 dp, shifted 20 dp
     * right, so the margins are even. The vertical offset is 60 dp minus the screen height, which
     * lifts the drop-down above the anchor; at density 3 on a 2400 px screen, this is 180 − 2400 =
     * −2220 px. It takes focus and ignores outside touches.
     */
    private fun showPermissionPopup() {
        if (null != activity) {
            val popView: View = View.inflate(
                activity,
                R.layout.pop_layput_permission,
                null
            )
            val width = Util.Size.getScreenWidth() - Util.Size.dp2px(40f)
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow = PopupWindow(popView, width, height, true).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                animationStyle = R.style.PopupWindowAnimStyle
                isFocusable = true
                isOutsideTouchable = false
            }
            popupWindow?.showAsDropDown(
                rootView,
                Util.Size.dp2px(20f),
                Util.Size.dp2px(60f) - Util.Size.getScreenHeight(),
                0
            )
        }
    }

    /**
     * Lets background-thread callers such as saveViewToGallery show a toast on the UI thread.
     */
    private fun showToastAsync(msg: String) {
        YYHandler.getInstance().runOnUi {
            showToast(msg)
        }
    }

    /**
     * bookId is always sent. state and error are added only when state is not -1, and platform is
     * added under "platFrom" only when it is not -1. click chooses "click" or "show". The query id
     * is "<trace>_67_<eventKey>"; for example, key 67-4-2 with defaultTrace 67-4-1 gives
     * "67-4-1_67_67-4-2".
     */
    fun trackEvent(
        eventKey: String, click: Boolean = false, platform: Int = -1,
        state: Int = -1, error: String = ""
    ) {
        val params = HashMap<String, String>()
        params["bookId"] = bookId.toString()
        if (state != -1) {
            params["state"] = state.toString()
            params["error"] = error
        }
        if (platform != -1) {
            params["platFrom"] = platform.toString()
        }
        val eventValues = if (click) "click" else "show"
        val traceVal = if ("67-1-1" == eventKey) {
            trace
        } else {
            defaultTrace
        }
        BiStoreEngine.getInstance().addBiData(
            eventKey, eventValues,
            BiStoreEngine.getInstance().buildQueryMap(0, "${traceVal}_67_$eventKey", params)
        )
    }


    /**
     * Every close path goes through here, including the root tap, the close button and a
     * successful save. Each one gets no enter animation and a slide-down exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_activity_out_to_down)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters. rootView must be set before anything posts to it, and readIntentExtras
     * must run before bindViews and fetchBgColor, which read the fields. A tap on the root that no
     * child consumes closes the screen. The final call records the show event 67-4-1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_detail_qr)
        rootView = findViewById(R.id.cl_root)
        rootView.setOnClickListener { finish() }
        clearUmengCache()
        readIntentExtras()
        bindViews()
        fetchBgColor()
        bindClickListeners()
        trackEvent("67-4-1", false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The popup is dismissed only while the activity is still open. PermissionManager decides
     * whether the request was granted. A grant starts the background save; a refusal opens a
     * ConfirmDialog3 instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (null != activity && !activity.isFinishing) {
            dismissPopup()
        }
        val granted = PermissionManager.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        if (granted) {
            saveImageInBackground()
        } else {
            val tipsDialog = ConfirmDialog3()
            tipsDialog.setCallback(PermissionDialogListener(tipsDialog))
            tipsDialog.show(supportFragmentManager, ConfirmDialog3::class.java.simpleName)
        }
    }

    /**
     * Runs on every resume, so the night mask and navigation bar colour follow the current read
     * settings, and the system bars are hidden. Any exception is printed and ignored, so the card
     * still shows.
     */
    override fun onResume() {
        super.onResume()
        try {
            val state: ReadSettingInfo? = ReadStateManager.getInstance().readSettings
            if (state != null) {
                findViewById<View>(R.id.night_mask).visibility =
                    if (state.isNight()) View.VISIBLE else View.GONE
                ImmersionBar.with(this)
                    .reset()
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .navigationBarColor(
                        if (state.isNight()) R.color.readMenu else R.color.color_white
                    )
                    .init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
