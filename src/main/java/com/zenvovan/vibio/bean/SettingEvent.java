package com.zenvovan.vibio.bean;

/**
 * Posted when the snooze or vibrate screen has saved a changed setting: the settings screen
 * reads the stored settings again.
 */
public class SettingEvent {
}
