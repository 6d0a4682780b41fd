/*
 * A started service that puts itself in the foreground on every start command. It holds a
 * broadcast receiver for its whole life, registered in onCreate and unregistered in onDestroy. All
 * of this goes through the KeepLiveManager singleton.
 */
package com.zenvovan.vibio.keep;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvovan.vibio.alarm.utils.LogUtil;

public class KeepliveService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();


        KeepLiveManager.getInstance().registerReceiver(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("KeepliveService,onStartCommand");
        KeepLiveManager.getInstance().setServiceForeground(this);
        // START_STICKY asks the system to recreate the service after killing it. onStartCommand
        // then runs again, possibly with a null intent, which this method does not read.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        KeepLiveManager.getInstance().unRegisterReceiver(this);
        LogUtil.i("KeepliveService,onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }
}
