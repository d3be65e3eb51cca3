/*
 * Binds a ranking row that shows three books side by side. Each book has a left, center or right
 * slot made of a container, a cover image, a YYImageView tag and a name text view. The twelve
 * children are held as final fields. Both inflate methods funnel into bind, which finds every
 * child and builds the binding only when all twelve exist. Otherwise bind throws, naming the first
 * missing id.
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
import com.evveza.common.ui.YYImageView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewBindings;

public final class BookStoreRankThreeItemBinding implements ViewBinding {
    /**
     * Returned by getRoot as LinearLayout; the three slot containers are separate fields and are
     * not this root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four fields from here on, and their left and right counterparts, form one slot each. The
     * fields group by kind rather than by slot, and the constructor follows the same order.
     */
    @NonNull
    public final LinearLayout bookCenterContainer;

    @NonNull
    public final ImageView bookCenterCover;

    @NonNull
    public final LinearLayout bookLeftContainer;

    @NonNull
    public final ImageView bookLeftCover;

    @NonNull
    public final LinearLayout bookRightContainer;

    @NonNull
    public final ImageView bookRightCover;

    @NonNull
    public final YYImageView rankCenterTag;

    @NonNull
    public final YYImageView rankLeftTag;

    @NonNull
    public final YYImageView rankRightTag;

    @NonNull
    public final AppCompatTextView tvCenterBookName;

    @NonNull
    public final AppCompatTextView tvLeftBookName;

    @NonNull
    public final AppCompatTextView tvRightBookName;

    private BookStoreRankThreeItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bookCenterContainer, @NonNull ImageView bookCenterCover,
            @NonNull LinearLayout bookLeftContainer, @NonNull ImageView bookLeftCover,
            @NonNull LinearLayout bookRightContainer, @NonNull ImageView bookRightCover,
            @NonNull YYImageView rankCenterTag, @NonNull YYImageView rankLeftTag,
            @NonNull YYImageView rankRightTag, @NonNull AppCompatTextView tvCenterBookName,
            @NonNull AppCompatTextView tvLeftBookName,
            @NonNull AppCompatTextView tvRightBookName) {
        this.rootView = rootView;
        this.bookCenterContainer = bookCenterContainer;
        this.bookCenterCover = bookCenterCover;
        this.bookLeftContainer = bookLeftContainer;
        this.bookLeftCover = bookLeftCover;
        this.bookRightContainer = bookRightContainer;
        this.bookRightCover = bookRightCover;
        this.rankCenterTag = rankCenterTag;
        this.rankLeftTag = rankLeftTag;
        this.rankRightTag = rankRightTag;
        this.tvCenterBookName = tvCenterBookName;
        this.tvLeftBookName = tvLeftBookName;
        this.tvRightBookName = tvRightBookName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreRankThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's layout attributes are not turned into
        // parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreRankThreeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when attachToParent is true, so that the returned view is the
        // row root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_three, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreRankThreeItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // Lookups run by kind in a fixed order: containers and covers first (center, left, right),
        // then the three tags, then the three names. That order decides which id is reported. If
        // both rank_left_tag and tv_left_book_name are missing, the message names rank_left_tag,
        // because the tags are checked before the names.
        missingId: {
            id = R.id.book_center_container;
            LinearLayout bookCenterContainer = ViewBindings.findDescendantById(rootView, id);
            if (bookCenterContainer == null) {
                break missingId;
            }

            id = R.id.book_center_cover;
            ImageView bookCenterCover = ViewBindings.findDescendantById(rootView, id);
            if (bookCenterCover == null) {
                break missingId;
            }

            id = R.id.book_left_container;
            LinearLayout bookLeftContainer = ViewBindings.findDescendantById(rootView, id);
            if (bookLeftContainer == null) {
                break missingId;
            }

            id = R.id.book_left_cover;
            ImageView bookLeftCover = ViewBindings.findDescendantById(rootView, id);
            if (bookLeftCover == null) {
                break missingId;
            }

            id = R.id.book_right_container;
            LinearLayout bookRightContainer = ViewBindings.findDescendantById(rootView, id);
            if (bookRightContainer == null) {
                break missingId;
            }

            id = R.id.book_right_cover;
            ImageView bookRightCover = ViewBindings.findDescendantById(rootView, id);
            if (bookRightCover == null) {
                break missingId;
            }

            id = R.id.rank_center_tag;
            YYImageView rankCenterTag = ViewBindings.findDescendantById(rootView, id);
            if (rankCenterTag == null) {
                break missingId;
            }

            id = R.id.rank_left_tag;
            YYImageView rankLeftTag = ViewBindings.findDescendantById(rootView, id);
            if (rankLeftTag == null) {
                break missingId;
            }

            id = R.id.rank_right_tag;
            YYImageView rankRightTag = ViewBindings.findDescendantById(rootView, id);
            if (rankRightTag == null) {
                break missingId;
            }

            id = R.id.tv_center_book_name;
            AppCompatTextView tvCenterBookName = ViewBindings.findDescendantById(rootView, id);
            if (tvCenterBookName == null) {
                break missingId;
            }

            id = R.id.tv_left_book_name;
            AppCompatTextView tvLeftBookName = ViewBindings.findDescendantById(rootView, id);
            if (tvLeftBookName == null) {
                break missingId;
            }

            id = R.id.tv_right_book_name;
            AppCompatTextView tvRightBookName = ViewBindings.findDescendantById(rootView, id);
            if (tvRightBookName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all twelve lookups succeed, so a root of
            // another type surfaces as ClassCastException rather than as a missing view.
            return new BookStoreRankThreeItemBinding((LinearLayout) rootView, bookCenterContainer,
                    bookCenterCover, bookLeftContainer, bookLeftCover, bookRightContainer,
                    bookRightCover, rankCenterTag, rankLeftTag, rankRightTag, tvCenterBookName,
                    tvLeftBookName, tvRightBookName);
        }
        // Reached only by a break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
