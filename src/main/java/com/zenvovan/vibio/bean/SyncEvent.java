package com.zenvovan.vibio.bean;

/**
 * Posted when alarms or settings were synced with the device, or could not be: the alarm screen
 * checks its sync-failed mark again.
 */
public class SyncEvent {
}
