/*
 * Wraps one inflated ranking-list layout and exposes its child views as typed fields, so callers
 * need no repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * bind looks up each required child by resource ID, casts it to its declared widget type and
 * passes them all to the private constructor. bind either returns a fully populated binding or
 * throws, so once built no field is null. The root must be a RelativeLayout and each child must
 * match its declared class, otherwise a cast throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookRankListBinding2 implements ViewBinding {
    /**
     * Top-level view of the layout, the object getRoot hands back for attaching to a window or
     * parent.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Like the other public view fields, set once in the constructor from a lookup that bind has
     * already checked for null.
     */
    @NonNull
    public final YYImageView rankFloatingClose;

    @NonNull
    public final YYImageView rankFloatingIcon;

    @NonNull
    public final FrameLayout rankFloatingIconGroup;

    @NonNull
    public final ImageView rankListBack;

    @NonNull
    public final YYImageView rankListSearch;

    @NonNull
    public final AutoViewPager rankViewPager;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final AppCompatImageView rankTopBg;

    private BookRankListBinding2(@NonNull RelativeLayout root,
            @NonNull YYImageView rankFloatingClose, @NonNull YYImageView rankFloatingIcon,
            @NonNull FrameLayout rankFloatingIconGroup, @NonNull ImageView rankListBack,
            @NonNull YYImageView rankListSearch, @NonNull AutoViewPager rankViewPager,
            @NonNull ImageView loadingImage, @NonNull MagicIndicator magicIndicator,
            @NonNull AppCompatImageView rankTopBg) {
        this.root = root;
        this.rankFloatingClose = rankFloatingClose;
        this.rankFloatingIcon = rankFloatingIcon;
        this.rankFloatingIconGroup = rankFloatingIconGroup;
        this.rankListBack = rankListBack;
        this.rankListSearch = rankListSearch;
        this.rankViewPager = rankViewPager;
        this.loadingImage = loadingImage;
        this.magicIndicator = magicIndicator;
        this.rankTopBg = rankTopBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookRankListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookRankListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. With true it would return the parent
        // rather than the layout root, and bind would then cast and search the wrong view. The
        // parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_book_rank_list_v2, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation means bind always receives the layout root,
            // whatever the flag.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookRankListBinding2 bind(@NonNull View rootView) {
        // id is updated before each lookup. When a lookup returns null and the break leaves the
        // labeled block, id still holds that missing ID. Lookups run in a fixed order, so if
        // several views are absent only the earliest is reported.
        int id = R.id.book_rank_floating_close;
        missingId: {
        // A null here means no view under rootView carries this ID.
        YYImageView rankFloatingClose = (YYImageView) ViewBindings.findChildViewById(rootView, id);
        if (rankFloatingClose == null) {
            break missingId;
        }

        id = R.id.book_rank_floating_icon;
        YYImageView rankFloatingIcon = (YYImageView) ViewBindings.findChildViewById(rootView, id);
        if (rankFloatingIcon == null) {
            break missingId;
        }

        id = R.id.book_rank_floating_icon_group;
        FrameLayout rankFloatingIconGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (rankFloatingIconGroup == null) {
            break missingId;
        }

        id = R.id.book_rank_list_new_back;
        ImageView rankListBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rankListBack == null) {
            break missingId;
        }

        id = R.id.book_rank_list_new_search;
        YYImageView rankListSearch = (YYImageView) ViewBindings.findChildViewById(rootView, id);
        if (rankListSearch == null) {
            break missingId;
        }

        id = R.id.book_rank_list_new_view_pager;
        AutoViewPager rankViewPager = (AutoViewPager) ViewBindings.findChildViewById(rootView, id);
        if (rankViewPager == null) {
            break missingId;
        }

        id = R.id.loading_img;
        ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (loadingImage == null) {
            break missingId;
        }

        id = R.id.magic_indicator;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
        if (magicIndicator == null) {
            break missingId;
        }

        id = R.id.rank_top_bg;
        AppCompatImageView rankTopBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (rankTopBg == null) {
            break missingId;
        }

        return new BookRankListBinding2((RelativeLayout) rootView, rankFloatingClose,
                rankFloatingIcon, rankFloatingIconGroup, rankListBack, rankListSearch,
                rankViewPager, loadingImage, magicIndicator, rankTopBg);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:type/entry. A missing loading_img therefore produces "Missing required view
        // with ID: " followed by that package-qualified name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
