package listen;

public class ListenEvent {
}
