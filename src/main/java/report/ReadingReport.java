package report;

import app.report.BookEvent;

/** The book reading report; same keys as {@link BookEvent}. */
public class ReadingReport extends BookEvent {
}
