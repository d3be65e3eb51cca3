package com.evveza.adreader.ui.permission;

import android.Manifest;

/**
 * What the permission dialog says when the sign-in reminder needs the calendar: the explanation
 * shown to the user and the permissions it is about.
 */
public class CalendarTemp {

    public String getContent() {
        return "签到提醒需要日历权限，请在设置中开启日历读写权限";
    }

    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }
}
