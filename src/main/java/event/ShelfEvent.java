package event;

public class ShelfEvent {
}
