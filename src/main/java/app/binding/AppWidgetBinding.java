/*
 * Inflates or wraps a layout rooted in a RelativeLayout and exposes seven of its views as typed
 * final fields. Both inflate overloads end in bind, which looks children up by id in a fixed order
 * and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first absent id. The container field is the root itself, so it
 * and getRoot return the same view.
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
import com.evveza.common.ui.YYImageView;

public final class AppWidgetBinding implements ViewBinding {
    @NonNull private final RelativeLayout root;

    @NonNull public final ImageView coverView;

    @NonNull public final YYImageView logoView;

    @NonNull public final AppCompatTextView contentText;

    @NonNull public final AppCompatTextView positionText;

    @NonNull public final AppCompatTextView readText;

    @NonNull public final RelativeLayout container;

    @NonNull public final AppCompatTextView toNewContentText;

    /**
     * Called only from bind after every lookup has succeeded, so each field it sets is non-null.
     */
    private AppWidgetBinding(@NonNull RelativeLayout root, @NonNull ImageView coverView,
            @NonNull YYImageView logoView, @NonNull AppCompatTextView contentText,
            @NonNull AppCompatTextView positionText, @NonNull AppCompatTextView readText,
            @NonNull RelativeLayout container, @NonNull AppCompatTextView toNewContentText) {
        this.root = root;
        this.coverView = coverView;
        this.logoView = logoView;
        this.contentText = contentText;
        this.positionText = positionText;
        this.readText = readText;
        this.container = container;
        this.toNewContentText = toNewContentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWidgetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the inflated view that bind needs, rather
        // than the parent; the parent is still passed so it shapes the root's layout params.
        View root = inflater.inflate(R.layout.app_widget, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppWidgetBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with this id is missing.
        int id;
        missingId: {
            // Assigning id before each lookup leaves it holding the one that failed. For example,
            // a layout lacking read_tv breaks out after the fifth lookup with id set to
            // R.id.read_tv.
            id = R.id.book_cover_iv;
            ImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.logo_iv;
            YYImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.read_content_tv;
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.read_position_tv;
            AppCompatTextView positionText = ViewBindings.findChildViewById(rootView, id);
            if (positionText == null) {
                break missingId;
            }

            id = R.id.read_tv;
            AppCompatTextView readText = ViewBindings.findChildViewById(rootView, id);
            if (readText == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it can never be reported missing. A
            // root that is not a RelativeLayout throws ClassCastException here, before the last
            // lookup runs.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.to_new_content_tv;
            AppCompatTextView toNewContentText = ViewBindings.findChildViewById(rootView, id);
            if (toNewContentText == null) {
                break missingId;
            }

            return new AppWidgetBinding((RelativeLayout) rootView, coverView, logoView, contentText,
                    positionText, readText, container, toNewContentText);
        }
        // Only the first missing view is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
