package com.evveza.adreader.service.event;

/** A signal without data (speech floating window refresh). */
public class PlaceholderEvent {
}
