/*
 * Binds a layout whose ConstraintLayout root holds a single required NoScrollViewPager. Callers
 * inflate it, optionally attaching it to a parent, or bind an existing root. bind returns the
 * binding or throws, naming the pager id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import com.evveza.adreader.view.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BookstoreAssembleTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child the binding exposes; any other views in the layout are reachable only through
     * getRoot.
     */
    @NonNull
    public final NoScrollViewPager vpPage;

    private BookstoreAssembleTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoScrollViewPager vpPage) {
        this.rootView = rootView;
        this.vpPage = vpPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookstoreAssembleTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookstoreAssembleTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than the parent. When
        // attachToParent is true the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.module_fragment_bookstore_assemble_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookstoreAssembleTabBinding bind(@NonNull View rootView) {
        int id;
        // If the vp_page lookup returns null, control jumps past the return to the code that
        // builds the error message from id.
        missingId: {
            id = R.id.vp_page;
            NoScrollViewPager vpPage = ViewBindings.findDescendantById(rootView, id);
            if (vpPage == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new BookstoreAssembleTabBinding((ConstraintLayout) rootView, vpPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
