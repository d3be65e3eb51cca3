package listen;

/** A listen (TTS) control command ("play", "pause", "gotoChapter", "progress_slide" ...) with its values. */
public class ListenControlEvent {
    private final String action;
    private final int[] values;

    public ListenControlEvent(String action, int... values) {
        this.action = action;
        this.values = values == null ? new int[0] : values;
    }

    public String getAction() {
        return action;
    }

    /** The first value (0 when none was given). */
    public int getValue() {
        return getValue(0);
    }

    /** The value at index, 0 when there is none. */
    public int getValue(int index) {
        return index >= 0 && index < values.length ? values[index] : 0;
    }
}
