/*
 * Builds the app's launcher shortcuts from a list of ShortcutBean entries and publishes them
 * through the platform ShortcutManager on Android 7.1 (API 25) and later. A caller sets the beans
 * with setShortcutBeans and then calls refreshShortcuts. That method clears the published set
 * through resetShortcuts, queues one ShortcutInfo per recognised entry type through addShortcut
 * into pendingShortcuts, and publishes the queue as the dynamic shortcuts. The read shortcut is
 * labelled with the last book's name and is disabled at once when no last book id is stored. All
 * state lives in one process-wide instance that updateShortcut later consults to either rebuild
 * everything or update one shortcut in place.
 */
package com.evveza.adreader.util;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ShortcutBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutHelper {
    private static ShortcutHelper instance;
    /**
     * Set when a shortcut with id SHORTCUT_READ is queued and cleared by resetShortcuts;
     * updateShortcut does nothing while it is false.
     */
    public boolean readShortcutAdded;
    /**
     * True after refreshShortcuts published the read shortcut and then disabled it because no last
     * book id was stored; it makes updateShortcut rebuild the whole set instead of updating one
     * shortcut.
     */
    private boolean readShortcutDisabled;
    /**
     * Cached last-book values filled from preferences by the getters below; an empty id or name
     * makes its getter read the preference again.
     */
    public String lastBookId = "";
    public String lastBookName = "";
    public int lastBookOffset = 0;
    /**
     * Only read and written through getEnabled and setEnabled; nothing else in this class consults
     * it.
     */
    private boolean enabled = false;

    /**
     * Shortcut ids; SHORTCUT_READ is also matched in addShortcut and disabled by id in
     * refreshShortcuts.
     */
    public static final String SHORTCUT_CLEAR = "shortcut_clear";
    public static final String SHORTCUT_READ = "shortcut_read";
    public static final String SHORTCUT_WELFARE = "shortcut_welfare";
    public static final String SHORTCUT_LAST_BOOK = "shortcut_last_book";
    public static final String SHORTCUT_BUNDLE_TYPE = "shortcut_bundle_type";
    public static final String CHAPTER_ID_KEY = "key_chapter_id";

    /**
     * Values of ShortcutBean.entryType; refreshShortcuts builds shortcuts only for 1 to 3, so
     * beans carrying 4 to 9 add nothing.
     */
    public static final int ENTRY_TYPE_CLEAR = 1;
    public static final int ENTRY_TYPE_WELFARE = 2;
    public static final int ENTRY_TYPE_READ = 3;
    public static final int ENTRY_TYPE_SLOT_4 = 4;
    public static final int ENTRY_TYPE_SLOT_5 = 5;
    public static final int ENTRY_TYPE_SLOT_6 = 6;
    public static final int ENTRY_TYPE_SLOT_7 = 7;
    public static final int ENTRY_TYPE_SLOT_8 = 8;
    public static final int ENTRY_TYPE_SLOT_9 = 9;

    /**
     * Preference keys read by the last-book getters.
     */
    public static final String SHORTCUT_LAST_BOOK_ID = "shortcut_last_book_id";
    public static final String SHORTCUT_LAST_BOOK_NAME = "shortcut_last_book_name";
    public static final String SHORTCUT_LAST_BOOK_OFFSET = "shortcut_last_book_Offset";
    public static final String SHORTCUT_LAST_BOOK_IN_SHELF = "shortcut_last_book_is_in_book_shelf";

    /**
     * Stays null below API 25; then addShortcut queues nothing, so refreshShortcuts stops at its
     * empty-queue check before touching the manager.
     */
    private ShortcutManager shortcutManager;
    public boolean lastBookInShelf = true;
    public static final String KEY_BOOK_ID = "key_book_id";
    private List<ShortcutBean> shortcutBeans;
    /**
     * Shortcuts queued by addShortcut and published as one batch by refreshShortcuts;
     * resetShortcuts clears it only when the manager reports at least one dynamic shortcut.
     */
    private final List<ShortcutInfo> pendingShortcuts;

    private ShortcutHelper() {
        // ShortcutManager exists only from API 25, so the lookup is gated on that level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = EvveZaApplication.getContext().getSystemService(ShortcutManager.class);
        }
        pendingShortcuts = new ArrayList<>();
    }

    /**
     * Creates the instance on first call, checking again inside the class lock before
     * constructing.
     */
    public static ShortcutHelper getInstance() {
        if (instance == null) {
            synchronized (ShortcutHelper.class) {
                if (instance == null) {
                    instance = new ShortcutHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Queues a shortcut without publishing it: the intent opens cls with ACTION_VIEW and carries
     * the bundle as extras, and the labels and icon resource go into a ShortcutInfo under
     * shotcutId. Nothing happens when there is no manager.
     */
    public void addShortcut(Class<?> cls, Bundle bundle, String shotcutId, String shotcutShortName, String shotcutLongName, @DrawableRes int shotcutIcon) {
        if(shortcutManager == null){
            return;
        }

        // Recorded so refreshShortcuts knows it may have to disable the read shortcut after
        // publishing.
        if (SHORTCUT_READ.equals(shotcutId)) {
            readShortcutAdded = true;
        }
        Intent intent = new Intent(EvveZaApplication.getContext(), cls);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            intent.putExtras(bundle);
            intent.setAction(Intent.ACTION_VIEW);

            ShortcutInfo pinShortcutInfo = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                androidx.core.content.pm.fykn_2.fy0a();
                pinShortcutInfo =
                        new ShortcutInfo.Builder(EvveZaApplication.getContext(), shotcutId)
                                .setShortLabel(shotcutShortName)
                                .setLongLabel(shotcutLongName)
                                .setIcon(Icon.createWithResource(EvveZaApplication.getContext(), shotcutIcon))
                                .setIntent(intent)
                                .build();
            }
            pendingShortcuts.add(pinShortcutInfo);
        }
    }

    /**
     * Disables each current dynamic shortcut by id, one manager call per shortcut; an empty or
     * null list leaves nothing to do.
     */
    public void disableAllShortcuts() {
        if(shortcutManager == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
            if (shortcuts != null && shortcuts.size() > 0) {
                for (ShortcutInfo info : shortcuts) {
                    shortcutManager.disableShortcuts(Collections.singletonList(info.getId()));
                }
            }
        }
    }


    /**
     * Each bean gets a fresh bundle holding its entry type under SHORTCUT_BUNDLE_TYPE, and
     * ShortcutActivity receives it as intent extras.
     */
    public void refreshShortcuts() {
        ShortcutHelper.getInstance().resetShortcuts();

        // With no beans the method stops after the reset, so previously published shortcuts stay
        // removed and none are added.
        if(shortcutBeans == null || shortcutBeans.size() == 0){
            return;
        }
        for (int i = 0; i < shortcutBeans.size(); i++) {
            ShortcutBean bean = shortcutBeans.get(i);

            Bundle bundle = new Bundle();
            bundle.putInt(SHORTCUT_BUNDLE_TYPE, bean.entryType);

            switch (bean.entryType) {
                case ShortcutHelper.ENTRY_TYPE_CLEAR:
                    ShortcutHelper.getInstance().addShortcut(ShortcutActivity.class,
                            bundle, SHORTCUT_CLEAR, "手机存储不足/卡顿？", "手机存储不足/卡顿？", R.drawable.icon_shortcut_clear);
                    break;
                case ShortcutHelper.ENTRY_TYPE_WELFARE:
                    ShortcutHelper.getInstance().addShortcut(ShortcutActivity.class,
                            bundle, SHORTCUT_WELFARE, "阅读领奖励", "阅读领奖励", R.drawable.icon_shortcut_welfare);
                    break;
                case ShortcutHelper.ENTRY_TYPE_READ:
                    // The label embeds getLastBookName(); when no name is stored, the fixed text
                    // shows with empty brackets.
                    ShortcutHelper.getInstance().addShortcut(ShortcutActivity.class,
                            bundle, SHORTCUT_READ, "继续阅读《" + getLastBookName() + "》", "继续阅读《" + getLastBookName() + "》", R.drawable.icon_shortcut_read);
                    break;
            }
        }

        // An empty queue, for example when every bean had an unhandled type or there is no
        // manager, publishes nothing.
        if(pendingShortcuts.size() <= 0){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // setDynamicShortcuts replaces the whole dynamic set with the queued shortcuts.
            shortcutManager.setDynamicShortcuts(pendingShortcuts);

            // Example: beans READ and CLEAR with no stored book id publish both shortcuts, then
            // disable the read one and set readShortcutDisabled so that a later updateShortcut
            // rebuilds.
            if (readShortcutAdded && TextUtils.isEmpty(getLastBookId())) {
                readShortcutDisabled = true;
                shortcutManager.disableShortcuts(Collections.singletonList(SHORTCUT_READ));
            }
        }
    }


    /**
     * Returns the cached id and reads the SHORTCUT_LAST_BOOK_ID preference through AppInfoUtil
     * only while the cache is empty; once the id is non-empty, it is not reread here.
     */
    public String getLastBookId() {
        if (TextUtils.isEmpty(lastBookId)) {
            lastBookId = AppInfoUtil.getStringPref(SHORTCUT_LAST_BOOK_ID, "");
        }
        return lastBookId;
    }

    /**
     * Unlike the id and name getters, this reads the preference on every call and defaults to
     * true.
     */
    public boolean isLastBookInShelf() {
        lastBookInShelf =  AppInfoUtil.readBooleanPrefFromApp(SHORTCUT_LAST_BOOK_IN_SHELF, true);
        return lastBookInShelf;
    }

    public String getLastBookName() {
        if (TextUtils.isEmpty(lastBookName)) {
            lastBookName = AppInfoUtil.getStringPref(SHORTCUT_LAST_BOOK_NAME, "");
        }
        return lastBookName;
    }

    /**
     * Reads the preference on every call and defaults to 0, overwriting the cached field each
     * time.
     */
    public int getLastBookOffset() {
        lastBookOffset = AppInfoUtil.getIntPref(SHORTCUT_LAST_BOOK_OFFSET, 0);
        return lastBookOffset;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Disables and removes the published shortcuts, clears both read flags and empties the queue,
     * but only when the manager reports at least one dynamic shortcut. Otherwise the flags and the
     * queue keep their values.
     */
    public void resetShortcuts() {
        if(shortcutManager == null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
            if (shortcuts != null && shortcuts.size() > 0) {
                disableAllShortcuts();
                shortcutManager.removeAllDynamicShortcuts();
                readShortcutAdded = false;
                readShortcutDisabled = false;
                if(pendingShortcuts != null){
                    pendingShortcuts.clear();
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns this so the call can chain into refreshShortcuts; the list is kept by reference, not
     * copied.
     */
    public ShortcutHelper setShortcutBeans(List<ShortcutBean> shortcutBeans){
        this.shortcutBeans = shortcutBeans;
        return this;
    }

    /**
     * Acts only after a read shortcut was queued. If refreshShortcuts had disabled it, the
     * arguments are ignored and the whole set is rebuilt from the stored beans; otherwise a
     * ShortcutInfo with the given id replaces the published one.
     */
    public void updateShortcut(Class<?> cls, Bundle bundle, String shotcutId, String shotcutShortName, String shotcutLongName, @DrawableRes int shotcutIcon) {
        if (readShortcutAdded) {
            if (readShortcutDisabled) {
                refreshShortcuts();
            } else {
                if(shortcutManager == null){
                    return;
                }

                Intent intent = new Intent(EvveZaApplication.getContext(), cls);
                intent.putExtras(bundle);
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    androidx.core.content.pm.fykn_2.fy0a();
                    ShortcutInfo pinShortcutInfo =
                            new ShortcutInfo.Builder(EvveZaApplication.getContext(), shotcutId)
                                    .setShortLabel(shotcutShortName)
                                    .setLongLabel(shotcutLongName)
                                    .setIcon(Icon.createWithResource(EvveZaApplication.getContext(), shotcutIcon))
                                    .setIntent(intent)
                                    .build();
                    // updateShortcuts changes only an already published shortcut with this id; it
                    // does not add a new one.
                    shortcutManager.updateShortcuts(Collections.singletonList(pinShortcutInfo));
                }
            }
        }
    }
}
