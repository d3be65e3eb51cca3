/*
 * Gives typed, final references to the views of the activity_read layout, so callers use fields
 * instead of repeated findViewById calls. A caller either inflates the layout through one of the
 * two inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up 39 children by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Only when every lookup succeeds does it cast the
 * root, call the private constructor and return a binding whose 40 public fields are all set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ViewPager.YYViewPager;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the layout root
 * through getRoot.
 */
public final class ActivityReadBinding implements ViewBinding {
    /**
     * Holds the same object as the public container field, because bind fills both from rootView.
     */
    @NonNull
    private final ContainerView rootView;

    @NonNull
    public final ScreenAdView adContainer;
    @NonNull
    public final AdFloatCoinView adFloatCoinView;
    @NonNull
    public final AppCompatImageView addedMarkIv;
    @NonNull
    public final CoverView bookCover;
    @NonNull
    public final BookDetailView bookDetail;
    @NonNull
    public final LinearLayout catalogLayout;
    @NonNull
    public final CatalogGestureLayout catalogRoot;
    @NonNull
    public final RecomView chapterEndRecommend;
    @NonNull
    public final PayingView chapterPaying;
    @NonNull
    public final AppCompatTextView chapterTab;
    @NonNull
    public final YYViewPager chapterViewPager;
    @NonNull
    public final AppCompatTextView coinsPrompt;
    @NonNull
    public final FloatCoinView coinsView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FrameLayout flLoadErrorContainer;
    @NonNull
    public final LinearLayout footerBgV;
    @NonNull
    public final ImageView headerBg;
    /**
     * Declared only as View, so the lookup accepts a view of any class with this id, and callers
     * get no more than the View API without a cast.
     */
    @NonNull
    public final View ignoreAdWidgetBg;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageSign;
    @NonNull
    public final ImageView ivIgnoreAdClose;
    @NonNull
    public final ImageView ivLoadErrorBack;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final ImageView loadingImg;
    @NonNull
    public final AppCompatTextView markTab;
    @NonNull
    public final FrameLayout readContainer;
    /**
     * Not found by id: bind fills it by casting the root itself, so container and getRoot() always
     * return one object.
     */
    @NonNull
    public final ContainerView container;
    @NonNull
    public final GuideView readGuide;
    @NonNull
    public final ReadMenu readMenu;
    @NonNull
    public final PageView readView;
    @NonNull
    public final ImageView tailBg;
    @NonNull
    public final ConstraintLayout tipsLayout;
    @NonNull
    public final AppCompatTextView tvIgnoreAdWidgetContent;
    @NonNull
    public final AppCompatTextView tvIgnoreAdWidgetTitle;
    @NonNull
    public final AppCompatTextView tvLoadError;
    @NonNull
    public final AppCompatTextView tvMenuIcon;
    @NonNull
    public final AutoPageView viewAutoPage;
    @NonNull
    public final FrameLayout viewBanner;
    @NonNull
    public final View viewChapterHolder;
    @NonNull
    public final ReadCopySelectView viewReadCopySelect;

    private ActivityReadBinding(
            @NonNull ContainerView rootView,
            @NonNull ScreenAdView adContainer,
            @NonNull AdFloatCoinView adFloatCoinView,
            @NonNull AppCompatImageView addedMarkIv,
            @NonNull CoverView bookCover,
            @NonNull BookDetailView bookDetail,
            @NonNull LinearLayout catalogLayout,
            @NonNull CatalogGestureLayout catalogRoot,
            @NonNull RecomView chapterEndRecommend,
            @NonNull PayingView chapterPaying,
            @NonNull AppCompatTextView chapterTab,
            @NonNull YYViewPager chapterViewPager,
            @NonNull AppCompatTextView coinsPrompt,
            @NonNull FloatCoinView coinsView,
            @NonNull RelativeLayout contentLayout,
            @NonNull FrameLayout flLoadErrorContainer,
            @NonNull LinearLayout footerBgV,
            @NonNull ImageView headerBg,
            @NonNull View ignoreAdWidgetBg,
            @NonNull ImageView imageBack,
            @NonNull ImageView imageSign,
            @NonNull ImageView ivIgnoreAdClose,
            @NonNull ImageView ivLoadErrorBack,
            @NonNull LinearLayout llMenu,
            @NonNull ImageView loadingImg,
            @NonNull AppCompatTextView markTab,
            @NonNull FrameLayout readContainer,
            @NonNull ContainerView container,
            @NonNull GuideView readGuide,
            @NonNull ReadMenu readMenu,
            @NonNull PageView readView,
            @NonNull ImageView tailBg,
            @NonNull ConstraintLayout tipsLayout,
            @NonNull AppCompatTextView tvIgnoreAdWidgetContent,
            @NonNull AppCompatTextView tvIgnoreAdWidgetTitle,
            @NonNull AppCompatTextView tvLoadError,
            @NonNull AppCompatTextView tvMenuIcon,
            @NonNull AutoPageView viewAutoPage,
            @NonNull FrameLayout viewBanner,
            @NonNull View viewChapterHolder,
            @NonNull ReadCopySelectView viewReadCopySelect) {
        // Plain one-to-one assignments with no checks of their own; all validation has already
        // happened in bind.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adFloatCoinView = adFloatCoinView;
        this.addedMarkIv = addedMarkIv;
        this.bookCover = bookCover;
        this.bookDetail = bookDetail;
        this.catalogLayout = catalogLayout;
        this.catalogRoot = catalogRoot;
        this.chapterEndRecommend = chapterEndRecommend;
        this.chapterPaying = chapterPaying;
        this.chapterTab = chapterTab;
        this.chapterViewPager = chapterViewPager;
        this.coinsPrompt = coinsPrompt;
        this.coinsView = coinsView;
        this.contentLayout = contentLayout;
        this.flLoadErrorContainer = flLoadErrorContainer;
        this.footerBgV = footerBgV;
        this.headerBg = headerBg;
        this.ignoreAdWidgetBg = ignoreAdWidgetBg;
        this.imageBack = imageBack;
        this.imageSign = imageSign;
        this.ivIgnoreAdClose = ivIgnoreAdClose;
        this.ivLoadErrorBack = ivLoadErrorBack;
        this.llMenu = llMenu;
        this.loadingImg = loadingImg;
        this.markTab = markTab;
        this.readContainer = readContainer;
        this.container = container;
        this.readGuide = readGuide;
        this.readMenu = readMenu;
        this.readView = readView;
        this.tailBg = tailBg;
        this.tipsLayout = tipsLayout;
        this.tvIgnoreAdWidgetContent = tvIgnoreAdWidgetContent;
        this.tvIgnoreAdWidgetTitle = tvIgnoreAdWidgetTitle;
        this.tvLoadError = tvLoadError;
        this.tvMenuIcon = tvMenuIcon;
        this.viewAutoPage = viewAutoPage;
        this.viewBanner = viewBanner;
        this.viewChapterHolder = viewChapterHolder;
        this.viewReadCopySelect = viewReadCopySelect;
    }

    /**
     * Narrows the interface's View return type to ContainerView, so callers can use the root's own
     * methods without a cast.
     */
    @Override
    @NonNull
    public ContainerView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from one and stays detached, so the caller
     * must place getRoot() itself, for example through setContentView.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given but attachToParent is false, parent only supplies layout params for the
     * root. Attaching needs a real parent, since passing true with a null parent fails at addView.
     */
    @NonNull
    public static ActivityReadBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so inflate returns the layout's own root rather
        // than parent, which bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_read, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a view turns out to be missing the exception is thrown with
            // root already added to parent.
            parent.addView(root);
        }
        // Ends in the same lookup path that callers with an existing root use directly.
        return bind(root);
    }

    /**
     * rootView must be a ContainerView that contains every id checked below; otherwise this method
     * throws and returns nothing.
     */
    @NonNull
    public static ActivityReadBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A labeled block gives every failed lookup one shared exit: each break leaves id set to
        // the view that was not found, and the only normal way out is the return at the end.
        // Example: if ad_container, ad_float_coin_view and added_mark_iv are found but book_cover
        // is not, id equals R.id.book_cover when control reaches the throw, and no later id is
        // checked.
        missingId: {
            // id is set before each lookup, not after, so it already names the right view when the
            // null check breaks out.
            id = R.id.ad_container;
            // findChildViewById returns null when the id is absent, which the null check relies
            // on. Its result is cast to the declared type, so a view with this id but another
            // class fails with a ClassCastException here rather than reaching the missing-id
            // message.
            ScreenAdView adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_float_coin_view;
            AdFloatCoinView adFloatCoinView = ViewBindings.findChildViewById(rootView, R.id.ad_float_coin_view);
            if (adFloatCoinView == null) {
                break missingId;
            }

            id = R.id.added_mark_iv;
            AppCompatImageView addedMarkIv = ViewBindings.findChildViewById(rootView, R.id.added_mark_iv);
            if (addedMarkIv == null) {
                break missingId;
            }

            id = R.id.book_cover;
            CoverView bookCover = ViewBindings.findChildViewById(rootView, R.id.book_cover);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_detail;
            BookDetailView bookDetail = ViewBindings.findChildViewById(rootView, R.id.book_detail);
            if (bookDetail == null) {
                break missingId;
            }

            id = R.id.catalog_layout;
            LinearLayout catalogLayout = ViewBindings.findChildViewById(rootView, R.id.catalog_layout);
            if (catalogLayout == null) {
                break missingId;
            }

            id = R.id.catalog_root;
            CatalogGestureLayout catalogRoot = ViewBindings.findChildViewById(rootView, R.id.catalog_root);
            if (catalogRoot == null) {
                break missingId;
            }

            id = R.id.chapter_end_recommend;
            RecomView chapterEndRecommend = ViewBindings.findChildViewById(rootView, R.id.chapter_end_recommend);
            if (chapterEndRecommend == null) {
                break missingId;
            }

            id = R.id.chapter_paying;
            PayingView chapterPaying = ViewBindings.findChildViewById(rootView, R.id.chapter_paying);
            if (chapterPaying == null) {
                break missingId;
            }

            id = R.id.chapter_tab;
            AppCompatTextView chapterTab = ViewBindings.findChildViewById(rootView, R.id.chapter_tab);
            if (chapterTab == null) {
                break missingId;
            }

            id = R.id.chapter_view_pager;
            YYViewPager chapterViewPager = ViewBindings.findChildViewById(rootView, R.id.chapter_view_pager);
            if (chapterViewPager == null) {
                break missingId;
            }

            id = R.id.coins_prompt;
            AppCompatTextView coinsPrompt = ViewBindings.findChildViewById(rootView, R.id.coins_prompt);
            if (coinsPrompt == null) {
                break missingId;
            }

            id = R.id.coins_view;
            FloatCoinView coinsView = ViewBindings.findChildViewById(rootView, R.id.coins_view);
            if (coinsView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fl_load_error_container;
            FrameLayout flLoadErrorContainer = ViewBindings.findChildViewById(rootView, R.id.fl_load_error_container);
            if (flLoadErrorContainer == null) {
                break missingId;
            }

            id = R.id.footer_bg_v;
            LinearLayout footerBgV = ViewBindings.findChildViewById(rootView, R.id.footer_bg_v);
            if (footerBgV == null) {
                break missingId;
            }

            id = R.id.header_bg;
            ImageView headerBg = ViewBindings.findChildViewById(rootView, R.id.header_bg);
            if (headerBg == null) {
                break missingId;
            }

            // Plain View type, so only presence is checked for this id and not its class.
            id = R.id.ignore_ad_widget_bg;
            View ignoreAdWidgetBg = ViewBindings.findChildViewById(rootView, R.id.ignore_ad_widget_bg);
            if (ignoreAdWidgetBg == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, R.id.image_back);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_sign;
            ImageView imageSign = ViewBindings.findChildViewById(rootView, R.id.image_sign);
            if (imageSign == null) {
                break missingId;
            }

            id = R.id.iv_ignore_ad_close;
            ImageView ivIgnoreAdClose = ViewBindings.findChildViewById(rootView, R.id.iv_ignore_ad_close);
            if (ivIgnoreAdClose == null) {
                break missingId;
            }

            id = R.id.iv_load_error_back;
            ImageView ivLoadErrorBack = ViewBindings.findChildViewById(rootView, R.id.iv_load_error_back);
            if (ivLoadErrorBack == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, R.id.ll_menu);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, R.id.loading_img);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.mark_tab;
            AppCompatTextView markTab = ViewBindings.findChildViewById(rootView, R.id.mark_tab);
            if (markTab == null) {
                break missingId;
            }

            id = R.id.read_container;
            FrameLayout readContainer = ViewBindings.findChildViewById(rootView, R.id.read_container);
            if (readContainer == null) {
                break missingId;
            }

            // The root itself, not a child, fills container. The cast throws ClassCastException if
            // rootView is not a ContainerView, and it only runs after the 26 lookups above it have
            // succeeded, so a missing child among those is reported first.
            ContainerView container = (ContainerView) rootView;

            id = R.id.read_guide;
            GuideView readGuide = ViewBindings.findChildViewById(rootView, R.id.read_guide);
            if (readGuide == null) {
                break missingId;
            }

            id = R.id.read_menu;
            ReadMenu readMenu = ViewBindings.findChildViewById(rootView, R.id.read_menu);
            if (readMenu == null) {
                break missingId;
            }

            id = R.id.read_view;
            PageView readView = ViewBindings.findChildViewById(rootView, R.id.read_view);
            if (readView == null) {
                break missingId;
            }

            id = R.id.tail_bg;
            ImageView tailBg = ViewBindings.findChildViewById(rootView, R.id.tail_bg);
            if (tailBg == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, R.id.tips_layout);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_content;
            AppCompatTextView tvIgnoreAdWidgetContent = ViewBindings.findChildViewById(rootView, R.id.tv_ignore_ad_widget_content);
            if (tvIgnoreAdWidgetContent == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_title;
            AppCompatTextView tvIgnoreAdWidgetTitle = ViewBindings.findChildViewById(rootView, R.id.tv_ignore_ad_widget_title);
            if (tvIgnoreAdWidgetTitle == null) {
                break missingId;
            }

            id = R.id.tv_load_error;
            AppCompatTextView tvLoadError = ViewBindings.findChildViewById(rootView, R.id.tv_load_error);
            if (tvLoadError == null) {
                break missingId;
            }

            id = R.id.tv_menu_icon;
            AppCompatTextView tvMenuIcon = ViewBindings.findChildViewById(rootView, R.id.tv_menu_icon);
            if (tvMenuIcon == null) {
                break missingId;
            }

            id = R.id.view_auto_page;
            AutoPageView viewAutoPage = ViewBindings.findChildViewById(rootView, R.id.view_auto_page);
            if (viewAutoPage == null) {
                break missingId;
            }

            id = R.id.view_banner;
            FrameLayout viewBanner = ViewBindings.findChildViewById(rootView, R.id.view_banner);
            if (viewBanner == null) {
                break missingId;
            }

            // Like ignoreAdWidgetBg, typed as plain View, so any view class with this id is
            // accepted.
            id = R.id.view_chapter_holder;
            View viewChapterHolder = ViewBindings.findChildViewById(rootView, R.id.view_chapter_holder);
            if (viewChapterHolder == null) {
                break missingId;
            }

            id = R.id.view_read_copy_select;
            ReadCopySelectView viewReadCopySelect = ViewBindings.findChildViewById(rootView, R.id.view_read_copy_select);
            if (viewReadCopySelect == null) {
                break missingId;
            }

            // Reached only when all 39 lookups returned non-null. rootView is cast again for the
            // private root field, which yields the same object already held in container.
            return new ActivityReadBinding((ContainerView) rootView, adContainer, adFloatCoinView,
                    addedMarkIv, bookCover, bookDetail, catalogLayout, catalogRoot, chapterEndRecommend,
                    chapterPaying, chapterTab, chapterViewPager, coinsPrompt, coinsView, contentLayout,
                    flLoadErrorContainer, footerBgV, headerBg, ignoreAdWidgetBg, imageBack, imageSign,
                    ivIgnoreAdClose, ivLoadErrorBack, llMenu, loadingImg, markTab, readContainer,
                    container, readGuide, readMenu, readView, tailBg, tipsLayout, tvIgnoreAdWidgetContent,
                    tvIgnoreAdWidgetTitle, tvLoadError, tvMenuIcon, viewAutoPage, viewBanner,
                    viewChapterHolder, viewReadCopySelect);
        }
        // Turns the numeric id left by the failed lookup into its full resource name, ending for
        // example in id/book_cover, so the message names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; the caller gets only this exception, which names
        // the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
