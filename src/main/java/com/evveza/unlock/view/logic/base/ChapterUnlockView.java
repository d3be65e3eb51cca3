package com.evveza.unlock.view.logic.base;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;

/**
 * 解锁类型条件定义
 */
public interface ChapterUnlockView extends UnlockLifecycle {

    /**
     * Must run before bindView, which uses the inflated view.
     */
    View createView(Context context, ViewStub viewStub);

    void bindView();

    void setData(UnlockRequest request);

    void setPage(ChapterContent2 pageData);

    void setPosition(int position);

    void setProgress(int progress);

    /**
     * Runs after setData and createView on every load: binds the view to the request's page and
     * starts the type's own work (data request, reports, countdown).
     */
    void start();

}
