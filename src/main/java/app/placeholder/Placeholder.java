package app.placeholder;

/**
 * Empty final class with no fields or methods; it allows no subclasses.
 */
public final class Placeholder {
}
