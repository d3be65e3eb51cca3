/*
 * Wraps the inflated default page layout: a FrameLayout root with a LottieAnimationView, an
 * ImageView, a LinearLayout and a TextView found beneath it. The inflate methods inflate
 * view_default_page and pass its root to bind. bind finds the four children by id in order and
 * builds the object only when all are present. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ifnovel.read.R;

// Binding for the default page layout (e.g., loading or empty state)
public final class DefaultPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root; // Root layout

    // Lottie animation loading indicator
    @NonNull
    public final LottieAnimationView loadingView;

    // Default page image
    @NonNull
    public final ImageView imageDefault;

    // Container holding image and text
    @NonNull
    public final LinearLayout llDefaultContainer;

    // Default page text view
    @NonNull
    public final TextView textDefault;

    /**
     * Only bind calls this, with each view already checked for null.
     */
    private DefaultPageBinding(@NonNull FrameLayout root,
                               @NonNull LottieAnimationView loadingView,
                               @NonNull ImageView imageDefault,
                               @NonNull LinearLayout llDefaultContainer,
                               @NonNull TextView textDefault) {
        this.root = root;
        this.loadingView = loadingView;
        this.imageDefault = imageDefault;
        this.llDefaultContainer = llDefaultContainer;
        this.textDefault = textDefault;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    // Inflate layout without attachment
    @NonNull
    public static DefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is returned detached and without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    // Inflate layout with optional parent and attach flag
    @NonNull
    public static DefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating against parent without attaching lets the parent's layout params apply to the
        // root. The root is added only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_default_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultPageBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it identifies the missing view.
        int id;
        missingId:
        {
            // The lookup uses the id default_loading_view, while the field is named loadingView.
            id = R.id.default_loading_view;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.image_default;
            ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
            if (imageDefault == null) {
                break missingId;
            }

            id = R.id.ll_default_container;
            LinearLayout llDefaultContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDefaultContainer == null) {
                break missingId;
            }

            id = R.id.text_default;
            TextView textDefault = ViewBindings.findChildViewById(rootView, id);
            if (textDefault == null) {
                break missingId;
            }

            // The root is cast only after every child was found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new DefaultPageBinding((FrameLayout) rootView, loadingView,
                    imageDefault, llDefaultContainer, textDefault);
        }
        // Reached only through a break. getResourceName maps the numeric id to its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
