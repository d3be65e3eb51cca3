package wrapper;

public class AdWrapper {
}
