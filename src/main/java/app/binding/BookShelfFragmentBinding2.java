/*
 * Binds the views of the module_fragment_main_book_shelf_new layout to typed public fields.
 * inflate builds the view tree from that layout and hands its root to bind. bind looks up
 * thirty-seven views beneath the root by ID in a fixed order, and builds the binding through the
 * private constructor only when every one is found. The first lookup that returns null ends the
 * search and throws a NullPointerException naming that ID's resource, so a partly built binding
 * never escapes. The root must be a FrameLayout and is exposed through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.ifnovel.read.R;
import com.evveza.adreader.view.AlphaAnimImageView;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.library.refresh.layout.YYRefreshLayout;

/**
 * Every public field is final and set once by the constructor, so it keeps pointing at the same
 * view for the life of the binding.
 */
public final class BookShelfFragmentBinding2 implements ViewBinding {
    /**
     * Private and reachable only through getRoot. It is the same object bind received, cast to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Field names do not always mirror their IDs. This one is read from
     * R.id.book_shelf_floating_close, and refreshLayout and slideToTop also drop that prefix, so
     * search bind for a field to find its ID.
     */
    @NonNull
    public final YYImageView floatingClose;
    @NonNull
    public final YYImageView floatingIcon;
    @NonNull
    public final FrameLayout floatingIconGroup;
    /**
     * The binding only holds this reference. No adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView bookShelfRecyclerView;
    @NonNull
    public final YYRefreshLayout refreshLayout;
    @NonNull
    public final ImageView slideToTop;
    @NonNull
    public final ShapeRelativeLayout editMenu;
    @NonNull
    public final YYBiTextView editMenuCancel;
    @NonNull
    public final YYBiTextView editMenuChose;
    @NonNull
    public final YYImageView editMenuDelete;
    /**
     * A ConstraintLayout Group is a helper rather than a drawn view. Setting its visibility
     * applies to the views it references in the layout.
     */
    @NonNull
    public final Group groupTopAction;
    @NonNull
    public final AlphaAnimImageView ivBookPic;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final ImageView ivNoBooksImg;
    @NonNull
    public final YYImageView ivTopYunBookshelf;
    /**
     * Typed as plain View, so the view under this ID may be of any class. Only its presence is
     * required.
     */
    @NonNull
    public final View lineSpace24;
    @NonNull
    public final LinearLayout llEditContainer;
    @NonNull
    public final LinearLayout llReadTimeContainer;
    @NonNull
    public final View readTimeLine;
    @NonNull
    public final RelativeLayout rlNoBooks;
    @NonNull
    public final AppCompatTextView rlNoBooksContent;
    @NonNull
    public final AppCompatTextView rlNoBooksTipsBtn;
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    @NonNull
    public final YYRelativeLayout topBannerContainer;
    @NonNull
    public final AppCompatTextView topBarBookShelfLeft;
    @NonNull
    public final AppCompatTextView topBarBookShelfReadTime;
    @NonNull
    public final AppCompatTextView topBarBookShelfRight;
    @NonNull
    public final YYImageView topBarRButton;
    @NonNull
    public final YYImageView topBarRMore;
    @NonNull
    public final AppCompatTextView topBarRightEdittext;
    @NonNull
    public final ConstraintLayout topBarRightLayout;
    @NonNull
    public final ShapeLinearLayout topLlContainer;
    @NonNull
    public final AppCompatTextView tvActionChangeEditMode;
    @NonNull
    public final AppCompatTextView tvActionChangeListStyle;
    @NonNull
    public final AppCompatTextView tvBookName;
    @NonNull
    public final YYBiTextView tvEditMenuDelete;
    @NonNull
    public final AppCompatTextView tvIntro;

    /**
     * Private, so instances come only through bind or inflate. Many parameters share a type, so
     * swapping two arguments would still compile; the call in bind must keep this exact order.
     */
    private BookShelfFragmentBinding2(@NonNull FrameLayout rootView, @NonNull YYImageView floatingClose, @NonNull YYImageView floatingIcon, @NonNull FrameLayout floatingIconGroup, @NonNull RecyclerView bookShelfRecyclerView, @NonNull YYRefreshLayout refreshLayout, @NonNull ImageView slideToTop, @NonNull ShapeRelativeLayout editMenu, @NonNull YYBiTextView editMenuCancel, @NonNull YYBiTextView editMenuChose, @NonNull YYImageView editMenuDelete, @NonNull Group groupTopAction, @NonNull AlphaAnimImageView ivBookPic, @NonNull ImageView ivLoading, @NonNull ImageView ivNoBooksImg, @NonNull YYImageView ivTopYunBookshelf, @NonNull View lineSpace24, @NonNull LinearLayout llEditContainer, @NonNull LinearLayout llReadTimeContainer, @NonNull View readTimeLine, @NonNull RelativeLayout rlNoBooks, @NonNull AppCompatTextView rlNoBooksContent, @NonNull AppCompatTextView rlNoBooksTipsBtn, @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull YYRelativeLayout topBannerContainer, @NonNull AppCompatTextView topBarBookShelfLeft, @NonNull AppCompatTextView topBarBookShelfReadTime, @NonNull AppCompatTextView topBarBookShelfRight, @NonNull YYImageView topBarRButton, @NonNull YYImageView topBarRMore, @NonNull AppCompatTextView topBarRightEdittext, @NonNull ConstraintLayout topBarRightLayout, @NonNull ShapeLinearLayout topLlContainer, @NonNull AppCompatTextView tvActionChangeEditMode, @NonNull AppCompatTextView tvActionChangeListStyle, @NonNull AppCompatTextView tvBookName, @NonNull YYBiTextView tvEditMenuDelete, @NonNull AppCompatTextView tvIntro) {
        this.rootView = rootView;
        this.floatingClose = floatingClose;
        this.floatingIcon = floatingIcon;
        this.floatingIconGroup = floatingIconGroup;
        this.bookShelfRecyclerView = bookShelfRecyclerView;
        this.refreshLayout = refreshLayout;
        this.slideToTop = slideToTop;
        this.editMenu = editMenu;
        this.editMenuCancel = editMenuCancel;
        this.editMenuChose = editMenuChose;
        this.editMenuDelete = editMenuDelete;
        this.groupTopAction = groupTopAction;
        this.ivBookPic = ivBookPic;
        this.ivLoading = ivLoading;
        this.ivNoBooksImg = ivNoBooksImg;
        this.ivTopYunBookshelf = ivTopYunBookshelf;
        this.lineSpace24 = lineSpace24;
        this.llEditContainer = llEditContainer;
        this.llReadTimeContainer = llReadTimeContainer;
        this.readTimeLine = readTimeLine;
        this.rlNoBooks = rlNoBooks;
        this.rlNoBooksContent = rlNoBooksContent;
        this.rlNoBooksTipsBtn = rlNoBooksTipsBtn;
        this.scrollerLayout = scrollerLayout;
        this.topBannerContainer = topBannerContainer;
        this.topBarBookShelfLeft = topBarBookShelfLeft;
        this.topBarBookShelfReadTime = topBarBookShelfReadTime;
        this.topBarBookShelfRight = topBarBookShelfRight;
        this.topBarRButton = topBarRButton;
        this.topBarRMore = topBarRMore;
        this.topBarRightEdittext = topBarRightEdittext;
        this.topBarRightLayout = topBarRightLayout;
        this.topLlContainer = topLlContainer;
        this.tvActionChangeEditMode = tvActionChangeEditMode;
        this.tvActionChangeListStyle = tvActionChangeListStyle;
        this.tvBookName = tvBookName;
        this.tvEditMenuDelete = tvEditMenuDelete;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build the root's LayoutParams from. The root's
     * own layout_ attributes are then not applied, and a caller that adds the root later must
     * supply its own params.
     */
    @NonNull
    public static BookShelfFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the check below because inflating with attachToRoot true would
        // return the parent rather than the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.module_fragment_main_book_shelf_new, parent, false);
        // Passing true with a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfFragmentBinding2 bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. For example, if the first two lookups succeed
        // and the third returns null, id is still R.id.book_shelf_floating_icon_group when the
        // error message is built.
        int id;
        // Every lookup below follows one pattern: record the ID, search the descendants of
        // rootView, and break out of this labelled block on null. Reaching the return at the end
        // means all thirty-seven views were found.
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one here
            // is reported. Fixing it can reveal the next one on a later run.
            id = R.id.book_shelf_floating_close;
            YYImageView floatingClose = ViewBindings.findDescendantById(rootView, id);
            if (floatingClose == null) {
                break missingId;
            }

            id = R.id.book_shelf_floating_icon;
            YYImageView floatingIcon = ViewBindings.findDescendantById(rootView, id);
            if (floatingIcon == null) {
                break missingId;
            }

            id = R.id.book_shelf_floating_icon_group;
            FrameLayout floatingIconGroup = ViewBindings.findDescendantById(rootView, id);
            if (floatingIconGroup == null) {
                break missingId;
            }

            id = R.id.book_shelf_recyclerview;
            // The ID is book_shelf_recyclerview, all lower case, while the next lookup uses
            // book_shelf_refreshLayout. Both must match the layout's ID exactly.
            RecyclerView bookShelfRecyclerView = ViewBindings.findDescendantById(rootView, id);
            if (bookShelfRecyclerView == null) {
                break missingId;
            }

            id = R.id.book_shelf_refreshLayout;
            YYRefreshLayout refreshLayout = ViewBindings.findDescendantById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.book_shelf_slide_to_top;
            ImageView slideToTop = ViewBindings.findDescendantById(rootView, id);
            if (slideToTop == null) {
                break missingId;
            }

            // From here on the IDs carry no book_shelf prefix.
            id = R.id.edit_menu;
            ShapeRelativeLayout editMenu = ViewBindings.findDescendantById(rootView, id);
            if (editMenu == null) {
                break missingId;
            }

            id = R.id.edit_menu_cancel;
            YYBiTextView editMenuCancel = ViewBindings.findDescendantById(rootView, id);
            if (editMenuCancel == null) {
                break missingId;
            }

            id = R.id.edit_menu_chose;
            YYBiTextView editMenuChose = ViewBindings.findDescendantById(rootView, id);
            if (editMenuChose == null) {
                break missingId;
            }

            id = R.id.edit_menu_delete;
            YYImageView editMenuDelete = ViewBindings.findDescendantById(rootView, id);
            if (editMenuDelete == null) {
                break missingId;
            }

            id = R.id.group_top_action;
            // A Group is found the same way as an ordinary view because Group is itself a View
            // subclass placed in the hierarchy.
            Group groupTopAction = ViewBindings.findDescendantById(rootView, id);
            if (groupTopAction == null) {
                break missingId;
            }

            id = R.id.iv_book_pic;
            AlphaAnimImageView ivBookPic = ViewBindings.findDescendantById(rootView, id);
            if (ivBookPic == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findDescendantById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_no_books_img;
            ImageView ivNoBooksImg = ViewBindings.findDescendantById(rootView, id);
            if (ivNoBooksImg == null) {
                break missingId;
            }

            id = R.id.iv_top_yun_bookshelf;
            YYImageView ivTopYunBookshelf = ViewBindings.findDescendantById(rootView, id);
            if (ivTopYunBookshelf == null) {
                break missingId;
            }

            id = R.id.line_space_24;
            View lineSpace24 = ViewBindings.findDescendantById(rootView, id);
            if (lineSpace24 == null) {
                break missingId;
            }

            id = R.id.ll_edit_container;
            LinearLayout llEditContainer = ViewBindings.findDescendantById(rootView, id);
            if (llEditContainer == null) {
                break missingId;
            }

            id = R.id.ll_read_time_container;
            LinearLayout llReadTimeContainer = ViewBindings.findDescendantById(rootView, id);
            if (llReadTimeContainer == null) {
                break missingId;
            }

            id = R.id.read_time_line;
            View readTimeLine = ViewBindings.findDescendantById(rootView, id);
            if (readTimeLine == null) {
                break missingId;
            }

            // rlNoBooks and its two children, rlNoBooksContent and rlNoBooksTipsBtn, are checked
            // one after another. Each is still required, even though a caller may keep the
            // container hidden.
            id = R.id.rl_no_books;
            RelativeLayout rlNoBooks = ViewBindings.findDescendantById(rootView, id);
            if (rlNoBooks == null) {
                break missingId;
            }

            id = R.id.rl_no_books_content;
            AppCompatTextView rlNoBooksContent = ViewBindings.findDescendantById(rootView, id);
            if (rlNoBooksContent == null) {
                break missingId;
            }

            id = R.id.rl_no_books_tips_btn;
            AppCompatTextView rlNoBooksTipsBtn = ViewBindings.findDescendantById(rootView, id);
            if (rlNoBooksTipsBtn == null) {
                break missingId;
            }

            // This ID is camel case, unlike most of its neighbours.
            id = R.id.scrollerLayout;
            ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findDescendantById(rootView, id);
            if (scrollerLayout == null) {
                break missingId;
            }

            id = R.id.top_banner_container;
            YYRelativeLayout topBannerContainer = ViewBindings.findDescendantById(rootView, id);
            if (topBannerContainer == null) {
                break missingId;
            }

            id = R.id.top_bar_book_shelf_left;
            AppCompatTextView topBarBookShelfLeft = ViewBindings.findDescendantById(rootView, id);
            if (topBarBookShelfLeft == null) {
                break missingId;
            }

            id = R.id.top_bar_book_shelf_read_time;
            AppCompatTextView topBarBookShelfReadTime = ViewBindings.findDescendantById(rootView, id);
            if (topBarBookShelfReadTime == null) {
                break missingId;
            }

            id = R.id.top_bar_book_shelf_right;
            AppCompatTextView topBarBookShelfRight = ViewBindings.findDescendantById(rootView, id);
            if (topBarBookShelfRight == null) {
                break missingId;
            }

            id = R.id.top_bar_r_button;
            YYImageView topBarRButton = ViewBindings.findDescendantById(rootView, id);
            if (topBarRButton == null) {
                break missingId;
            }

            id = R.id.top_bar_r_more;
            YYImageView topBarRMore = ViewBindings.findDescendantById(rootView, id);
            if (topBarRMore == null) {
                break missingId;
            }

            id = R.id.top_bar_right_edittext;
            AppCompatTextView topBarRightEdittext = ViewBindings.findDescendantById(rootView, id);
            if (topBarRightEdittext == null) {
                break missingId;
            }

            id = R.id.top_bar_right_layout;
            ConstraintLayout topBarRightLayout = ViewBindings.findDescendantById(rootView, id);
            if (topBarRightLayout == null) {
                break missingId;
            }

            id = R.id.top_ll_container;
            ShapeLinearLayout topLlContainer = ViewBindings.findDescendantById(rootView, id);
            if (topLlContainer == null) {
                break missingId;
            }

            id = R.id.tv_action_change_edit_mode;
            AppCompatTextView tvActionChangeEditMode = ViewBindings.findDescendantById(rootView, id);
            if (tvActionChangeEditMode == null) {
                break missingId;
            }

            id = R.id.tv_action_change_list_style;
            AppCompatTextView tvActionChangeListStyle = ViewBindings.findDescendantById(rootView, id);
            if (tvActionChangeListStyle == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = ViewBindings.findDescendantById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_edit_menu_delete;
            YYBiTextView tvEditMenuDelete = ViewBindings.findDescendantById(rootView, id);
            if (tvEditMenuDelete == null) {
                break missingId;
            }

            // This is the last required view. Once it is found, the block falls through to build
            // the binding.
            id = R.id.tv_intro;
            AppCompatTextView tvIntro = ViewBindings.findDescendantById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a FrameLayout throws
            // ClassCastException here even though every child was found.
            return new BookShelfFragmentBinding2((FrameLayout) rootView, floatingClose, floatingIcon,
                    floatingIconGroup, bookShelfRecyclerView, refreshLayout, slideToTop, editMenu,
                    editMenuCancel, editMenuChose, editMenuDelete, groupTopAction, ivBookPic,
                    ivLoading, ivNoBooksImg, ivTopYunBookshelf, lineSpace24, llEditContainer,
                    llReadTimeContainer, readTimeLine, rlNoBooks, rlNoBooksContent, rlNoBooksTipsBtn,
                    scrollerLayout, topBannerContainer, topBarBookShelfLeft, topBarBookShelfReadTime,
                    topBarBookShelfRight, topBarRButton, topBarRMore, topBarRightEdittext,
                    topBarRightLayout, topLlContainer, tvActionChangeEditMode, tvActionChangeListStyle,
                    tvBookName, tvEditMenuDelete, tvIntro);
        }
        // Reached only through a break, never after the return above. getResourceName turns the
        // numeric ID into its package:type/name form, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block. A binding with a missing view is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
