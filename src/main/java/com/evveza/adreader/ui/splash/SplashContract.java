/*
 * Pairs the splash view, which is told when a user loads and when the pull-activity request ends,
 * with a presenter that starts and cancels the splash loads.
 */
package com.evveza.adreader.ui.splash;

import app.user.UserInfo;

import com.evveza.common.base.BaseContractView;

public interface SplashContract {

    interface SplashView extends BaseContractView<SplashPresenter> {
        void onUserInfoLoaded(UserInfo userInfo);
        void onPullActFinished();
    }

    interface SplashPresenter {
        void startTasks();
        
        void loadAutoLogin();
        void loadAppConfig();
        void loadAdTabConfig();
        
        void cancel();
    }
}
