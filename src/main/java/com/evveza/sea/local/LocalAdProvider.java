package com.evveza.sea.local;

/**
 * {@link AdManager} of the local ads (one shared strategy per ad width) under the name the reading
 * banner handle uses.
 */
public class LocalAdProvider extends AdManager {
}
