package adcallback;

/**
 * The floating-ad callback of the personal tab: {@link adlistener.FloatingAdListener} under the name that code
 * imports.
 */
public interface FloatingAdListener extends adlistener.FloatingAdListener {
}
