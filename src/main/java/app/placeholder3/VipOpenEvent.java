package app.placeholder3;

public class VipOpenEvent {
}
