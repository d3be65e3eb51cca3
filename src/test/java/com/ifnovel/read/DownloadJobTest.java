package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.bdTts.TTSFile;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.AppFileStore;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BookChapterDb;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.download.book.DownloadStatus;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads: a VIP user's book downloads from the reader's menu through DLBookService and then
 * reads without the network; a typeface downloads from the reader's typeface sheet and sets the
 * page; a voice pack chosen in the listen screen's tone list downloads and unpacks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void aVipUsersBookChaptersDownloadFromTheReadersMenuAndReadOffline() throws Exception {
        Activity main = AppDriver.bootToMain();
        AppDriver.waitFor("the entry pop", InterstitialAd::finishShowing);
        // the reading-time rewards of many days bring the user's coins to the VIP offer's 300
        for (int k = 0; k < 20; k++) {
            AtomicBoolean paid = new AtomicBoolean();
            ReadApi.instance().requestDailyReadTimeTask(main, "1", new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    paid.set(true);
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
            AppDriver.waitUntil("the reward", paid::get);
        }
        Context app = RuntimeEnvironment.getApplication();
        DLBookService service = Robolectric.buildService(DLBookService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, DLBookService.class));
        DLBookService.BookDownloadApi api = (DLBookService.BookDownloadApi) binder;
        Shadows.shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, DLBookService.class), binder);
        List<Integer> reported = new ArrayList<>();
        api.addListener(app, 1002, new DLBookService.DownloadListener() {
            @Override
            public void onDownloadChange(int bookId, int chapterCount, int currentId, int status) {
                reported.add(status);
            }

            @Override
            public void onDownloadResponse(int bookId, int chapterCount, int currentId, int status, String msg) {
            }
        });
        // the reader offers the VIP exchange the coins cover; exchanging makes the user VIP
        ReadActivity reader = ReaderJobTest.openFromShelf(main, 1002);
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        AppDriver.waitUntil("the VIP exchange sheet", () -> reader.getSupportFragmentManager().findFragmentByTag("read_gold_vip_tag") != null);
        ShadowLooper.idleMainLooper();
        ReaderExitJobTest.forgetLastClick();
        ReaderJobTest.tap(reader.getSupportFragmentManager().findFragmentByTag("read_gold_vip_tag").getView().findViewById(R.id.read_award_btn_confirm));
        AppDriver.waitUntil("VIP", AppPrefDao::isVipActive);

        // the menu a tap on the page opens downloads the whole book for a VIP user
        View window = reader.getWindow().getDecorView();
        AppDriver.tapAt(window, window.getWidth() / 2f, window.getHeight() / 2f);
        ReaderJobTest.tap(reader.findViewById(R.id.read_menu).findViewById(R.id.download_all_book));
        AppDriver.waitUntil("the download to finish", () -> reported.contains(DownloadStatus.STATUS_FINISHED));
        assertEquals(DownloadStatus.STATUS_FINISHED, api.getTaskStatus(1002));
        assertEquals("已下载", api.getStatusText(1002, 3));

        // offline now: every chapter of the book reads from the device
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        List<ChapterInfo> chapters = BookChapterDb.getChapterList(app, 1002);
        assertEquals(3, chapters.size());
        for (ChapterInfo c : chapters) {
            assertEquals(1, ChapterApi.instance().downloadChapter(app, 1002, "", c.getChapterID(), false).code);
            assertNotNull(c.getChapterName(), BookChapterDb.getChapterContent(app, 1002, c.getChapterID()));
        }
        ChapterContent last = BookChapterDb.getChapterContent(app, 1002, chapters.get(2).getChapterID());
        assertEquals("An Agreement", last.getTitle());
        assertTrue(last.getContent(), last.getContent().startsWith("At dawn they sat on the fence"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTypefaceDownloadsFromTheSettingsPanelAndSetsThePage() throws Exception {
        ReadActivity reader = ReaderJobTest.openFromShelf(AppDriver.bootToMain(), 1004);
        assertNotNull(ReaderJobTest.waitForPage(ReaderJobTest.loaderOf(reader), 20_000));
        View page = reader.findViewById(R.id.read_view);
        Bitmap before = drawn(page);
        // the settings panel of the menu a tap on the page opens, its typeface sheet
        AppDriver.fingerTap(page);
        View menu = reader.findViewById(R.id.read_menu);
        AppDriver.fingerTap(menu.findViewById(R.id.option));
        ReaderExitJobTest.forgetLastClick();
        AppDriver.fingerTap(menu.findViewById(R.id.font_size_typeface));
        RecyclerView rows = AppDriver.topWindow().findViewById(R.id.typeface_recycle);
        View font = rows.getChildAt(1);
        assertEquals("下载", ((TextView) font.findViewById(R.id.item_state_tv)).getText().toString());
        // its download comes from the server and the page takes it up
        AppDriver.fingerTap(font.findViewById(R.id.item_progressbar));
        AppDriver.waitUntil("the typeface in use", () -> rows.getChildAt(1).findViewById(R.id.item_selected_img).isShown());
        AppDriver.waitUntil("the page in the new typeface", () -> !drawn(page).sameAs(before));
    }

    private static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void voicePackDownloadsAndUnpacks() throws Exception {
        ListenJobTest.openListenScreen(1003);
        // the listen screen fetches the common text model and the current voice first
        File common = AppFileStore.getAppFile(ListenJobTest.screen, "app/baidu/" + AppFileStore.TTS_TEXT_MODEL);
        AppDriver.waitUntil("the common model", common::isFile);

        ListenJobTest.screen.findViewById(R.id.speech_tone_root).performClick();
        DialogFragment sheet = ListenJobTest.waitForSheet("speech_tone_tag");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.speech_tone_recyc);
        AppDriver.waitUntil("the voice list", () -> rows.findViewHolderForAdapterPosition(1) != null);
        String model = TTSFile.VOICE_MODEL_CP.fileName;
        File unpacked = AppFileStore.getAppFile(ListenJobTest.screen, "app/baidu/" + model);
        File archive = AppFileStore.getAppFile(ListenJobTest.screen, "app/baidu/" + model + ".tar.gz");
        assertFalse(unpacked.exists());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.waitUntil("the voice pack to unpack", () -> unpacked.isFile() && !archive.exists());
        byte[] data = Files.readAllBytes(unpacked.toPath());
        String head = new String(data, 0, Math.min(data.length, 200), StandardCharsets.US_ASCII);
        assertTrue(head, head.startsWith("TTS-MODEL " + model + "\n"));
        assertTrue(data.length > 4096);

        // the downloaded voice can now be chosen
        TextView tone = ListenJobTest.screen.findViewById(R.id.speech_tone_tv);
        AppDriver.waitUntil("the voice to be chosen", () -> {
            rows.findViewHolderForAdapterPosition(1).itemView.performClick();
            return tone.getText().toString().contains(TTSFile.VOICE_MODEL_CP.name);
        });
    }
}
