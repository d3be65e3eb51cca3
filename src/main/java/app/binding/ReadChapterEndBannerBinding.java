/*
 * Gives typed access to the views of the read_chapter_end_banner layout, whose root is a
 * ConstraintLayout with two text views and two image views. inflate builds the tree and passes it
 * to bind. bind casts the root, looks up the four children by ID, and throws NullPointerException
 * naming the first ID it cannot find. A binding is returned only when all four children exist.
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

public final class ReadChapterEndBannerBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView, because bind assigns the cast root to it instead of
     * looking up an ID. A change made through either field affects the other.
     */
    @NonNull
    public final ConstraintLayout bannerRoot;

    @NonNull
    public final AppCompatTextView readChapterEndBannerDescribe;

    @NonNull
    public final ImageView readChapterEndBannerImg;

    @NonNull
    public final ImageView readChapterEndBannerMask;

    @NonNull
    public final AppCompatTextView readChapterEndBannerTitle;

    /**
     * Top view of the inflated layout, returned by getRoot. It is the same instance as bannerRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind after every child lookup has succeeded.
     */
    private ReadChapterEndBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bannerRoot,
            @NonNull AppCompatTextView readChapterEndBannerDescribe,
            @NonNull ImageView readChapterEndBannerImg, @NonNull ImageView readChapterEndBannerMask,
            @NonNull AppCompatTextView readChapterEndBannerTitle) {
        this.rootView = rootView;
        this.bannerRoot = bannerRoot;
        this.readChapterEndBannerDescribe = readChapterEndBannerDescribe;
        this.readChapterEndBannerImg = readChapterEndBannerImg;
        this.readChapterEndBannerMask = readChapterEndBannerMask;
        this.readChapterEndBannerTitle = readChapterEndBannerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root without container layout params until the caller
     * adds it.
     */
    @NonNull
    public static ReadChapterEndBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ReadChapterEndBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false during inflation. parent only supplies layout params here, and
        // adding the view happens separately below.
        View root = inflater.inflate(R.layout.read_chapter_end_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadChapterEndBannerBinding bind(@NonNull View rootView) {

        // Holds the last ID looked up, so that after a break the exception can name the missing
        // view.
        int id;
        missingId: {
            // Taken from the root itself with no lookup or null check, so this step can never lead
            // to the missing-ID path. A root that is not a ConstraintLayout fails here with
            // ClassCastException, before any ID is tried.
            ConstraintLayout bannerRoot = (ConstraintLayout) rootView;

            id = R.id.read_chapter_end_banner_describe;
            AppCompatTextView readChapterEndBannerDescribe = ViewBindings.findChildViewById(rootView, id);
            if (readChapterEndBannerDescribe == null) {
                break missingId;
            }

            id = R.id.read_chapter_end_banner_img;
            ImageView readChapterEndBannerImg = ViewBindings.findChildViewById(rootView, id);
            if (readChapterEndBannerImg == null) {
                break missingId;
            }

            id = R.id.read_chapter_end_banner_mask;
            ImageView readChapterEndBannerMask = ViewBindings.findChildViewById(rootView, id);
            if (readChapterEndBannerMask == null) {
                break missingId;
            }

            id = R.id.read_chapter_end_banner_title;
            AppCompatTextView readChapterEndBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (readChapterEndBannerTitle == null) {
                break missingId;
            }

            // Casts the root a second time. It matches bannerRoot, since both come from the same
            // rootView.
            return new ReadChapterEndBannerBinding((ConstraintLayout) rootView, bannerRoot,
                    readChapterEndBannerDescribe, readChapterEndBannerImg, readChapterEndBannerMask,
                    readChapterEndBannerTitle);
        }
        // Converts the ID that failed into its resource name, so the message identifies the view
        // that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
