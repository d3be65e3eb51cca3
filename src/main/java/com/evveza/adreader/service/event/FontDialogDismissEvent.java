package com.evveza.adreader.service.event;

/** Posted when the font dialog is dismissed; delivered to FontDialogEvent subscribers. */
public class FontDialogDismissEvent extends FontDialogEvent {
}
