package com.evveza.adreader.service.event;

/** The web page asked to open the benefit page. */
public class ClearEvent {
}
