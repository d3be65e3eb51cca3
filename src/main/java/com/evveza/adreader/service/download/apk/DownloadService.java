/*
 * Runs APK downloads in the background, one DownloadTask per URL, and hands finished files to the
 * system installer. Callers use start, which sends an add intent handled in onStartCommand. Pause,
 * continue and cancel arrive as in-app broadcasts on RECEIVER_ACTION, and both routes meet in
 * handleCommand. Task callbacks in taskListener update each task's notification, show toasts, pass
 * progress to the static progressListener and remove finished or cancelled tasks from the shared
 * list through synchronized methods. onCreate must run first, since it creates the list, registers
 * the receiver, sets up the notification channel and restores saved tasks.
 */
package com.evveza.adreader.service.download.apk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    /**
     * Active tasks; created in onCreate, searched by URL in handleCommand and changed only inside
     * synchronized methods.
     */
    private List<DownloadTask> tasks;
    private DownloadReceiver receiver;

    /**
     * Notification channel id passed to every ApkDownloadNotifier; onCreate deletes and recreates
     * this channel.
     */
    private final String channelId = "com.evveza.adreader.downloadapk1";
    private final String channelName = "com.evveza.adreader.downloadapk";

    private static final String RECEIVER_ACTION = "com.evveza.adreader.DownloadService.Receiver";

    /**
     * Handles the pause, continue and cancel commands; the action check repeats the filter set up
     * in onCreate.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");

            if (RECEIVER_ACTION.equals(intent.getAction())) {
                handleCommand(url, title, state);
            }
        }
    }

    /**
     * Static, so it outlives service instances and is shared by every task; the last listener set
     * wins.
     */
    private static ProgressListener progressListener;

    /**
     * Shape of the saved task entries that restoreTasks reads back from JSON.
     */
    private class TaskEntry {
        public String url;
        public String title;
        public int progress;
        public boolean paused;
    }

    /**
     * Bridges task events to the notification, toasts and task list. Callbacks run on the executor
     * thread while downloading, or on the caller's thread when they come from start or cancel.
     */
    private DownloadTask.TaskListener taskListener = new DownloadTask.TaskListener() {
        @Override
        public void onPaused(DownloadTask task, int progress) {
            task.getNotifier().updateProgress(DownloadService.this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE), task.getTitle(), progress, true);
            onTasksChanged();
        }

        @Override
        public void onCancelled(DownloadTask task) {
            // The task is removed before its notification is dismissed, so a later add for the
            // same URL starts a fresh task.
            removeTask(task);
            task.getNotifier().cancel((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        }

        @Override
        public void onStorageUnavailable(DownloadTask task) {
            showToast("下载发生错误");
            // Only drops the task from the list; its notification is not dismissed here.
            removeTask(task);
        }

        @Override
        public void onProgress(DownloadTask task, int progress) {
            task.getNotifier().updateProgress(DownloadService.this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE), task.getTitle(), progress, false);
            onTasksChanged();
            notifyProgress(task, progress);
        }

        @Override
        public void onComplete(DownloadTask task, String path) {
            // The installer is launched first, then the notification is dismissed and the task
            // dropped.
            installApk(path);
            task.getNotifier().cancel((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            removeTask(task);
        }

        @Override
        public void onDownloadFailed(DownloadTask task) {
            // The task stays in the list because DownloadTask itself schedules another start 30
            // seconds later, so this only informs the user.
            showToast("下载失败，请检测网络！");
        }
    };

    private synchronized void addTask(DownloadTask task) {
        tasks.add(task);
        onTasksChanged();
    }

    /**
     * The notifier id is url.hashCode(), the same hash DownloadTask uses for its file name, so one
     * URL maps to one notification and one file. The task is listed before it starts so that
     * callbacks which remove it can find it. A paused task only gets its flag set and waits for a
     * continue command.
     */
    private void startTask(String url, String title, int progress, boolean paused) {
        DownloadTask task = new DownloadTask(url, title, taskListener, progress);
        task.setNotifier(new ApkDownloadNotifier(getApplicationContext(), url, url.hashCode(), channelId, channelName, RECEIVER_ACTION));
        addTask(task);
        if (paused) {
            task.pause();
        } else {
            task.start();
        }
    }

    /**
     * url must be non-null. add resumes an existing task for that URL or starts a new one at 0
     * percent, and always shows a toast. The other actions apply only to a matching task and are
     * ignored otherwise. Synchronization with addTask and removeTask keeps the lookup and the
     * change on one list state.
     */
    private synchronized void handleCommand(String url, String title, String action) {
        DownloadTask _task = null;
        for (DownloadTask task : tasks) {
            if (url.equals(task.getUrl())) {
                _task = task;
                break;
            }
        }

        if ("add".equals(action)) {
            if (_task != null) {
                _task.resume();
            } else {
                startTask(url, title, 0, false);
            }

            showToast(title + "开始下载");
            onTasksChanged();
        } else {
            if (_task == null) return;

            if ("paused".equals(action)) {
                _task.getNotifier().updateProgress(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE), _task.getTitle(), 30, true);
                _task.pause();
            } else if ("continue".equals(action)) {
                // resume does nothing while the task's download is still running, but the
                // notification is updated either way.
                _task.resume();
                _task.getNotifier().updateProgress(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE), _task.getTitle(), 30, false);
            } else if ("cancel".equals(action)) {
                _task.cancel();
            }
        }
    }

    /**
     * Sends an add command. startService can throw when the app may not start background services,
     * and such failures are only logged.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("state", "add");

        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, String url, String title, ProgressListener listener) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("state", "add");
        // Replaces any previous listener for all tasks, not only for this URL.
        progressListener = listener;

        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From Android N a plain file URI passed to another app is refused, so the file is shared
     * through the FileProvider authority made of the package name plus .fileprovider, with a read
     * grant. Older versions pass the file URI directly.
     */
    private void installApk(String path) {
        makeFileExecutable(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path);
            Uri apkUri = FileProvider.getUriForFile(this, AppInfoUtil.getPackageNameSafe() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    private static final String SERVICE_DATA_KEY = "DownloadApkServiceData";
    /**
     * Recreates tasks from the JSON list stored under SERVICE_DATA_KEY, keeping each entry's URL,
     * title, progress and paused state; a null result restores nothing.
     */
    private void restoreTasks() {
        String serviceData = AppInfoUtil.getStringPref(SERVICE_DATA_KEY, "");
        List<TaskEntry> list = AppInfoUtil.fromJsonWithTypeSafe(serviceData, new TypeToken<List<TaskEntry>>() {
        }.getType());
        if (list == null) return;
        for (TaskEntry entry: list) {
            startTask(entry.url, entry.title, entry.progress, entry.paused);
        }
    }

    private synchronized void onTasksChanged() {
    }

    /**
     * Called from task callbacks; a second call for the same task finds nothing to remove.
     */
    private synchronized void removeTask(DownloadTask task) {
        try {
            tasks.remove(task);
            onTasksChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ProgressListener {
        void onProgress(String url, float progress);
    }

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Runs chmod through Runtime.exec without waiting for it to finish; a failure to start the
     * command is only logged.
     */
    private void makeFileExecutable(String apkPath) {
        String command = "chmod 777 " + apkPath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showToast(String msg) {
        try {
            ToastUtil.show(DownloadService.this, msg, Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the service with no extras, and only when saved task data exists. onCreate then
     * restores the tasks, while the extra-less intent adds no new task.
     */
    public static void startPendingService(Activity activity) {
        String serviceData = AppInfoUtil.getStringPref(SERVICE_DATA_KEY, "");
        if (serviceData == null || serviceData.length() <= 0) return;
        Intent intent = new Intent(activity, DownloadService.class);
        try {
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int percentage is widened to float for the listener.
     */
    private void notifyProgress(DownloadTask task, float progress) {
        if (progressListener != null) {
            String url = task.getUrl();

            progressListener.onProgress(url, progress);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        tasks = new ArrayList<DownloadTask>();
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);
        // Not exported, so only broadcasts from this app reach handleCommand.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Channel settings cannot change once a channel exists, so it is deleted and recreated to
        // apply these silent, badge-free, non-vibrating settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            channel.setBypassDnd(false);
            channel.setSound(Uri.EMPTY, null);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).getNotificationChannels();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).deleteNotificationChannel("com.evveza.adreader.downloadapk1");

            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        // Runs last, after the list and channel exist, because restored tasks add themselves to
        // the list and post notifications.
        restoreTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; running tasks are not stopped here.
        unregisterReceiver(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, and that case adds
        // nothing. Only add is accepted here; the other commands come by broadcast.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            String state = intent.getStringExtra("state");

            if ("add".equals(state)) {
                handleCommand(url, title, state);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
