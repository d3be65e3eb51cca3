/*
 * Wraps a single state string as an immutable event payload.
 */
package com.evveza.adreader.service.event

class StateEvent(val state: String)
