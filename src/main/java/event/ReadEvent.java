package event;

public class ReadEvent {
}
