package ads;

public class AdExtRecord {
}
