/*
 * Gives callers typed access to the views of the module_fragment_book_classify_new layout, so each
 * child is reached through a final field instead of repeated lookups. Both inflate overloads build
 * the view tree and hand its root to bind. bind resolves fifteen child views by resource ID and
 * passes them, along with the root cast to ConstraintLayout, to the private constructor. Because
 * bind is the only caller of that constructor and throws on the first ID it cannot find, every
 * field of a returned binding is non-null. An instance holds nothing except these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.common.ui.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookClassifyBinding2 implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BannerPager banner;

    @NonNull
    public final ConstraintLayout bannerCl;

    /**
     * Typed with the imported com.evveza.common.ui YYImageView, unlike the three image fields
     * below that use the adreader view package. The layout's view must be of this exact class, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final YYImageView bannerDefaultIv;

    @NonNull
    public final BannerIndicator bannerIndicator;

    /**
     * Written fully qualified because the simple name YYImageView already refers to the imported
     * com.evveza.common.ui class. bookClassifyFloatingIcon and bookClassifySearch are written the
     * same way for the same reason.
     */
    @NonNull
    public final com.evveza.adreader.view.YYImageView bookClassifyFloatingClose;

    @NonNull
    public final com.evveza.adreader.view.YYImageView bookClassifyFloatingIcon;

    @NonNull
    public final FrameLayout bookClassifyFloatingIconGroup;

    @NonNull
    public final MagicIndicator bookClassifyMagicIndicator;

    @NonNull
    public final com.evveza.adreader.view.YYImageView bookClassifySearch;

    @NonNull
    public final AppCompatTextView bookClassifyTv;

    @NonNull
    public final AutoViewPager bookClassifyViewPager;

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final View headBgV;

    @NonNull
    public final ImageView loadingImg;

    /**
     * Top view of the inflated layout, returned by getRoot. It is the view passed to bind, not a
     * looked-up child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private BookClassifyBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull BannerPager banner,
            @NonNull ConstraintLayout bannerCl, @NonNull YYImageView bannerDefaultIv,
            @NonNull BannerIndicator bannerIndicator,
            @NonNull com.evveza.adreader.view.YYImageView bookClassifyFloatingClose,
            @NonNull com.evveza.adreader.view.YYImageView bookClassifyFloatingIcon,
            @NonNull FrameLayout bookClassifyFloatingIconGroup,
            @NonNull MagicIndicator bookClassifyMagicIndicator,
            @NonNull com.evveza.adreader.view.YYImageView bookClassifySearch,
            @NonNull AppCompatTextView bookClassifyTv, @NonNull AutoViewPager bookClassifyViewPager,
            @NonNull CollapsingToolbarLayout collapsing, @NonNull View headBgV,
            @NonNull ImageView loadingImg) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.bannerCl = bannerCl;
        this.bannerDefaultIv = bannerDefaultIv;
        this.bannerIndicator = bannerIndicator;
        this.bookClassifyFloatingClose = bookClassifyFloatingClose;
        this.bookClassifyFloatingIcon = bookClassifyFloatingIcon;
        this.bookClassifyFloatingIconGroup = bookClassifyFloatingIconGroup;
        this.bookClassifyMagicIndicator = bookClassifyMagicIndicator;
        this.bookClassifySearch = bookClassifySearch;
        this.bookClassifyTv = bookClassifyTv;
        this.bookClassifyViewPager = bookClassifyViewPager;
        this.collapsing = collapsing;
        this.headBgV = headBgV;
        this.loadingImg = loadingImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent container, so the root gets no layout params from one. The caller
     * must add the returned root to a container itself.
     */
    @NonNull
    public static BookClassifyBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching and adds the view afterwards, so parent only
     * supplies layout params while the view is inflated. When attachToParent is true, parent must
     * be non-null, because addView is called on it directly.
     */
    @NonNull
    public static BookClassifyBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_fragment_book_classify_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If an ID is missing, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up children in field order and stops at the first absent ID. For example, if
     * app_bar_layout is found but banner is not, id holds R.id.banner at the break and the
     * exception names that resource.
     */
    @NonNull
    public static BookClassifyBinding2 bind(@NonNull View rootView) {

        // Declared outside the labeled block so the code after the block can still read the last
        // ID that was tried.
        int id;
        // Every failed lookup breaks out of this block to the throw below. The only normal exit is
        // the return at its end, so reaching the code after the block always means a required view
        // was absent.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            BannerPager banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_cl;
            ConstraintLayout bannerCl = ViewBindings.findChildViewById(rootView, id);
            if (bannerCl == null) {
                break missingId;
            }

            id = R.id.banner_default_iv;
            YYImageView bannerDefaultIv = ViewBindings.findChildViewById(rootView, id);
            if (bannerDefaultIv == null) {
                break missingId;
            }

            id = R.id.banner_indicator;
            BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.book_classify_floating_close;
            com.evveza.adreader.view.YYImageView bookClassifyFloatingClose = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifyFloatingClose == null) {
                break missingId;
            }

            id = R.id.book_classify_floating_icon;
            com.evveza.adreader.view.YYImageView bookClassifyFloatingIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifyFloatingIcon == null) {
                break missingId;
            }

            id = R.id.book_classify_floating_icon_group;
            FrameLayout bookClassifyFloatingIconGroup = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifyFloatingIconGroup == null) {
                break missingId;
            }

            id = R.id.book_classify_magic_indicator;
            MagicIndicator bookClassifyMagicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifyMagicIndicator == null) {
                break missingId;
            }

            id = R.id.book_classify_search;
            com.evveza.adreader.view.YYImageView bookClassifySearch = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifySearch == null) {
                break missingId;
            }

            id = R.id.book_classify_tv;
            AppCompatTextView bookClassifyTv = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifyTv == null) {
                break missingId;
            }

            id = R.id.book_classify_view_pager;
            AutoViewPager bookClassifyViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bookClassifyViewPager == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
            if (collapsing == null) {
                break missingId;
            }

            id = R.id.head_bg_v;
            View headBgV = ViewBindings.findChildViewById(rootView, id);
            if (headBgV == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
            // fails here with ClassCastException, even though every lookup succeeded.
            return new BookClassifyBinding2((ConstraintLayout) rootView, appBarLayout, banner,
                    bannerCl, bannerDefaultIv, bannerIndicator, bookClassifyFloatingClose,
                    bookClassifyFloatingIcon, bookClassifyFloatingIconGroup, bookClassifyMagicIndicator,
                    bookClassifySearch, bookClassifyTv, bookClassifyViewPager, collapsing, headBgV,
                    loadingImg);
        }
        // Converts the numeric ID into its full resource name, so the exception message names the
        // view in the layout rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
