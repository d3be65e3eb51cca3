package report;

public class ReadReport {
}
