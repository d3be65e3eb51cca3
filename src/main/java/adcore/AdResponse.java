package adcore;

public class AdResponse {
}
