package com.evveza.adreader.util.callback;

import androidx.annotation.Nullable;

/**
 * 通用回调类，使用Object类型作为返回结果
 */
public interface ObjectCallback {
    /**
     * 回调方法
     * @param result 回调结果（需要手动进行类型转换）
     */
    void onResult(@Nullable Object result);
}
