package f5;

public class ClassifyListResponse {
}
