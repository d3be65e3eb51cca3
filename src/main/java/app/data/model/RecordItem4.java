package app.data.model;

public class RecordItem4 {
}
