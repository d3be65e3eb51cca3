/*
 * Labels a download as downloaded, in progress, or neither.
 */
package com.evveza.adreader.service.download.tts;

public enum DownLoadState {
    DOWNLOADED,
    DOWNLOADING,
    NONE
}
