/*
 * Callbacks a font row uses to download or apply a font by id and to read the list size, plus
 * shared font ids, state numbers and a trace tag.
 */
package com.evveza.adreader.ui.read.typeface;

import com.evveza.common.adapter.IBaseListener;

public interface FontListener extends IBaseListener {
    /**
     * 使用字体
     */
    void onUse(int fontType);


    /**
     * 下载字体
     */
    void onDownload(int fontType);

    /**
     * 字体数量
     */
    int getItemCount();

    /**
     * 字体id
     */
    int FONT_TYPE_0 = 0;
    int FONT_TYPE_1 = 1;
    int FONT_TYPE_2 = 2;
    int FONT_TYPE_4 = 4;

    /**
     * 状态数字
     */
    int STATE_DOWNLOADING = 1;
    int STATE_DOWNLOADED = 2;
    int STATE_USING = 3;

    /**
     * 追踪事件
     */
    String FONT_TRACE_TAG = "font_trace";

}
