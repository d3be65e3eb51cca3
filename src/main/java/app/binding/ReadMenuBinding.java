/*
 * Gives typed access to the read_menu layout. Either inflate overload creates the tree and passes
 * it to bind, which looks up every required child in a fixed order. The first absent id ends bind
 * with a NullPointerException naming it. Three children, brightness_menu, more_option_menu and
 * option_menu, are not stored as raw views: each is handed to its own binding class's bind, so
 * their inner views are reached through those nested objects. The root ConstraintLayout is stored
 * twice, as root and as menuRoot. All fields are final and set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.adreader.view.ToolBar;

public final class ReadMenuBinding implements ViewBinding {
    /**
     * Same ConstraintLayout instance as menuRoot; both come from casting the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from id back, not back_button, so look for back when tracing this view in the layout.
     */
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final CircularImageView bookCoverIv;

    /**
     * Typed as a plain View, so any view class under book_cover_night_mode satisfies the lookup;
     * callers get only View methods on it.
     */
    @NonNull
    public final View bookCoverNightMode;

    @NonNull
    public final AppCompatTextView bookMark;

    @NonNull
    public final AppCompatTextView bookOption;

    /**
     * Nested binding produced by ReadMenuBrightnessBinding.bind on the brightness_menu child.
     * Views inside that child are reached through this object, not through fields of this class.
     */
    @NonNull
    public final ReadMenuBrightnessBinding brightnessMenu;

    /**
     * A ToolBar found under id chapter; night and option are the same type, each bound from its
     * own id.
     */
    @NonNull
    public final ToolBar chapter;

    @NonNull
    public final ConstraintLayout clProgressPop;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final AppCompatTextView downloadAllBook;

    @NonNull
    public final ImageView ivWidgetExcVip;

    @NonNull
    public final AppCompatImageView listenBookIv;

    @NonNull
    public final ConstraintLayout listenerBookCl;

    /**
     * Plain View from listener_book_line; the lookup accepts any view class there.
     */
    @NonNull
    public final View listenerBookLine;

    @NonNull
    public final LinearLayout listenerBookVipRoot;

    @NonNull
    public final ConstraintLayout llMenuBottom;

    @NonNull
    public final ConstraintLayout mainMenu;

    @NonNull
    public final ConstraintLayout menuTopBg;

    /**
     * Nested binding over the more_option_menu child, created in bind as soon as that child is
     * found.
     */
    @NonNull
    public final ReadMenuMoreOptionBinding moreOptionMenu;

    /**
     * Holds the FrameLayout found under navigation_bar_height; it is a view reference, not a
     * measured value.
     */
    @NonNull
    public final FrameLayout navigationBarHeight;

    @NonNull
    public final AppCompatTextView nextChapter;

    @NonNull
    public final ToolBar night;

    @NonNull
    public final FrameLayout openVipContainer;

    @NonNull
    public final ImageFilterView openVipCover;

    @NonNull
    public final ImageFilterView openVipIv;

    @NonNull
    public final ToolBar option;

    /**
     * Nested binding over option_menu, separate from the ToolBar held in option.
     */
    @NonNull
    public final ReadMenuOptionBinding optionMenu;

    @NonNull
    public final AppCompatImageView playIv;

    @NonNull
    public final AppCompatTextView preChapter;

    /**
     * Not found by id: bind casts the root view, so this is the instance getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout menuRoot;

    /**
     * The SeekBar from read_progress; this binding only holds the reference and attaches no
     * listener.
     */
    @NonNull
    public final SeekBar readProgress;

    /**
     * Plain View bound from rl_status_bar, so any view class there is accepted.
     */
    @NonNull
    public final View rlStatusBar;

    @NonNull
    public final AppCompatTextView tvBookshelf;

    @NonNull
    public final AppCompatTextView tvProgressChapter;

    @NonNull
    public final AppCompatTextView tvProgressChapterName;

    /**
     * Private, and bind is its only caller. For the three nested slots bind passes the binding
     * objects rather than the raw child views.
     */
    private ReadMenuBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatImageView backButton, @NonNull CircularImageView bookCoverIv,
                            @NonNull View bookCoverNightMode, @NonNull AppCompatTextView bookMark,
                            @NonNull AppCompatTextView bookOption, @NonNull ReadMenuBrightnessBinding brightnessMenu,
                            @NonNull ToolBar chapter, @NonNull ConstraintLayout clProgressPop,
                            @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView downloadAllBook,
                            @NonNull ImageView ivWidgetExcVip, @NonNull AppCompatImageView listenBookIv,
                            @NonNull ConstraintLayout listenerBookCl, @NonNull View listenerBookLine,
                            @NonNull LinearLayout listenerBookVipRoot, @NonNull ConstraintLayout llMenuBottom,
                            @NonNull ConstraintLayout mainMenu, @NonNull ConstraintLayout menuTopBg,
                            @NonNull ReadMenuMoreOptionBinding moreOptionMenu,
                            @NonNull FrameLayout navigationBarHeight,
                            @NonNull AppCompatTextView nextChapter, @NonNull ToolBar night,
                            @NonNull FrameLayout openVipContainer, @NonNull ImageFilterView openVipCover,
                            @NonNull ImageFilterView openVipIv, @NonNull ToolBar option,
                            @NonNull ReadMenuOptionBinding optionMenu, @NonNull AppCompatImageView playIv,
                            @NonNull AppCompatTextView preChapter, @NonNull ConstraintLayout menuRoot,
                            @NonNull SeekBar readProgress, @NonNull View rlStatusBar,
                            @NonNull AppCompatTextView tvBookshelf,
                            @NonNull AppCompatTextView tvProgressChapter,
                            @NonNull AppCompatTextView tvProgressChapterName) {
        this.root = rootView;
        this.backButton = backButton;
        this.bookCoverIv = bookCoverIv;
        this.bookCoverNightMode = bookCoverNightMode;
        this.bookMark = bookMark;
        this.bookOption = bookOption;
        this.brightnessMenu = brightnessMenu;
        this.chapter = chapter;
        this.clProgressPop = clProgressPop;
        this.closeIv = closeIv;
        this.downloadAllBook = downloadAllBook;
        this.ivWidgetExcVip = ivWidgetExcVip;
        this.listenBookIv = listenBookIv;
        this.listenerBookCl = listenerBookCl;
        this.listenerBookLine = listenerBookLine;
        this.listenerBookVipRoot = listenerBookVipRoot;
        this.llMenuBottom = llMenuBottom;
        this.mainMenu = mainMenu;
        this.menuTopBg = menuTopBg;
        this.moreOptionMenu = moreOptionMenu;
        this.navigationBarHeight = navigationBarHeight;
        this.nextChapter = nextChapter;
        this.night = night;
        this.openVipContainer = openVipContainer;
        this.openVipCover = openVipCover;
        this.openVipIv = openVipIv;
        this.option = option;
        this.optionMenu = optionMenu;
        this.playIv = playIv;
        this.preChapter = preChapter;
        this.menuRoot = menuRoot;
        this.readProgress = readProgress;
        this.rlStatusBar = rlStatusBar;
        this.tvBookshelf = tvBookshelf;
        this.tvProgressChapter = tvProgressChapter;
        this.tvProgressChapterName = tvProgressChapterName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the menu is created detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // False keeps the returned view the inflated root; with true, the inflater would return
        // the parent and bind would cast the wrong view. Attaching is done by the addView below,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.read_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadMenuBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each lookup assigns id first, so after a break id names the lookup that failed. A
        // successful pass returns from inside the block.
        missingId: {
            // Lookups follow this order and only the first absent id is reported. For example,
            // with both close_iv and play_iv absent, the message names close_iv.
            id = R.id.back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.book_cover_iv;
            CircularImageView bookCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (bookCoverIv == null) {
                break missingId;
            }

            id = R.id.book_cover_night_mode;
            View bookCoverNightMode = ViewBindings.findChildViewById(rootView, id);
            if (bookCoverNightMode == null) {
                break missingId;
            }

            id = R.id.book_mark;
            AppCompatTextView bookMark = ViewBindings.findChildViewById(rootView, id);
            if (bookMark == null) {
                break missingId;
            }

            id = R.id.book_option;
            AppCompatTextView bookOption = ViewBindings.findChildViewById(rootView, id);
            if (bookOption == null) {
                break missingId;
            }

            id = R.id.brightness_menu;
            // The raw child is fetched first, so an absent brightness_menu is reported as a
            // missing id before any nested bind runs.
            View brightnessMenu = ViewBindings.findChildViewById(rootView, id);
            if (brightnessMenu == null) {
                break missingId;
            }

            // Runs before chapter is looked up. Anything thrown inside the nested bind leaves this
            // method unchanged, and the remaining ids are never checked.
            ReadMenuBrightnessBinding brightnessMenuBinding = ReadMenuBrightnessBinding.bind(brightnessMenu);

            id = R.id.chapter;
            ToolBar chapter = ViewBindings.findChildViewById(rootView, id);
            if (chapter == null) {
                break missingId;
            }

            id = R.id.cl_progress_pop;
            ConstraintLayout clProgressPop = ViewBindings.findChildViewById(rootView, id);
            if (clProgressPop == null) {
                break missingId;
            }

            id = R.id.close_iv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.download_all_book;
            AppCompatTextView downloadAllBook = ViewBindings.findChildViewById(rootView, id);
            if (downloadAllBook == null) {
                break missingId;
            }

            id = R.id.iv_widget_exc_vip;
            ImageView ivWidgetExcVip = ViewBindings.findChildViewById(rootView, id);
            if (ivWidgetExcVip == null) {
                break missingId;
            }

            id = R.id.listen_book_iv;
            AppCompatImageView listenBookIv = ViewBindings.findChildViewById(rootView, id);
            if (listenBookIv == null) {
                break missingId;
            }

            id = R.id.listener_book_cl;
            ConstraintLayout listenerBookCl = ViewBindings.findChildViewById(rootView, id);
            if (listenerBookCl == null) {
                break missingId;
            }

            id = R.id.listener_book_line;
            View listenerBookLine = ViewBindings.findChildViewById(rootView, id);
            if (listenerBookLine == null) {
                break missingId;
            }

            id = R.id.listener_book_vip_root;
            LinearLayout listenerBookVipRoot = ViewBindings.findChildViewById(rootView, id);
            if (listenerBookVipRoot == null) {
                break missingId;
            }

            id = R.id.ll_menu_bottom;
            ConstraintLayout llMenuBottom = ViewBindings.findChildViewById(rootView, id);
            if (llMenuBottom == null) {
                break missingId;
            }

            id = R.id.main_menu;
            ConstraintLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
            if (mainMenu == null) {
                break missingId;
            }

            id = R.id.menu_top_bg;
            ConstraintLayout menuTopBg = ViewBindings.findChildViewById(rootView, id);
            if (menuTopBg == null) {
                break missingId;
            }

            id = R.id.more_option_menu;
            View moreOptionMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreOptionMenu == null) {
                break missingId;
            }

            // Same pattern as the brightness menu: the nested bind runs right after
            // more_option_menu is found, ahead of the lookups that follow.
            ReadMenuMoreOptionBinding moreOptionMenuBinding = ReadMenuMoreOptionBinding.bind(moreOptionMenu);

            id = R.id.navigation_bar_height;
            FrameLayout navigationBarHeight = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarHeight == null) {
                break missingId;
            }

            id = R.id.next_chapter;
            AppCompatTextView nextChapter = ViewBindings.findChildViewById(rootView, id);
            if (nextChapter == null) {
                break missingId;
            }

            id = R.id.night;
            ToolBar night = ViewBindings.findChildViewById(rootView, id);
            if (night == null) {
                break missingId;
            }

            id = R.id.open_vip_container;
            FrameLayout openVipContainer = ViewBindings.findChildViewById(rootView, id);
            if (openVipContainer == null) {
                break missingId;
            }

            id = R.id.open_vip_cover;
            ImageFilterView openVipCover = ViewBindings.findChildViewById(rootView, id);
            if (openVipCover == null) {
                break missingId;
            }

            id = R.id.open_vip_iv;
            ImageFilterView openVipIv = ViewBindings.findChildViewById(rootView, id);
            if (openVipIv == null) {
                break missingId;
            }

            id = R.id.option;
            ToolBar option = ViewBindings.findChildViewById(rootView, id);
            if (option == null) {
                break missingId;
            }

            id = R.id.option_menu;
            View optionMenu = ViewBindings.findChildViewById(rootView, id);
            if (optionMenu == null) {
                break missingId;
            }

            // Third nested binding. option_menu must be found first, and the resulting binding,
            // not the raw view, is what reaches the constructor.
            ReadMenuOptionBinding optionMenuBinding = ReadMenuOptionBinding.bind(optionMenu);

            id = R.id.play_iv;
            AppCompatImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.pre_chapter;
            AppCompatTextView preChapter = ViewBindings.findChildViewById(rootView, id);
            if (preChapter == null) {
                break missingId;
            }

            // The cast sits late in the sequence, so a root that is not a ConstraintLayout fails
            // with ClassCastException only after every earlier lookup has passed.
            ConstraintLayout readMenu = (ConstraintLayout) rootView;

            id = R.id.read_progress;
            SeekBar readProgress = ViewBindings.findChildViewById(rootView, id);
            if (readProgress == null) {
                break missingId;
            }

            id = R.id.rl_status_bar;
            View rlStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (rlStatusBar == null) {
                break missingId;
            }

            id = R.id.tv_bookshelf;
            AppCompatTextView tvBookshelf = ViewBindings.findChildViewById(rootView, id);
            if (tvBookshelf == null) {
                break missingId;
            }

            id = R.id.tv_progress_chapter;
            AppCompatTextView tvProgressChapter = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressChapter == null) {
                break missingId;
            }

            id = R.id.tv_progress_chapter_name;
            AppCompatTextView tvProgressChapterName = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressChapterName == null) {
                break missingId;
            }

            // rootView is cast again for the root field; readMenu is the same object, so root and
            // menuRoot always match.
            return new ReadMenuBinding((ConstraintLayout) rootView, backButton, bookCoverIv,
                    bookCoverNightMode, bookMark, bookOption, brightnessMenuBinding, chapter,
                    clProgressPop, closeIv, downloadAllBook, ivWidgetExcVip, listenBookIv,
                    listenerBookCl, listenerBookLine, listenerBookVipRoot, llMenuBottom, mainMenu,
                    menuTopBg, moreOptionMenuBinding, navigationBarHeight, nextChapter, night,
                    openVipContainer, openVipCover, openVipIv, option, optionMenuBinding, playIv,
                    preChapter, readMenu, readProgress, rlStatusBar, tvBookshelf, tvProgressChapter,
                    tvProgressChapterName);
        }
        // getResourceName yields the package:type/entry form, for example "Missing required view
        // with ID: <package>:id/back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
