/*
 * Binds the read_chapter_end_banner_view layout, whose root is itself a ChapterEndBannerView, so
 * the holder's root and its bannerView field are one object; bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.read.readPage.recommend.view.ChapterEndBannerView;

public final class ReadChapterEndBannerViewBinding implements ViewBinding {
    @NonNull
    private final ChapterEndBannerView rootView;

    /**
     * Always the same instance as rootView, since bind takes both from one cast of the root.
     */
    @NonNull
    public final ChapterEndBannerView bannerView;

    private ReadChapterEndBannerViewBinding(@NonNull ChapterEndBannerView rootView,
            @NonNull ChapterEndBannerView bannerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public ChapterEndBannerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadChapterEndBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadChapterEndBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.read_chapter_end_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadChapterEndBannerViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // findChildViewById never matches the root, so the banner is obtained by casting; a root
        // of another type throws ClassCastException.
        ChapterEndBannerView bannerView = (ChapterEndBannerView) rootView;

        // Passing the cast view twice makes getRoot and bannerView return the same object.
        return new ReadChapterEndBannerViewBinding(bannerView, bannerView);
    }
}
