package report;

import app.report.ReportBase;

/** Base of the signed reports built by ReportSigner; the common fields are in {@link ReportBase}. */
public abstract class BaseReport extends ReportBase {
}
