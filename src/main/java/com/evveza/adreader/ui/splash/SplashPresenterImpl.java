package com.evveza.adreader.ui.splash;

import com.evveza.adreader.activity.SplashTransData;
import com.evveza.common.YYLog;

import java.util.concurrent.TimeUnit;

import app.store.UserInfoHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Runs the splash's start-up requests of SplashTask: auto-login first, then the app config and
 * the ad tab config side by side. The view hears onUserInfoLoaded once all three have answered,
 * or once the wait runs out, so a slow or silent server never holds the splash.
 */
public class SplashPresenterImpl implements SplashContract.SplashPresenter {

    /**
     * Longest wait for each request before the splash moves on.
     */
    static final long TASK_TIMEOUT_SECONDS = 5;

    private final SplashContract.SplashView view;
    private final SplashTask task = new SplashTask();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SplashPresenterImpl(SplashContract.SplashView view) {
        this.view = view;
        task.view = view;
        view.setPresenter(this);
    }

    @Override
    public void startTasks() {
        disposables.add(task.autoLoginTask(new SplashTransData())
                .timeout(TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturnItem(new SplashTransData())
                .flatMap(transData -> Single.zip(
                        task.getAppInfoTask()
                                .timeout(TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .onErrorReturnItem(false),
                        task.getAdTabConfigTask()
                                .timeout(TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                .onErrorReturnItem(false),
                        (appInfo, adTab) -> appInfo && adTab))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allLoaded -> {
                    YYLog.logD("SplashTask", "startTasks: all loaded = " + allLoaded);
                    view.onUserInfoLoaded(UserInfoHolder.INSTANCE.getUserInfo());
                }));
    }

    @Override
    public void loadAutoLogin() {
        disposables.add(task.autoLoginTask(new SplashTransData()).subscribe(data -> { }, e -> { }));
    }

    @Override
    public void loadAppConfig() {
        disposables.add(task.getAppInfoTask().subscribe(ok -> { }, e -> { }));
    }

    @Override
    public void loadAdTabConfig() {
        disposables.add(task.getAdTabConfigTask().subscribe(ok -> { }, e -> { }));
    }

    @Override
    public void cancel() {
        task.view = null;
        disposables.clear();
    }
}
