/*
 * Gives typed access to the single Lottie animation view inside a refresh header's FrameLayout.
 * Inflate passes the root to bind, which requires that one child and throws with its resource name
 * if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleAppRefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up under the id refresh_heard_view, not a name matching this field.
     */
    @NonNull
    public final LottieAnimationView refreshHeaderView;

    private ModuleAppRefreshHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView refreshHeaderView) {
        this.rootView = rootView;
        this.refreshHeaderView = refreshHeaderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleAppRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleAppRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the FrameLayout itself; attaching, if requested,
        // is done by addView afterwards.
        View root = inflater.inflate(R.layout.module_app_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleAppRefreshHeaderBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block is left by break only when refresh_heard_view is
        // missing, so that is the only id the error can name.
        missingId: {
            id = R.id.refresh_heard_view;
            LottieAnimationView refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderView == null) {
                break missingId;
            }

            return new ModuleAppRefreshHeaderBinding((FrameLayout) rootView, refreshHeaderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
