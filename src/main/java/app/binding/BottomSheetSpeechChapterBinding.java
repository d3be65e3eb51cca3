/*
 * Binds the fragment_bottom_sheet_speech_chapter layout, whose root is a ConstraintLayout, to a
 * holder of eight child views. Two inflate overloads create the tree and hand its root to bind,
 * which resolves each child by id and calls the private constructor only once all eight are found.
 * A missing child makes bind throw a NullPointerException carrying that child's resource name, so
 * an incomplete layout fails at binding time rather than on first use of a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifnovel.read.R;

public final class BottomSheetSpeechChapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bookStateTv;

    @NonNull
    public final ListView chapterListView;

    @NonNull
    public final AppCompatImageView backImg;

    @NonNull
    public final FrameLayout chapterLine;

    @NonNull
    public final View chapterMask;

    @NonNull
    public final AppCompatImageView sortImg;

    @NonNull
    public final AppCompatTextView sortTv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Private, so every instance comes from bind with each argument already checked against null.
     */
    private BottomSheetSpeechChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bookStateTv, @NonNull ListView chapterListView,
            @NonNull AppCompatImageView backImg, @NonNull FrameLayout chapterLine,
            @NonNull View chapterMask, @NonNull AppCompatImageView sortImg,
            @NonNull AppCompatTextView sortTv, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.bookStateTv = bookStateTv;
        this.chapterListView = chapterListView;
        this.backImg = backImg;
        this.chapterLine = chapterLine;
        this.chapterMask = chapterMask;
        this.sortImg = sortImg;
        this.sortTv = sortTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSpeechChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root carries no layout params derived from a parent
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSpeechChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name; inflating with attachToParent false always
        // returns the layout root itself, even when parent is given, so bind receives the view it
        // expects.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSpeechChapterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom and the first null breaks out of this block, so id ends as the
        // id of that first missing view.
        missingId: {
            id = R.id.book_state_tv;
            AppCompatTextView bookStateTv = ViewBindings.findChildViewById(rootView, id);
            if (bookStateTv == null) {
                break missingId;
            }

            id = R.id.lv_chapter_list;
            ListView chapterListView = ViewBindings.findChildViewById(rootView, id);
            if (chapterListView == null) {
                break missingId;
            }

            id = R.id.speech_chapter_back_img;
            AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.speech_chapter_line;
            FrameLayout chapterLine = ViewBindings.findChildViewById(rootView, id);
            if (chapterLine == null) {
                break missingId;
            }

            id = R.id.speech_chapter_mask;
            View chapterMask = ViewBindings.findChildViewById(rootView, id);
            if (chapterMask == null) {
                break missingId;
            }

            id = R.id.speech_chapter_sort_img;
            AppCompatImageView sortImg = ViewBindings.findChildViewById(rootView, id);
            if (sortImg == null) {
                break missingId;
            }

            id = R.id.speech_chapter_sort_tv;
            AppCompatTextView sortTv = ViewBindings.findChildViewById(rootView, id);
            if (sortTv == null) {
                break missingId;
            }

            id = R.id.speech_chapter_title;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new BottomSheetSpeechChapterBinding((ConstraintLayout) rootView, bookStateTv,
                    chapterListView, backImg, chapterLine, chapterMask, sortImg, sortTv, titleTv);
        }
        // Example: if speech_chapter_mask is absent, the first four lookups pass, the fifth breaks
        // with id equal to R.id.speech_chapter_mask, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
