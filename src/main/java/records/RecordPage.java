package records;

public class RecordPage {
}
