/*
 * Pairs a URL with an enabled flag as one immutable event payload.
 */
package com.evveza.adreader.service.event

class UrlEvent(
    val url: String,
    val enabled: Boolean,
)
