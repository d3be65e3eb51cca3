package report;

import app.report.ExtraEvent;

/** The extra-time report; same keys as {@link ExtraEvent}. */
public class ExtraReport extends ExtraEvent {
}
