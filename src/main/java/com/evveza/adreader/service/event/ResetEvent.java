package com.evveza.adreader.service.event;

/** Loading a chapter failed; the reader shows its error overlay. */
public class ResetEvent {
}
