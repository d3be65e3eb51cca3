package com.evveza.sea.api.response;

public class MediaInfo {
}
