/*
 * Binds the main webview fragment layout: a RelativeLayout root with a reload text, an error
 * layout, a swipe refresh layout and a web view group. Both inflate overloads end in bind, which
 * requires all four views and throws a NullPointerException naming the first id it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

/**
 * ViewBinding for `module_fragment_main_webview.xml`.
 */
public final class MainWebviewFragmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from id tv_reload_fram; the field names in this class do not follow their ids, so
     * search by id when tracing a view in the XML.
     */
    @NonNull public final AppCompatTextView reloadText;

    /**
     * Bound from id wf_ll_error.
     */
    @NonNull public final LinearLayout errorLayout;

    /**
     * Bound from id wf_rll_sj.
     */
    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final YYWebViewGroup webViewGroup;

    private MainWebviewFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView reloadText, @NonNull LinearLayout errorLayout,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull YYWebViewGroup webViewGroup) {
        this.rootView = rootView;
        this.reloadText = reloadText;
        this.errorLayout = errorLayout;
        this.refreshLayout = refreshLayout;
        this.webViewGroup = webViewGroup;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true the root is added by hand, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.module_fragment_main_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainWebviewFragmentBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the throw can report the id whose lookup failed.
        int id;
        missingId: {
            id = R.id.tv_reload_fram;
            AppCompatTextView reloadText = ViewBindings.findChildViewById(rootView, id);
            if (reloadText == null) {
                break missingId;
            }

            id = R.id.wf_ll_error;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.wf_rll_sj;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.wf_webview;
            YYWebViewGroup webViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (webViewGroup == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
            return new MainWebviewFragmentBinding((RelativeLayout) rootView, reloadText, errorLayout,
                    refreshLayout, webViewGroup);
        }
        // For example, if wf_webview is missing, the first three lookups succeed and the message
        // names wf_webview.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
