/*
 * Inflates one ranking banner tab item layout and binds its ConstraintLayout root with seven
 * required children, including a BookCoverWithTagView, an AppCompatImageView and four
 * AppCompatTextViews. Both inflate overloads hand the new root to bind. bind resolves the ids in
 * declaration order, throws at the first missing one, and builds the binding only when all seven
 * are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ifnovel.read.R;
import com.evveza.adreader.view.BookCoverWithTagView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the static XML layout `R.layout.layout_rank_banner_tab_l_item`.
 */
public final class RankBannerTabLItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with the book_cover id must be a BookCoverWithTagView. The assignment in bind
     * throws ClassCastException otherwise.
     */
    @NonNull
    public final BookCoverWithTagView bookCover;

    @NonNull
    public final AppCompatImageView rankNumIv;

    @NonNull
    public final AppCompatTextView tvBookName;

    @NonNull
    public final AppCompatTextView tvClassify;

    @NonNull
    public final AppCompatTextView tvNum;

    @NonNull
    public final AppCompatTextView tvWordsNum;

    /**
     * Declared as a plain View, so the v_line id may sit on any view class.
     */
    @NonNull
    public final View vLine;

    private RankBannerTabLItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BookCoverWithTagView bookCover,
            @NonNull AppCompatImageView rankNumIv,
            @NonNull AppCompatTextView tvBookName,
            @NonNull AppCompatTextView tvClassify,
            @NonNull AppCompatTextView tvNum,
            @NonNull AppCompatTextView tvWordsNum,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.rankNumIv = rankNumIv;
        this.tvBookName = tvBookName;
        this.tvClassify = tvClassify;
        this.tvNum = tvNum;
        this.tvWordsNum = tvWordsNum;
        this.vLine = vLine;
    }

    /**
     * Returns the root as a ConstraintLayout, narrowing ViewBinding's View return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankBannerTabLItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams from its layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankBannerTabLItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached afterwards only when requested. A null parent
        // with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.layout_rank_banner_tab_l_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankBannerTabLItemBinding bind(@NonNull View rootView) {
        // One id variable follows the lookups so each failure reports the id just tried. For
        // example, if tv_classify is missing, book_cover, rank_num_iv and tv_book_name are found,
        // the fourth check throws naming tv_classify, and the last three ids are never searched.
        int id;

        id = R.id.book_cover;
        BookCoverWithTagView bookCover = ViewBindings.findChildViewById(rootView, id);
        if (bookCover == null) {
            return missingId(rootView, id);
        }

        id = R.id.rank_num_iv;
        // Because the generic result is cast on assignment, a view with rank_num_iv that is not an
        // AppCompatImageView fails here with ClassCastException, not with a missing-id message.
        AppCompatImageView rankNumIv = ViewBindings.findChildViewById(rootView, id);
        if (rankNumIv == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_book_name;
        AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
        if (tvBookName == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_classify;
        AppCompatTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
        if (tvClassify == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_num;
        AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
        if (tvNum == null) {
            return missingId(rootView, id);
        }

        id = R.id.tv_words_num;
        AppCompatTextView tvWordsNum = ViewBindings.findChildViewById(rootView, id);
        if (tvWordsNum == null) {
            return missingId(rootView, id);
        }

        id = R.id.v_line;
        View vLine = ViewBindings.findChildViewById(rootView, id);
        if (vLine == null) {
            return missingId(rootView, id);
        }

        // Reached only after all seven lookups pass. The cast throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        return new RankBannerTabLItemBinding((ConstraintLayout) rootView, bookCover, rankNumIv, tvBookName, tvClassify, tvNum, tvWordsNum, vLine);
    }

    @NonNull
    private static RankBannerTabLItemBinding missingId(@NonNull View rootView, int missingId) {
        final String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
