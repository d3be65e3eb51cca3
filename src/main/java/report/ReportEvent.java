package report;

public class ReportEvent {
}
