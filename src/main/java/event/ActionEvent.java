package event;

public class ActionEvent {
}
