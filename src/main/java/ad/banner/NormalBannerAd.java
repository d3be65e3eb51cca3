/*
 * Normal-style banner view on BannerNormalView that gives a fixed content layout and type layout
 * and passes through the holder's layout id and ad style. It also moves the logo to the bottom-end
 * corner.
 */
package ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.ad.render3.AdViewHolder2;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerNormalView;

public class NormalBannerAd extends BannerNormalView<AdViewHolder2> {

    public NormalBannerAd(Context context, AdViewHolder2 holder, SingleAdListener adListener) {
        super(context, holder, adListener);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public void bindLogo() {
        // The parent binding runs first, and the params below then replace any logo layout params
        // already set.
        super.bindLogo();
        if (!TextUtils.isEmpty(holder.getLogoUrl())) {
            // This is skipped for a null or empty URL, while the sizing below still applies.
            YYImageUtil.loadImage(getAdContext(), holder.getLogoUrl(), logo);
        }
        // 右下
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // Zero end margin sits the logo flush against the corner, and dp2px(11) fixes its height
        // at 11dp whatever the image size.
        layoutParams.setMarginEnd(0);
        logo.setLayoutParams(layoutParams);
        logo.setAdjustViewBounds(true);
    }

    @Override
    public int getLayoutId() {
        return holder.getLayoutId();
    }

    @Override
    public int getSecondaryLayoutId() {
        return holder.getAdStyle();
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
