/*
 * Registers a single BroadcastReceiver for screen-on, screen-off and user-present. It hands each
 * of these broadcasts to the current ScreenStateListener. The receiver instance is created with
 * the object and reused, so stopScreenReceiverListener unregisters the same one that was
 * registered.
 */
package com.zenvovan.vibio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen turns on or off and when the user unlocks the phone.
 * setScreenReceiverListener registers the receiver; stopScreenReceiverListener unregisters it.
 */
public class ScreenReceiveUtils {
    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    private ScreenStateListener listener;

    public ScreenReceiveUtils(Context context) {
        this.context = context;
    }

    public void setScreenReceiverListener(ScreenStateListener listener) {
        // The listener is stored before registering, so a broadcast that arrives right away
        // already finds it set.
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void stopScreenReceiverListener() {
        // Android throws IllegalArgumentException when a receiver that is not registered is
        // unregistered. Call this only after setScreenReceiverListener, and only once for each
        // registration.
        context.unregisterReceiver(receiver);
    }

    /**
     * As an inner class, the receiver reads the outer listener field on every broadcast, so a
     * later setScreenReceiverListener changes where the events go.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
