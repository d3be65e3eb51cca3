package com.evveza.sea.ad.reader.handle.read;

import android.app.Activity;

import com.evveza.sea.ad.reader.view.page.AdPageView;
import com.evveza.sea.ad.reader.view.page.PageAdListener;

import ad.container.AdContainerListener;

/**
 * The reading-page banner handle as the page banner controller drives it: {@link ReadBannerHandle}
 * with the entry points under the controller's names, the page's theme colours, and whether the
 * banner root is hidden again when an ad shows ({@link #reloadOnShow}).
 */
public class ReadAdHandler extends ReadBannerHandle {
    /** When set, showing an ad hides the banner root and the page resumes. */
    public boolean reloadOnShow;
    private int textColor;
    private int backgroundColor;

    public ReadAdHandler(int level, int count) {
        super(level, count);
    }

    /** Follows the given page (book, chapter and the page's position in it). */
    public void setReadPage(PageAdListener page) {
        if (page == null) {
            setReadPage((AdPageView) null);
            return;
        }
        setReadPage(new AdPageView() {
            @Override
            public int bookId() {
                return page.bookId();
            }

            @Override
            public int chapterId() {
                return page.chapterId();
            }

            @Override
            public int pageIndex() {
                return page.pageIndex();
            }

            @Override
            public int pageCount() {
                return page.pageCount();
            }
        });
    }

    public void setAdCallback(AdContainerListener listener) {
        setListener(listener);
    }

    /** The ad place (type) this handle serves. */
    public int getRewardThreshold() {
        return adType;
    }

    /** Requests and shows a banner on the given screen. */
    public void loadBannerAd(Activity activity) {
        setActivity(activity);
    }

    public void pause() {
        onPause();
    }

    public void stop() {
        onStop();
    }

    public void release() {
        destroy();
    }

    /** The page's text and background colours, for the banner to match. */
    public void updateStatus(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
