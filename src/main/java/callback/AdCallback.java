package callback;

public class AdCallback {
}
