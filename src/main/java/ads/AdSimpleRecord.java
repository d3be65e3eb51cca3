package ads;

public class AdSimpleRecord {
}
