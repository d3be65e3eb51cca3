/*
 * Holds typed references to the nine children of a hot-search ranking row. Five are text views:
 * book name, category or tag, rank number, state and word count. The rest are a cover image, a
 * rank image and two plain views. Inflate produces the row under a ConstraintLayout and passes it
 * to bind, which looks up the nine ids in alphabetical order and stops at the first one absent.
 * The private constructor only stores what bind found, so every field is non-null once an instance
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHotSearchRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bookNameTv;

    @NonNull
    public final ImageFilterView bookPicIv;

    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull
    public final View classifyLine;

    @NonNull
    public final AppCompatTextView classifyOrTagTv;

    @NonNull
    public final AppCompatImageView rankNumIv;

    @NonNull
    public final AppCompatTextView rankNumTv;

    @NonNull
    public final View stateLine;

    @NonNull
    public final AppCompatTextView stateTv;

    @NonNull
    public final AppCompatTextView wordsNumTv;

    private ItemHotSearchRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bookNameTv, @NonNull ImageFilterView bookPicIv,
            @NonNull View classifyLine, @NonNull AppCompatTextView classifyOrTagTv,
            @NonNull AppCompatImageView rankNumIv, @NonNull AppCompatTextView rankNumTv,
            @NonNull View stateLine, @NonNull AppCompatTextView stateTv,
            @NonNull AppCompatTextView wordsNumTv) {
        this.rootView = rootView;
        this.bookNameTv = bookNameTv;
        this.bookPicIv = bookPicIv;
        this.classifyLine = classifyLine;
        this.classifyOrTagTv = classifyOrTagTv;
        this.rankNumIv = rankNumIv;
        this.rankNumTv = rankNumTv;
        this.stateLine = stateLine;
        this.stateTv = stateTv;
        this.wordsNumTv = wordsNumTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the row comes back
        // without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotSearchRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the row itself rather than parent, which is
        // what bind needs; the addView that follows is the only way the row gets attached here.
        View root = inflater.inflate(R.layout.item_hot_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotSearchRankBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each missing lookup jump straight to the shared error path
        // below; reaching the return statement means all nine lookups succeeded. A layout lacking
        // several children reports only the one checked first, for example book_pic_iv before
        // state_tv.
        missingId: {
            id = R.id.book_name_tv;
            AppCompatTextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
            if (bookNameTv == null) {
                break missingId;
            }

            // findChildViewById is generic and only matches the id, so a view of another class
            // under book_pic_iv fails with ClassCastException at this assignment rather than
            // returning null.
            id = R.id.book_pic_iv;
            ImageFilterView bookPicIv = ViewBindings.findChildViewById(rootView, id);
            if (bookPicIv == null) {
                break missingId;
            }

            id = R.id.classify_line;
            View classifyLine = ViewBindings.findChildViewById(rootView, id);
            if (classifyLine == null) {
                break missingId;
            }

            id = R.id.classify_or_tag_tv;
            AppCompatTextView classifyOrTagTv = ViewBindings.findChildViewById(rootView, id);
            if (classifyOrTagTv == null) {
                break missingId;
            }

            id = R.id.rank_num_iv;
            AppCompatImageView rankNumIv = ViewBindings.findChildViewById(rootView, id);
            if (rankNumIv == null) {
                break missingId;
            }

            id = R.id.rank_num_tv;
            AppCompatTextView rankNumTv = ViewBindings.findChildViewById(rootView, id);
            if (rankNumTv == null) {
                break missingId;
            }

            id = R.id.state_line;
            View stateLine = ViewBindings.findChildViewById(rootView, id);
            if (stateLine == null) {
                break missingId;
            }

            id = R.id.state_tv;
            AppCompatTextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            id = R.id.words_num_tv;
            AppCompatTextView wordsNumTv = ViewBindings.findChildViewById(rootView, id);
            if (wordsNumTv == null) {
                break missingId;
            }

            // Every local passed here was checked non-null above, which the constructor's non-null
            // fields rely on.
            return new ItemHotSearchRankBinding((ConstraintLayout) rootView, bookNameTv, bookPicIv,
                    classifyLine, classifyOrTagTv, rankNumIv, rankNumTv, stateLine, stateTv,
                    wordsNumTv);
        }
        // getResourceName yields the full package:type/name form of the id, so the message points
        // straight at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
