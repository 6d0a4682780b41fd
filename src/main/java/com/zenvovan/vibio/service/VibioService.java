/*
 * Runs a foreground service that keeps the Bluetooth link to the saved device and shows its
 * connection state in an ongoing notification. onCreate builds the notification and its channel,
 * and registers a BleListener so connection changes rewrite the notification text. It also
 * registers broadcast receivers and an EventBus subscription. Each onStartCommand re-enters the
 * foreground, points BluetoothManager at the stored MAC address and starts a scan, then starts a
 * loop that calls connect every 30 seconds. onDestroy undoes these registrations and stops the
 * loop.
 */
package com.zenvovan.vibio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.PhoneEvent;
import com.zenvovan.vibio.bluetooth.BleListener;
import com.zenvovan.vibio.bluetooth.BluetoothManager;
import com.zenvovan.vibio.bluetooth.TargetDeviceWrap;
import com.zenvovan.vibio.receiver.AlarmRingReceiver;
import com.zenvovan.vibio.ui.splash.StartActivity;
import com.zenvovan.vibio.utils.CommonUtils;
import com.zenvovan.vibio.utils.SPUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VibioService extends Service {
    public static final String CHANNEL_ID = "vibioService";
    /**
     * Used by startForeground and by every notify call, so each update replaces the same
     * notification.
     */
    public static final int NOTIFY_ID = 998;
    public static final String TAG = "VibioService";
    private NotificationManager mNotificationManager;
    private Notification.Builder mNotifyBuild;
    private BluetoothManager bluetoothManager;
    /**
     * Holds the delayed stopForeground timer, so a newer request can cancel a pending one.
     */
    private Disposable disposable;
    /**
     * Non-null and not disposed while the reconnect loop runs; startConnectTimer checks it so it
     * never starts a second loop.
     */
    private Disposable mConnectTimer;
    private Disposable phoneConnectTimer;
    private BroadcastReceiver localeChangeReceiver;
    private AlarmRingReceiver alarmRingReceiver;

    /**
     * From Android O, a service started this way must call startForeground soon afterwards.
     * onCreate and onStartCommand both do so through showForegroundForO.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, VibioService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initNotify and the bluetoothManager assignment must both run before showForegroundForO,
        // because getNotification reads mNotifyBuild and bluetoothManager.isConnected().
        initNotify();
        bluetoothManager = BluetoothManager.Companion.getInstance();
        bluetoothManager.addBleListener(this.mBleListener);
        showForegroundForO();
        Logger.d(TAG, "onCreate");
        alarmRingReceiver = new AlarmRingReceiver();
        IntentFilter filter = new IntentFilter();
        registerReceiver(alarmRingReceiver, filter);
        // On a locale change, re-posts the notification so its title and text are fetched again
        // through CommonUtils.getString.
        localeChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mNotificationManager.notify(NOTIFY_ID, getNotification());
            }
        };
        registerReceiver(localeChangeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        EventBus.getDefault().register(this);
    }

    /**
     * status is a BluetoothProfile state, and anything other than STATE_CONNECTED, connecting
     * included, shows the not-connected text. Unlike getNotification, this uses the reported
     * status instead of asking bluetoothManager.
     */
    private void updateNotify(int status) {
        mNotifyBuild.setContentText(CommonUtils.getString(status == BluetoothProfile.STATE_CONNECTED ? R.string.vibio_is_connected : R.string.vibio_not_connected));
        mNotifyBuild.setContentTitle(CommonUtils.getString(R.string.bed_shaker));
        mNotificationManager.notify(NOTIFY_ID, mNotifyBuild.build());
    }

    private void initNotify() {
        Intent notificationIntent = new Intent(getApplicationContext(), StartActivity.class);//点击跳转主页
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A seconds count plus a random offset below 10000, so the request code differs between
        // service creations.
        int requestCode = (int) (System.currentTimeMillis() / 1000) + new Random().nextInt(10000);
        // Apps targeting Android 12 and later must state a PendingIntent's mutability; this one is
        // immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyBuild = new Notification.Builder(this)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(CommonUtils.getString(R.string.bed_shaker))
                .setContentText(CommonUtils.getString(R.string.wake_up))
                .setSound(null)
                .setVibrate(new long[]{0})
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // On Android O and later the notification shows only if it has a channel. The channel is
        // set to be silent, with no sound, vibration or lights; it is apart from the alarm
        // notification's channel (NotifyUtils), which keeps its sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "vibioService", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
            mNotifyBuild.setChannelId(CHANNEL_ID);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand");
        // Repeated on every start, so each startForegroundService call is matched by a
        // startForeground.
        showForegroundForO();
        String mac = SPUtils.getMACAddress();
        // With no saved address nothing is scanned, but the connect loop below still starts.
        if (!TextUtils.isEmpty(mac)) {
            TargetDeviceWrap deviceWrap = new TargetDeviceWrap();
            deviceWrap.setAddress(mac);
            deviceWrap.setName("Vibio");
            bluetoothManager.setTargetDeviceWrap(deviceWrap);
            bluetoothManager.scanDevice(true);
        }
        startConnectTimer();
        // The default Service implementation returns START_STICKY, so the system may recreate the
        // service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        // Both receivers were registered on this service's context in onCreate, and they must be
        // unregistered before the service goes away.
        unregisterReceiver(alarmRingReceiver);
        unregisterReceiver(localeChangeReceiver);
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        bluetoothManager.removeBleListener(this.mBleListener);
        EventBus.getDefault().unregister(this);
        stopConnectTimer();
    }


    private void showForegroundForO() {
        startForeground(NOTIFY_ID, getNotification());
    }

    private Notification getNotification() {
        mNotifyBuild.setContentText(getNotificationText());
        mNotifyBuild.setContentTitle(CommonUtils.getString(R.string.bed_shaker));
        return mNotifyBuild.build();
    }

    private String getNotificationText() {
        return CommonUtils.getString(bluetoothManager.isConnected() ? R.string.vibio_is_connected : R.string.vibio_not_connected);
    }

    private void stopForegroundForO() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> stopForeground(true));
    }

    /**
     * BluetoothManager calls this while it is registered, from onCreate until onDestroy.
     * connectStatus refreshes the notification from the reported status.
     */
    private final BleListener mBleListener = new BleListener() {

        @Override
        public void connectStatus(int status) {
            Log.d(TAG, "connectStatus: "+bluetoothManager.isConnected());
            updateNotify(status);
        }

        @Override
        public void readAllAlarm(List<? extends Alarm> alarms) {

        }
    };

    private void test() {
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> stopSelf());
    }


    private void startConnectTimer() {
        if (mConnectTimer != null && !mConnectTimer.isDisposed()) return;
        // The first tick comes after 3 seconds, then one every 30. onBackpressureLatest drops
        // surplus ticks if the main thread is busy, and connect runs on the main thread. The empty
        // error handler keeps errors from reaching RxJava's global handler.
        mConnectTimer = Flowable.interval(3L, 30L, TimeUnit.SECONDS)
                .onBackpressureLatest().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    bluetoothManager.connect();
                }, throwable -> {
                });
    }

    private void stopConnectTimer() {
        if (mConnectTimer != null && !mConnectTimer.isDisposed()) {
            mConnectTimer.dispose();
        }
        // Clearing the field lets a later startConnectTimer create a new loop.
        mConnectTimer = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneEvent(PhoneEvent event) {
        
    }
}
