package com.evveza.adreader.ui.read.readPage.recommend.processor;

import com.evveza.adreader.ui.read.readPage.recommend.RecommendConfig;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;

/**
 * A chapter-end processor that fetches its own content: it reads the render settings as
 * {@code param} (the same RecommendConfig the manager hands every processor, so a task switch it
 * makes is seen by the others) and tells {@code callback} when new data has arrived.
 */
public abstract class BaseChapterEndProcessor extends BaseRecommendProcessor {

    /** Told when the processor's data changed outside a render. */
    public interface DataCallback {
        void onDataChanged(Object data);
    }

    protected RecommendConfig param;

    /** Redraws the view with the new data if it is on screen now; otherwise the next render shows it. */
    protected DataCallback callback = data -> update();

    @Override
    public void setConfig(RecommendConfig config) {
        super.setConfig(config);
        this.param = config;
    }

    @Override
    public void setProcessManager(RecommendProcessManager manager) {
        super.setProcessManager(manager);
    }

    @Override
    public boolean shouldShow() {
        return param != null && matchDisplayCondition();
    }

    public abstract boolean matchDisplayCondition();
}
