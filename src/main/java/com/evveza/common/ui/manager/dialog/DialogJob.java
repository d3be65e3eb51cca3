package com.evveza.common.ui.manager.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.evveza.common.ui.base.BaseDialogFragment;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * DialogTask that, when its turn comes, runs a flow for the dialog's data, checks the conditions
 * on that data, creates the dialog class (no-argument constructor), puts the data in its
 * arguments under the data's class name (getClass().getName()), shows it and calls the
 * OnSuccessListener. Data that fails a condition, a failed flow, or an activity that is gone or
 * has saved its state, shows nothing. DialogManagerCompat binds the job to its activity and holds
 * the rest of its queue until the job is done.
 *
 * @param <D> the dialog class
 */
public class DialogJob<D extends BaseDialogFragment> extends DialogTask {

    /**
     * A test the flow's data must pass before the dialog is shown.
     */
    public interface Condition {
        boolean test(Object data);
    }

    private final Class<D> dialogClass;
    private final BaseFlow<?> flow;
    private final int level;
    private final List<Condition> conditions = new ArrayList<>();
    private OnSuccessListener<?> onSuccessListener;
    private WeakReference<FragmentActivity> activityRef = new WeakReference<>(null);
    private Runnable onDone;

    private DialogJob(Class<D> dialogClass, BaseFlow<?> flow, int level) {
        this.dialogClass = dialogClass;
        this.flow = flow;
        this.level = level;
    }

    /**
     * A job showing dialogClass with the data flow produces, queued at level.
     */
    public static <D extends BaseDialogFragment> DialogJob<D> Create(Class<D> dialogClass, BaseFlow<?> flow, int level) {
        return new DialogJob<>(dialogClass, flow, level);
    }

    /**
     * Adds a condition on the data; all must pass.
     */
    public DialogJob<D> conditions(Condition condition) {
        if (condition != null) {
            conditions.add(condition);
        }
        return this;
    }

    public DialogJob<D> setOnSuccessListener(OnSuccessListener<?> listener) {
        this.onSuccessListener = listener;
        return this;
    }

    /**
     * Binds the job to the activity it shows in; onDone runs once the job has shown its dialog or
     * given up, so the queue can go on.
     */
    void bind(FragmentActivity activity, Runnable onDone) {
        activityRef = new WeakReference<>(activity);
        this.onDone = onDone;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void onLevelSuccess() {
        if (flow == null) {
            show(null);
            return;
        }
        flow.subscribe(Dispatcher.MAIN, this::show)
                .error(Dispatcher.MAIN, throwable -> finish())
                .execute();
    }

    private void finish() {
        Runnable done = onDone;
        if (done != null) {
            done.run();
        }
    }

    private void show(Object data) {
        try {
            showDialog(data);
        } finally {
            finish();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showDialog(Object data) {
        for (Condition condition : conditions) {
            if (!condition.test(data)) {
                return;
            }
        }
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        D dialog;
        try {
            dialog = dialogClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return;
        }
        if (data != null) {
            Bundle arguments = new Bundle();
            String key = data.getClass().getName();
            if (data instanceof Parcelable) {
                arguments.putParcelable(key, (Parcelable) data);
            } else if (data instanceof Serializable) {
                arguments.putSerializable(key, (Serializable) data);
            }
            dialog.setArguments(arguments);
        }
        dialog.show(activity.getSupportFragmentManager(), dialogClass.getName());
        OnSuccessListener listener = onSuccessListener;
        if (listener != null) {
            listener.onSuccess(dialog);
        }
    }
}
