package com.evveza.sea.api.response;

/**
 * The data one own-API (local or DSP) ad brings with it, handed to the view factories. The
 * various names the code gives it (AdResponse, ExtraInfo, MediaInfo, ResponseData) extend this in
 * one line, so any of them can be passed where a more general one is asked for.
 */
public interface ApiResponse {
}
