/*
 * Stand-in for the Vibio device (the hardware is not rebuilt). Under Robolectric it is the
 * Bluetooth LE peripheral named "Vibio": ShadowVibioScanner shows it to the app's scans, and it
 * takes the app's GATT connection through Robolectric's stock Bluetooth shadows. It offers the
 * services BluetoothConstant names, keeps what the app writes (alarms, settings, bound state,
 * clock) and answers each command frame from that state as a device does; a frame with a bad CRC
 * is refused. A run can switch it off and on, set its battery and firmware version, and press
 * snooze or stop for an alarm. Callbacks reach the app on the device's own thread, as a binder
 * thread delivers them on a phone.
 */
package com.zenvovan.vibio.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VibioDevice {
    public static final String ADDRESS = "D3:5A:01:BE:71:01";
    public static final String NAME = "Vibio";

    static final UUID SERVICE = UUID.fromString("00002011-0000-1000-8000-00805f9b34fb");
    static final UUID COMMAND = UUID.fromString("00001092-0000-1000-8000-00805f9b34fb");
    static final UUID TIME = UUID.fromString("00001093-0000-1000-8000-00805f9b34fb");
    static final UUID DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final byte LEADING = (byte) 0xAA;
    private static final byte DEVICE_TYPE = (byte) 0xC8;
    private static final byte QUERY = (byte) 0xB0;

    private static VibioDevice current;

    /** The device of the running app (a new one for each new Application, i.e. each test). */
    public static synchronized VibioDevice get() {
        Application app = RuntimeEnvironment.getApplication();
        if (current == null || current.app != app) {
            current = new VibioDevice(app);
        }
        return current;
    }

    private final Application app;
    private final BluetoothDevice device;
    /** How long the device takes to answer a frame: one radio round. */
    private static final long RADIO_ROUND_MS = 20;

    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "vibio-device");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger pending = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());

    private volatile boolean on = true;
    private volatile BluetoothGatt link;
    private volatile BluetoothGattCallback appCallback;

    /** Alarm records by id, as the app sent them (7 bytes: A0, id, repeat, state, minute, 0, 0). */
    private final Map<Integer, byte[]> alarms = Collections.synchronizedMap(new TreeMap<>());
    private volatile byte[] settings;
    private volatile boolean bound;
    private volatile int vibrations;
    private volatile long clockSeconds;
    private volatile int zoneOffsetSeconds;
    private volatile int batteryLevel = 80;
    private volatile int powerStatus;
    private volatile String firmware = "V1.1.0";
    private volatile boolean noise;
    /** Every frame the app wrote on the command characteristic, with its packaging. */
    public final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
    /** The snooze/stop and phone-alert frames the app sent (payloads). */
    public final List<byte[]> events = Collections.synchronizedList(new ArrayList<>());

    private VibioDevice(Application app) {
        this.app = app;
        // its own BluetoothDevice object: an app of an earlier test still holding the adapter's
        // cached one cannot reach this device
        device = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
    }

    // ---- what a run does with the device ----

    public boolean isOn() {
        return on;
    }

    /** Switches the device off (the link drops) or on (it advertises again). */
    public void setOn(boolean on) {
        this.on = on;
        BluetoothGatt gatt = link;
        if (!on && gatt != null) {
            link = null;
            BluetoothGattCallback callback = appCallback;
            later(0, () -> callback.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED));
        }
        if (on) {
            for (ScanCallback callback : new ArrayList<>(scans)) {
                advertiseTo(callback);
            }
        }
    }

    public boolean isConnected() {
        return link != null;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setBattery(int level, int powerStatus) {
        this.batteryLevel = level;
        this.powerStatus = powerStatus;
    }

    /** Radio noise: one byte of the next frame the device receives arrives flipped. */
    public void corruptNextFrame() {
        noise = true;
    }

    /** Pressing snooze while the alarm rings: the device reports it with the snooze minutes. */
    public void pressSnooze(int alarmId) {
        int minutes = settings == null ? 3 : 3 * (((settings[1] & 0x38) >> 3) + 1);
        notifyApp(new byte[]{(byte) 0xA6, (byte) alarmId, (byte) minutes});
    }

    /** Pressing stop while the alarm rings. */
    public void pressStop(int alarmId) {
        notifyApp(new byte[]{(byte) 0xA6, (byte) alarmId, 0});
    }

    public List<Integer> alarmIds() {
        synchronized (alarms) {
            return new ArrayList<>(alarms.keySet());
        }
    }

    /** The stored record of an alarm (payload A0, id, repeat, state, minute, 0, 0), or null. */
    public byte[] alarm(int id) {
        return alarms.get(id);
    }

    public byte[] settings() {
        return settings;
    }

    public boolean isBound() {
        return bound;
    }

    public int vibrations() {
        return vibrations;
    }

    public long clockSeconds() {
        return clockSeconds;
    }

    public int zoneOffsetSeconds() {
        return zoneOffsetSeconds;
    }

    /** Waits (up to 5 s of real time) until the device has handled everything it was sent. */
    public void settle() {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (pending.get() > 0 && System.nanoTime() < end) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs on the device's thread, after the delay. */
    private void later(long delayMs, Runnable task) {
        pending.incrementAndGet();
        radio.schedule(() -> {
            try {
                task.run();
            } finally {
                pending.decrementAndGet();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    // ---- radio ----

    /** The scans of this app that are running: the device shows itself to them when it comes on. */
    final List<ScanCallback> scans = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Shows the device to a running scan, when the device is on. */
    void advertiseTo(ScanCallback callback) {
        if (!on) {
            return;
        }
        // No scan record is attached, so getScanRecord() gives null, whereas a scan on a phone
        // reports the advertised record.
        ScanResult result = new ScanResult(device, null, -55, SystemClock.elapsedRealtimeNanos());
        main.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
    }

    private void onConnect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback callback = shadow.getGattCallback();
        if (!on) {
            later(0, () -> callback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        int writeNotify = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattService vibio = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(COMMAND, writeNotify,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        command.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        vibio.addCharacteristic(command);
        vibio.addCharacteristic(new BluetoothGattCharacteristic(TIME, writeNotify, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService information = new BluetoothGattService(DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic revision = new BluetoothGattCharacteristic(FIRMWARE_REVISION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        revision.setValue(firmware.getBytes(StandardCharsets.ISO_8859_1));
        information.addCharacteristic(revision);
        shadow.addDiscoverableService(vibio);
        shadow.addDiscoverableService(information);
        shadow.allowCharacteristicNotification(command);
        shadow.setGattCallback(new Radio(callback));
        appCallback = callback;
        link = gatt;
        later(0, () -> shadow.notifyConnection(ADDRESS));
    }

    private void notifyApp(byte[] payload) {
        BluetoothGatt gatt = link;
        BluetoothGattCallback callback = appCallback;
        if (gatt == null || !on) {
            return;
        }
        byte[] frame = frame(payload);
        later(RADIO_ROUND_MS, () -> {
            // This is a new characteristic with no service, so getService() gives null. Android
            // instead passes the object found at discovery.
            BluetoothGattCharacteristic changed = new BluetoothGattCharacteristic(COMMAND,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            changed.setValue(frame);
            callback.onCharacteristicChanged(gatt, changed, frame);
        });
    }

    /** Between the app's GATT client and its callback: each event reaches the app on the device thread. */
    private final class Radio extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Radio(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link == g) {
                link = null;
            }
            later(0, () -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            later(0, () -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            later(0, () -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            later(0, () -> app.onCharacteristicRead(g, c, value, status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            later(0, () -> app.onCharacteristicRead(g, c, status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            UUID uuid = c.getUuid();
            later(0, () -> {
                boolean up = on && link == g;
                app.onCharacteristicWrite(g, c, up ? status : BluetoothGatt.GATT_FAILURE);
                if (up) {
                    received(uuid, value);
                }
            });
        }
    }

    // ---- the device's logic ----

    private void received(UUID characteristic, byte[] value) {
        if (TIME.equals(characteristic)) {
            clockSeconds = Long.parseLong(new String(value, StandardCharsets.US_ASCII).trim());
            return;
        }
        if (!COMMAND.equals(characteristic)) {
            return;
        }
        if (noise && value.length > 2) {
            noise = false;
            value[2] ^= 0x01;
        }
        frames.add(value);
        if (value.length < 3 || value[0] != LEADING || value[1] != DEVICE_TYPE
                || crc(Arrays.copyOf(value, value.length - 1)) != value[value.length - 1]) {
            return; // refused: no answer
        }
        byte[] payload = Arrays.copyOfRange(value, 2, value.length - 1);
        byte[] answer = answer(payload);
        if (answer != null) {
            notifyApp(answer);
        }
    }

    private byte[] answer(byte[] p) {
        int id = p.length > 1 ? p[1] : 0;
        switch (p[0]) {
            case (byte) 0xA0: // set alarm: kept (or dropped when marked deleted), echoed
                if (p.length != 7) {
                    return null;
                }
                if ((p[3] & 0x80) != 0) {
                    alarms.remove(id);
                } else {
                    alarms.put(id, p.clone());
                }
                return p;
            case (byte) 0xD0: // delete alarm, echoed
                alarms.remove(id);
                return p;
            case (byte) 0xA2: // settings, echoed
                settings = p.clone();
                return p;
            case (byte) 0xA4: // bind, echoed
                bound = (p[1] & 0x01) != 0;
                return p;
            case (byte) 0xA5: // vibrate once, echoed
                vibrations++;
                return p;
            case (byte) 0xA6: // the app stopped (0) or snoozed the ringing alarm
            case (byte) 0xA8: // phone call / message alert
                events.add(p.clone());
                return null;
            case (byte) 0xD1: // time zone: sign (0 minus, 1 plus), seconds low byte first
                int seconds = (p[2] & 0xFF) | (p[3] & 0xFF) << 8;
                zoneOffsetSeconds = p[1] == 0 ? -seconds : seconds;
                return null;
            case QUERY:
                if (p.length == 2 && p[1] == (byte) 0xA7) {
                    return new byte[]{(byte) 0xA7, (byte) powerStatus, (byte) batteryLevel, 0, 0, 0, 0, 0};
                }
                if (p.length == 2 && p[1] == (byte) 0xA3) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(0xA3);
                    synchronized (alarms) {
                        for (byte[] alarm : alarms.values()) {
                            out.write(alarm, 1, 4); // id, repeat, state, minute
                        }
                    }
                    out.write(new byte[3], 0, 3);
                    return out.toByteArray();
                }
                return null;
            default:
                return null;
        }
    }

    static byte[] frame(byte[] payload) {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = LEADING;
        frame[1] = DEVICE_TYPE;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        frame[frame.length - 1] = crc(Arrays.copyOf(frame, frame.length - 1));
        return frame;
    }

    /** The frames' CRC-8: reflected, polynomial 0x8C, initial value 0. */
    static byte crc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return (byte) crc;
    }
}
