/*
 * Wraps the root of the book shelf menu layout and holds typed references to thirteen of its
 * descendant views, so callers reach them as fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks each view up once, in a fixed order, and stops with a
 * NullPointerException naming the first id it cannot find. The instance does not change after
 * construction: the private constructor sets every field once, and only bind calls it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYLinearLayout;

/**
 * ViewBinding for book_shelf_menu_layout.xml
 */
public final class BookShelfMenuBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to CardView
     * so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull public final View gameCoreLine;

    @NonNull public final AppCompatTextView gameCoreTv;

    @NonNull
    public final YYLinearLayout importLocalBook;

    @NonNull
    public final ImageView ivGame;

    @NonNull
    public final ImageView ivManager;

    @NonNull
    public final View ivTopGameCenterRedDot;

    /**
     * Filled from the view with id manager_book_shelf_tv, so the field name and the layout id
     * differ by one word; search for the id when tracing this view in the XML.
     */
    @NonNull
    public final AppCompatTextView manageBookShelfTv;

    @NonNull
    public final YYLinearLayout menuPopBsStyle;

    @NonNull
    public final ImageView menuPopBsStyleImg;

    @NonNull
    public final AppCompatTextView menuPopBsStyleTitle;

    @NonNull
    public final YYLinearLayout menuPopGame;

    @NonNull
    public final YYLinearLayout menuPopManager;

    @NonNull
    public final View switchModeLine;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null before it gets here.
     */
    private BookShelfMenuBinding(@NonNull CardView rootView,
            @NonNull View gameCoreLine, @NonNull AppCompatTextView gameCoreTv,
            @NonNull YYLinearLayout importLocalBook, @NonNull ImageView ivGame,
            @NonNull ImageView ivManager, @NonNull View ivTopGameCenterRedDot,
            @NonNull AppCompatTextView manageBookShelfTv, @NonNull YYLinearLayout menuPopBsStyle,
            @NonNull ImageView menuPopBsStyleImg, @NonNull AppCompatTextView menuPopBsStyleTitle,
            @NonNull YYLinearLayout menuPopGame, @NonNull YYLinearLayout menuPopManager,
            @NonNull View switchModeLine) {
        this.rootView = rootView;
        this.gameCoreLine = gameCoreLine;
        this.gameCoreTv = gameCoreTv;
        this.importLocalBook = importLocalBook;
        this.ivGame = ivGame;
        this.ivManager = ivManager;
        this.ivTopGameCenterRedDot = ivTopGameCenterRedDot;
        this.manageBookShelfTv = manageBookShelfTv;
        this.menuPopBsStyle = menuPopBsStyle;
        this.menuPopBsStyleImg = menuPopBsStyleImg;
        this.menuPopBsStyleTitle = menuPopBsStyleTitle;
        this.menuPopGame = menuPopGame;
        this.menuPopManager = menuPopManager;
        this.switchModeLine = switchModeLine;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is created without a container and gets no
     * layout params from one.
     */
    @NonNull
    public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and attaching is done by hand below, so both cases
        // take the same bind path; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.book_shelf_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attaching, bind runs after addView, but its lookups only search below root, so the
        // parent does not change which views are found.
        return bind(root);
    }

    @NonNull
    public static BookShelfMenuBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw after it can report whichever id was
        // being looked up when a lookup failed.
        int id;
        // Each lookup breaks out of this block on null, and the only return is at its end, so a
        // returned binding never holds a null field.
        missingId: {
            id = R.id.game_core_line;
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself, and returns null if rootView is not a ViewGroup, in which case this
            // first lookup already fails.
            View gameCoreLine = ViewBindings.findChildViewById(rootView, id);
            if (gameCoreLine == null) {
                break missingId;
            }

            id = R.id.game_core_tv;
            // The generic result is cast to the declared local type on assignment, so a view with
            // this id but of another class throws ClassCastException here instead of giving null.
            AppCompatTextView gameCoreTv = ViewBindings.findChildViewById(rootView, id);
            if (gameCoreTv == null) {
                break missingId;
            }

            id = R.id.import_local_book;
            YYLinearLayout importLocalBook = ViewBindings.findChildViewById(rootView, id);
            if (importLocalBook == null) {
                break missingId;
            }

            id = R.id.iv_game;
            ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
            if (ivGame == null) {
                break missingId;
            }

            id = R.id.iv_manager;
            ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
            if (ivManager == null) {
                break missingId;
            }

            id = R.id.iv_top_game_center_red_dot;
            View ivTopGameCenterRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivTopGameCenterRedDot == null) {
                break missingId;
            }

            id = R.id.manager_book_shelf_tv;
            AppCompatTextView manageBookShelfTv = ViewBindings.findChildViewById(rootView, id);
            if (manageBookShelfTv == null) {
                break missingId;
            }

            id = R.id.menu_pop_bs_style;
            YYLinearLayout menuPopBsStyle = ViewBindings.findChildViewById(rootView, id);
            if (menuPopBsStyle == null) {
                break missingId;
            }

            id = R.id.menu_pop_bs_style_img;
            ImageView menuPopBsStyleImg = ViewBindings.findChildViewById(rootView, id);
            if (menuPopBsStyleImg == null) {
                break missingId;
            }

            id = R.id.menu_pop_bs_style_title;
            AppCompatTextView menuPopBsStyleTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuPopBsStyleTitle == null) {
                break missingId;
            }

            id = R.id.menu_pop_game;
            YYLinearLayout menuPopGame = ViewBindings.findChildViewById(rootView, id);
            if (menuPopGame == null) {
                break missingId;
            }

            id = R.id.menu_pop_manager;
            YYLinearLayout menuPopManager = ViewBindings.findChildViewById(rootView, id);
            if (menuPopManager == null) {
                break missingId;
            }

            id = R.id.switch_mode_line;
            View switchModeLine = ViewBindings.findChildViewById(rootView, id);
            if (switchModeLine == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is handed a view that is not a
            // CardView, such as the root of a different layout.
            return new BookShelfMenuBinding((CardView) rootView, gameCoreLine, gameCoreTv,
                    importLocalBook, ivGame, ivManager, ivTopGameCenterRedDot,
                    manageBookShelfTv, menuPopBsStyle, menuPopBsStyleImg,
                    menuPopBsStyleTitle, menuPopGame, menuPopManager, switchModeLine);
        }
        // For example, if the layout lacks iv_game, the first three lookups succeed, the fourth
        // breaks with id set to R.id.iv_game, and the message ends with that id's full resource
        // name; later ids are never checked.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
