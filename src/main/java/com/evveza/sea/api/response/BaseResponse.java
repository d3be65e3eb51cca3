/*
 * Base for API responses: parse turns a response body into data, using the class a subclass
 * supplies, and subclasses read the code, message, items and paging from that data.
 */
package com.evveza.sea.api.response;

import android.text.TextUtils;

import com.evveza.common.util.Util;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * B is the body type that Gson parses. T is the item type returned by getDataList().
 */
public abstract class BaseResponse<B extends BaseData, T> {
    protected B data;

    public B getData() {
        return this.data;
    }

    public boolean isEmpty() {
        if (data == null) {
            return true;
        }
        return false;
    }

    public void parse(ResponseBody responseBody) {
        try {
            String raw = responseBody.string();
            // A null or empty body returns early and leaves data unchanged, so isEmpty stays true
            // on a fresh response; a read failure is only logged.
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            data = Util.Gson.fromJson(raw, getDataClass());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected abstract Class<B> getDataClass();

    public abstract int getCode();

    public abstract List<T> getDataList();

    public abstract String getMessage();

    public abstract boolean hasMore();
}
