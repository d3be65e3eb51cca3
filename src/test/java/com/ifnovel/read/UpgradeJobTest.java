package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.fragment.upgrade.UpgradeFragment;
import com.evveza.adreader.service.app.UpgradeEngine;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.service.download.apk.DownloadTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * App upgrade: the update check finds a newer version on the server, the upgrade dialog shows it,
 * and choosing to upgrade downloads the apk with progress, then hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpgradeJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void upgradeCheckDownloadsTheApkWithProgress() throws Exception {
        FragmentActivity main = (FragmentActivity) AppDriver.bootToMain();
        AtomicBoolean available = new AtomicBoolean();
        UpgradeEngine engine = new UpgradeEngine();
        engine.setCallback(new UpgradeEngine.UpdateCallback() {
            @Override
            public void onUpdateAvailable() {
                available.set(true);
            }

            @Override
            public void onNoUpdate() {
            }
        });
        engine.checkUpdate(main, true);
        UpgradeFragment dialog = null;
        long end = System.currentTimeMillis() + 10_000;
        while (dialog == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            dialog = (UpgradeFragment) main.getSupportFragmentManager().findFragmentByTag(UpgradeFragment.TAG_UPGRADE);
            Thread.sleep(20);
        }
        assertTrue(available.get());
        assertNotNull("no upgrade dialog", dialog);
        ShadowLooper.idleMainLooper();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Float> progress = new CopyOnWriteArrayList<>();
        DownloadService.setProgressListener((url, percent) -> progress.add(percent));
        dialog.requireView().findViewById(R.id.btn_upgrade).performClick();
        Intent start = Shadows.shadowOf(main.getApplication()).getNextStartedService();
        assertNotNull("upgrading started no download", start);
        String url = start.getStringExtra("url");
        assertTrue(url, url.endsWith(".apk"));
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();

        end = System.currentTimeMillis() + 15_000;
        while (!progress.contains(100f) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("progress " + progress, progress.contains(100f));
        assertTrue("progress " + progress, progress.size() > 1 && progress.get(0) < 100f);
        File apk = new File(DownloadTask.DOWNLOAD_DIR, url.hashCode() + ".apk");
        assertEquals(48 * 1024, apk.length());
        // the finished apk goes to the installer
        Intent install = null;
        end = System.currentTimeMillis() + 5_000;
        while (install == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            install = Shadows.shadowOf(service).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** An apk download an earlier run left part-way is not appended to when the server resends it whole. */
    @Test
    public void anInterruptedDownloadEndsAsTheWholeApk() throws Exception {
        FragmentActivity main = (FragmentActivity) AppDriver.bootToMain();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = TestServer.start().baseUrl() + "/download/app/ifnovel-1.1.0.apk";
        File apk = new File(DownloadTask.DOWNLOAD_DIR, url.hashCode() + ".apk");
        // what an earlier run left when it was stopped a third of the way
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[16 * 1024]);
        DownloadService.start(main, url, "ifnovel");
        Intent start = Shadows.shadowOf(main.getApplication()).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        Intent install = null;
        long end = System.currentTimeMillis() + 15_000;
        while (install == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // other screens the boot opened are passed over: only the installer ends the download
            Intent next = Shadows.shadowOf(service).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) {
                install = next;
            }
            Thread.sleep(20);
        }
        assertNotNull(install);
        assertEquals(48 * 1024, apk.length());
    }
}
