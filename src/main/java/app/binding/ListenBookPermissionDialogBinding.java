/*
 * Binds the listen book permission dialog layout: a RelativeLayout root and nine descendant views,
 * each looked up once by bind and held in a final field. Both inflate overloads inflate the layout
 * unattached, add it to the parent if asked, then call bind, which throws a NullPointerException
 * naming the first id it cannot find. Ids come from two R classes: the layout and eight of the ids
 * are qualified with the app package, while the button id comes from the imported R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

/**
 * ViewBinding for get_listen_book_permission_dlg.xml
 */
public final class ListenBookPermissionDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by an id from the imported R class rather than the app's own, so the layout must use
     * that same id for bind to find it.
     */
    @NonNull public final AppCompatButton button;

    @NonNull public final View dialogMask;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final ImageView ivTop;

    /**
     * A RelativeLayout nested under the root, separate from the private root field of the same
     * type.
     */
    @NonNull public final RelativeLayout rlTop;

    @NonNull public final AppCompatTextView tvCoinExc;

    @NonNull public final AppCompatTextView tvNotice;

    @NonNull
    public final AppCompatTextView tvRewardVideo;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ListenBookPermissionDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull View dialogMask,
            @NonNull AppCompatImageView ivClose,
            @NonNull ImageView ivTop,
            @NonNull RelativeLayout rlTop,
            @NonNull AppCompatTextView tvCoinExc,
            @NonNull AppCompatTextView tvNotice,
            @NonNull AppCompatTextView tvRewardVideo,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.button = button;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.rlTop = rlTop;
        this.tvCoinExc = tvCoinExc;
        this.tvNotice = tvNotice;
        this.tvRewardVideo = tvRewardVideo;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows getRoot to RelativeLayout so dialog code can use the root without a cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListenBookPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenBookPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Written with the fully qualified app R class because the unqualified R in this file
        // names a different class.
        View root = inflater.inflate(com.ifnovel.read.R.layout.get_listen_book_permission_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenBookPermissionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and the first null ends the block, so only the earliest
            // missing id is ever reported.
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // findChildViewById looks below rootView, not at rootView itself, and gives null for a
            // root that is not a ViewGroup.
            id = com.ifnovel.read.R.id.dialog_mask;
            View dialogMask = ViewBindings.findChildViewById(rootView, id);
            if (dialogMask == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.tv_coin_exc;
            AppCompatTextView tvCoinExc = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinExc == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.tv_notice;
            AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.tv_reward_video;
            AppCompatTextView tvRewardVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardVideo == null) {
                break missingId;
            }

            id = com.ifnovel.read.R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ListenBookPermissionDialogBinding((RelativeLayout) rootView, button,
                    dialogMask, ivClose, ivTop, rlTop, tvCoinExc,
                    tvNotice, tvRewardVideo, tvTitle);
        }
        // For example, if both tv_notice and tv_title are missing, the tvNotice lookup breaks
        // first, id holds tv_notice, and only that name appears in the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
