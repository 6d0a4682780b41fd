/*
 * Connects BluetoothManager by name to the VibioDevice under Robolectric, then checks commands,
 * answers, disconnects, reconnects and button presses. It checks them against what the device
 * recorded and what the manager publishes through LiveData, listeners, Rx results and EventBus.
 * Replies arrive asynchronously, so await drives the main looper and the device until a condition
 * holds. Every test begins with connectByName, which returns a connected manager with a first
 * battery reading.
 */
package com.zenvovan.vibio.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvovan.vibio.base.SyncException;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.bluetooth.command.BatteryModel;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {
    private VibioDevice device;

    /**
     * Up to 250 rounds: each sleeps 5 ms of real time, advances the main looper 20 ms, and lets
     * the device settle. That is at most about 1.25 s real and 5 s of looper time before the
     * assertion fails. The final idle runs whatever the last round posted.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            VibioDevice.get().settle();
        }
        assertTrue(condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BluetoothManager connectByName() throws InterruptedException {
        new Phone();
        device = VibioDevice.get();
        BluetoothManager manager = BluetoothManager.getInstance();
        TargetDeviceWrap target = new TargetDeviceWrap();
        target.setName("Vibio");
        manager.setTargetDeviceWrap(target);
        manager.scanDevice(false);
        // The wait on the battery value means every test starts only after the first battery read
        // has arrived.
        await(manager::isConnected);
        await(() -> manager.getBatteryLiveData().getValue() != null);
        return manager;
    }

    @Test
    public void findsTheDeviceByNameReadsItsFirmwareAndAsksForTheBattery() throws InterruptedException {
        BluetoothManager manager = connectByName();
        assertEquals(VibioDevice.ADDRESS, manager.getMCurrentDevice().getAddress());
        // A connected manager reports state 2; sendingWhileDisconnectedFails sees 0 after the
        // device goes off.
        assertEquals(Integer.valueOf(2), manager.getConnectState().getValue());
        assertEquals("V1.1.0", manager.getFirmwareData().getValue());
        await(() -> manager.getBatteryLiveData().getValue() != null);
        assertEquals(80, manager.getBatteryLiveData().getValue().getPowerLevel());
    }

    @Test
    public void commandsAreFramedAndAnswered() throws InterruptedException {
        BluetoothManager manager = connectByName();
        assertTrue(manager.sendBindCommand());
        assertTrue(device.isBound());

        Alarm alarm = new Alarm();
        alarm.setId(3);
        alarm.setHour(7);
        alarm.setMinute(30);
        assertTrue(manager.sendUpdateCommand(alarm));
        // The device must have stored exactly these bytes under id 3. The id and the minute 30
        // appear as they were set.
        assertArrayEquals(new byte[]{(byte) 0xA0, 3, 0x7F, 0x27, 30, 0, 0}, device.alarm(3));

        Settings settings = new Settings();
        assertTrue(manager.sendSettingCommand(settings));
        assertEquals((byte) 0xA2, device.settings()[0]);

        List<List<Alarm>> lists = new ArrayList<>();
        manager.addBleListener(new BleListener() {
            @Override
            public void readAllAlarm(List<? extends Alarm> list) {
                lists.add(new ArrayList<>(list));
            }
        });
        // true only says the request was sent; the list comes later through the listener, hence
        // the await.
        assertTrue(manager.readAllAlarm());
        await(() -> !lists.isEmpty());
        assertEquals(1, lists.get(0).size());
        assertEquals(3, lists.get(0).get(0).getId());
        assertEquals(7, lists.get(0).get(0).getHour());
        assertEquals(30, lists.get(0).get(0).getMinute());

        assertTrue(manager.sendDeleteCommand(3));
        assertTrue(device.alarmIds().isEmpty());

        // The connect read gave 80, so waiting for 40 proves the new request was answered, not the
        // old value.
        device.setBattery(40, 1);
        manager.sendBattery();
        await(() -> manager.getBatteryLiveData().getValue().getPowerLevel() == 40);
        BatteryModel battery = manager.getBatteryLiveData().getValue();
        assertEquals(40, battery.getPowerLevel());
        assertEquals(1, battery.getPowerStatus());

        manager.testVibrate();
        await(() -> device.vibrations() == 1);
    }

    @Test
    public void writeOnlyCommandsReachTheDevice() throws InterruptedException {
        BluetoothManager manager = connectByName();
        // test() subscribes at once. Snooze is awaited before phone is sent, so the device records
        // them as events 0 and 1 in that order.
        TestObserver<Boolean> snooze = manager.sendSnoozeCommandRx(5, 1).test();
        await(() -> snooze.values().size() == 1);
        TestObserver<Boolean> phone = manager.sendPhoneCommandRx(PhoneAlertCommandModel.PhoneAlertType.RING).test();
        await(() -> phone.values().size() == 1);
        snooze.assertValue(true);
        phone.assertValue(true);
        assertArrayEquals(new byte[]{(byte) 0xA6, 5, 1}, device.events.get(0));
        assertArrayEquals(new byte[]{(byte) 0xA8, 1, 0}, device.events.get(1));

        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default time zone is JVM-wide and shared by all tests, so it is restored in finally.
        // With GMT-05:00 the expected offset is -5 × 3600 = -18000 seconds.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT-05:00"));
        try {
            manager.sendCurrentSecond();
            await(() -> device.clockSeconds() > 0 && device.zoneOffsetSeconds() == -5 * 3600);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        // The device clock must be within 5 seconds of the test's own current time.
        assertEquals(System.currentTimeMillis() / 1000, device.clockSeconds(), 5);
    }

    @Test
    public void aRefusedFrameIsNotAnswered() throws InterruptedException {
        BluetoothManager manager = connectByName();
        // Only the next frame is spoiled: the first bind fails and leaves the device unbound, and
        // the retry then succeeds.
        device.corruptNextFrame();
        assertFalse(manager.sendBindCommand());
        assertFalse(device.isBound());
        assertTrue(manager.sendBindCommand());
        assertTrue(device.isBound());
    }

    @Test
    public void sendingWhileDisconnectedFails() throws InterruptedException {
        BluetoothManager manager = connectByName();
        device.setOn(false);
        await(() -> !manager.isConnected());
        assertEquals(Integer.valueOf(0), manager.getConnectState().getValue());
        // The frame count is taken after the drop; equality at the end shows neither failing send
        // wrote anything.
        int frames = device.frames.size();
        Alarm alarm = new Alarm();
        assertFalse(manager.sendUpdateCommand(alarm));
        // materialize turns the error into a value, so the TestObserver records it and its type
        // can be checked.
        TestObserver<Notification<Boolean>> update = manager.sendUpdateCommandRx(alarm).materialize().test();
        await(() -> update.values().size() == 1);
        assertTrue(update.values().get(0).getError() instanceof SyncException);
        assertEquals(frames, device.frames.size());
    }

    @Test
    public void theReconnectTimerConnectsAgainWhenTheDeviceIsBack() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // The TestScheduler replaces the computation scheduler before the manager starts its
        // timer, so the timer fires only when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        BluetoothManager manager = connectByName();
        manager.startConnectTimer();
        device.setOn(false);
        await(() -> !manager.isConnected());
        // While the device is off, one 10-second advance triggers an attempt that leaves the state
        // at 0 and the device unconnected.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        device.settle();
        await(() -> manager.getConnectState().getValue() == 0);
        assertFalse(device.isConnected());

        device.setOn(true);
        // Once the device is back on, a further 10-second advance is enough for the timer to
        // reconnect.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        await(manager::isConnected);
        manager.stopConnectTimer();
    }

    @Test
    public void snoozeAndStopPressedOnTheDeviceArePostedOnEventBus() throws InterruptedException {
        connectByName();
        Presses subscriber = new Presses();
        List<SnoozeCommandModel> presses = subscriber.presses;
        EventBus.getDefault().register(subscriber);
        device.pressSnooze(4);
        device.pressStop(4);
        await(() -> presses.size() == 2);
        EventBus.getDefault().unregister(subscriber);
        assertTrue(presses.get(0).alarmSnoozed());
        assertEquals(4, presses.get(0).getAlarmId());
        assertTrue(presses.get(1).alarmStopped());
    }

    public static class Presses {
        final List<SnoozeCommandModel> presses = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe
        public void onPress(SnoozeCommandModel model) {
            presses.add(model);
        }
    }
}
