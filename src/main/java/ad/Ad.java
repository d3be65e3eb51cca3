package ad;

public class Ad {
}
