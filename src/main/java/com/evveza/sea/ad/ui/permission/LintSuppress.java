package com.evveza.sea.ad.ui.permission;

public class LintSuppress {
}
