/*
 * Binds the share dialog layout to twenty typed fields. They cover a top ConstraintLayout and a
 * Group, three image views, five text views, four share-icon and caption pairs, and two plain
 * Views named line and webviewMask. bind looks each one up by id in a fixed order, mixing this
 * app's R ids with one from the com.evveza.data R class. It returns only when every lookup
 * succeeds, so a dialog never gets a partly populated binding. A missing view aborts with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareBinding implements ViewBinding {
    /**
     * The dialog's outermost element; bind casts rootView to ConstraintLayout, so a layout with
     * another root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clTop;

    /**
     * A ConstraintLayout Group draws nothing itself; it applies visibility to the views it
     * references, so changing gTop's visibility affects several views at once.
     */
    @NonNull
    public final Group gTop;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPicSideCover;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvClose;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * The id name begins with tv_ but the field is an ImageView; the lookup casts to ImageView, so
     * the layout must hold an ImageView, or subclass, under tv_share_qq_friend.
     */
    @NonNull
    public final ImageView ivShareQqFriend;

    @NonNull
    public final AppCompatTextView tvShareQqFriendTv;

    @NonNull
    public final ImageView ivShareQqZone;

    @NonNull
    public final AppCompatTextView tvShareQqZoneTv;

    @NonNull
    public final ImageView ivShareWxFriend;

    @NonNull
    public final AppCompatTextView tvShareWxFriendTv;

    @NonNull
    public final ImageView ivShareWxZone;

    @NonNull
    public final AppCompatTextView tvShareWxZoneTv;

    @NonNull
    public final View webviewMask;

    private DialogShareBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clTop,
            @NonNull Group gTop, @NonNull ImageView ivBookCover, @NonNull ImageView ivPic,
            @NonNull ImageView ivPicSideCover, @NonNull View line,
            @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBookName,
            @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvDetail,
            @NonNull AppCompatTextView tvName, @NonNull ImageView ivShareQqFriend,
            @NonNull AppCompatTextView tvShareQqFriendTv, @NonNull ImageView ivShareQqZone,
            @NonNull AppCompatTextView tvShareQqZoneTv, @NonNull ImageView ivShareWxFriend,
            @NonNull AppCompatTextView tvShareWxFriendTv, @NonNull ImageView ivShareWxZone,
            @NonNull AppCompatTextView tvShareWxZoneTv, @NonNull View webviewMask) {
        this.root = root;
        this.clTop = clTop;
        this.gTop = gTop;
        this.ivBookCover = ivBookCover;
        this.ivPic = ivPic;
        this.ivPicSideCover = ivPicSideCover;
        this.line = line;
        this.tvAuthor = tvAuthor;
        this.tvBookName = tvBookName;
        this.tvClose = tvClose;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
        this.ivShareQqFriend = ivShareQqFriend;
        this.tvShareQqFriendTv = tvShareQqFriendTv;
        this.ivShareQqZone = ivShareQqZone;
        this.tvShareQqZoneTv = tvShareQqZoneTv;
        this.ivShareWxFriend = ivShareWxFriend;
        this.tvShareWxFriendTv = tvShareWxFriendTv;
        this.ivShareWxZone = ivShareWxZone;
        this.tvShareWxZoneTv = tvShareWxZoneTv;
        this.webviewMask = webviewMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent layout params; the dialog code must set getRoot as its
        // content itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation so bind always works on the inflated root,
        // while parent still supplies layout params. attachToParent true requires a non-null
        // parent, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id before its lookup, so a break leaves id naming the first missing
        // view; later lookups are skipped, so only one missing id is ever reported.
        missingId: {
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.g_top;
            // Group extends View, which is why the same child lookup can return it; the layout
            // must still contain a real Group element under g_top for this to succeed.
            Group gTop = ViewBindings.findChildViewById(rootView, id);
            if (gTop == null) {
                break missingId;
            }

            id = R.id.iv_book_cover;
            ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_pic_side_cover;
            ImageView ivPicSideCover = ViewBindings.findChildViewById(rootView, id);
            if (ivPicSideCover == null) {
                break missingId;
            }

            // This id comes from the com.evveza.data R class, not the app's own. The view is
            // therefore declared under that module's resources, and renaming it there breaks this
            // lookup.
            id = com.evveza.data.R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_author;
            AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_close;
            AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_friend;
            ImageView ivShareQqFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivShareQqFriend == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_friend_tv;
            AppCompatTextView tvShareQqFriendTv = ViewBindings.findChildViewById(rootView, id);
            if (tvShareQqFriendTv == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_zone;
            ImageView ivShareQqZone = ViewBindings.findChildViewById(rootView, id);
            if (ivShareQqZone == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_zone_tv;
            AppCompatTextView tvShareQqZoneTv = ViewBindings.findChildViewById(rootView, id);
            if (tvShareQqZoneTv == null) {
                break missingId;
            }

            id = R.id.tv_share_wx_friend;
            ImageView ivShareWxFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivShareWxFriend == null) {
                break missingId;
            }

            // Unlike its siblings this id ends in upper-case _TV; R field names keep the layout's
            // spelling, so this constant resolves only while the layout id keeps that exact
            // casing.
            id = R.id.tv_share_wx_friend_TV;
            AppCompatTextView tvShareWxFriendTv = ViewBindings.findChildViewById(rootView, id);
            if (tvShareWxFriendTv == null) {
                break missingId;
            }

            id = R.id.tv_share_wx_zone;
            ImageView ivShareWxZone = ViewBindings.findChildViewById(rootView, id);
            if (ivShareWxZone == null) {
                break missingId;
            }

            id = R.id.tv_share_wx_zone_tv;
            AppCompatTextView tvShareWxZoneTv = ViewBindings.findChildViewById(rootView, id);
            if (tvShareWxZoneTv == null) {
                break missingId;
            }

            id = R.id.webview_mask;
            // Typed only as View, so no cast can fail here; any element with this id satisfies the
            // lookup.
            View webviewMask = ViewBindings.findChildViewById(rootView, id);
            if (webviewMask == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters; many neighbours share
            // ImageView or AppCompatTextView, so swapping two would compile and bind the wrong
            // view to a field.
            return new DialogShareBinding((ConstraintLayout) rootView, clTop, gTop, ivBookCover,
                    ivPic, ivPicSideCover, line, tvAuthor, tvBookName, tvClose, tvDetail, tvName,
                    ivShareQqFriend, tvShareQqFriendTv, ivShareQqZone, tvShareQqZoneTv,
                    ivShareWxFriend, tvShareWxFriendTv, ivShareWxZone, tvShareWxZoneTv,
                    webviewMask);
        }
        // Example: if webview_mask is absent, all nineteen earlier lookups pass, id holds
        // R.id.webview_mask, and the thrown message ends with that resource's
        // package:id/webview_mask name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
