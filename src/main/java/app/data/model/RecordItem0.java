package app.data.model;

public class RecordItem0 {
}
