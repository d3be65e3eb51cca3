package app.placeholder3;

/** Posted when VIP has been opened for the user. */
public class VipOpenEvent {
}
