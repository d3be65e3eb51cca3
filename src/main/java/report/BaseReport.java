package report;

public class BaseReport {
}
