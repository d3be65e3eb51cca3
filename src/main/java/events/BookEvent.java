package events;

public class BookEvent {
}
