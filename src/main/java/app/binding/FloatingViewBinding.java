/*
 * View binding for the floating view layout, which holds a round book cover, a night mode mask and
 * close and play image buttons inside a constraint layout root. The inflate overloads inflate the
 * layout detached and hand the root to bind, which resolves each child by ID and throws if one is
 * absent. The container field is the root itself, not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.CircularImageView;

public final class FloatingViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root, exposed under a second name.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CircularImageView bookCover;

    @NonNull
    public final View nightModeMask;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView playButton;

    private FloatingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull CircularImageView bookCover, @NonNull View nightModeMask,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView playButton) {
        this.root = rootView;
        this.container = container;
        this.bookCover = bookCover;
        this.nightModeMask = nightModeMask;
        this.closeButton = closeButton;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.floating_view, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned view the layout root rather than the
            // parent; parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingViewBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        missingId: {
            // The container is the root cast, so it needs no lookup and cannot be missing; id is
            // first assigned by the lookup below, before any break can happen.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups run in declaration order; if several views are absent, only the first one
            // checked is reported.
            id = R.id.book_cover_iv;
            CircularImageView bookCover = ViewBindings.findDescendantById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_cover_night_mode;
            View nightModeMask = ViewBindings.findDescendantById(rootView, id);
            if (nightModeMask == null) {
                break missingId;
            }

            id = R.id.close_iv;
            AppCompatImageView closeButton = ViewBindings.findDescendantById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.play_iv;
            AppCompatImageView playButton = ViewBindings.findDescendantById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            return new FloatingViewBinding((ConstraintLayout) rootView, container, bookCover,
                    nightModeMask, closeButton, playButton);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
