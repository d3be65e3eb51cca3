package com.evveza.unlock.view;

public class ChapterUnlockPayingNormalView {
}
