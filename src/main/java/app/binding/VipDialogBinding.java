/*
 * Binds the activity_vip_dialog layout, a RelativeLayout holding a top bar, a web view group and
 * two plain views, to typed final fields. inflate builds the view tree and forwards it to bind.
 * bind resolves the seven children by ID in field order and hands them, with the root cast to
 * RelativeLayout, to the private constructor. The first ID that cannot be found makes bind throw
 * NullPointerException naming that resource, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class VipDialogBinding implements ViewBinding {
    @NonNull
    public final View privacyLine;

    @NonNull
    public final RelativeLayout rlTopMain;

    @NonNull
    public final ImageView topBarCloseButton;

    @NonNull
    public final ImageView topBarLButton;

    @NonNull
    public final AppCompatTextView topBarTitle;

    /**
     * Typed as YYWebViewGroup from the adreader webview package. The layout's view with ID webview
     * must be of that class, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final YYWebViewGroup webview;

    /**
     * Declared as a plain View, so any view class in the layout satisfies the lookup for
     * webview_mask.
     */
    @NonNull
    public final View webviewMask;

    /**
     * Top view of the inflated layout, returned by getRoot. It is distinct from rlTopMain, which
     * is a child found by ID.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so bind is the only creator, and it calls this only once all seven views are found.
     */
    private VipDialogBinding(@NonNull RelativeLayout rootView, @NonNull View privacyLine,
            @NonNull RelativeLayout rlTopMain, @NonNull ImageView topBarCloseButton,
            @NonNull ImageView topBarLButton, @NonNull AppCompatTextView topBarTitle,
            @NonNull YYWebViewGroup webview, @NonNull View webviewMask) {
        this.rootView = rootView;
        this.privacyLine = privacyLine;
        this.rlTopMain = rlTopMain;
        this.topBarCloseButton = topBarCloseButton;
        this.topBarLButton = topBarLButton;
        this.topBarTitle = topBarTitle;
        this.webview = webview;
        this.webviewMask = webviewMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout params are applied and the caller must
     * attach the root.
     */
    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks IDs in field order and stops at the first miss. For example, if top_bar_title is
     * absent, the webview and webview_mask lookups never run.
     */
    @NonNull
    public static VipDialogBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that was missing.
            id = R.id.privacy_line;
            View privacyLine = ViewBindings.findChildViewById(rootView, id);
            if (privacyLine == null) {
                break missingId;
            }

            id = R.id.rl_top_main;
            RelativeLayout rlTopMain = ViewBindings.findChildViewById(rootView, id);
            if (rlTopMain == null) {
                break missingId;
            }

            id = R.id.top_bar_close_button;
            ImageView topBarCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (topBarCloseButton == null) {
                break missingId;
            }

            id = R.id.top_bar_l_button;
            ImageView topBarLButton = ViewBindings.findChildViewById(rootView, id);
            if (topBarLButton == null) {
                break missingId;
            }

            id = R.id.top_bar_title;
            AppCompatTextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (topBarTitle == null) {
                break missingId;
            }

            id = R.id.webview;
            YYWebViewGroup webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.webview_mask;
            View webviewMask = ViewBindings.findChildViewById(rootView, id);
            if (webviewMask == null) {
                break missingId;
            }

            // Requires a RelativeLayout root. Any other type fails here with ClassCastException
            // after every lookup has passed.
            return new VipDialogBinding((RelativeLayout) rootView, privacyLine, rlTopMain,
                    topBarCloseButton, topBarLButton, topBarTitle, webview, webviewMask);
        }
        // Turns the integer ID into its resource name, so the error names the absent view rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
