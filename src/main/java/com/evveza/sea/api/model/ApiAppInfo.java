package com.evveza.sea.api.model;

public class ApiAppInfo {
}
