package com.zenvovan.vibio.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric (see {@link Session}) and exits; ARouter's
 * and Robolectric's threads are not daemons, so the JVM would otherwise stay up.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 1 when the session failed, and each failure's trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
