package listen;

public class ListenControlEvent {
}
