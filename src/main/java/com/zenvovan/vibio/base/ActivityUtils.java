package com.zenvovan.vibio.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the open activities that BaseApplication keeps, oldest first.
 */
public class ActivityUtils {

    /**
     * This is the live list, not a copy, so a caller that loops and finishes activities should
     * copy it first.
     */
    public static List<Activity> getActivities() {
        return BaseApplication.getInstance().activities;
    }

    /** Whether one of the app's activities is started (visible). */
    public static boolean isForeGround() {
        return BaseApplication.getInstance().startedCount > 0;
    }

    public static void finishTheActivity(Class<? extends Activity> cls) {
        // The loop runs over a copy, so removals made by the lifecycle callbacks cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(getActivities())) {
            // Only an exact class match counts; subclasses of cls stay open.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
