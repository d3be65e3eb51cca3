/*
 * Gives typed access to the twelve views of the fragment_book_rank_list_new layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind, which looks up each required
 * view below the root in a fixed order and stops at the first one absent. On success all twelve
 * references are handed to the private constructor at once, so a binding never exists with only
 * some views filled. On failure a NullPointerException carries the resource name of the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import com.evveza.adreader.view.NoScrollViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBookRankListNewBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
     * inflated root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YYImageView bookRankFloatingClose;

    @NonNull
    public final YYImageView bookRankFloatingIcon;

    @NonNull
    public final FrameLayout bookRankFloatingIconGroup;

    @NonNull
    public final ImageView bookRankListNewBack;

    @NonNull
    public final YYImageView bookRankListNewSearch;

    @NonNull
    public final FrameLayout bookRankListNewTopLayout;

    @NonNull
    public final NoScrollViewPager bookRankListNewViewPager;

    @NonNull
    public final TextView fragRankListTitleTv;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Declared as a plain View, so no cast is applied when it is looked up and any view type with
     * that id is accepted.
     */
    @NonNull
    public final View statusbarRoot;

    /**
     * Held separately from rootView; bind obtains it by id lookup, not from the root cast.
     */
    @NonNull
    public final ConstraintLayout titleRoot;

    private FragmentBookRankListNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull YYImageView bookRankFloatingClose, @NonNull YYImageView bookRankFloatingIcon,
            @NonNull FrameLayout bookRankFloatingIconGroup, @NonNull ImageView bookRankListNewBack,
            @NonNull YYImageView bookRankListNewSearch, @NonNull FrameLayout bookRankListNewTopLayout,
            @NonNull NoScrollViewPager bookRankListNewViewPager, @NonNull TextView fragRankListTitleTv,
            @NonNull ImageView loadingImg, @NonNull MagicIndicator magicIndicator, @NonNull View statusbarRoot,
            @NonNull ConstraintLayout titleRoot) {
        this.rootView = rootView;
        this.bookRankFloatingClose = bookRankFloatingClose;
        this.bookRankFloatingIcon = bookRankFloatingIcon;
        this.bookRankFloatingIconGroup = bookRankFloatingIconGroup;
        this.bookRankListNewBack = bookRankListNewBack;
        this.bookRankListNewSearch = bookRankListNewSearch;
        this.bookRankListNewTopLayout = bookRankListNewTopLayout;
        this.bookRankListNewViewPager = bookRankListNewViewPager;
        this.fragRankListTitleTv = fragRankListTitleTv;
        this.loadingImg = loadingImg;
        this.magicIndicator = magicIndicator;
        this.statusbarRoot = statusbarRoot;
        this.titleRoot = titleRoot;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookRankListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; the returned root is not attached anywhere, so
        // the caller adds it to its own container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookRankListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Passing false here lets parent supply
        // layout parameters, and the optional attach is done by hand below, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_book_rank_list_new, parent, false);
        // If attachToParent is true, parent must be non-null or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookRankListNewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the view that was not
        // found.
        int id;
        // Every missing view breaks out of this labeled block to the shared error path below; a
        // view that is found but is of another class than its cast fails with ClassCastException
        // instead.
        missingId: {
            id = R.id.book_rank_floating_close;
            YYImageView bookRankFloatingClose = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookRankFloatingClose == null) {
                break missingId;
            }

            id = R.id.book_rank_floating_icon;
            YYImageView bookRankFloatingIcon = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookRankFloatingIcon == null) {
                break missingId;
            }

            id = R.id.book_rank_floating_icon_group;
            FrameLayout bookRankFloatingIconGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookRankFloatingIconGroup == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_back;
            ImageView bookRankListNewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookRankListNewBack == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_search;
            YYImageView bookRankListNewSearch = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookRankListNewSearch == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_top_layout;
            FrameLayout bookRankListNewTopLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookRankListNewTopLayout == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_view_pager;
            // Example: if every earlier view exists but this pager does not, the block exits here
            // with id equal to R.id.book_rank_list_new_view_pager, and the later views are never
            // searched.
            NoScrollViewPager bookRankListNewViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView,
                    id);
            if (bookRankListNewViewPager == null) {
                break missingId;
            }

            id = R.id.frag_rank_list_title_tv;
            TextView fragRankListTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fragRankListTitleTv == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.statusbar_root;
            View statusbarRoot = ViewBindings.findChildViewById(rootView, id);
            if (statusbarRoot == null) {
                break missingId;
            }

            id = R.id.title_root;
            ConstraintLayout titleRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleRoot == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root cast requires the
            // inflated top view to be a ConstraintLayout.
            return new FragmentBookRankListNewBinding((ConstraintLayout) rootView, bookRankFloatingClose,
                    bookRankFloatingIcon, bookRankFloatingIconGroup, bookRankListNewBack, bookRankListNewSearch,
                    bookRankListNewTopLayout, bookRankListNewViewPager, fragRankListTitleTv, loadingImg,
                    magicIndicator, statusbarRoot, titleRoot);
        }
        // getResourceName converts the numeric id to its full name so the message is readable; it
        // runs only after a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
