package com.evveza.sea.api.response;

public class ExtraInfo {
}
