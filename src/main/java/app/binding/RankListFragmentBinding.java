/*
 * Binds the rank list fragment layout: inflate builds rank_list_fragment_tag and passes the root
 * to bind, which looks up the pager, the magic indicator and the rlTop container by ID. Lookups
 * run in that fixed order and stop at the first null, so the thrown NullPointerException names
 * only the earliest absent view. The root must be a RelativeLayout, because bind casts it to that
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankListFragmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoViewPager viewPager;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlTop;

    private RankListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AutoViewPager viewPager, @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlTop) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
        this.rlTop = rlTop;
    }

    @Override // app.ui.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RankListFragmentBinding bind(@NonNull View view) {
        // id always holds the ID being looked up, so the exception names the first child that was
        // absent.
        int id = R.id.book_store_view_pager_tag;
        // Because the pager is checked first, a layout missing both the pager and the indicator
        // reports book_store_view_pager_tag.
        AutoViewPager viewPager = (AutoViewPager) ViewBindings.findChildViewById(view, R.id.book_store_view_pager_tag);
        if (viewPager != null) {
            id = R.id.magic_indicator_tag;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.magic_indicator_tag);
            if (magicIndicator != null) {
                id = R.id.rl_top;
                RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_top);
                if (rlTop != null) {
                    return new RankListFragmentBinding((RelativeLayout) view, viewPager, magicIndicator, rlTop);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from XML are not applied, so the caller must
        // supply params when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the returned view is the layout root, then attaches it by
        // hand below if asked.
        View root = inflater.inflate(R.layout.rank_list_fragment_tag, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
