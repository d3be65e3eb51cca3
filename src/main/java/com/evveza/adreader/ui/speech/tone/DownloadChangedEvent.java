/*
 * Carries no data; posting one tells ToneFragment that some tone's download state has changed.
 */
package com.evveza.adreader.ui.speech.tone;

public class DownloadChangedEvent {

    public DownloadChangedEvent() {
    }
}
