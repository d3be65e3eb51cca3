/*
 * Builds a typed holder for the webview_root layout, which has a YYCustomWebView and two error
 * views under a RelativeLayout root. inflate creates the tree and delegates to bind. bind looks up
 * the three children by ID in order and throws on the first one that is absent, naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYCustomWebView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code webview_root}.
 */
public final class WebViewErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatTextView noNetError;

    @NonNull
    public final YYCustomWebView webview;

    @NonNull
    public final LinearLayout webviewError;

    /**
     * Private, so only bind creates instances, after all lookups succeed.
     */
    private WebViewErrorBinding(@NonNull RelativeLayout root,
                                @NonNull AppCompatTextView noNetError,
                                @NonNull YYCustomWebView webview,
                                @NonNull LinearLayout webviewError) {
        this.root = root;
        this.noNetError = noNetError;
        this.webview = webview;
        this.webviewError = webviewError;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewErrorBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent supplies layout params without attaching the root. addView below runs only
        // when attachToParent is true, and then it needs a non-null parent.
        View root = inflater.inflate(R.layout.webview_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewErrorBinding bind(@NonNull View rootView) {
        // Tracks the lookup under way. If wb_webview is missing, the message names it and
        // webview_error is never looked up.
        int id;
        // Leaving this block means a required view is missing.
        missingId: {
            id = R.id.view_no_net_error;
            AppCompatTextView noNetError = ViewBindings.findDescendantById(rootView, id);
            if (noNetError == null) break missingId;

            id = R.id.wb_webview;
            YYCustomWebView webview = ViewBindings.findDescendantById(rootView, id);
            if (webview == null) break missingId;

            id = R.id.webview_error;
            LinearLayout webviewError = ViewBindings.findDescendantById(rootView, id);
            if (webviewError == null) break missingId;

            // All three views were found. A root that is not a RelativeLayout throws
            // ClassCastException here.
            return new WebViewErrorBinding(
                (RelativeLayout) rootView,
                noNetError,
                webview,
                webviewError);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
