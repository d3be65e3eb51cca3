package report;

public class ReadingReport {
}
