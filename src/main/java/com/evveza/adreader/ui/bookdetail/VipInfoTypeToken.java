/*
 * A Gson TypeToken subclass fixing the type VipInfo, which also holds the given activity.
 */
package com.evveza.adreader.ui.bookdetail;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.user.VipInfo;

class VipInfoTypeToken extends TypeToken<VipInfo> {
    final BookDetailActivity outer;
    VipInfoTypeToken(BookDetailActivity activity) {
        outer = activity;
    }
}
