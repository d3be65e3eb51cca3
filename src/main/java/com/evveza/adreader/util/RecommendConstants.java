/*
 * Declares a final class that has no members.
 */
package com.evveza.adreader.util;

public final class RecommendConstants {
}
