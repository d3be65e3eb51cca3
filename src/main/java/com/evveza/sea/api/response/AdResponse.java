package com.evveza.sea.api.response;

/** {@link ApiResponse} under the name the local view factories take. */
public interface AdResponse extends ApiResponse {
}
