package records;

public class RecordItem {
}
