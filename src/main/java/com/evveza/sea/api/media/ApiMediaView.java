package com.evveza.sea.api.media;

public class ApiMediaView {
}
