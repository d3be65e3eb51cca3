package com.evveza.sea.api.ui.web;

public class WebBottomSheetDialog {
}
