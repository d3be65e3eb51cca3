/*
 * Keeps a write-once first book id in the stored UserSetting: recordFirstBook saves an id only
 * while the stored one is null or empty.
 */
package com.evveza.data.conf;

import android.text.TextUtils;
import com.gallatec.multi.MultiConfigHub;

public final class FirstBookHelper {

    public static boolean hasFirstBook() {
        UserSetting userSetting = MultiConfigHub.manager.get(UserSetting.class);
        String value = userSetting.getFirstBookId();
        // A null or empty stored id both read as no first book, so recording an empty id leaves
        // the slot open.
        return !TextUtils.isEmpty(value);
    }

    public static void recordFirstBook(String bookId) {
        if (hasFirstBook()) {
            return;
        }
        UserSetting userSetting = MultiConfigHub.manager.get(UserSetting.class);
        userSetting.setFirstBookId(bookId);
    }

}
