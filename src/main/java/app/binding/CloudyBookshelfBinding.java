/*
 * Holds typed references to the views of the activity_cloudy_bookshelf layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree from that layout
 * and pass its top view to bind. bind finds each required child by id and hands them all to the
 * private constructor. Callers then read the public final fields and take the top view from
 * getRoot. bind either returns a binding with every field set or throws, and no field changes
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.library.refresh.layout.YYRefreshLayout;

public final class CloudyBookshelfBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows its declared type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton addBookshelfButton;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView defaultImage;

    @NonNull
    public final ImageView notNetImage;

    @NonNull
    public final View listMask;

    @NonNull
    public final ListView bookshelfList;

    @NonNull
    public final YYRefreshLayout rankListRefreshLayout;

    @NonNull
    public final RelativeLayout defaultLayout;

    @NonNull
    public final RelativeLayout editMenuLayout;

    @NonNull
    public final RelativeLayout noNetLayout;

    @NonNull
    public final AppCompatTextView deleteText;

    @NonNull
    public final AppCompatTextView manageText;

    @NonNull
    public final AppCompatTextView noNetText;

    @NonNull
    public final AppCompatTextView selectedCountText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View tempView;

    @NonNull
    public final AppCompatTextView yixuanText;

    /**
     * bind is the only caller, and it calls this only after every argument has passed its null
     * check, so every public field ends up non-null.
     */
    private CloudyBookshelfBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton addBookshelfButton, @NonNull ImageView backImage,
            @NonNull ImageView defaultImage, @NonNull ImageView notNetImage,
            @NonNull View listMask, @NonNull ListView bookshelfList,
            @NonNull YYRefreshLayout rankListRefreshLayout, @NonNull RelativeLayout defaultLayout,
            @NonNull RelativeLayout editMenuLayout, @NonNull RelativeLayout noNetLayout,
            @NonNull AppCompatTextView deleteText, @NonNull AppCompatTextView manageText,
            @NonNull AppCompatTextView noNetText, @NonNull AppCompatTextView selectedCountText,
            @NonNull AppCompatTextView titleText, @NonNull View tempView,
            @NonNull AppCompatTextView yixuanText) {
        this.rootView = rootView;
        this.addBookshelfButton = addBookshelfButton;
        this.backImage = backImage;
        this.defaultImage = defaultImage;
        this.notNetImage = notNetImage;
        this.listMask = listMask;
        this.bookshelfList = bookshelfList;
        this.rankListRefreshLayout = rankListRefreshLayout;
        this.defaultLayout = defaultLayout;
        this.editMenuLayout = editMenuLayout;
        this.noNetLayout = noNetLayout;
        this.deleteText = deleteText;
        this.manageText = manageText;
        this.noNetText = noNetText;
        this.selectedCountText = selectedCountText;
        this.titleText = titleText;
        this.tempView = tempView;
        this.yixuanText = yixuanText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudyBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudyBookshelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive the root's layout params from parent
        // while leaving attachment to the next step. With true, inflate would return parent
        // instead of the layout root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_cloudy_bookshelf, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudyBookshelfBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // id is declared outside the labeled block so it still holds the failing id after a break
        // skips the return. For example, if the add button is absent, id is left at
        // R.id.button_add_bookshelf and the message below names that view.
        missingId: {
            id = R.id.button_add_bookshelf;
            // The lookup searches below rootView at any depth. The generic result is cast to the
            // declared type at assignment, so a view of another class carrying this id fails with
            // ClassCastException rather than reaching the null check.
            AppCompatButton addBookshelfButton = ViewBindings.findChildViewById(rootView, id);
            if (addBookshelfButton == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_default;
            ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
            if (defaultImage == null) {
                break missingId;
            }

            id = R.id.iv_not_net;
            ImageView notNetImage = ViewBindings.findChildViewById(rootView, id);
            if (notNetImage == null) {
                break missingId;
            }

            id = R.id.list_mask;
            View listMask = ViewBindings.findChildViewById(rootView, id);
            if (listMask == null) {
                break missingId;
            }

            id = R.id.lv_cloudy_bookshelf_list;
            ListView bookshelfList = ViewBindings.findChildViewById(rootView, id);
            if (bookshelfList == null) {
                break missingId;
            }

            id = R.id.rank_list_refreshLayout;
            YYRefreshLayout rankListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_default;
            RelativeLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultLayout == null) {
                break missingId;
            }

            id = R.id.rl_edit_menu;
            RelativeLayout editMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (editMenuLayout == null) {
                break missingId;
            }

            id = R.id.rl_no_net;
            RelativeLayout noNetLayout = ViewBindings.findChildViewById(rootView, id);
            if (noNetLayout == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, id);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            AppCompatTextView manageText = ViewBindings.findChildViewById(rootView, id);
            if (manageText == null) {
                break missingId;
            }

            id = R.id.tv_no_net;
            AppCompatTextView noNetText = ViewBindings.findChildViewById(rootView, id);
            if (noNetText == null) {
                break missingId;
            }

            id = R.id.tv_selected_count;
            AppCompatTextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
            if (selectedCountText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_temp;
            View tempView = ViewBindings.findChildViewById(rootView, id);
            if (tempView == null) {
                break missingId;
            }

            id = R.id.yixuan;
            AppCompatTextView yixuanText = ViewBindings.findChildViewById(rootView, id);
            if (yixuanText == null) {
                break missingId;
            }

            // Reached only when all seventeen children were found, and the cast requires the
            // layout's top view to be a RelativeLayout. Arguments must follow the constructor's
            // parameter order exactly: many share a type, so a swap would still compile but put
            // views in the wrong fields.
            return new CloudyBookshelfBinding((RelativeLayout) rootView, addBookshelfButton,
                    backImage, defaultImage, notNetImage, listMask, bookshelfList,
                    rankListRefreshLayout, defaultLayout, editMenuLayout, noNetLayout, deleteText,
                    manageText, noNetText, selectedCountText, titleText, tempView, yixuanText);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message
        // names the view. It throws Resources.NotFoundException if these resources do not know the
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding object exists on this path, because the constructor never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
