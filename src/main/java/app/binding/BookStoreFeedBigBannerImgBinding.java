/*
 * Holds typed references to the views of the big-banner feed item layout, so callers reach them as
 * fields instead of repeated lookups. Both inflate methods build the layout and hand its root to
 * bind. bind resolves the seven child ids in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. An instance never changes after
 * construction and shares no state with other instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookStoreFeedBigBannerImgBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, so its static type stays LinearLayout. Because
     * bind casts the passed view to LinearLayout, a layout whose outermost element has another
     * type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivBannerEye;

    @NonNull
    public final ImageView ivBannerCover;

    @NonNull
    public final AppCompatTextView tvBannerDes;

    @NonNull
    public final AppCompatTextView tvBannerTag1;

    @NonNull
    public final AppCompatTextView tvBannerTag2;

    @NonNull
    public final AppCompatTextView tvBannerTitle;

    @NonNull
    public final AppCompatTextView tvBannerUcount;

    private BookStoreFeedBigBannerImgBinding(@NonNull LinearLayout root,
            @NonNull ImageView ivBannerEye, @NonNull ImageView ivBannerCover,
            @NonNull AppCompatTextView tvBannerDes, @NonNull AppCompatTextView tvBannerTag1,
            @NonNull AppCompatTextView tvBannerTag2, @NonNull AppCompatTextView tvBannerTitle,
            @NonNull AppCompatTextView tvBannerUcount) {
        this.root = root;
        this.ivBannerEye = ivBannerEye;
        this.ivBannerCover = ivBannerCover;
        this.tvBannerDes = tvBannerDes;
        this.tvBannerTag1 = tvBannerTag1;
        this.tvBannerTag2 = tvBannerTag2;
        this.tvBannerTitle = tvBannerTitle;
        this.tvBannerUcount = tvBannerUcount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookStoreFeedBigBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from any
        // container; use the three-argument form when the root will be placed in a known
        // ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreFeedBigBannerImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater build layout params from
        // it, and attaching is done by hand below, so bind always receives the inflated root
        // itself. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_big_banner_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreFeedBigBannerImgBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so a break leaves id holding exactly the
        // view that was missing, and the single error path after the block serves every lookup.
        missingId: {
            id = R.id.book_store_big_banner_u_eye;
            ImageView ivBannerEye = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerEye == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_cover;
            ImageView ivBannerCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerCover == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_des;
            AppCompatTextView tvBannerDes = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerDes == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_tag1;
            AppCompatTextView tvBannerTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTag1 == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_tag2;
            AppCompatTextView tvBannerTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTag2 == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_title;
            AppCompatTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_ucount;
            AppCompatTextView tvBannerUcount = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerUcount == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; the five text views share
            // one type, so swapping two of them would still compile and bind the wrong view to a
            // field.
            return new BookStoreFeedBigBannerImgBinding((LinearLayout) rootView, ivBannerEye,
                    ivBannerCover, tvBannerDes, tvBannerTag1, tvBannerTag2, tvBannerTitle,
                    tvBannerUcount);
        }
        // Reached only through a break. Example: if the tag2 view is absent, the eye, cover, des
        // and tag1 lookups succeed, id still holds R.id.book_store_feed_big_banner_img_tag2, and
        // the message ends with that resource's full package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
