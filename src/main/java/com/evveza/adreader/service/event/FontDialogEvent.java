package com.evveza.adreader.service.event;

/** The font dialog was closed; FontDialogDismissEvent is the one posted. */
public class FontDialogEvent {
}
