package app.rx;

import reactive.fyad_2;

/**
 * Implementers must satisfy both fusion negotiation and the fyad_2 contract.
 */
public interface FusionSubscriberQueue<T> extends FusionQueue<T>, fyad_2 {}
