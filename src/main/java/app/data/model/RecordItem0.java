package app.data.model;

/** Record type 0: a balance record. */
public class RecordItem0 extends BalanceRecord {
}
