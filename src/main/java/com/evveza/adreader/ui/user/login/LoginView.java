package com.evveza.adreader.ui.user.login;

/**
 * A login screen that reports where the login was started from (the trace sent with the login
 * events).
 */
public interface LoginView {

    String getTrace();
}
