package ads;

public class NeedShowRecord {
}
