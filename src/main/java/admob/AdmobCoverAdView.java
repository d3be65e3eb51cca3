package admob;

public class AdmobCoverAdView {
}
