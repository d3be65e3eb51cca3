package advert;

public class AdView {
}
