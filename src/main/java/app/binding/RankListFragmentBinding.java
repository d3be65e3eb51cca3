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

/**
 * Binds the rank list fragment layout. Every field is non-null once bind returns, because bind
 * throws instead of building a partial binding.
 */
public final class RankListFragmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoViewPager viewPager;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlTop;

    private RankListFragmentBinding(@NonNull RelativeLayout _rootVar, @NonNull AutoViewPager autoViewPagerVar, @NonNull MagicIndicator magicIndicatorVar, @NonNull RelativeLayout _rlTop) {
        this.rootView = _rootVar;
        this.viewPager = autoViewPagerVar;
        this.magicIndicator = magicIndicatorVar;
        this.rlTop = _rlTop;
    }

    @Override // app.ui.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RankListFragmentBinding bind(@NonNull View view) {
        // id2 always holds the ID being looked up, so the exception names the first child that was
        // absent.
        int id2 = R.id.book_store_view_pager_tag;
        AutoViewPager autoViewPager = (AutoViewPager) ViewBindings.findChildViewById(view, R.id.book_store_view_pager_tag);
        if (autoViewPager != null) {
            id2 = R.id.magic_indicator_tag;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.magic_indicator_tag);
            if (magicIndicator != null) {
                id2 = R.id.rl_top;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_top);
                if (relativeLayout != null) {
                    // The passed view itself becomes the root, so a layout whose root is not a
                    // RelativeLayout fails here with a ClassCastException.
                    return new RankListFragmentBinding((RelativeLayout) view, autoViewPager, magicIndicator, relativeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.rank_list_fragment_tag, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
