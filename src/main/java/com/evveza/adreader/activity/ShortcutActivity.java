package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.common.util.Util;

/**
 * Target of the launcher shortcuts and home-screen widgets; it shows nothing and forwards by the
 * "shortcut_bundle_type" extra:
 * 1 clear cache, 2 and 7 benefit page, 3 continue the last book (ShortcutHelper),
 * 5 and 9 the widget's book ("key_book_id"/"key_chapter_id"), 4, 8 and anything else the main
 * screen. When the app was not running, the main screen is started below the target.
 */
public class ShortcutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forward(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        forward(intent);
        finish();
    }

    private void forward(Intent source) {
        int type = source == null ? -1 : source.getIntExtra(ShortcutHelper.SHORTCUT_BUNDLE_TYPE, -1);
        Intent target = null;
        switch (type) {
            case ShortcutHelper.ENTRY_TYPE_CLEAR:
                // "storage low / lagging?": the clear-cache page
                target = new Intent(this, ClearCacheActivity.class);
                break;
            case ShortcutHelper.ENTRY_TYPE_WELFARE:
            case ShortcutHelper.ENTRY_TYPE_SLOT_7:
                target = new Intent(this, BenefitActivity.class);
                target.putExtra(WebViewActivity.KEY_URL, BenefitActivity.BENEFIT_URL);
                target.putExtra(WebViewActivity.KEY_FROM, "benefit");
                target.putExtra(WebViewActivity.KEY_TRACE, "shortcut");
                break;
            case ShortcutHelper.ENTRY_TYPE_READ:
                target = readIntent(ShortcutHelper.getInstance().getLastBookId(), type);
                if (target != null) {
                    boolean tmpBook = !ShortcutHelper.getInstance().isLastBookInShelf();
                    if (tmpBook) {
                        putLastBookOnShelf();
                    }
                    target.putExtra("keyIsTmpBook", String.valueOf(tmpBook));
                    target.putExtra(ShortcutHelper.SHORTCUT_LAST_BOOK_OFFSET, ShortcutHelper.getInstance().getLastBookOffset());
                }
                break;
            case ShortcutHelper.ENTRY_TYPE_SLOT_5:
            case ShortcutHelper.ENTRY_TYPE_SLOT_9:
                target = readIntent(source.getStringExtra(ShortcutHelper.KEY_BOOK_ID), type);
                break;
            default:
                break;
        }
        Intent main = new Intent(this, MainActivity.class);
        if (target == null) {
            main.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(main);
        } else if (isTaskRoot()) {
            // cold start from the launcher: keep the main screen below the target
            startActivities(new Intent[]{main, target});
        } else {
            startActivity(target);
        }
    }

    /**
     * The last book was read as a temporary book (the reader saved it under "shortcut_last_book"
     * and took it off the shelf): it goes back on the shelf, where the reader looks it up.
     */
    private static void putLastBookOnShelf() {
        BookShelfItem item = Util.Gson.fromJson(AppInfoUtil.getStringPref(ShortcutHelper.SHORTCUT_LAST_BOOK, ""), BookShelfItem.class);
        if (item != null) {
            BookInfo info = new BookInfo();
            info.setSiteBookID(item.getBookId());
            info.setName(item.getBookName());
            info.setImageUrl(item.getBookCover());
            info.setAuthor(item.getAuthor());
            BookShelfManager.getInstance().addBook(info, item.getChapterIndex(), false, false, false);
        }
    }

    private Intent readIntent(String bookId, int type) {
        if (TextUtils.isEmpty(bookId) || !TextUtils.isDigitsOnly(bookId)) {
            return null;
        }
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyIsTmpBookTrace", "shortcut");
        intent.putExtra(ShortcutHelper.SHORTCUT_BUNDLE_TYPE, type);
        return intent;
    }
}
