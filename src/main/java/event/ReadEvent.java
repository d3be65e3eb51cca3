package event;

/** A reader event ("rewardSuccess") with a value; same as the service ReadEvent. */
public class ReadEvent extends com.evveza.adreader.service.event.ReadEvent {
    public ReadEvent(String action, int value) {
        super(action, value);
    }
}
