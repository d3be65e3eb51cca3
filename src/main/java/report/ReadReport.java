package report;

/** The teen-mode reading-task report; same keys as {@link app.report.TaskReport}. */
public class ReadReport extends app.report.TaskReport {
}
