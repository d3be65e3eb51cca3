/*
 * Turns the activity_webview layout into a typed holder. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up seven child views by id in a fixed order and
 * stores them, with the root, in final fields. The binding is built only when every lookup
 * succeeds; the first absent view stops binding with a NullPointerException naming its resource.
 * Nothing changes after construction, so callers read fields instead of calling findViewById.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final FrameLayout loadingRoot;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final View headLine;

    @NonNull
    public final YYWebViewGroup webView;

    @NonNull
    public final View webViewMask;

    private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout mainLayout, @NonNull ImageView loadingImg,
            @NonNull FrameLayout loadingRoot, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull View headLine, @NonNull YYWebViewGroup webView, @NonNull View webViewMask) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.loadingImg = loadingImg;
        this.loadingRoot = loadingRoot;
        this.swipeRefresh = swipeRefresh;
        this.headLine = headLine;
        this.webView = webView;
        this.webViewMask = webViewMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false makes inflate
        // return the layout's own root, which bind needs; attaching then happens by hand. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
        // throw below with id still holding the id just tried.
        missingId: {
            id = R.id.ll_main;
            // findChildViewById searches the root's descendants, not the root itself, and yields
            // null when no view has the id.
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.loading_root;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }

            id = R.id.rll_sj;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.v_head_line;
            View headLine = ViewBindings.findChildViewById(rootView, id);
            if (headLine == null) {
                break missingId;
            }

            id = R.id.webview;
            YYWebViewGroup webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webview_mask;
            View webViewMask = ViewBindings.findChildViewById(rootView, id);
            if (webViewMask == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new ActivityWebviewBinding((RelativeLayout) rootView, mainLayout, loadingImg,
                    loadingRoot, swipeRefresh, headLine, webView, webViewMask);
        }
        // Example: with loading_img absent, ll_main is found, the second lookup breaks with id set
        // to R.id.loading_img, and the message ends with the resource name id/loading_img; later
        // views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
