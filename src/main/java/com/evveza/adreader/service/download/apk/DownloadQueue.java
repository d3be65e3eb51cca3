/*
 * Declares an empty final type with no fields or methods.
 */
package com.evveza.adreader.service.download.apk;

public final class DownloadQueue {}
