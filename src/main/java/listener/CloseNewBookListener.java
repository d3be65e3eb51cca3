package listener;

public interface CloseNewBookListener {
}
