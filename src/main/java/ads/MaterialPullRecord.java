package ads;

public class MaterialPullRecord {
}
