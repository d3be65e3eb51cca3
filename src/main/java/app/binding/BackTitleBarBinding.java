/*
 * Binds the views of the base_black_back_title_bar layout to typed fields. inflate builds the tree
 * and passes its root to bind, which finds the back button, status bar and title text beneath it
 * by ID. The root ConstraintLayout serves as both rootView and container. If a lookup returns
 * null, bind throws a NullPointerException naming that ID's resource, so callers get a complete
 * binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.StatusBarHeightView;

public final class BackTitleBarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final StatusBarHeightView statusBar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private, so each instance comes from bind after every view was found.
     */
    private BackTitleBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton backButton, @NonNull ConstraintLayout container,
            @NonNull StatusBarHeightView statusBar, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.statusBar = statusBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached by hand below, so
        // passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.base_black_back_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just tried, and
        // the error path then names it.
        missingId: {
            id = R.id.back_btn;
            AppCompatImageButton backButton = ViewBindings.findDescendantById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The container is the root itself, so a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.status_bar;
            StatusBarHeightView statusBar = ViewBindings.findDescendantById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleText = ViewBindings.findDescendantById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new BackTitleBarBinding((ConstraintLayout) rootView, backButton, container,
                    statusBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
