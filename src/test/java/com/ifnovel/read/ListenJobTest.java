package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Listening: the listen screen, opened as the reader opens it, starts SpeechService, which speaks
 * the chapter through TextToSpeech and goes on to the next chapter; the sleep timer stops it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListenJobTest {

    /** The listen screen and the playback service the last {@link #startListening} started. */
    static SpeechActivity2 screen;
    static SpeechService service;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void speaksTheChapterAndMovesOnToTheNext() throws Exception {
        ShadowTextToSpeech tts = startListening(1004);
        // the engine finishes each utterance; the service then speaks the next paragraph, and at
        // the chapter's end opens the next chapter, until the book ends
        AppDriver.waitUntil("the end of the book", () -> "Corrections".equals(SpeechService.mCurrentChapterName) && tts.isStopped());
        List<String> spoken = tts.getSpokenTextList();
        assertTrue(spoken.get(0), spoken.get(0).startsWith("Master Corwen drew slowly"));
        int second = -1;
        for (int k = 0; k < spoken.size() && second < 0; k++) {
            if (spoken.get(k).startsWith("In the morning the archway was there.")) {
                second = k;
            }
        }
        assertTrue("the next chapter is spoken: " + spoken, second > 0);
        assertTrue(spoken.get(second - 1), spoken.get(second - 1).startsWith("On the last day of the month"));
        assertTrue(spoken.get(spoken.size() - 1), spoken.get(spoken.size() - 1).startsWith("He did not shout."));
        BookShelfItem book = BookShelfManager.getInstance().findByBookId(1004);
        assertEquals("the listen place is kept on the shelf", 1007, book.getListenChapterIndex());
    }

    @Test
    public void sleepTimerStopsListening() throws Exception {
        ShadowTextToSpeech tts = startListening(1005);
        screen.findViewById(R.id.speech_timing_tv).performClick();
        DialogFragment sheet = waitForSheet("speech_timing_tag");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.speech_timing_recyc);
        AppDriver.waitUntil("the timer choices", () -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // 15 minutes
        assertEquals(15, SpeechService.timingType);
        TextView timing = screen.findViewById(R.id.speech_timing_tv);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue("the countdown shows: " + timing.getText(), timing.getText().toString().matches("\\d\\d:\\d\\d"));
        assertNull("nothing stops before the time is up", Shadows.shadowOf(screen).getNextStoppedService());

        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        Intent stopped = Shadows.shadowOf(screen).getNextStoppedService();
        assertNotNull("the timer stops the playback service", stopped);
        assertEquals(SpeechService.class.getName(), stopped.getComponent().getClassName());
        assertEquals("iflyStop", EvveZaApplication.playState);
        AppDriver.waitUntil("the engine to stop", tts::isStopped);
    }

    @Test
    public void listensFromTheReadersMenuWithSpeedAndVoice() throws Exception {
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1003);
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        // the listen permission a watched video grants, as the reader keeps it
        AppPrefDao.setTtsRewardVideoViewTime(System.currentTimeMillis() + 20 * 60_000L);
        reader.findViewById(R.id.listen_book_iv).performClick();
        Intent[] open = new Intent[1];
        AppDriver.waitUntil("the listen screen", () -> (open[0] = Shadows.shadowOf(reader).getNextStartedActivity()) != null
                && SpeechActivity2.class.getName().equals(open[0].getComponent().getClassName()));
        screen = Robolectric.buildActivity(SpeechActivity2.class, open[0]).setup().get();
        // the screen reads down: the book, its playing controls, the voice among the settings, then the
        // recommendations under their title and "Change"
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] tops = {top(R.id.speech_book_name_tv), top(R.id.speech_play_img), top(R.id.speech_tone_tv),
                top(R.id.speech_change_tv), top(R.id.speech_change_list)};
        for (int k = 1; k < tops.length; k++) {
            assertTrue(java.util.Arrays.toString(tops), tops[k - 1] < tops[k]);
        }
        Voice first = new Voice("a-voice", Locale.CHINA, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null);
        Voice second = new Voice("b-voice", Locale.CHINA, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null);
        ShadowTextToSpeech.addVoice(first);
        ShadowTextToSpeech.addVoice(second);
        ShadowTextToSpeech tts = startService();
        assertTrue(tts.getSpokenTextList().get(0), tts.getSpokenTextList().get(0).startsWith("Kestrel Station turned once"));

        // 1.5x chosen on the speed sheet reaches the engine
        screen.speedResult("70", false);
        Bundle params = ReaderJobTest.field(ShadowTextToSpeech.getLastTextToSpeechInstance(), TextToSpeech.class, "mParams");
        AppDriver.waitUntil("the rate of 1.5x", () -> params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE) == 150);
        // the second voice chosen on the tone sheet
        screen.toneResult("second", 1, false);
        AppDriver.waitUntil("the second voice", () -> second.equals(tts.getCurrentVoice()));
    }

    /**
     * Puts the book on the shelf, opens the listen screen with the extras the reader's listen
     * button sends, creates the service it starts and waits for the first spoken paragraph.
     */
    static ShadowTextToSpeech startListening(int bookId) throws Exception {
        openListenScreen(bookId);
        return startService();
    }

    /**
     * Creates the playback service the listen screen started (the reader starts its download
     * service before it) and waits for the first spoken paragraph.
     */
    static ShadowTextToSpeech startService() throws Exception {
        Intent started;
        do {
            started = Shadows.shadowOf(screen).getNextStartedService();
            assertNotNull("the listen screen starts the playback service", started);
        } while (!SpeechService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(SpeechService.class, started).create().startCommand(0, 1).get();
        // the platform engine binds and reports itself ready (Robolectric's engine does not call back)
        Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppDriver.waitUntil("the first paragraph to be spoken", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null);
        return Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** Boots the app, puts the book on the shelf and opens the listen screen as ReadActivity does. */
    static SpeechActivity2 openListenScreen(int bookId) throws Exception {
        Activity main = AppDriver.bootToMain();
        if (BookShelfManager.getInstance().findByBookId(bookId) == null) {
            ShelfApi.instance().getBookDetailAddToBookShelf(main, String.valueOf(bookId), "0", (code, data) -> { });
            AppDriver.waitUntil("the book on the shelf", () -> BookShelfManager.getInstance().findByBookId(bookId) != null);
        }
        BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookId);
        SpeechActivity2.start(main, bookId, book.getChapterIndex(), book.getBookName(), "ReadActivity", true, null);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(SpeechActivity2.class, intent).setup().get();
        return screen;
    }

    /** Where the view of the listen screen begins, down from the top of its window. */
    private static int top(int id) {
        int[] at = new int[2];
        screen.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    static DialogFragment waitForSheet(String tag) throws InterruptedException {
        AppDriver.waitUntil("the " + tag + " sheet", () -> {
            DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
