package com.evveza.sea.ad.utils;

/**
 * {@link MultiLog} (one message logged under several tags) under the name some ad managers use.
 */
public class AdLog extends MultiLog {
}
