/*
 * Binds the module_fragment_main_book_selected layout and exposes its search icon, auto view
 * pager, back icon, tab container, magic indicator and a plain view as typed final fields. Callers
 * either call inflate, which creates the tree and passes it to bind, or call bind on an existing
 * tree. bind resolves six ids in a set order and builds the object only when all six are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookSelectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final YYImageView searchIcon;
    @NonNull
    public final AutoViewPager viewPager;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RelativeLayout tabContainer;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final View tempView;

    private BookSelectedBinding(@NonNull RelativeLayout rootView, @NonNull YYImageView searchIcon, @NonNull AutoViewPager viewPager, @NonNull ImageView backIcon, @NonNull RelativeLayout tabContainer, @NonNull MagicIndicator magicIndicator, @NonNull View tempView) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.viewPager = viewPager;
        this.backIcon = backIcon;
        this.tabContainer = tabContainer;
        this.magicIndicator = magicIndicator;
        this.tempView = tempView;
    }

    @NonNull
    public static BookSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no way to create layout params. The root's layout_
        // attributes from the XML are therefore ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.module_fragment_main_book_selected, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BookSelectedBinding bind(@NonNull View rootView) {
        // Each lookup sets viewId before it runs, so when the nesting is left early, viewId names
        // exactly the view that was missing. Only the descendants of rootView are searched, not
        // rootView itself.
        int viewId = R.id.book_store_search_1;
        YYImageView searchIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (searchIcon != null) {
            viewId = R.id.book_store_view_pager_1;
            AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, viewId);
            if (viewPager != null) {
                viewId = R.id.book_vault_back;
                ImageView backIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (backIcon != null) {
                    viewId = R.id.book_vault_magic_tab_1;
                    RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, viewId);
                    if (tabContainer != null) {
                        viewId = R.id.magic_indicator_1;
                        MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, viewId);
                        if (magicIndicator != null) {
                            viewId = R.id.view_temp_1;
                            View view = ViewBindings.findChildViewById(rootView, viewId);
                            if (view != null) {
                                // The root is cast only after all six children are found. A root
                                // that is not a RelativeLayout therefore throws ClassCastException
                                // rather than the missing-view error.
                                return new BookSelectedBinding((RelativeLayout) rootView, searchIcon, viewPager, backIcon, tabContainer, magicIndicator, view);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received and cast.
        return rootView;
    }
}
