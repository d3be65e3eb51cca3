package report;

public class TaskReport {
}
