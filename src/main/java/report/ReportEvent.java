package report;

/** The event report handed to the reward handler for signing (an {@link EventReport}). */
public class ReportEvent extends EventReport {
}
