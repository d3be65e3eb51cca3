package com.evveza.sea.api.ui.permission;

public class PermissionDialog {
}
