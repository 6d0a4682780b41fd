package com.zenvovan.vibio;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * ARouter keeps its state in statics and Robolectric keeps one class loader for all the tests:
 * Robolectric calls reset() after each test, so the next test's Application initialises ARouter
 * anew.
 */
public class ArouterResetProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker tracker) {
        if (!tracker.isClassLoaded("com.alibaba.android.arouter.launcher.ARouter")) {
            return;
        }
        try {
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(name).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LogisticsCenter.suspend();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
