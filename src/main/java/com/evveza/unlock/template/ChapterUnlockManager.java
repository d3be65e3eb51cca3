package com.evveza.unlock.template;

public class ChapterUnlockManager {
}
