/*
 * Bottom sheet that lists the five reader fonts and lets the user apply a downloaded one or start
 * a download. initView wires the list, colours the sheet by the reader skin, fills the rows from
 * FontProvider and logs a show event. Tapping a downloaded row calls onUse, which stores the font
 * type, rebuilds the rows and posts a ProgressEvent. onDownload posts a FontDownloadEvent and
 * starts a once-a-second handler tick that raises the shown progress by random steps until the
 * font file appears. The adapter, the handler and getItemCount all share the fonts list.
 */
package com.evveza.adreader.ui.read.typeface;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.FontDownloadEvent;
import com.evveza.adreader.service.event.ProgressEvent;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.handler.WeakHandler;
import com.evveza.common.ui.base.BottomDialogFragment;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConf;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 阅读器下方的字体选择弹窗
 */
public class FontSelectDialog extends BottomDialogFragment<Integer> implements FontListener {

    /**
     * Index i holds the item for font id i, because reloadFonts adds ids 0 to 4 in order. The
     * handler relies on this, using one number as both the font id and the list position.
     */
    private final List<FontItem> fonts = new ArrayList<>();
    /**
     * Supplies the random progress step for each download tick.
     */
    private final Random random = new Random();
    private ConstraintLayout rootLayout;
    private ImageView closeButton;
    private TextView titleText;
    private FontAdapter adapter;
    /**
     * Trace value read from the arguments and attached to each analytics event through
     * buildQueryMap; it stays null when no arguments were given.
     */
    private String fontTrace;

    /**
     * Cleared by the back key and the close button, so only other dismissals post
     * FontDialogDismissEvent.
     */
    private boolean shouldNotifyDismiss = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_typeface, null);
    }

    /**
     * Consumes only the back key, dismissing without the dismiss event; other keys return false so
     * the dialog handles them as usual.
     */
    private boolean onKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            shouldNotifyDismiss = false;
            dismissAllowingStateLoss(0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            fontTrace = arguments.getString("font_trace", "");
        }
    }

    @Override
    public void initView(View contentView) {
        rootLayout = contentView.findViewById(R.id.typeface_root);
        closeButton = contentView.findViewById(R.id.typeface_back);
        titleText = contentView.findViewById(R.id.typeface_title);
        RecyclerView recyclerView = contentView.findViewById(R.id.typeface_recycle);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FontAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // reloadFonts calls adapter.replace, so it must run after the adapter is created;
        // bindListeners likewise needs both the adapter and closeButton.
        applySkin();
        reloadFonts();
        bindListeners();
        // The show event records the font type that was stored before the user picks anything.
        int fontType = MultiConfigHub.INSTANCE.get(ReadConf.class).getFontType();
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("type", fontType + "");
        BiStoreEngine.getInstance().addBiData("12-69-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, fontTrace, extra));
    }

    private void onCloseClick(View v) {
        BiStoreEngine.getInstance().addBiData("12-69-3", "click", new HashMap<>());
        shouldNotifyDismiss = false;
        dismissAllowingStateLoss(0);
    }

    private void reloadFonts() {
        // Each call clears the list and builds new items, so the downloaded flag is re-read from
        // disk and any progress value restarts at 0.
        fonts.clear();

        FontProvider dataProvider = new FontProvider();
        for (int i = 0; i < 5; i++) {
            FontItem data = dataProvider.createFontItem(i);
            fonts.add(data);
        }

        adapter.replace(fonts);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClick);

        adapter.setListener(new RecyclerAdapter.AdapterListener<FontItem>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, FontItem item, int position) {
                // Taps on rows that are not yet downloaded are ignored; only downloaded fonts can
                // be applied.
                if (item.downloaded) {
                    onUse(item.fontId);
                }
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, FontItem item) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //背景不变暗：dimAmount 1 完全变暗  0 不变暗
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0.0f;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowParams);
            // The key listener is attached here, once the dialog exists, so the back key goes
            // through onKeyDown.
            dialog.setOnKeyListener(this::onKeyDown);
        }
    }

    private void applySkin() {
        int skin = ReadStateManager.getInstance().getReadSettings().getSkin();
        // Skins outside 1 to 8 keep all three values at 0, so background colour 0 and image
        // resource 0 are applied.
        int bgColor = 0, closeIcon = 0, titleColor = 0;

        switch (skin) {
            case 1:
                bgColor = 0xFFE0EDD3;
                closeIcon = R.drawable.vector_arrow_down_green;
                titleColor = 0xFF262C1F;
                break;
            case 2:
            case 7:
                bgColor = 0xFFFCF1D8;
                closeIcon = R.drawable.vector_arrow_down_parchment;
                titleColor = 0xFF462E0C;
                break;
            case 3:
                bgColor = 0xFFFFFFFF;
                closeIcon = R.drawable.vector_arrow_down_gray;
                titleColor = 0xFF222222;
                break;
            case 4:
            case 8:
                bgColor = 0xFFFFEFED;
                closeIcon = R.drawable.vector_arrow_down_pink;
                titleColor = 0xFF4D1A23;
                break;
            case 5:
                bgColor = 0xFF2B2623;
                closeIcon = R.drawable.vector_arrow_down_brown;
                titleColor = 0xFFB4A79F;
                break;
            case 6:
                bgColor = 0xFF222222;
                closeIcon = R.drawable.vector_arrow_down_night;
                titleColor = 0xFF707070;
                break;
        }
        rootLayout.setBackgroundColor(bgColor);
        closeButton.setImageResource(closeIcon);
        titleText.setTextColor(titleColor);
    }


    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onUse(int fontId) {
        // The choice is stored before the rows are rebuilt and before the ProgressEvent carrying
        // the id is posted.
        MultiConfigHub.INSTANCE.get(ReadConf.class).setFontType(fontId);
        reloadFonts();
        EventBus.getDefault().post(new ProgressEvent(fontId));

        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("type", fontId + "");
        // Action 1 marks a font use; onDownload logs the same event id with action 2.
        extra.put("action", "1");
        BiStoreEngine.getInstance().addBiData("12-69-4", "click", BiStoreEngine.getInstance().buildQueryMap(fontId, fontTrace, extra));
    }

    @Override
    public void onDownload(int fontId) {
        // Quick repeated taps are dropped, so one download does not start several ticks for the
        // same id.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // 判断没网
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(EvveZaApplication.getContext(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        // Starts the progress tick at once, with what set to the font id. This dialog only polls
        // for the file; the download itself is left to whoever handles FontDownloadEvent.
        handler.sendEmptyMessage(fontId);
        EventBus.getDefault().post(new FontDownloadEvent(fontId));

        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("type", fontId + "");
        extra.put("action", "2");
        BiStoreEngine.getInstance().addBiData("12-69-4", "click", BiStoreEngine.getInstance().buildQueryMap(fontId, fontTrace, extra));

    }

    /**
     * Each tick advances one row's progress and reschedules itself every second until the font
     * file exists.
     */
    private final WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Without a network the tick returns without rescheduling, so progress stops until
            // onDownload is called again.
            if (!Util.Network.isConnected()) {
                return true;
            }
            int pos = msg.what;
            if (pos < fonts.size()) {
                FontItem data = fonts.get(pos);
                // Each tick adds 10 to 19 to the progress. For example, 85 plus 17 gives 102,
                // which is clamped to 99 below while the file is still missing.
                data.progress += 10 + random.nextInt(10);
                // Once the file exists, the row is marked downloaded, its progress is cleared, the
                // font is stored as current and the whole list is refreshed.
                if (FontFileUtil.isFontDownloaded(pos)) {
                    data.downloaded = true;
                    data.progress = 0;
                    MultiConfigHub.INSTANCE.get(ReadConf.class).setFontType(pos);
                    adapter.notifyDataSetChanged();
                } else {
                    if (data.progress >= 100) data.progress = 99;
                    adapter.notifyItemChanged(pos);
                    // Reschedules with the same what value, so the next tick updates the same row.
                    handler.sendEmptyMessageDelayed(pos, 1000);
                }
            }
            return true;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending ticks so none run against this dialog after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shouldNotifyDismiss) {
            EventBus.getDefault().post(new com.evveza.adreader.service.event.FontDialogDismissEvent());
        }
    }
}
