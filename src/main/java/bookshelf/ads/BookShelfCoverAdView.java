/*
 * Book-shelf cover ad view that binds an AdViewHolder2 and reshapes its logo. Binding loads the
 * holder's image into the logo view and pins the logo to the bottom-end corner at 11 dp tall. The
 * type and layout resources are fixed, while the layout id and secondary id come from the holder's
 * style id and ad style.
 */
package bookshelf.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.ad.render3.AdViewHolder2;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.library.BookShelfCoverView;

public class BookShelfCoverAdView extends BookShelfCoverView<AdViewHolder2> {

    public BookShelfCoverAdView(Context context, AdViewHolder2 holder, SingleAdListener listener) {
        super(context, holder, listener);
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public void onBind() {
        // The parent binds first, so the layout params set below are the last ones applied to the
        // logo.
        super.onBind();
        // A null or empty URL skips loading.
        if (!TextUtils.isEmpty(holder.getImageUrl())) {
            YYImageUtil.loadImage(getContext(), holder.getImageUrl(), logoView);
        }

        // Width wraps the content; with adjustViewBounds on, the 11 dp height sets the width by
        // the image's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                YYUtils.dp2px(11f));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.setMarginEnd(0);
        logoView.setLayoutParams(layoutParams);
        logoView.setAdjustViewBounds(true);
    }

    @Override
    public int getLayoutId() {
        return holder.getStyleId();
    }

    @Override
    public int getSecondaryLayoutId() {
        return holder.getAdStyle();
    }
}
