package report;

public class EventReport {
}
