package com.evveza.sea.api.control;

public class AdSource {
}
