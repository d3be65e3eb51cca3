package com.evveza.adreader.ui.user.login;

import android.content.Context;

/**
 * What every login screen offers the shared login handling: a context to start the next screen
 * from (null when detached) and a way to close itself once the account is switched.
 */
public interface LoginBaseView {

    Context getContext();

    void finishLogin();
}
