package com.evveza.adreader.service.event;

/**
 * The listen screen reports a book's fee state; delivered to RangeEvent subscribers as
 * (book id, fee state).
 */
public class NotificationEvent extends RangeEvent {

    private final String source;
    private final String feeState;

    public NotificationEvent(int bookId, String source, String feeState) {
        super(bookId, parse(feeState));
        this.source = source;
        this.feeState = feeState;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getBookId() {
        return getStartIndex();
    }

    public String getSource() {
        return source;
    }

    public String getFeeState() {
        return feeState;
    }
}
