/*
 * Each block acts only when the tracker reports its class as loaded, so the hook does not load a
 * library that a test never touched. Reflection reaches private statics by name. Any reflective
 * failure, such as a renamed field or method, is rethrown as IllegalStateException.
 */
package com.zenvovan.vibio;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * ARouter, BluetoothManager, RxJava and EventBus keep their state in statics, and Robolectric keeps one
 * class loader for all the tests: Robolectric calls reset() after each test, so the next test's
 * Application starts them anew, as a new process would.
 */
public class StaticStateReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker tracker) {
        try {
            if (tracker.isClassLoaded("com.alibaba.android.arouter.launcher.ARouter")) {
                // Both the public launcher's flag and the inner _ARouter flag are cleared;
                // otherwise the next test's init could see ARouter as already set up.
                setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
                setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
                LogisticsCenter.suspend();
            }
            if (tracker.isClassLoaded("com.zenvovan.vibio.bluetooth.BluetoothManager")) {
                Class<?> manager = Class.forName("com.zenvovan.vibio.bluetooth.BluetoothManager");
                // The old singleton's timer is stopped before the reference is dropped. Otherwise
                // it could keep firing into the next test. The method is looked up with getMethod,
                // so it has to stay public.
                Object instance = getStatic(manager, "sInstance");
                if (instance != null) {
                    manager.getMethod("stopConnectTimer").invoke(instance);
                }
                setStatic(manager.getName(), "sInstance", null);
            }
            if (tracker.isClassLoaded("io.reactivex.rxjava3.plugins.RxJavaPlugins")) {
                // This clears plugin handlers, such as the computation scheduler handler that
                // BluetoothManagerTest replaces with a TestScheduler.
                Class.forName("io.reactivex.rxjava3.plugins.RxJavaPlugins").getMethod("reset").invoke(null);
            }
            if (tracker.isClassLoaded("io.reactivex.rxjava3.schedulers.Schedulers")) {
                // the test's timers (reconnect, sync) end with it, as with its process
                Class<?> schedulers = Class.forName("io.reactivex.rxjava3.schedulers.Schedulers");
                // Shutting down and starting again gives fresh scheduler threads. Work queued by
                // the previous test does not run in the next one.
                schedulers.getMethod("shutdown").invoke(null);
                schedulers.getMethod("start").invoke(null);
            }
            if (tracker.isClassLoaded("org.greenrobot.eventbus.EventBus")) {
                // With defaultInstance null, the next EventBus.getDefault creates a new bus, so no
                // subscriber from an earlier test is still registered.
                setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStatic(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(String cls, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(cls).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Override
    public String[] getProvidedPackageNames() {
        // No packages or shadows are provided; the class takes part only for its reset hook.
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
