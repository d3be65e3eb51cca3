/*
 * Binds a banner view holder layout whose root is a YYRelativeLayout holding a BannerPager and a
 * BannerIndicator. Bind requires both children, indicator first, and hands them with the cast root
 * to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModuleViewHolderClassifyBannerBinding implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final BannerIndicator bannerIndicator;

    @NonNull
    public final BannerPager bannerPager;

    private ModuleViewHolderClassifyBannerBinding(@NonNull YYRelativeLayout rootView,
            @NonNull BannerIndicator bannerIndicator, @NonNull BannerPager bannerPager) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.bannerPager = bannerPager;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        // Returns the YYRelativeLayout type rather than a plain View, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ModuleViewHolderClassifyBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleViewHolderClassifyBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root never joins parent during inflation; with attachToParent true it is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.module_view_holder_classify_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleViewHolderClassifyBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The indicator id is checked before the pager, so when both are missing,
            // view_holder_banner_bi is the one reported.
            id = R.id.view_holder_banner_bi;
            BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.view_holder_banner_pg;
            BannerPager bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            // A root of any class other than YYRelativeLayout or its subclasses makes this cast
            // throw ClassCastException.
            return new ModuleViewHolderClassifyBannerBinding((YYRelativeLayout) rootView,
                    bannerIndicator, bannerPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
