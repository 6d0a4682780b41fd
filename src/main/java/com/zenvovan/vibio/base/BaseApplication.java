/*
 * Keeps the process-wide instance and sets up storage, logging and routing in onCreate before any
 * activity exists. Through lifecycle callbacks it also records the live activities in creation
 * order and a count of started ones, both read by ActivityUtils.
 */
package com.zenvovan.vibio.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets the instance the utilities reach the context through, and initialises
 * storage, logging and the router before any screen opens. It also keeps the open activities for
 * ActivityUtils.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * Package-private so ActivityUtils can read it. Only the lifecycle callbacks change it, and
     * they run on the main thread.
     */
    final List<Activity> activities = new ArrayList<>();
    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), A stops (1); any
     * value above zero means something is visible.
     */
    int startedCount;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this application for everything that runs after it.
        instance = this;
        MMKV.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal on destroy keeps finished activities from being held or finished twice
                // by ActivityUtils.
                activities.remove(activity);
            }
        });
    }
}
