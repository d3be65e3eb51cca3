package records;

/** Any row of the user's records (balance, recharge, consume, chapter, gift). */
public interface RecordItem {
}
