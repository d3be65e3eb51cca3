/*
 * Binds the fourteen views of the fragment_book_store_item_type_single_base_two layout under a
 * LinearLayout root. They form two mirrored sides, left and right, each with a LinearLayout, a
 * RoundRelativeLayout container, an ImageView cover, name and description text views and two
 * ShapeTextView tags. The inflate overloads create the tree and pass it to bind. bind checks each
 * required id in turn and either builds the binding with every reference at once or throws naming
 * the first id it could not find.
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

import com.hjq.shape.view.ShapeTextView;
import com.ifnovel.read.R;
import com.evveza.common.view.RoundRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBookStoreItemTypeSingleBaseTwoBinding implements ViewBinding {

    /**
     * Typed as LinearLayout because bind casts the inflated root to that class; returned by
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTitleLeft;

    @NonNull
    public final LinearLayout llTitleRight;

    @NonNull
    public final AppCompatTextView rankLeftBookDesc;

    @NonNull
    public final AppCompatTextView rankLeftBookName;

    @NonNull
    public final RoundRelativeLayout rankLeftContainer;

    @NonNull
    public final ImageView rankLeftCover;

    @NonNull
    public final AppCompatTextView rankRightBookDesc;

    @NonNull
    public final AppCompatTextView rankRightBookName;

    @NonNull
    public final RoundRelativeLayout rankRightContainer;

    @NonNull
    public final ImageView rankRightCover;

    @NonNull
    public final ShapeTextView typeRankTagLeft1;

    @NonNull
    public final ShapeTextView typeRankTagLeft2;

    @NonNull
    public final ShapeTextView typeRankTagRight1;

    @NonNull
    public final ShapeTextView typeRankTagRight2;

    /**
     * Private so instances come only from bind, after all fourteen views are known to be non-null;
     * the parameter order matches the order of the fields.
     */
    private FragmentBookStoreItemTypeSingleBaseTwoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleRight,
            @NonNull AppCompatTextView rankLeftBookDesc, @NonNull AppCompatTextView rankLeftBookName,
            @NonNull RoundRelativeLayout rankLeftContainer, @NonNull ImageView rankLeftCover,
            @NonNull AppCompatTextView rankRightBookDesc, @NonNull AppCompatTextView rankRightBookName,
            @NonNull RoundRelativeLayout rankRightContainer, @NonNull ImageView rankRightCover,
            @NonNull ShapeTextView typeRankTagLeft1, @NonNull ShapeTextView typeRankTagLeft2,
            @NonNull ShapeTextView typeRankTagRight1, @NonNull ShapeTextView typeRankTagRight2) {
        this.rootView = rootView;
        this.llTitleLeft = llTitleLeft;
        this.llTitleRight = llTitleRight;
        this.rankLeftBookDesc = rankLeftBookDesc;
        this.rankLeftBookName = rankLeftBookName;
        this.rankLeftContainer = rankLeftContainer;
        this.rankLeftCover = rankLeftCover;
        this.rankRightBookDesc = rankRightBookDesc;
        this.rankRightBookName = rankRightBookName;
        this.rankRightContainer = rankRightContainer;
        this.rankRightCover = rankRightCover;
        this.typeRankTagLeft1 = typeRankTagLeft1;
        this.typeRankTagLeft2 = typeRankTagLeft2;
        this.typeRankTagRight1 = typeRankTagRight1;
        this.typeRankTagRight2 = typeRankTagRight2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookStoreItemTypeSingleBaseTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attachment, so the root gets no parent-derived
        // layout parameters and must be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreItemTypeSingleBaseTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view equal to the layout's root even when
        // parent is given, which bind relies on for its LinearLayout cast.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_single_base_two, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookStoreItemTypeSingleBaseTwoBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path after the block knows which id failed.
        int id;
        // Each null lookup breaks out of this block, skipping the remaining searches and the
        // constructor; the code after the block runs only in that case.
        missingId: {
            id = R.id.ll_title_left;
            LinearLayout llTitleLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleLeft == null) {
                break missingId;
            }

            id = R.id.ll_title_right;
            LinearLayout llTitleRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleRight == null) {
                break missingId;
            }

            id = R.id.rank_left_book_desc;
            AppCompatTextView rankLeftBookDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankLeftBookDesc == null) {
                break missingId;
            }

            id = R.id.rank_left_book_name;
            AppCompatTextView rankLeftBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankLeftBookName == null) {
                break missingId;
            }

            id = R.id.rank_left_container;
            // Each lookup casts to the class the field expects; a view with this id but another
            // class throws ClassCastException rather than reaching the missing-id path.
            RoundRelativeLayout rankLeftContainer = (RoundRelativeLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (rankLeftContainer == null) {
                break missingId;
            }

            id = R.id.rank_left_cover;
            ImageView rankLeftCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rankLeftCover == null) {
                break missingId;
            }

            id = R.id.rank_right_book_desc;
            AppCompatTextView rankRightBookDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankRightBookDesc == null) {
                break missingId;
            }

            id = R.id.rank_right_book_name;
            AppCompatTextView rankRightBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankRightBookName == null) {
                break missingId;
            }

            id = R.id.rank_right_container;
            RoundRelativeLayout rankRightContainer = (RoundRelativeLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (rankRightContainer == null) {
                break missingId;
            }

            id = R.id.rank_right_cover;
            ImageView rankRightCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rankRightCover == null) {
                break missingId;
            }

            // Example: if the ten lookups above succeed but this tag is absent, id holds
            // R.id.type_rank_tag_left1 when the block exits, and the three remaining tags are
            // never searched.
            id = R.id.type_rank_tag_left1;
            ShapeTextView typeRankTagLeft1 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeRankTagLeft1 == null) {
                break missingId;
            }

            id = R.id.type_rank_tag_left2;
            ShapeTextView typeRankTagLeft2 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeRankTagLeft2 == null) {
                break missingId;
            }

            id = R.id.type_rank_tag_right1;
            ShapeTextView typeRankTagRight1 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeRankTagRight1 == null) {
                break missingId;
            }

            id = R.id.type_rank_tag_right2;
            ShapeTextView typeRankTagRight2 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeRankTagRight2 == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups return non-null; the cast requires the root
            // itself to be a LinearLayout.
            return new FragmentBookStoreItemTypeSingleBaseTwoBinding((LinearLayout) rootView, llTitleLeft, llTitleRight,
                    rankLeftBookDesc, rankLeftBookName, rankLeftContainer, rankLeftCover, rankRightBookDesc,
                    rankRightBookName, rankRightContainer, rankRightCover, typeRankTagLeft1, typeRankTagLeft2,
                    typeRankTagRight1, typeRankTagRight2);
        }
        // Runs only after a failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null being returned, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
