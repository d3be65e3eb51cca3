/*
 * Binds a privacy bottom-sheet layout with a close image, a FrameLayout line, a mask view, a title
 * and a YYWebViewGroup, all under a RelativeLayout root. Bind checks the five ids in the order
 * close, line, mask, title, webview. It returns a fully populated instance only when all five are
 * present. The instance holds fixed references; the views themselves stay in the hierarchy rooted
 * at getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleFragmentBottomSheetPrivacyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView privacyClose;

    /**
     * Typed as FrameLayout, so the view under privacy_line must be a FrameLayout or a subclass.
     */
    @NonNull
    public final FrameLayout privacyLine;

    /**
     * A plain View; nothing beyond existence is required of it.
     */
    @NonNull
    public final View privacyMask;

    @NonNull
    public final AppCompatTextView privacyTitle;

    @NonNull
    public final YYWebViewGroup privacyWebview;

    private ModuleFragmentBottomSheetPrivacyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView privacyClose, @NonNull FrameLayout privacyLine,
            @NonNull View privacyMask, @NonNull AppCompatTextView privacyTitle,
            @NonNull YYWebViewGroup privacyWebview) {
        this.rootView = rootView;
        this.privacyClose = privacyClose;
        this.privacyLine = privacyLine;
        this.privacyMask = privacyMask;
        this.privacyTitle = privacyTitle;
        this.privacyWebview = privacyWebview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleFragmentBottomSheetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFragmentBottomSheetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while still not attaching lets the inflater use parent only to build
        // layout params for the root; attaching waits for the addView below.
        View root = inflater.inflate(R.layout.module_fragment_bottom_sheet_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleFragmentBottomSheetPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out to the code after the block, so the error path is written
        // once for all five children rather than once per child.
        missingId: {
            id = R.id.privacy_close;
            ImageView privacyClose = ViewBindings.findChildViewById(rootView, id);
            if (privacyClose == null) {
                break missingId;
            }

            id = R.id.privacy_line;
            FrameLayout privacyLine = ViewBindings.findChildViewById(rootView, id);
            if (privacyLine == null) {
                break missingId;
            }

            id = R.id.privacy_mask;
            View privacyMask = ViewBindings.findChildViewById(rootView, id);
            if (privacyMask == null) {
                break missingId;
            }

            id = R.id.privacy_title;
            AppCompatTextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (privacyTitle == null) {
                break missingId;
            }

            id = R.id.privacy_webview;
            // Checked last; if both title and webview are absent, the message names privacy_title.
            YYWebViewGroup privacyWebview = ViewBindings.findChildViewById(rootView, id);
            if (privacyWebview == null) {
                break missingId;
            }

            // The cast is checked only at run time and throws ClassCastException if the root is
            // not a RelativeLayout.
            return new ModuleFragmentBottomSheetPrivacyBinding((RelativeLayout) rootView,
                    privacyClose, privacyLine, privacyMask, privacyTitle, privacyWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
