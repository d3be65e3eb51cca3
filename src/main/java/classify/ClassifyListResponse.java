package classify;

public class ClassifyListResponse {
    public static class ClassifyItem {
    }
}
