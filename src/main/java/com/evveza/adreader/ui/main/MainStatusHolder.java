/*
 * A final class with no fields or methods, so it holds nothing.
 */
package com.evveza.adreader.ui.main;

public final class MainStatusHolder {
}
