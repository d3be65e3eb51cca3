/*
 * Fills the book-detail header from a BookDetailFull: the cover, name, finished state,
 * second-level category, author, and an optional rank row. The host must implement
 * OnColorPaletteCallback, which onAttach enforces. That callback receives show and click reports
 * for the rank row and onPaletteReady once a book is bound. Views are looked up in onViewCreated,
 * so bindDetail has to come after view creation. Tapping the rank opens its jumpUrl with a
 * tracking identifier built from the channel name and book id.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.ClickUtil;

import app.category.BookRank;

//头部
public class BookDetailHeaderFragment extends Fragment {

    private static final String TAG = "BookDetailHeaderFragment";

    /**
     * Stored by setReady; every call to setReady also runs dispatchPalette.
     */
    private boolean ready;
    private TextView nameView, stateView, classifyView, authorView, rankNumView, rankInfoView;
    private View rankGroup;

    private ImageView coverView;
    private OnColorPaletteCallback callback;
    /**
     * The last detail passed to bindDetail, which may be null. It is read by loadCover,
     * bindBookInfo and dispatchPalette.
     */
    BookDetailFull detail;

    /**
     * Lays out the title with StaticLayout and returns its line count. The available width is the
     * screen width minus three margin_l and the book_detail_width. For example, a 1080 px screen
     * with a 40 px margin and a 300 px detail width leaves 660 px. Lines get 14 px of extra
     * spacing and no font padding.
     */
    private int countTitleLines(TextView view, String title) {
        TextPaint paint = view.getPaint();
        int width = getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.margin_l) * 3
                - getResources().getDimensionPixelOffset(R.dimen.book_detail_width);
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(title, 0, title.length(), paint, width);
        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        builder.setLineSpacing(14/*px*/, 1);
        builder.setIncludePad(false);
        StaticLayout staticLayout = builder.build();
        return staticLayout.getLineCount();
    }

    private void onRankClick(BookRank rank, String channelName, Book book, View v) {
        // Fast repeated taps are ignored.
        if (ClickUtil.isFastDoubleClick()) return;
        if (callback != null) {
            int what;
            String e;
            // A rank counts as linkless when classify is 0 or linkUrl is empty. Either way jumpUrl
            // is opened; linkUrl only decides the reported code.
            if (rank.classify == 0 || TextUtils.isEmpty(rank.linkUrl)) {
                e = "11-1-" + BookDetailActivity.RANK_WITHOUT_LINK;
                what = BookDetailActivity.RANK_WITHOUT_LINK;
            } else {
                e = "11-1-" + BookDetailActivity.RANK_WITH_LINK;
                what = BookDetailActivity.RANK_WITH_LINK;
            }
            // The tracking code is joined with the channel name and the book id before being
            // handed to openUrl.
            e = BiStoreEngine.getInstance().joinIdentifier(channelName, e, String.valueOf(book.getId()));
            callback.onStatusReport(what, BookDetailActivity.EVENT_CLICK);
            AppInfoUtil.openUrl(getActivity(), rank.jumpUrl, "", e);
        }
    }

    private void loadCover() {
        // The cover is also skipped while detached, because callback is then null.
        if (detail == null || detail.getBook() == null || callback == null)
            return;

        Book book = detail.getBook();
        String bookPic = book.getBookPic();

        // A book with no picture URL gets the bundled default cover, rounded the same way as a
        // loaded one.
        if (TextUtils.isEmpty(bookPic)) {
            ImageLoader.loadResourceRounded(coverView, R.drawable.default_cover, 9);
        } else {
            ImageLoader.loadCenterCropRounded(coverView, bookPic, 9);
        }
    }

    private void bindBookInfo(String channelName) {
        if (detail == null || detail.getBook() == null)
            return;

        Book book = detail.getBook();

        nameView.setText(book.getBookName());
        // fullFlag 0 shows the not-finished label; any other value shows finished.
        stateView.setText(getString(book.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish));
        classifyView.setText(book.getClassifySecondName());
        authorView.setText(book.getAuthorName());

        BookRank bookRank = detail.bookRank;
        // The rank row is shown only when a rank exists with a non-empty description. The
        // with-link rule matches onRankClick.
        if (bookRank != null && !TextUtils.isEmpty(bookRank.rankDescription)) {
            rankGroup.setVisibility(View.VISIBLE);
            rankNumView.setText(String.valueOf(bookRank.sequence));
            rankInfoView.setText(bookRank.rankDescription);
            if (callback != null) {
                int what = 0;
                if (bookRank.classify != 0 && !TextUtils.isEmpty(bookRank.linkUrl)) {
                    what = BookDetailActivity.RANK_WITH_LINK;
                } else {
                    what = BookDetailActivity.RANK_WITHOUT_LINK;
                }

                callback.onStatusReport(what, BookDetailActivity.EVENT_SHOW);
            }

            rankGroup.setOnClickListener((View v) -> onRankClick(bookRank, channelName, book, v));
        } else {
            rankGroup.setVisibility(View.GONE);
        }


    }

    /**
     * Fires onPaletteReady only when a detail with a book is bound. callback is used without a
     * null check here, so the fragment must be attached.
     */
    private void dispatchPalette() {
        if (detail == null)
            return;
        if (detail.getBook() == null)
            return;

        callback.onPaletteReady();
    }

    public interface OnColorPaletteCallback {
        void onPaletteCleared();
        void onPaletteReady();
        void onStatusReport(int what, String e);
    }

    /**
     * A null detail is still stored before returning, which makes later setReady calls do nothing.
     * Otherwise the cover, the texts and then the palette callback are handled in that order.
     */
    public void bindDetail(BookDetailFull detail, String channelName) {
        this.detail = detail;
        if (detail == null) return;
        loadCover();
        bindBookInfo(channelName);
        dispatchPalette();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        dispatchPalette();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement
        // OnColorPaletteCallback.
        if (context != null && context instanceof OnColorPaletteCallback) {
            callback = (OnColorPaletteCallback) context;
        } else
            throw new RuntimeException(context.toString() + " must implement OnColorPaletteCallback");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_detail_header, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, loadCover returns early and bindBookInfo skips its show report.
        if (callback != null)
            callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All header views are cached here, so bindDetail before this point would dereference null
        // fields.
        coverView = view.findViewById(R.id.iv_book_pic);
        nameView = view.findViewById(R.id.tv_book_name);
        stateView = view.findViewById(R.id.tv_book_state);
        classifyView = view.findViewById(R.id.tv_book_classify);
        authorView = view.findViewById(R.id.tv_book_author);
        rankNumView = view.findViewById(R.id.tv_rank_num);
        rankInfoView = view.findViewById(R.id.tv_rank_info);
        rankGroup = view.findViewById(R.id.cl_rank_group);
    }
}
