/*
 * Has no fields or methods, so instances carry no data.
 */
package com.evveza.sea.api.response;

public class EmptyResponse {
}
