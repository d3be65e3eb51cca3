package landing;

public class AdLandingOpener {
}
