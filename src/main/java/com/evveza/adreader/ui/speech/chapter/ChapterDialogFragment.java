package com.evveza.adreader.ui.speech.chapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.view.WaveLineView;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom sheet with the chapter list of the book being listened to. The list comes from the host
 * (ChapterListener), shown in the host's order (ascending or descending, switched by the sort
 * button); the chapter being read is marked with the wave. Tapping a chapter asks the host to
 * listen to it and closes the sheet. The host activity must implement ChapterListener.
 */
public class ChapterDialogFragment extends YYBottomSheetDialogFragment {
    public static final String TAG = "speech_chapter_tag";
    private static final String ARG_BOOK_ID = "bookId";
    private static final String ARG_CHAPTER_ID = "chapterId";

    public interface ChapterListener extends ChapterListProvider {
        /** The chapter picked in the list, by its id. */
        void gotoChapter(int chapterId);

        /** Name of the picked chapter, for the host's title. */
        void chapterName(String name);

        boolean isPositiveOrder();

        /** Flips the order the list is shown in. */
        void setPositiveOrder();
    }

    private ChapterListener listener;
    private int bookId;
    private int chapterId;
    private ListView listView;
    private TextView sortTv;
    private View sortImg;
    private final ChapterAdapter adapter = new ChapterAdapter();

    public static ChapterDialogFragment newInstance(int bookId, int chapterId) {
        ChapterDialogFragment fragment = new ChapterDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BOOK_ID, bookId);
        args.putInt(ARG_CHAPTER_ID, chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Opens the sheet at its full height (see SpeedDialogFragment). */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(bottomSheet.getHeight());
        coordinatorLayout.getParent().requestLayout();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChapterListener) {
            listener = (ChapterListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ChapterListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
        Bundle args = getArguments();
        if (args != null) {
            bookId = args.getInt(ARG_BOOK_ID);
            chapterId = args.getInt(ARG_CHAPTER_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setOnShowListener(ChapterDialogFragment::expandBottomSheet);
        }
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_chapter, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null || listener == null) {
            dismiss();
            return;
        }
        listView = view.findViewById(R.id.lv_chapter_list);
        sortTv = view.findViewById(R.id.speech_chapter_sort_tv);
        sortImg = view.findViewById(R.id.speech_chapter_sort_img);
        TextView titleTv = view.findViewById(R.id.speech_chapter_title);
        TextView stateTv = view.findViewById(R.id.book_state_tv);
        titleTv.setText("目录");

        List<ChapterInfo> chapters = listener.getChapterList();
        int count = chapters == null ? 0 : chapters.size();
        stateTv.setText("共" + count + "章");

        view.findViewById(R.id.speech_chapter_back_img).setOnClickListener(v -> dismiss());
        View.OnClickListener sortClick = v -> {
            listener.setPositiveOrder();
            refreshList(false);
        };
        sortTv.setOnClickListener(sortClick);
        sortImg.setOnClickListener(sortClick);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            ChapterInfo chapter = adapter.getItem(position);
            if (chapter == null || listener == null) {
                return;
            }
            listener.gotoChapter(chapter.getChapterID());
            listener.chapterName(chapter.getChapterName());
            dismiss();
        });
        refreshList(true);
    }

    /** Fills the list in the host's order; on the first fill it scrolls to the current chapter. */
    private void refreshList(boolean scrollToCurrent) {
        if (listener == null) {
            return;
        }
        List<ChapterInfo> chapters = listener.getChapterList();
        List<ChapterInfo> shown = chapters == null ? new ArrayList<>() : new ArrayList<>(chapters);
        boolean positive = listener.isPositiveOrder();
        if (!positive) {
            Collections.reverse(shown);
        }
        sortTv.setText(positive ? "正序" : "倒序");
        sortImg.setRotation(positive ? 0f : 180f);
        adapter.setChapters(shown, chapterId);
        if (scrollToCurrent) {
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getChapterID() == chapterId) {
                    listView.setSelection(i);
                    break;
                }
            }
        } else {
            listView.setSelection(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null || getActivity() == null) {
            return;
        }
        try {
            ReadSettingInfo settings = ReadConfigManager.getInstance().getReadSettings();
            View mask = bottomSheet.findViewById(R.id.speech_chapter_mask);
            if (mask != null) {
                mask.setVisibility(settings != null && settings.isNight() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /** Rows of chapter_list_item: name, lock for locked chapters, wave on the current one. */
    private static class ChapterAdapter extends BaseAdapter {
        private List<ChapterInfo> chapters = new ArrayList<>();
        private int currentChapterId;

        void setChapters(List<ChapterInfo> chapters, int currentChapterId) {
            this.chapters = chapters;
            this.currentChapterId = currentChapterId;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public ChapterInfo getItem(int position) {
            return position >= 0 && position < chapters.size() ? chapters.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chapter_list_item, parent, false);
            }
            ChapterInfo chapter = chapters.get(position);
            boolean current = chapter.getChapterID() == currentChapterId;
            TextView title = convertView.findViewById(R.id.title);
            TextView describe = convertView.findViewById(R.id.describe);
            View lock = convertView.findViewById(R.id.lock_iv);
            WaveLineView wave = convertView.findViewById(R.id.view_waveline);
            title.setText(chapter.getChapterName());
            title.setSelected(current);
            describe.setText(current ? "正在播放" : "");
            lock.setVisibility(chapter.getIsLocked() == 1 ? View.VISIBLE : View.GONE);
            if (current && "iflyPlaying".equals(EvveZaApplication.playState)) {
                wave.setVisibility(View.VISIBLE);
                wave.startAnimation();
            } else {
                wave.stopAnimation();
                wave.setVisibility(current ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }
    }
}
