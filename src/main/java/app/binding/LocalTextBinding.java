/*
 * Binds the activity_local_text layout: a ConstraintLayout holding a back image, a MagicIndicator,
 * a title text and an AutoViewPager. The inflate overloads produce the tree and pass it to bind,
 * which confirms each of the four children exists before building the binding. A caller receives
 * either a binding with all four fields set or an exception naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LocalTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AutoViewPager viewPager;

    private LocalTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
            @NonNull MagicIndicator magicIndicator, @NonNull AppCompatTextView titleText,
            @NonNull AutoViewPager viewPager) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.magicIndicator = magicIndicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached afterwards if
        // requested, so bind sees the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_local_text, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.image_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            // R.id.tv_title is an app-wide id that other layouts also use. Because the search is
            // confined to this rootView, only this layout's title view can match.
            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout, and a different
            // root type throws ClassCastException.
            return new LocalTextBinding((ConstraintLayout) rootView, backImage, magicIndicator,
                    titleText, viewPager);
        }
        // Converts the last assigned id, which is the one whose lookup returned null, into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
