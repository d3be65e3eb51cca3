package app.model4;

/** Event carrying one int, e.g. the ad scene whose "ignore ad" button was clicked. */
public class ValueHolder {
    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
