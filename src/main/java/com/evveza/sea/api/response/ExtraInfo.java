package com.evveza.sea.api.response;

/** {@link ApiResponse} under the name ad view holders give it (their extra info). */
public interface ExtraInfo extends AdResponse {
}
