package model;

/** The classify page data as the presenter parses it; see {@link classify.ClassifyListResponse}. */
public class ClassifyListResponse extends classify.ClassifyListResponse {
}
