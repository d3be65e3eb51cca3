/*
 * Inflates the banner item layout and binds its single image view under a RelativeLayout root. The
 * inflate overloads build the view tree from the layout resource and hand the root to bind. bind
 * looks up the image by id and either builds the binding or throws a NullPointerException naming
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.YYImageView;

public final class BannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final YYImageView bannerImage;

    private BannerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull YYImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still lets the parent supply layout
        // params, and it returns the root itself. Adding the view by hand afterwards means bind
        // always receives the root, not the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.module_book_classify_item_type_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.banner_item_img;
            YYImageView bannerImage = ViewBindings.findDescendantById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return new BannerItemBinding((RelativeLayout) rootView, bannerImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
