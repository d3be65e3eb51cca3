package ad.bookshelf;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.library.BookShelfCoverView;

/**
 * The bookshelf cover ad for Pangle ads: {@link BookShelfCoverView} with Pangle's icon and logo.
 */
public class BookShelfCoverAdView extends BookShelfCoverView<RenderAdData> {

    public BookShelfCoverAdView(Context context, RenderAdData ad, SingleAdListener listener) {
        super(context, ad, listener);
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
    public int getLayoutId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_com_tt_high;
    }
}
