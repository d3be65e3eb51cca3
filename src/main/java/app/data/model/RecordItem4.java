package app.data.model;

/** Record type 4: a gift (send) record. */
public class RecordItem4 extends SendRecord {
}
