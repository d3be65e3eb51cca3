package admob;

public class AdmobListAdView {
}
