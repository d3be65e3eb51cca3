package report;

public class ExtraReport {
}
