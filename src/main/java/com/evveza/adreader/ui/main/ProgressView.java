/*
 * Contract for a view that can show and hide a progress dialog.
 */
package com.evveza.adreader.ui.main;

public interface ProgressView {
    //显示进度
    void showProDialog();

    //隐藏进度
    void hideProDialog();
}
