/*
 * Book-shelf cover ad view for a NativeAdHolder that only supplies layout resources to
 * BookShelfCoverView and binds no views of its own.
 */
package app.topon.shelf;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.library.BookShelfCoverView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

public class ToponBookShelfCoverView extends BookShelfCoverView<NativeAdHolder> {

    public ToponBookShelfCoverView(Context context, NativeAdHolder holder, SingleAdListener listener) {
        super(context, holder, listener);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ad_topon_book_shelf_cover;
    }

    @Override
    public int getTypeId() {
        // Returns the same layout resource as getTypeId in the book-shelf list view.
        return R.layout.ad_topon_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 rather than a resource id, as getSecondaryLayoutId also does.
        return 0;
    }

    @Override
    public int getSecondaryLayoutId() {
        return 0;
    }

}
