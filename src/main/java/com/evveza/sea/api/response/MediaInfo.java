package com.evveza.sea.api.response;

/** {@link ApiResponse} under the name native ads give it (their media info). */
public interface MediaInfo extends ExtraInfo {
}
