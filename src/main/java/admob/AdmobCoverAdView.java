package admob;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.partner.base.views.library.BookShelfCoverView;

/**
 * The bookshelf cover (grid) ad for AdMob feed ads: {@link BookShelfCoverView} with AdMob's logo.
 */
public class AdmobCoverAdView extends BookShelfCoverView<FeedMediaAd> {

    public AdmobCoverAdView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    /** AdMob binds a native ad to its own container, which wraps the layout. */
    @Override
    protected ViewGroup createAdContainer(Context context) {
        return new NativeAdView(context);
    }

    /** The title and the cover image are the ad's headline and image on AdMob's container. */
    @Override
    public void bindAdData(BaseAdData adData) {
        ((NativeAdView) adView).setHeadlineView(titleView);
        ((NativeAdView) adView).setImageView(imageView);
        super.bindAdData(adData);
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_common_admob;
    }
}
