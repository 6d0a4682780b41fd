/*
 * Stand-in for the support library's ActivityCompat, which arouter-api 1.5.2 calls when it starts
 * an activity (a device build rewrites the call to AndroidX). The served support-compat's resources
 * do not pack beside AndroidX, so this one class hands on to androidx.core.
 */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
