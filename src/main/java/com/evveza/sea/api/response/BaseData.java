/*
 * Empty abstract supertype that bounds the body type BaseResponse parses.
 */
package com.evveza.sea.api.response;

public abstract class BaseData {
}
