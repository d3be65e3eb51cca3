/*
 * Subclasses Gson's TypeToken so that getType returns the full generic type List<RankBook>, which
 * a plain class literal cannot express.
 */
package com.evveza.adreader.ui.main.rankListnew.item;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.rank.bean.RankBookResponse;

class RankItemListTypeToken extends TypeToken<List<RankBookResponse.RankBook>> {

    final RankListCallback callback;

RankItemListTypeToken(RankListCallback callback) {
        this.callback = callback;
        }

}
