package com.evveza.adreader.service.speech;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;

import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.ui.speech.speed.SpeedDialogFragment;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BookChapterDb;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import listen.ListenControlEvent;

/**
 * Reads a book aloud with the platform TextToSpeech, chapter after chapter, starting at the
 * book's listen position on the shelf. It is driven by ListenControlEvent: "openChapter" (value:
 * chapter id, 0 = the saved listen chapter), "gotoChapter", "play", "pause", "changeSet" (speed
 * or voice chosen) and "listen_control_release" (stop). Chapters come from the downloaded-book
 * store and are fetched through ChapterApi when missing. The listen position is written to the
 * shelf paragraph by paragraph.
 */
public class SpeechService extends Service implements TextToSpeech.OnInitListener {
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_TTS_CONFIG = "ttsConfig";

    /** Minutes of the sleep timer chosen on the listen screen, 0 = none. */
    public static volatile int timingType;
    /** Name of the chapter being read. */
    public static volatile String mCurrentChapterName;
    /** Set when the user paused with the floating button. */
    public static volatile boolean isClickPauseButton;

    private TextToSpeech tts;
    private boolean ttsReady;
    private int bookId;
    private TtsConfigBean ttsConfig;
    private int chapterId;
    private ChapterContent chapter;
    private final List<String> paragraphs = new ArrayList<>();
    private int paragraphIndex;
    private boolean paused;
    private int pendingChapter = -1;

    public static void start(Context context, int bookId, TtsConfigBean ttsConfig) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        if (ttsConfig != null) {
            intent.putExtra(EXTRA_TTS_CONFIG, ttsConfig);
        }
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                onParagraphDone(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                onParagraphDone(utteranceId);
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int id = intent.getIntExtra(EXTRA_BOOK_ID, 0);
            if (id > 0 && id != bookId) {
                bookId = id;
                chapter = null;
                paragraphs.clear();
            }
            Object config = intent.getSerializableExtra(EXTRA_TTS_CONFIG);
            if (config instanceof TtsConfigBean) {
                ttsConfig = (TtsConfigBean) config;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onInit(int status) {
        synchronized (this) {
            ttsReady = status == TextToSpeech.SUCCESS;
            if (ttsReady) {
                tts.setLanguage(Locale.CHINA);
                tts.setSpeechRate(speechRate());
                applyVoice();
            }
            if (ttsReady && pendingChapter >= 0) {
                int target = pendingChapter;
                pendingChapter = -1;
                openChapterAsync(target);
            }
        }
    }

    /** The speed sheet's codes, as it stores them, and the rates its rows show, in the same order. */
    private static final String[] SPEED_KEYS = {SpeedDialogFragment.CODE_25, SpeedDialogFragment.CODE_37,
            SpeedDialogFragment.CODE_50, SpeedDialogFragment.CODE_70, SpeedDialogFragment.CODE_90,
            SpeedDialogFragment.CODE_125, SpeedDialogFragment.CODE_150};
    private static final String[] SPEED_RATES = {SpeedDialogFragment.SPEED_0_5, SpeedDialogFragment.SPEED_0_75,
            SpeedDialogFragment.SPEED_1, SpeedDialogFragment.SPEED_1_5, SpeedDialogFragment.SPEED_2,
            SpeedDialogFragment.SPEED_2_5, SpeedDialogFragment.SPEED_3};

    private static float speechRate() {
        int k = Arrays.asList(SPEED_KEYS).indexOf(AppPrefDao.getTtsSpeed());
        return k < 0 ? 1.0f : Float.parseFloat(SPEED_RATES[k]);
    }

    /** The voice chosen on the listen screen, by its index among the engine's voices (by name). */
    private void applyVoice() {
        Set<Voice> voices = tts.getVoices();
        if (voices == null || voices.isEmpty()) {
            return;
        }
        List<Voice> sorted = new ArrayList<>(voices);
        sorted.sort((a, b) -> a.getName().compareTo(b.getName()));
        tts.setVoice(sorted.get(Math.max(0, AppPrefDao.getTtsBdVoiceIndex()) % sorted.size()));
    }

    /** Speed or voice changed on the listen screen: the paragraph being read starts again with it. */
    private synchronized void applySettings() {
        if (tts == null || !ttsReady) {
            return;
        }
        tts.setSpeechRate(speechRate());
        applyVoice();
        paused = false;
        speakCurrent();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onListenControl(ListenControlEvent event) {
        if (event == null || event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "openChapter":
            case "gotoChapter":
                openChapterAsync(event.getValue());
                break;
            case "play":
                resume();
                break;
            case "pause":
                pause();
                break;
            case "changeSet":
                applySettings();
                break;
            case "listen_control_release":
                stopReading();
                stopSelf();
                break;
            default:
                break;
        }
    }

    /** Starts chapterId (0 = the book's saved listen chapter) once TTS is ready. */
    private synchronized void openChapterAsync(int chapterId) {
        if (!ttsReady) {
            pendingChapter = chapterId;
            return;
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        openChapter(chapterId);
                    }
                });
    }

    private void openChapter(int requested) {
        BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookId);
        int target = requested;
        int startOffset = 0;
        if (target <= 0 && book != null) {
            target = book.getListenChapterIndex() > 0 ? book.getListenChapterIndex() : book.getChapterIndex();
            startOffset = book.getListenOffset();
        }
        if (target <= 0) {
            return;
        }
        ChapterContent content = BookChapterDb.getChapterContent(this, bookId, target);
        if (content == null) {
            ChapterApi.instance().downloadChapter(this, bookId, "", target, true);
            content = BookChapterDb.getChapterContent(this, bookId, target);
        }
        if (content == null) {
            return;
        }
        synchronized (this) {
            chapterId = target;
            chapter = content;
            mCurrentChapterName = content.getTitle();
            paragraphs.clear();
            String text = content.getContent() == null ? "" : content.getContent();
            for (String line : text.split("\n")) {
                if (!TextUtils.isEmpty(line.trim())) {
                    paragraphs.add(line.trim());
                }
            }
            paragraphIndex = paragraphAt(startOffset);
            paused = false;
            speakCurrent();
        }
    }

    /** Index of the paragraph holding text offset (paragraphs counted with their newline). */
    private int paragraphAt(int offset) {
        int pos = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            pos += paragraphs.get(i).length() + 1;
            if (pos > offset) {
                return i;
            }
        }
        return 0;
    }

    private void speakCurrent() {
        if (tts == null || paragraphIndex >= paragraphs.size()) {
            return;
        }
        tts.speak(paragraphs.get(paragraphIndex), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(paragraphIndex));
        saveProgress();
    }

    private void saveProgress() {
        BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookId);
        if (book == null) {
            return;
        }
        int offset = 0;
        for (int i = 0; i < paragraphIndex && i < paragraphs.size(); i++) {
            offset += paragraphs.get(i).length() + 1;
        }
        book.setListenChapterIndex(chapterId);
        book.setListenOffset(offset);
        book.setOffsetType(2);
        BookShelfManager.getInstance().updateBook(book);
    }

    private void onParagraphDone(String utteranceId) {
        synchronized (this) {
            if (paused || !String.valueOf(paragraphIndex).equals(utteranceId)) {
                return;
            }
            paragraphIndex++;
            if (paragraphIndex < paragraphs.size()) {
                speakCurrent();
                return;
            }
        }
        int next = nextChapterId();
        if (next > 0) {
            openChapter(next);
        } else {
            stopReading();
        }
    }

    private int nextChapterId() {
        ChapterContent current = chapter;
        if (current == null || TextUtils.isEmpty(current.getNextChapterId())) {
            return 0;
        }
        try {
            return Integer.parseInt(current.getNextChapterId());
        } catch (NumberFormatException e) {
            return 0; // "lastpage": the book is finished
        }
    }

    private synchronized void pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
    }

    private synchronized void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        if (paragraphs.isEmpty()) {
            openChapterAsync(0);
        } else {
            speakCurrent();
        }
    }

    private synchronized void stopReading() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
