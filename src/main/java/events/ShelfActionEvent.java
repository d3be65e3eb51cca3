package events;

public class ShelfActionEvent {
}
