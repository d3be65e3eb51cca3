package com.evveza.common.ui.manager.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The dialog queue of one activity. Tasks wait until the activity is started and no dialog
 * fragment is showing in it (or in any of its fragments); then the task with the highest level
 * (the earliest among equals) gets its turn. Queue checks run on the main thread, after the
 * fragment transactions already posted, so a dialog shown by one task is seen before the next task
 * is considered; a DialogJob holds the queue until it has shown its dialog or given up. Closing a
 * dialog, or the activity coming back to the foreground, checks again.
 * The queue is dropped when the activity is destroyed.
 */
public final class DialogManagerCompat implements IDialogManager {

    private static final Map<Activity, DialogManagerCompat> MANAGERS = new WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DialogTask> pending = new ArrayList<>();
    private final Activity activity;
    private boolean destroyed;
    private boolean checkPosted;
    /** A DialogJob that has its turn but has not shown its dialog yet. */
    private DialogTask runningJob;

    private DialogManagerCompat(Activity activity) {
        this.activity = activity;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        scheduleCheck();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        onActivityDestroyed();
                    }
                }
            });
            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                            if (f instanceof DialogFragment) {
                                scheduleCheck();
                            }
                        }

                        @Override
                        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                            if (f instanceof DialogFragment) {
                                scheduleCheck();
                            }
                        }
                    }, true);
        }
    }

    /**
     * The queue of the activity context belongs to, created on first use. Must be called on the
     * main thread.
     */
    public static DialogManagerCompat getDialogManagerCompat(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("no activity for " + context);
        }
        synchronized (MANAGERS) {
            DialogManagerCompat manager = MANAGERS.get(activity);
            if (manager == null) {
                manager = new DialogManagerCompat(activity);
                MANAGERS.put(activity, manager);
            }
            return manager;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Same as postDialog; a DialogJob is also bound to this activity, where it shows its dialog.
     */
    public void offer(DialogTask task) {
        postDialog(task);
    }

    @Override
    public void postDialog(DialogTask task) {
        if (task == null || destroyed) {
            return;
        }
        if (task instanceof DialogJob && activity instanceof FragmentActivity) {
            ((DialogJob<?>) task).bind((FragmentActivity) activity, () -> onJobDone(task));
        }
        synchronized (pending) {
            if (pending.contains(task)) {
                return;
            }
            pending.add(task);
        }
        scheduleCheck();
    }

    @Override
    public void removeDialog(DialogTask task) {
        synchronized (pending) {
            pending.remove(task);
        }
    }

    /**
     * Dialog fragments added to the activity or nested in its fragments, whose dialog is not
     * known to be closed; the last such one found, or null.
     */
    @Nullable
    @Override
    public Fragment getShowDialog() {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        return findShowingDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static Fragment findShowingDialog(FragmentManager fm) {
        Fragment found = null;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment == null || !fragment.isAdded() || fragment.isRemoving()) {
                continue;
            }
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog == null || dialog.isShowing()) {
                    found = fragment;
                }
            }
            Fragment nested = findShowingDialog(fragment.getChildFragmentManager());
            if (nested != null) {
                found = nested;
            }
        }
        return found;
    }

    private void scheduleCheck() {
        if (checkPosted || destroyed) {
            return;
        }
        checkPosted = true;
        handler.post(this::check);
    }

    private void check() {
        checkPosted = false;
        if (destroyed || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            if (!fragmentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    || fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                return;
            }
        }
        if (runningJob != null || getShowDialog() != null) {
            return;
        }
        DialogTask next = null;
        synchronized (pending) {
            for (DialogTask task : pending) {
                if (next == null || task.getLevel() > next.getLevel()) {
                    next = task;
                }
            }
            if (next != null) {
                pending.remove(next);
            }
        }
        if (next == null) {
            return;
        }
        if (next instanceof DialogJob) {
            runningJob = next;
        }
        try {
            next.dispatchLevelSuccess();
        } catch (RuntimeException e) {
            if (runningJob == next) {
                runningJob = null;
            }
            throw e;
        } finally {
            // A task that showed nothing must not hold up the rest of the queue.
            scheduleCheck();
        }
    }

    private void onJobDone(DialogTask job) {
        if (runningJob == job) {
            runningJob = null;
            scheduleCheck();
        }
    }

    private void onActivityDestroyed() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        synchronized (pending) {
            pending.clear();
        }
        synchronized (MANAGERS) {
            MANAGERS.remove(activity);
        }
    }
}
