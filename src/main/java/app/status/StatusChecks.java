package app.status;

public class StatusChecks {
}
