package r6;

/**
 * The floating-ad callback of the web bridge: {@link adlistener.FloatingAdListener} under the name that code
 * imports.
 */
public interface FloatingAdListener extends adlistener.FloatingAdListener {
}
