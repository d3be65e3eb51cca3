package com.evveza.unlock.template;

public class UnlockTemplate {
}
