package com.evveza.adreader.service.event;

/** The app basic info was reloaded from the server. */
public class AppInfoUpdatedEvent {
}
