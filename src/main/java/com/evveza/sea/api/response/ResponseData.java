package com.evveza.sea.api.response;

/** {@link ApiResponse} under the name a local ad container keeps it (for example sign-in data). */
public interface ResponseData extends MediaInfo {
}
