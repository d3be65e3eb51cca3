package com.evveza.adreader.ui.read;

import com.evveza.adreader.service.event.TimedTitleEvent;
import com.evveza.adreader.service.event.ToggleStateEvent;

/**
 * The reading flow's entry points that the reading screen answers: the listen and VIP buttons of
 * its overlays, and the listen (TTS) events it receives from the bus.
 */
public final class ReadFlow {

    private ReadFlow() {
    }

    public interface ReadFlowListener {

        /** The listen button of an overlay was pressed: start or show listening. */
        void clickListenButton();

        /** An overlay asked to open the VIP recharge page. */
        void goRechargeVip();

        /** The listen float view was switched on or off. */
        void onSpeechFloatingEvent(ToggleStateEvent event);

        /** The listen service reported a state titled by the event (e.g. "requestPermission"). */
        void onSpeechGetPermissionEvent(TimedTitleEvent event);
    }
}
