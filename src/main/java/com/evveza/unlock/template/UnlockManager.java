package com.evveza.unlock.template;

public class UnlockManager {
}
