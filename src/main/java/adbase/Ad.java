package adbase;

public class Ad {
}
