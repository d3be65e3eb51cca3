/*
 * Book-shelf list ad view that fills the layout hooks of BookShelfListView and wires the native ad
 * of a NativeAdHolder into an ATNativeAdView. createAdContainer provides that container, and
 * prepareNativeAd later casts the inherited adContainer back to it. prepareNativeAd first runs the
 * parent's preparation. It then collects the logo, title, description, main media and clickable
 * views into an ATNativePrepareInfo. Last, it renders the root layout into the container and
 * prepares the ad with that info.
 */
package app.topon.shelf;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.library.BookShelfListView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

public class ToponBookShelfListView extends BookShelfListView<NativeAdHolder> {

    public ToponBookShelfListView(Context context, NativeAdHolder holder, SingleAdListener listener) {
        super(context, holder, listener);
    }

    /** TopOn renders and binds the ad inside its own container, which wraps the layout. */
    @Override
    protected ViewGroup createAdContainer(Context context) {
        return new ATNativeAdView(context);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ad_topon_book_shelf_list_style;
    }

    @Override
    public void prepareNativeAd() {
        // Runs the parent's preparation before the inherited view fields below are read.
        super.prepareNativeAd();
        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        nativePrepareInfo.setAdLogoView(logoView);
        nativePrepareInfo.setTitleView(titleView);
        nativePrepareInfo.setDescView(descView);
        View videoView = this.videoView;
        // Video wins: if a video view exists it becomes the main media, and only otherwise is the
        // image view used.
        if (videoView != null) {
            nativePrepareInfo.setMainImageView(videoView);
        } else {
            nativePrepareInfo.setMainImageView(imageView);
        }
        nativePrepareInfo.setClickViewList(clickViews);

        // adContainer is the ATNativeAdView made by createAdContainer. The root
        // layout is rendered into it before prepare runs.
        NativeAd nativeAd = holder.getNativeAd();
        // The cast throws ClassCastException if createAdContainer is ever overridden to return a
        // different ViewGroup.
        nativeAd.renderAdContainer((ATNativeAdView) adContainer, rootLayout);
        nativeAd.prepare((ATNativeAdView) adContainer, nativePrepareInfo);
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getSecondaryLayoutId() {
        return 0;
    }

}
