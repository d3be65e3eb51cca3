/*
 * Shows a bottom-sheet picker of the text-to-speech voice tones. The user can start a tone's
 * download or pick a tone that is already downloaded, and the pick is reported to the hosting
 * activity. The tone list is built once in onCreate and bound in onViewCreated. Its items also act
 * as download listeners: their callbacks post DownloadChangedEvent, and this fragment receives
 * those over EventBus and turns them into a short run of list refreshes. The list order is the
 * index space shared by getSelectedIndex, the click position passed to the host, and the
 * selected-row check in ToneViewHolder.
 */
package com.evveza.adreader.ui.speech.tone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.bdTts.TTSFile;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.tts.DownLoadState;
import com.evveza.adreader.service.download.tts.DownloadManager;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.adreader.ui.speech.timing.TimingOptions;
import com.evveza.common.YYLog;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToneFragment extends YYBottomSheetDialogFragment implements TimingOptions {
    public static final String TAG = "speech_tone_tag";

    /**
     * Implemented by the host activity, which onAttach requires. It receives the chosen tone name
     * and its list position.
     */
    public interface SpeechToneListener {
        /**
         * init is always false when sent from this fragment.
         */
        void toneResult(String tone, int toneCode, boolean init);
    }

    /**
     * Null until onViewCreated, so refreshList does nothing before the view exists.
     */
    ToneAdapter adapter;
    SpeechToneListener listener;
    /**
     * Repeating job that redraws the list while download events keep arriving. Null means no
     * refresh run is active.
     */
    CoroutineJob refreshTask;
    /**
     * One-shot job that ends the refresh run. It is restarted on every download event.
     */
    CoroutineJob clearTask;
    /**
     * Stored tone name read in onViewCreated and after each selection. getSelectedIndex maps it to
     * a row.
     */
    private String currentVoice;

    /**
     * Position in this list is the tone index. It is filled once per onCreate and handed to the
     * adapter by reference, so downloads that change an item's state show up on the next refresh.
     */
    private final List<ToneItem> toneList = new ArrayList<>();

    /**
     * The order of these adds fixes each tone's index. It must match the positions returned by
     * getSelectedIndex; for example, the third add is index 2, which is what getSelectedIndex
     * returns for "标准男".
     */
    private void initToneList() {
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_YYJW.name, TTSFile.VOICE_MODEL_YYJW.fileName, R.drawable.vector_speech_swords_boy));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_CP.name, TTSFile.VOICE_MODEL_CP.fileName, R.drawable.vector_speech_emotion_girl));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_M15.name, TTSFile.VOICE_MODEL_M15.fileName, R.drawable.vector_speech_standard_boy));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_AS.name, TTSFile.VOICE_MODEL_AS.fileName, R.drawable.vector_speech_sweet_girl));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_F17.name, TTSFile.VOICE_MODEL_F17.fileName, R.drawable.vector_speech_intellectuality_giel));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_F7.name, TTSFile.VOICE_MODEL_F7.fileName, R.drawable.vector_speech_standard_girl));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_F8.name, TTSFile.VOICE_MODEL_F8.fileName, R.drawable.vector_speech_sprout_girl));
        toneList.add(new ToneItem(TTSFile.VOICE_MODEL_F12.name, TTSFile.VOICE_MODEL_F12.fileName, R.drawable.vector_speech_youth_girl));
        YYLog.logE("ToneFragment"," initToneList mToneList = "+toneList.size());
    }

    /**
     * Runs when the dialog is shown, once the sheet has been measured. It sets the peek height to
     * the sheet's full height so the sheet opens completely instead of half-collapsed.
     */
    private static void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(bottomSheet.getHeight());
        // Relayout from above the coordinator so the new peek height takes effect on this show.
        coordinatorLayout.getParent().requestLayout();
    }

    private void postRefresh() {
        refreshList();
    }

    /**
     * Called by clearTask. It stops the repeating refresh and nulls the field so the next download
     * event starts a fresh run.
     */
    private void clearRefreshTask() {
        if (refreshTask != null) {
            refreshTask.clearQueue();
            refreshTask = null;
        }
    }

    public static ToneFragment newInstance() {
        ToneFragment fragment = new ToneFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebinds every row from the same list. Item states and progress are changed in place by the
     * download callbacks.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshList() {
        if (adapter != null) {
            YYLog.logE("ToneFragment"," refreshList mToneList = "+toneList.size());
            adapter.replace(toneList);
        }
    }

    /**
     * The third argument is always false from here.
     */
    private void dispatchToneResult(String code, int index) {
        if (listener != null) {
            listener.toneResult(code, index, false);
        }
    }

    /**
     * Coalesces frequent download events into periodic redraws. The first event starts a refresh
     * every 100, and each event pushes the stop back to 500 after itself. For example, events at 0
     * and 300 give refreshes until about 800, then the run ends. It is synchronized so two calls
     * cannot both start a repeating job.
     */
    private synchronized void scheduleRefresh() {
        if (refreshTask == null) {
            refreshTask = CoroutineHandler.scheduleRepeating(Dispatcher.MAIN, this::postRefresh, 100);
        }
        // Cancel the pending stop so this event extends the refresh run.
        if (clearTask != null) {
            clearTask.clearQueue();
            clearTask = null;
        }
        clearTask = CoroutineHandler.scheduleDelayed(Dispatcher.MAIN, this::clearRefreshTask, 500);
    }

    @Override
    public void dismiss() {
        // Goes through the base class's dismissDialog rather than DialogFragment.dismiss.
        super.dismissDialog();
    }

    @Override
    public int getCount() {
        // One entry per tone added in initToneList.
        return toneList.size();
    }

    /**
     * Maps the stored tone name to its row in toneList. Any name not listed, including the tone
     * that sits at index 0, gives 0. ToneViewHolder compares this with each row's position to mark
     * the tone in use.
     */
    @Override
    public int getSelectedIndex() {
        switch (currentVoice){
            case "年轻女":
                return 7;
            case "情感女":
                return 1;
            case "标准女":
                return 5;
            case "标准男":
                return 2;
            case "甜美女":
                return 3;
            case "知性女":
                return 4;
            case "软萌女":
                return 6;
            default:
                return 0;
        }

    }

    /**
     * Fails fast when the host cannot receive the result, because clicks report only through this
     * listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SpeechToneListener) {
            listener = (SpeechToneListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SpeechToneListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so download events reach this fragment only
        // while it exists.
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog2);
        initToneList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Set before the dialog is shown so setupBottomSheet runs on the first show.
            getDialog().setOnShowListener(dialog -> setupBottomSheet(dialog));
        }
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_tone, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so no result is sent to a detached activity.
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Delivered on the main thread. It only schedules refreshes, so the many progress events from
     * a download do not each rebind the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadChange(DownloadChangedEvent event) {
        scheduleRefresh();
    }

    @Override
    @RequiresApi(api = 23)
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every start, so the night mask follows the current read setting each time the sheet
     * returns. The sheet background is cleared so only the layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null || getActivity() == null ) return;
        try {
            ReadSettingInfo readSetting = ReadConfigManager.getInstance().getReadSettings();
            if (readSetting != null && readSetting.isNight()) {
                bottomSheet.findViewById(R.id.speech_tone_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheet.findViewById(R.id.speech_tone_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity there is nothing to theme or host the adapter, so the sheet closes
        // immediately.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }
        try {
            ReadSettingInfo readSetting = ReadConfigManager.getInstance().getReadSettings();
            // Night mode takes priority over skin 5, and any other case gets dark status-bar text
            // on a white navigation bar. A failure here is only printed, and setup of the list
            // continues.
            if (readSetting != null && readSetting.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_night)
                        .init();
            } else if (readSetting != null && readSetting.getSkin() == 5) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_brown)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read before binding so the first pass already marks the tone in use.
        currentVoice = AppPrefDao.getTtsToneName();
        RecyclerView recyclerView = view.findViewById(R.id.speech_tone_recyc);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        // The list shows all tones at once, without scrolling.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment passes itself as the listener because ToneViewHolder casts it to
        // TimingOptions to find the selected row.
        recyclerView.setAdapter(adapter = new ToneAdapter(getActivity(), this));
        adapter.replace(toneList);
        adapter.setListener(new RecyclerAdapter.AdapterListener<ToneItem>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, ToneItem item, int pos) {
                // A tone that is mid-download cannot be selected or downloaded again.
                if (item.state == DownLoadState.DOWNLOADING) {
                    //current state is down loading , ignore click
                    YYLog.logE("Tone","onItemClick  tone.state = DownLoadState.DOWNLOADING---pos = "+pos);
                    return;
                }
                if (item.state == DownLoadState.DOWNLOADED) {
                    YYLog.logE("Tone","onItemClick  tone.state = 已经下载 pos = "+pos);
                    // The position doubles as the tone index for both the name lookup and the host
                    // callback. After this, the stored name is re-read and the list redrawn so the
                    // in-use mark moves.
                    dispatchToneResult(TTSFile.getSpeechNameByIndex(pos), pos);
                    currentVoice = AppPrefDao.getTtsToneName();
                    refreshList();
                } else {
                    // The item is its own download listener. Its callbacks update its state and
                    // post the events that drive scheduleRefresh.
                    DownloadManager.getInstance().download(item.downloadUrl, item.archiveFile, item.baseDir, item);
                }
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, ToneItem item) {

            }
        });


        // Records that the picker was shown, with an empty parameter map.
        BiStoreEngine.getInstance().addBiData("12-54-16", "show", new HashMap<>());
    }

}
