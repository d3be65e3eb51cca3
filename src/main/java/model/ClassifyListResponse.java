package model;

public class ClassifyListResponse {
    public static class ClassifyItem {
    }
}
